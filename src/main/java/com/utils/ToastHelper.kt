/*
 * Shows a short toast with the given text.
 */
package com.utils

import android.content.Context
import android.widget.Toast

object ToastHelper {

    fun shortToast(context: Context?, text: String) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
    }
}
