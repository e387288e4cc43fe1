// Stand-in for the stfalcon image viewer (com.github.stfalcon:stfalcon-imageviewer, served by no registry): a full screen dialog with a pager of the images, each loaded by the given loader.
package com.stfalcon.imageviewer

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

class StfalconImageViewer<T> private constructor(builder: Builder<T>) {

    /** Loads [image] into [imageView]; called once for each page the pager creates. */
    fun interface ImageLoader<T> {
        fun loadImage(imageView: ImageView, image: T)
    }

    val dialog = Dialog(builder.context, android.R.style.Theme_Black_NoTitleBar_Fullscreen).apply {
        setContentView(ViewPager(context).apply {
            adapter = object : PagerAdapter() {
                override fun getCount() = builder.images.size

                override fun isViewFromObject(view: View, obj: Any) = view === obj

                override fun instantiateItem(container: ViewGroup, position: Int): Any =
                    ImageView(container.context).also {
                        it.scaleType = ImageView.ScaleType.FIT_CENTER
                        container.addView(it, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                        builder.imageLoader.loadImage(it, builder.images[position])
                    }

                override fun destroyItem(container: ViewGroup, position: Int, obj: Any) = container.removeView(obj as View)
            }
            // A position outside the list is clamped by the pager.
            currentItem = builder.startPosition
        })
    }

    class Builder<T>(val context: Context, val images: List<T>, val imageLoader: ImageLoader<T>) {
        var startPosition = 0
            private set

        fun withStartPosition(position: Int) = apply { startPosition = position }

        /** The stand-in opens without the zoom transition from [imageView]. */
        fun withTransitionFrom(imageView: ImageView?) = this

        /** The stand-in shows the dialog without animation. */
        fun show(animate: Boolean = true): StfalconImageViewer<T> = StfalconImageViewer(this).also { it.dialog.show() }
    }
}
