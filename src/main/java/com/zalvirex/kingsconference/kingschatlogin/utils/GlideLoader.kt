/*
 * Loads an image string into an ImageView with Glide, center-cropped, showing profile_placeholder
 * while the request is pending. Glide.with(context) binds the request to that context's lifecycle.
 */
package com.zalvirex.kingsconference.kingschatlogin.utils

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.zalvirex.kingsconference.R
import java.io.IOException

class GlideLoader (val context:Context) {

    fun loadUserPicture(image: String?, imageView: ImageView) {
        try {
            Glide
                    .with(context)
                    .load(image)
                    .centerCrop()
                    .placeholder(R.drawable.profile_placeholder)
                    .into(imageView)
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
}
