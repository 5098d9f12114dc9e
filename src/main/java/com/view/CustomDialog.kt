/*
 * The layout is set at construction, so the by-id setters reach only views in that layout. An id
 * that is not there throws NullPointerException instead of being ignored, and so does a null
 * context.
 */
package com.view

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.TextView

/**
 * A dialog that shows the given layout and sets texts and click listeners on its views by id.
 */
class CustomDialog(context: Context?, layoutId: Int) : Dialog(context!!) {

    init {
        setContentView(layoutId)
    }

    fun setGravity(gravity: Int) {
        // Does nothing while the dialog has no window.
        window?.setGravity(gravity)
    }

    fun setText(viewId: Int, text: String?) {
        findViewById<TextView>(viewId)!!.text = text
    }

    fun setOnItemClickListener(viewId: Int, listener: View.OnClickListener) {
        findViewById<View>(viewId)!!.setOnClickListener(listener)
    }
}
