/*
 * Gives a text view the regular font that is bundled in assets, applied as soon as the view is
 * constructed from a layout.
 */
package com.zalvirex.kingsconference.utils

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A TextView in the OpenSans Regular face from assets.
 */
class KCVTextViewRegular(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {

    init {
        // Loaded again for each view; createFromAsset throws when that asset file is missing.
        typeface = Typeface.createFromAsset(context.assets, "OpenSans-Regular.ttf")
    }
}
