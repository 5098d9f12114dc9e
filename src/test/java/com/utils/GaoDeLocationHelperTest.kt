/*
 * Robolectric tests for GaoDeLocationHelper.checkLocationPermission on a plain activity, covering
 * three paths. With permissions already held, the answer is a fix with hasPermission true, the
 * reminder preference is set back to true, and no dialog appears. The reminder dialog's confirm
 * button starts a system permission request, and a denial still yields a fix with hasPermission
 * false. Its cancel button switches the reminder off and shows a toast, and later calls answer
 * false with zero coordinates without showing the dialog again.
 */
package com.utils

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import cn.rongcloud.im.R
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class GaoDeLocationHelperTest {

    /**
     * setup() brings the activity to resumed, so dialogs and permission requests can attach to it.
     */
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    /**
     * This is the same file the helper reads, since getInstance keys on the package name.
     */
    private val preferences = PreferenceHelper.getInstance(activity)

    private fun check(callBack: GaoDeLocationCallBack) = GaoDeLocationHelper.checkLocationPermission(activity, callBack)

    @Test
    fun permissionHeldFetchesFixAndResetsReminder() {
        shadowOf(activity.application).grantPermissions(*PermissionsHelper.getLocationPermission().toTypedArray())
        // False is stored first, so the next assertion proves the helper wrote true.
        preferences.put("remindOpenLocationPermission", false)

        Fix.assertFix(true, Fix.untilFix(::check))
        assertTrue(preferences.getBoolean("remindOpenLocationPermission", false))
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun confirmAsksSystemThenFetchesFixEvenWhenDenied() {
        // untilFix may run this block several times, and each run shows a dialog and answers a new
        // system request.
        Fix.assertFix(false, Fix.untilFix { callBack ->
            check(callBack)
            val dialog = ShadowDialog.getLatestDialog()
            assertTrue(dialog.requireViewById<TextView>(R.id.contentTextView).text.contains(activity.getString(R.string.app_name)))
            assertEquals("不再提醒", dialog.requireViewById<TextView>(R.id.cancelTextView).text)
            dialog.requireViewById<View>(R.id.confirmTextView).performClick()

            // The platform asks for permissions by starting an activity for result with the names
            // in EXTRA_REQUEST_PERMISSIONS_NAMES, and the shadow records it so the test can
            // answer.
            val request = shadowOf(activity).nextStartedActivityForResult.intent
            val names = request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)!!
            assertEquals(PermissionsHelper.getLocationPermission(), names.toList())
            // Both are denied, so allGranted is false, yet a fix still follows with hasPermission
            // false.
            shadowOf(activity).receiveResult(request, Activity.RESULT_OK, Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, intArrayOf(PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED)))
        })
    }

    @Test
    fun cancelSwitchesReminderOffSoLaterCallsSkipDialog() {
        val answers = mutableListOf<Answer>()
        // No permission is granted, so the dialog appears.
        check(Fix.record(answers))
        val dialog = ShadowDialog.getLatestDialog()
        dialog.requireViewById<View>(R.id.cancelTextView).performClick()

        assertFalse(preferences.getBoolean("remindOpenLocationPermission", true))
        assertEquals("若需准确提供服务，请手动打开定位权限", ShadowToast.getTextOfLatestToast())

        check(Fix.record(answers))
        // No new dialog: the latest is still the one that cancel dismissed.
        assertSame(dialog, ShadowDialog.getLatestDialog())
        assertFalse(dialog.isShowing)
        // Both calls answered synchronously, before any looper idling, with false and zero
        // coordinates.
        assertEquals(listOf(Triple(false, 0.0, 0.0), Triple(false, 0.0, 0.0)), answers)
    }
}
