/*
 * Gives an edit field the regular font that is bundled in assets, set during construction for
 * every layout that uses this class.
 */
package com.zalvirex.kingsconference.utils

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * An EditText in the OpenSans Regular face from assets.
 */
class KCVEditText(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs) {

    init {
        // Reads the font file each time a field is inflated; createFromAsset throws if the asset
        // is absent.
        typeface = Typeface.createFromAsset(context.assets, "OpenSans-Regular.ttf")
    }
}
