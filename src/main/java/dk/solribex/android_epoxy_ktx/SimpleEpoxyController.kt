/*
 * Typed Epoxy controller whose models come from a lambda run with the controller as receiver.
 */
package dk.solribex.android_epoxy_ktx

import com.airbnb.epoxy.TypedEpoxyController

class SimpleEpoxyController<T>(private val getModels: SimpleEpoxyController<T>.(data: T) -> Unit) :
    TypedEpoxyController<T>() {
    override fun buildModels(data: T) {
        getModels(data)
    }
}
