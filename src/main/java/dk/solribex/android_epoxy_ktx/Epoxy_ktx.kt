/*
 * Attaches an Epoxy controller to an EpoxyRecyclerView in one call, with one overload for each
 * count of typed data from one to four. Each overload wraps the given lambda in an anonymous typed
 * controller whose buildModels runs the lambda with that controller as receiver, so model-building
 * calls inside the lambda reach it directly. The controller is set on the view before it is
 * returned, and models are built only once the caller passes data to it through setData.
 */
package dk.solribex.android_epoxy_ktx

import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.epoxy.Typed2EpoxyController
import com.airbnb.epoxy.Typed3EpoxyController
import com.airbnb.epoxy.Typed4EpoxyController
import com.airbnb.epoxy.TypedEpoxyController

fun <T> EpoxyRecyclerView.withController(getModels: TypedEpoxyController<T>.(data: T) -> Unit): TypedEpoxyController<T> =
    object : TypedEpoxyController<T>() {
        override fun buildModels(data: T) {
            getModels(data)
        }
    }.also { setController(it) }

fun <T1, T2> EpoxyRecyclerView.withController(getModels: Typed2EpoxyController<T1, T2>.(data1: T1, data2: T2) -> Unit): Typed2EpoxyController<T1, T2> =
    object : Typed2EpoxyController<T1, T2>() {
        override fun buildModels(data1: T1, data2: T2) {
            getModels(data1, data2)
        }
    }.also { setController(it) }

fun <T1, T2, T3> EpoxyRecyclerView.withController(getModels: Typed3EpoxyController<T1, T2, T3>.(data1: T1, data2: T2, data3: T3) -> Unit): Typed3EpoxyController<T1, T2, T3> =
    object : Typed3EpoxyController<T1, T2, T3>() {
        override fun buildModels(data1: T1, data2: T2, data3: T3) {
            getModels(data1, data2, data3)
        }
    }.also { setController(it) }

fun <T1, T2, T3, T4> EpoxyRecyclerView.withController(getModels: Typed4EpoxyController<T1, T2, T3, T4>.(data1: T1, data2: T2, data3: T3, data4: T4) -> Unit): Typed4EpoxyController<T1, T2, T3, T4> =
    object : Typed4EpoxyController<T1, T2, T3, T4>() {
        override fun buildModels(data1: T1, data2: T2, data3: T3, data4: T4) {
            getModels(data1, data2, data3, data4)
        }
    }.also { setController(it) }
