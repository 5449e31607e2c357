/*
 * Gives a button the bold font that is bundled in assets, set during construction, so layouts that
 * use this class need no font setup.
 */
package com.zalvirex.kingsconference.utils

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton

/**
 * A Button in the OpenSans Bold face from assets.
 */
class KCVButton(context: Context, attrs: AttributeSet?) : AppCompatButton(context, attrs) {

    init {
        // Loads the asset for every new instance; createFromAsset throws if the file is missing
        // from assets.
        typeface = Typeface.createFromAsset(context.assets, "OpenSans-Bold.ttf")
    }
}
