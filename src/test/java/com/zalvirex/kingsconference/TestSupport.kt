/*
 * Shared helpers for the Robolectric tests: reading the app's preferences, pumping the main looper
 * while network answers arrive on other threads, and reading what a screen shows. Both idleUntil
 * and snackbarText drain the main looper, so polling either one also lets queued callbacks run.
 */
package com.zalvirex.kingsconference

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.R as MaterialR
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The app's preferences file. */
fun prefs(): SharedPreferences =
    RuntimeEnvironment.getApplication().getSharedPreferences("AppPreferences", Context.MODE_PRIVATE)

/** Runs the main looper until [condition] holds, for 10 s at most, as network answers arrive. */
fun idleUntil(condition: () -> Boolean) {
    // This uses wall-clock time, not the looper's clock, because the answers come from real
    // sockets on other threads.
    val end = System.currentTimeMillis() + 10_000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}

/** The visible texts of a view tree, in order. */
fun visibleTexts(view: View): List<String> = when {
    // isShown is false when the view or any of its ancestors is hidden, so hidden subtrees are
    // skipped whole.
    !view.isShown -> emptyList()
    view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
    view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
    else -> emptyList()
}

/** The text of the snackbar shown on [activity], or null. */
fun snackbarText(activity: Activity): String? {
    shadowOf(Looper.getMainLooper()).idle()
    return activity.window.decorView.findViewById<TextView>(MaterialR.id.snackbar_text)?.text?.toString()
}
