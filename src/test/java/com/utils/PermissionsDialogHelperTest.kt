/*
 * Checks the default dialog from PermissionsDialogHelper.permissionsDialog: its four texts and
 * centred window. A back press must leave it showing. A cancel tap must dismiss it and report the
 * cancel view's id with "cancelBtn".
 */
package com.utils

import android.view.Gravity
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import cn.rongcloud.im.R
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class PermissionsDialogHelperTest {

    @Test
    fun showsDefaultsAndReportsTappedButton() {
        // Stays null until a button reports.
        var report: Pair<Int, String?>? = null
        PermissionsDialogHelper.permissionsDialog(Robolectric.buildActivity(FragmentActivity::class.java).setup().get(), object : CommonDialogCallBackHelper {
            override fun back(viewId: Int, msg: String?) {
                report = viewId to msg
            }
        })
        val dialog = ShadowDialog.getLatestDialog()
        val views = listOf(R.id.titleTextView, R.id.contentTextView, R.id.cancelTextView, R.id.confirmTextView).map { dialog.requireViewById<TextView>(it) }

        assertEquals(listOf("权限申请", "需要您同意获取权限才能正常使用", "以后再说", "允许"), views.map { it.text.toString() })
        assertEquals(Gravity.CENTER, dialog.window!!.attributes.gravity)
        // The dialog still showing after a back press shows it cannot be cancelled that way.
        dialog.onBackPressed()
        assertTrue(dialog.isShowing)

        views[2].performClick()
        assertFalse(dialog.isShowing)
        assertEquals(R.id.cancelTextView to "cancelBtn", report)
    }
}
