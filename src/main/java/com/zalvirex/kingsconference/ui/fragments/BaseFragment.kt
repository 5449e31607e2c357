/*
 * Lets subclasses put up a progress dialog that the user cannot cancel, showing a message, and
 * take it down again. The dialog is kept in one field that is shared by both calls.
 */
package com.zalvirex.kingsconference.ui.fragments

import android.app.Dialog
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.zalvirex.kingsconference.R

/**
 * A Fragment that can show a progress dialog with a text.
 */
open class BaseFragment : Fragment() {

    private var progressDialog: Dialog? = null

    /**
     * Each call builds a new dialog and overwrites the field, so calling twice without hiding
     * leaves the first dialog on screen with nothing left that refers to it.
     */
    fun showProgressDialog(text: String) {
        progressDialog = Dialog(requireActivity()).apply {
            setContentView(R.layout.dialog_progress)
            findViewById<TextView>(R.id.tv_progress_text).text = text
            setCancelable(false)
            show()
        }
    }

    fun hideProgressDialog() {
        // Does nothing if no dialog has been shown yet.
        progressDialog?.dismiss()
    }
}
