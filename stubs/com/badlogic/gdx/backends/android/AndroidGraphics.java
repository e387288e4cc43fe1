// Stand-in for libGDX's Android backend (gdx-backend-android): the graphics of AndroidApplication.
// There is no GL surface here: the game's view is a plain View, Gdx.gl is a GL that draws nothing,
// and frames are rendered on the main looper (about 60 a second) while the activity is resumed.
package com.badlogic.gdx.backends.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.AbstractGraphics;
import com.badlogic.gdx.graphics.Cursor;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.GL30;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.glutils.GLVersion;

/**
 * Runs the game without GL. While the activity is resumed, a main-looper handler calls the
 * listener's resize whenever the size changes, then calls render about every 16 ms, and touches on
 * the plain view go to input. Unlike libGDX, frame id, frame rate and pixel densities read 0, GL
 * version and display modes are null, and continuous-rendering settings and render requests are
 * ignored.
 */
public class AndroidGraphics extends AbstractGraphics {

    private static final long FRAME_MILLIS = 16;

    private final AndroidApplication app;
    private final GameView view;
    private final GL20 gl20 = StandInGL20.create();
    private final Handler handler = new Handler(Looper.getMainLooper());

    private boolean running = false;
    private int lastWidth = -1;
    private int lastHeight = -1;

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            renderFrame();
            handler.postDelayed(this, FRAME_MILLIS);
        }
    };

    AndroidGraphics(AndroidApplication app) {
        this.app = app;
        this.view = new GameView(app);
    }

    public View getView() {
        return view;
    }

    void resume() {
        if (running) {
            return;
        }
        running = true;
        handler.post(frame);
    }

    void pause() {
        running = false;
        handler.removeCallbacks(frame);
    }

    private void renderFrame() {
        int width = getWidth();
        int height = getHeight();
        if (width != lastWidth || height != lastHeight) {
            lastWidth = width;
            lastHeight = height;
            app.getApplicationListener().resize(width, height);
        }
        app.getApplicationListener().render();
    }

    private DisplayMetrics metrics() {
        return app.getResources().getDisplayMetrics();
    }

    @Override
    public boolean isGL30Available() {
        return false;
    }

    @Override
    public GL20 getGL20() {
        return gl20;
    }

    @Override
    public GL30 getGL30() {
        return null;
    }

    @Override
    public void setGL20(GL20 gl20) {
    }

    @Override
    public void setGL30(GL30 gl30) {
    }

    /** The view's width once laid out, before that the display's. */
    @Override
    public int getWidth() {
        return view.getWidth() > 0 ? view.getWidth() : metrics().widthPixels;
    }

    @Override
    public int getHeight() {
        return view.getHeight() > 0 ? view.getHeight() : metrics().heightPixels;
    }

    @Override
    public int getBackBufferWidth() {
        return getWidth();
    }

    @Override
    public int getBackBufferHeight() {
        return getHeight();
    }

    @Override
    public int getSafeInsetLeft() {
        return 0;
    }

    @Override
    public int getSafeInsetTop() {
        return 0;
    }

    @Override
    public int getSafeInsetBottom() {
        return 0;
    }

    @Override
    public int getSafeInsetRight() {
        return 0;
    }

    @Override
    public long getFrameId() {
        return 0;
    }

    /**
     * This is always 0 here, whereas libGDX gives the seconds since the last frame.
     */
    @Override
    public float getDeltaTime() {
        return 0;
    }

    @Override
    public int getFramesPerSecond() {
        return 0;
    }

    @Override
    public GraphicsType getType() {
        return GraphicsType.AndroidGL;
    }

    @Override
    public GLVersion getGLVersion() {
        return null;
    }

    @Override
    public float getPpiX() {
        return 0;
    }

    @Override
    public float getPpiY() {
        return 0;
    }

    @Override
    public float getPpcX() {
        return 0;
    }

    @Override
    public float getPpcY() {
        return 0;
    }

    @Override
    public boolean supportsDisplayModeChange() {
        return false;
    }

    @Override
    public Monitor getPrimaryMonitor() {
        return null;
    }

    @Override
    public Monitor getMonitor() {
        return null;
    }

    @Override
    public Monitor[] getMonitors() {
        return null;
    }

    @Override
    public DisplayMode[] getDisplayModes() {
        return null;
    }

    @Override
    public DisplayMode[] getDisplayModes(Monitor monitor) {
        return null;
    }

    @Override
    public DisplayMode getDisplayMode() {
        return null;
    }

    @Override
    public DisplayMode getDisplayMode(Monitor monitor) {
        return null;
    }

    @Override
    public boolean setFullscreenMode(DisplayMode displayMode) {
        return false;
    }

    @Override
    public boolean setWindowedMode(int width, int height) {
        return false;
    }

    @Override
    public void setTitle(String title) {
    }

    @Override
    public void setUndecorated(boolean undecorated) {
    }

    @Override
    public void setResizable(boolean resizable) {
    }

    @Override
    public void setVSync(boolean vsync) {
    }

    @Override
    public void setForegroundFPS(int fps) {
    }

    @Override
    public BufferFormat getBufferFormat() {
        return null;
    }

    @Override
    public boolean supportsExtension(String extension) {
        return false;
    }

    @Override
    public void setContinuousRendering(boolean isContinuous) {
    }

    @Override
    public boolean isContinuousRendering() {
        return true;
    }

    @Override
    public void requestRendering() {
    }

    @Override
    public boolean isFullscreen() {
        return true;
    }

    @Override
    public Cursor newCursor(Pixmap pixmap, int xHotspot, int yHotspot) {
        return null;
    }

    @Override
    public void setCursor(Cursor cursor) {
    }

    @Override
    public void setSystemCursor(Cursor.SystemCursor systemCursor) {
    }

    /** The game's surface: draws nothing itself and hands its touches to Gdx.input. */
    private final class GameView extends View {
        GameView(Context context) {
            super(context);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            app.input.onTouch(event);
            return true;
        }
    }
}
