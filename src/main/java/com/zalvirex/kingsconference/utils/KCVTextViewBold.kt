/*
 * Gives a text view the bold font that is bundled in assets, applied as soon as the view is
 * constructed from a layout.
 */
package com.zalvirex.kingsconference.utils

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A TextView in the OpenSans Bold face from assets.
 */
class KCVTextViewBold(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {

    init {
        // The asset file is loaded per instance, and createFromAsset throws when that file cannot
        // be found.
        typeface = Typeface.createFromAsset(context.assets, "OpenSans-Bold.ttf")
    }
}
