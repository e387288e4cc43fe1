/*
 * Adds Kotlin DSL builders for the generated data-binding Epoxy models. Each function creates a
 * new model, runs the caller's initializer on it and then adds it to the collector. Because the
 * initializer runs before `add`, the id and bound data are set before Epoxy records the model. The
 * functions are inline, so the lambda creates no extra object at each call.
 */
package dk.solribex.popsikrelle

import com.airbnb.epoxy.ModelCollector

/**
 * For example, `findingGame { id("x") }` inside a controller's build block adds one
 * `FindingGameBindingModel_` with id "x".
 */
public inline fun ModelCollector.findingGame(modelInitializer: FindingGameBindingModelBuilder.() -> Unit) {
    val model_ = FindingGameBindingModel_()
    modelInitializer(model_)
    add(model_)
}

public inline fun ModelCollector.findingGameOption(modelInitializer:
            FindingGameOptionBindingModelBuilder.() -> Unit) {
    val model_ = FindingGameOptionBindingModel_()
    modelInitializer(model_)
    add(model_)
}

public inline fun ModelCollector.playlist(modelInitializer: PlaylistBindingModelBuilder.() -> Unit) {
    val model_ = PlaylistBindingModel_()
    modelInitializer(model_)
    add(model_)
}

public inline fun ModelCollector.puzzleGame(modelInitializer: PuzzleGameBindingModelBuilder.() -> Unit) {
    val model_ = PuzzleGameBindingModel_()
    modelInitializer(model_)
    add(model_)
}

public inline fun ModelCollector.searchItem(modelInitializer: SearchItemBindingModelBuilder.() ->
            Unit) {
    val model_ = SearchItemBindingModel_()
    modelInitializer(model_)
    add(model_)
}

public inline fun ModelCollector.video(modelInitializer: VideoBindingModelBuilder.() -> Unit) {
    val model_ = VideoBindingModel_()
    modelInitializer(model_)
    add(model_)
}
