/*
 * Callback that receives the id of a tapped dialog view and a message.
 */
package com.utils

interface CommonDialogCallBackHelper {

    fun back(viewId: Int, msg: String?)
}
