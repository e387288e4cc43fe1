/*
 * Runs a drag-and-drop puzzle on libGDX. It loads a puzzle model from GamesRepository in the
 * background and builds the background, back button and bricks on the first frame after the model
 * arrives, then draws every game object each frame. Bricks get shuffled, evenly divided slots in a
 * column on the right, scaled to fit, and resize toward their target size while dragged. Touch
 * down starts a drag, touch dragged moves the brick, and touch up snaps it into its target or
 * sends it back, with sounds played through one shared MediaPlayer. create must run before render
 * or any touch handler, since those use the batch and camera it builds.
 */
package dk.solribex.popsikrelle.feature.puzzleGame

import android.content.Context
import android.content.res.AssetFileDescriptor
import android.graphics.Color
import android.media.MediaPlayer
import androidx.lifecycle.LifecycleOwner
import com.badlogic.gdx.Game
import com.badlogic.gdx.Gdx
import com.badlogic.gdx.InputProcessor
import com.badlogic.gdx.graphics.OrthographicCamera
import com.badlogic.gdx.graphics.Texture
import com.badlogic.gdx.graphics.g2d.SpriteBatch
import com.badlogic.gdx.math.Rectangle
import com.badlogic.gdx.math.Vector2
import com.badlogic.gdx.math.Vector3
import com.badlogic.gdx.utils.ScreenUtils
import dk.solribex.popsikrelle.service.firebase.GamesRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber
import kotlin.math.min

/**
 * Acts both as the libGDX Game and as its own InputProcessor, registered in create. onGameComplete
 * is invoked half a second after the completion sound starts.
 */
class PuzzleGame(
    private val gameId: String,
    private val gamesRepository: GamesRepository,
    private val lifecycleScope: CoroutineScope,
    private val lifecycleOwner: LifecycleOwner,
    private val activity: PuzzleActivity,
    private val context: Context,
    private val onGameComplete: () -> Unit
) : Game(), InputProcessor {

    private lateinit var batch: SpriteBatch
    private lateinit var camera: OrthographicCamera

    /**
     * Stays null until the repository's LiveData first emits. Each later emission replaces it,
     * which changes the clear colour but does not rebuild the spawned objects.
     */
    private var game: dk.solribex.popsikrelle.models.PuzzleGame? = null
    /**
     * Makes the object construction in render happen only once, even if the model is emitted
     * again.
     */
    private var gameIsSpawned = false

    /**
     * These are world units. The camera maps this 1024x768 area to the screen with y pointing up,
     * and brick targets are offset by half of these sizes.
     */
    private val SCENE_WIDTH = 1024F
    private val SCENE_HEIGHT = 768F

    /**
     * Size and lower-left corner of the board image in scene units.
     */
    private val BACKGROUND_WIDTH = 681.2F
    private val BACKGROUND_HEIGHT = 521F

    private val BACKGROUND_X = 12F
    private val BACKGROUND_Y = 123.5F

    /**
     * A single player shared by every sound. playSound resets it first, so a new sound cuts off
     * the one still playing.
     */
    private var mediaPlayer = MediaPlayer()

    override fun create() {
        Gdx.input.inputProcessor = this
        batch = SpriteBatch()

        camera = OrthographicCamera()
        camera.setToOrtho(false, SCENE_WIDTH, SCENE_HEIGHT)

        // The model arrives asynchronously, so render draws only the clear colour until then.
        getGame()
    }

    /**
     * Called by the back button and again by the backend when the activity is destroyed; freeing
     * the textures and the player a second time does nothing.
     */
    override fun dispose() {
        super.dispose()
        // Covers the background, the button and every brick added to gameObjects, since those are
        // the textures created in render.
        gameObjects.forEach { it.texture.dispose() }
        mediaPlayer.release()
    }

    /**
     * All bricks of the model, in shuffled order once placeBricks has run on the same list.
     */
    private val bricks = mutableListOf<Brick>()
    /**
     * Bricks dropped on their targets, in the order they were solved.
     */
    private val bricksFinished = mutableListOf<Brick>()
    /**
     * Bricks that received a start slot. This list is what gets appended to gameObjects, so only
     * these are drawn and touchable.
     */
    private var bricksInPlay = mutableListOf<Brick>()

    /**
     * Draw order and hit-test order both follow this list: background, then button, then bricks,
     * so bricks are drawn on top.
     */
    private val gameObjects = mutableListOf<GameObject>()
    /**
     * A column spanning x 750 to 950 and y 50 to 718 that is divided into the bricks' start slots.
     */
    private val startArea = Rectangle(750F, 50F, 200F, 668F)

    override fun render() {
        super.render()

        // Runs on the first frame after the model is set; gameIsSpawned stops it from running
        // again.
        if (game != null && !gameIsSpawned) {
            val backgroundPosition = Rectangle(
                BACKGROUND_X,
                BACKGROUND_Y, BACKGROUND_WIDTH, BACKGROUND_HEIGHT
            )
            val picture = BackgroundImage(
                Texture(Gdx.files.internal("${game?.boardImageName}.png")),
                Type.BACKGROUND, backgroundPosition
            )
            gameObjects += picture

            val button = Button(
                Texture(Gdx.files.internal("btn_back.png")),
                Type.BUTTON,
                Rectangle(20F, 678F, 60F, 70F)
            )
            gameObjects += button

            // Each rectangle starts at the origin with the model's size, and placeBricks later
            // moves and scales it. Targets are shifted by half the scene, so model coordinates are
            // relative to the scene centre, e.g. x=-100, y=50 gives a target corner at (412, 434).
            val boxes = game?.bricks?.map {
                Brick(
                    Texture(Gdx.files.internal("${it.imageName}.png")),
                    Type.BRICK,
                    Rectangle(0f, 0f, it.width.toFloat(), it.height.toFloat()),
                    DragTarget(
                        it.x.toFloat() + SCENE_WIDTH / 2,
                        it.y.toFloat() + SCENE_HEIGHT / 2,
                        it.width.toFloat(),
                        it.height.toFloat()
                    )
                )
            }?.toMutableList()

            if (boxes != null) {
                // Shuffles boxes in place before they are stored, so bricks keeps the shuffled
                // order.
                placeBricks(boxes)
                bricks += boxes

                gameObjects += bricksInPlay
            }

            gameIsSpawned = true
        }

        camera.update()

        // Android's parseColor turns the hex string into an ARGB int, and parseColor throws on a
        // string it cannot parse. A null game or null hex leaves the colour null, which clears to
        // transparent black.
        val backgroundColor = game?.backgroundColorHex?.let { Color.parseColor(it) }
            ?.let { convertArgbToLibGdxColor(it) }
        ScreenUtils.clear(backgroundColor?.r ?: 0F, backgroundColor?.g ?: 0F, backgroundColor?.b ?: 0F, backgroundColor?.a ?: 0F)
        // Drawing in scene units depends on the camera's combined matrix, refreshed by the update
        // call above.
        batch.projectionMatrix = camera.combined

        batch.begin()

        gameObjects.forEach {
            it.render(batch)
        }

        batch.end()
    }

    fun getGame() {
        lifecycleScope.launch {
            // Waits 100 ms, then observes the LiveData bound to lifecycleOwner, so every emission
            // overwrites game.
            delay(100L)

            gamesRepository.getPuzzleGame(gameId).observe(lifecycleOwner) { observed ->
                game = observed
            }
        }
    }

    /**
     * unproject turns screen pixels (y down) into scene coordinates (y up) before hit testing.
     * Only the first unplaced brick hit, in list order, starts a drag, and the early return keeps
     * any other object from reacting. Every touch is consumed.
     */
    override fun touchDown(screenX: Int, screenY: Int, pointer: Int, button: Int): Boolean {
        val unprojectedVector = camera.unproject(
            Vector3(
                screenX.toFloat(),
                screenY.toFloat(),
                0f
            )
        )

        gameObjects.forEach {
            if(it.rectangle.contains(unprojectedVector.x, unprojectedVector.y)) {
                when {
                    it.type == Type.BRICK && it.isInPlace == false -> {
                        playSound(SoundType.TOUCH_DOWN)
                        it.isDragging = true
                        return true
                    }
                    it.type == Type.BUTTON -> {
                        // Frees the textures and player before closing the activity. The loop then
                        // carries on over the remaining objects.
                        dispose()
                        activity.finish()
                    }
                }
            }
        }

        return true
    }

    /**
     * A dragged brick moves only while the pointer is still inside its rectangle, so a pointer
     * that leaves it between events stops moving it.
     */
    override fun touchDragged(screenX: Int, screenY: Int, pointer: Int): Boolean {
        val unprojectedVector = camera.unproject(
            Vector3(
                screenX.toFloat(),
                screenY.toFloat(),
                0f
            )
        )

        gameObjects.forEach {
            if (it.isDragging == true && it.isInPlace == false && it.rectangle.contains(
                    unprojectedVector.x,
                    unprojectedVector.y
                )
            ) {
                it.setPosition(Vector3(unprojectedVector.x, unprojectedVector.y, 0f))
                // The cast holds because touchDown sets isDragging only on BRICK objects.
                calculateDistanceToTarget(it as Brick)
            }
        }
        return true
    }

    /**
     * A drop counts only if the release point lies inside the target rectangle. The target's x and
     * y are used as its lower-left corner, and its centre is passed to setFinalPosition. For
     * example, a target at (412, 434) of size 100x60 centres at (462, 464).
     */
    override fun touchUp(screenX: Int, screenY: Int, pointer: Int, button: Int): Boolean {
        val unprojectedVector = camera.unproject(
            Vector3(
                screenX.toFloat(),
                screenY.toFloat(),
                0f
            )
        )

        gameObjects.forEach {
            if(it.isDragging == true) {
                val target = it.dragTarget?.let { dragTarget ->
                    Rectangle(dragTarget.x, dragTarget.y, dragTarget.width, dragTarget.height)
                }
                if (target?.contains(
                    unprojectedVector.x,
                    unprojectedVector.y
                ) == true) {
                    // The brick takes the target's exact size, undoing any scaling applied during
                    // the drag.
                    it.rectangle.width = it.dragTarget!!.width
                    it.rectangle.height = it.dragTarget!!.height

                    it.setFinalPosition(
                        Vector3(
                            target.x + it.dragTarget!!.width / 2,
                            target.y + it.dragTarget!!.height / 2,
                            0F
                        )
                    )
                    it.isDragging = false

                    playSound(SoundType.CORRECT)
                    // An in-place brick no longer matches touchDown's drag case, so it stays
                    // fixed.
                    it.isInPlace = true
                    bricksFinished.add(it as Brick)

                    if(bricksInPlay.size != bricks.size) {
                        bricks.filter { brick ->
                            !bricksInPlay.contains(brick) && !bricksFinished.contains(brick)
                        }
                    }

                    checkAllBricksInPlace()
                } else {
                    playSound(SoundType.WRONG)
                    // A fresh Rectangle copies startPosition, so later moves and resizes of the
                    // brick never alter the stored slot.
                    it.rectangle = Rectangle(
                        it.startPosition!!.x, it.startPosition!!.y, it.startPosition!!.width,
                        it.startPosition!!.height
                    )
                    it.isDragging = false
                }
            }
        }
        return true
    }

    /**
     * Counts bricks with isInPlace true. The counter can reach size only when every brick is in
     * place, so completion fires from one call only. With no bricks the loop never runs and
     * completion never fires.
     */
    private fun checkAllBricksInPlace() {
        val size = bricks.size
        var counter = 0
        bricks.forEach {
            if (it.isInPlace == true) {
                counter++
                if (counter == size) {
                    playSound(SoundType.DONE)
                    lifecycleScope.launch {
                        delay(500L)
                        onGameComplete()
                    }
                }
            }
        }
    }

    /**
     * Splits startArea's height evenly, one slot per brick, shifted up by 10. With 4 bricks each
     * slot is 167 tall, and slot 2 sits at y = 50 + 334 + 10 = 394. An empty list gives no slots.
     */
    private fun createStartPositions(bricks: List<Brick>): List<Rectangle> {
        val brickPositions = mutableListOf<Rectangle>()

        bricks.forEachIndexed { index, _ ->
            brickPositions.add(
                Rectangle(
                    startArea.x, startArea.y + (index * startArea.height / bricks.size) + 10F,
                    startArea.width, startArea.height / bricks.size
                )
            )
        }

        return brickPositions
    }

    private fun placeBricks(bricks: MutableList<Brick>) {
        // Slots depend only on the brick count, so computing them before the shuffle still hands
        // out slots in random order.
        val brickPositions = createStartPositions(bricks)
        bricks.shuffle()

        bricks.forEachIndexed { index, it ->
            // Does it fit the current square?
            val nextPosition = brickPositions[index]
            // A factor is brick size divided by slot size. Dividing a dimension by its own factor
            // makes it equal to the slot's, and the other dimension follows through the aspect
            // ratio. For example, a 300x100 brick in a 200x167 slot has width factor 1.5 and
            // becomes 200x66.7.
            val sizeFactorHeight = (it.rectangle.height / nextPosition.height)
            val sizeFactorWidth = (it.rectangle.width / nextPosition.width)
            val heightToWidthRatio = it.rectangle.height / it.rectangle.width
            val widthToHeightRatio = it.rectangle.width / it.rectangle.height

            when {

                it.rectangle.height > nextPosition.height && it.rectangle.width < nextPosition.width -> {
                    // Resize to available height
                    //// Resize to height of next position
                    //// Scale
                    val newHeight = it.rectangle.height / sizeFactorHeight
                    val newWidth = newHeight * widthToHeightRatio

                    generateStartPosition(it, nextPosition, newWidth, newHeight)
                }

                it.rectangle.width > nextPosition.width && it.rectangle.height < nextPosition.height -> {
                    // Resize to available width
                    //// Resize to width of next position
                    //// Scale
                    val newWidth = it.rectangle.width / sizeFactorWidth
                    val newHeight = newWidth * heightToWidthRatio

                    generateStartPosition(it, nextPosition, newWidth, newHeight)
                }

                it.rectangle.height > nextPosition.height && it.rectangle.width > nextPosition.width -> {
                    // Resize to most available size
                    //// Resize to height or width of next position
                    //// Scale
                    if (sizeFactorHeight < sizeFactorWidth) {
                        val newWidth = it.rectangle.width / sizeFactorWidth
                        val newHeight = newWidth * heightToWidthRatio

                        generateStartPosition(it, nextPosition, newWidth, newHeight)
                    } else {
                        val newHeight = it.rectangle.height / sizeFactorHeight
                        val newWidth = newHeight * widthToHeightRatio

                        generateStartPosition(it, nextPosition, newWidth, newHeight)
                    }
                }

                it.rectangle.width < nextPosition.width && it.rectangle.height < nextPosition.height -> {
                    // Resize to most available size
                    //// Resize to height or width of next position
                    //// Scale
                    if (sizeFactorHeight < sizeFactorWidth) {
                        val newWidth = it.rectangle.width / sizeFactorWidth
                        val newHeight = newWidth * heightToWidthRatio
                        generateStartPosition(it, nextPosition, newWidth, newHeight)
                    } else {
                        val newHeight = it.rectangle.height / sizeFactorHeight
                        val newWidth = newHeight * widthToHeightRatio
                        generateStartPosition(it, nextPosition, newWidth, newHeight)
                    }
                }

                else -> {
                    // Place at start
                    it.startPosition =
                        Rectangle(
                            nextPosition.x + (nextPosition.width - it.rectangle.width)/2,
                            nextPosition.y + (nextPosition.height - it.rectangle.height)/2,
                            it.rectangle.width, it.rectangle.height)
                    // Reached when a side exactly equals the slot's, e.g. a 200x100 brick in a
                    // 200x167 slot. The brick keeps its size and is centred, and a separate
                    // Rectangle keeps startPosition independent.
                    it.rectangle = Rectangle(
                        nextPosition.x + (nextPosition.width - it.rectangle.width)/2,
                        nextPosition.y + (nextPosition.height - it.rectangle.height)/2,
                        it.rectangle.width, it.rectangle.height
                    )
                    it.isInPlay = true
                    bricksInPlay.add(it)
                }
            }
        }
    }

    // Centers the brick with the given size inside its start slot and puts it in play
    private fun generateStartPosition(brick: Brick, startPosition: Rectangle, width: Float, height: Float) {
        brick.startPosition = Rectangle(
            startPosition.x + ((startPosition.width - width) / 2),
            startPosition.y + ((startPosition.height - height) / 2),
            width,
            height
        )
        brick.rectangle = Rectangle(
            startPosition.x + ((startPosition.width - width) / 2),
            startPosition.y + ((startPosition.height - height) / 2),
            width,
            height
        )
        brick.isInPlay = true
        bricksInPlay.add(brick)
    }

    /**
     * Keys, hover and scroll are ignored. Returning false leaves these events unconsumed.
     */
    override fun keyDown(keycode: Int): Boolean {
        return false
    }

    override fun keyUp(keycode: Int): Boolean {
        return false
    }

    override fun keyTyped(character: Char): Boolean {
        return false
    }

    override fun mouseMoved(screenX: Int, screenY: Int): Boolean {
        return false
    }

    override fun scrolled(amountX: Float, amountY: Float): Boolean {
        return false
    }

    private fun calculateDistanceToTarget(brick: Brick) {
        // Scale the brick from its start size towards its target size as it gets closer to the target position
        val maxReduction =
            min(
                brick.dragTarget!!.width / brick.startPosition!!.width,
                brick.dragTarget!!.height / brick.startPosition!!.height
            )
        val startingPosition = if (brick.startPosition == null) null else Vector2(
            brick.startPosition!!.x, brick.startPosition!!.y
        )

        val brickPosition = Vector2(brick.rectangle.x, brick.rectangle.y)
        val dragTargetPosition = Vector2(brick.dragTarget!!.x, brick.dragTarget!!.y)
        // Distances are measured between lower-left corners, from the start slot corner to the
        // target corner.
        val totalDistanceToTarget = startingPosition?.dst(dragTargetPosition)
        val distanceToTarget = dragTargetPosition.dst(brickPosition)

        // The ratio is clamped at 1, so beyond the starting distance the brick keeps its start
        // size. For example, a start of 100x100 and a target of 50x80 give maxReduction 0.5, and
        // halfway there the scale is 0.75, giving 75x75.
        val ratio = min(distanceToTarget / totalDistanceToTarget!!, 1f)
        val scaleFactor = maxReduction + (1 - maxReduction) * ratio

        Timber.d(scaleFactor.toString())

        // Sizes come from startPosition rather than the current rectangle, so repeated drag events
        // do not compound the scaling. Position is left unchanged.
        brick.rectangle = Rectangle(
            brick.rectangle.x,
            brick.rectangle.y,
            brick.startPosition!!.width * scaleFactor,
            brick.startPosition!!.height * scaleFactor
        )
    }

    /**
     * Each value maps to its own asset folder and filename prefix in playSound.
     */
    enum class SoundType {
        CORRECT,
        WRONG,
        TOUCH_DOWN,
        DONE
    }

    /**
     * reset returns the player to its idle state, which lets setDataSource be called again for
     * each sound. prepare runs synchronously before start.
     */
    private fun playSound(soundType: SoundType) {
        val afd: AssetFileDescriptor?
        mediaPlayer.reset()

        when (soundType) {
            SoundType.CORRECT -> {
                val correctNames = context.assets.list("sounds/correct")?.filter {
                    it.startsWith("juhu") || it.startsWith("rigtigt") || it.startsWith("flot")
                }
                // random on an empty list throws, so the folder must hold at least one matching
                // file.
                val randomTrack = correctNames.orEmpty().random()

                // The descriptor is closed once the data source is set, and prepare and start
                // follow.
                afd = context.assets?.openFd("sounds/correct/$randomTrack")
                if (afd != null) {
                    afd.fileDescriptor?.let {
                        mediaPlayer.setDataSource(
                            afd.fileDescriptor,
                            afd.startOffset,
                            afd.length
                        )
                    }
                    afd.close()
                }

                mediaPlayer.prepare()
                mediaPlayer.setVolume(1F, 1F)
                mediaPlayer.start()
            }
            SoundType.WRONG -> {
                val wrongNames = context.assets?.list("sounds/wrong")?.filter {
                    it.startsWith("igen")
                }
                val randomTrack = wrongNames.orEmpty().random()

                afd = context.assets?.openFd("sounds/wrong/$randomTrack")
                if (afd != null) {
                    afd.fileDescriptor?.let {
                        mediaPlayer.setDataSource(
                            afd.fileDescriptor,
                            afd.startOffset,
                            afd.length
                        )
                    }
                    afd.close()
                }

                mediaPlayer.prepare()
                mediaPlayer.setVolume(1F, 1F)
                mediaPlayer.start()
            }
            SoundType.DONE -> {
                val doneNames = context.assets?.list("sounds/balloon")?.filter {
                    it.startsWith("ballontid_puslespil")
                }
                val randomTrack = doneNames.orEmpty().random()

                afd = context.assets?.openFd("sounds/balloon/$randomTrack")
                if (afd != null) {
                    afd.fileDescriptor?.let {
                        mediaPlayer.setDataSource(
                            afd.fileDescriptor,
                            afd.startOffset,
                            afd.length
                        )
                    }
                    afd.close()
                }

                mediaPlayer.prepare()
                mediaPlayer.setVolume(1F, 1F)
                mediaPlayer.start()
            }
            SoundType.TOUCH_DOWN -> {
                // Lists the root sounds folder, filters by prefix and uses the first name in the
                // order the asset manager returns. first throws if none match.
                val doneNames = context.assets?.list("sounds")?.filter {
                    it.startsWith("puslespil")
                }
                val randomTrack = doneNames.orEmpty().first()

                // Only the first for this sound.
                afd = context.assets?.openFd("sounds/$randomTrack")
                if (afd != null) {
                    afd.fileDescriptor?.let {
                        mediaPlayer.setDataSource(
                            afd.fileDescriptor,
                            afd.startOffset,
                            afd.length
                        )
                    }
                    afd.close()
                }

                mediaPlayer.prepare()
                mediaPlayer.setVolume(1F, 1F)
                mediaPlayer.start()
            }
        }
    }

    /**
     * Android colour ints are laid out as ARGB, so argb8888ToColor is used rather than libGDX's
     * RGBA int constructor. The fully qualified name avoids the imported android Color.
     */
    private fun convertArgbToLibGdxColor(argbColor: Int): com.badlogic.gdx.graphics.Color {
        val libGdxColor = com.badlogic.gdx.graphics.Color()
        com.badlogic.gdx.graphics.Color.argb8888ToColor(libGdxColor, argbColor)
        return libGdxColor
    }

}
