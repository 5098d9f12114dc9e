/*
 * Reports the device location once through GaoDeLocationCallBack, asking for location permission
 * first when it is missing. A stored flag, "remindOpenLocationPermission" (default true), decides
 * whether a missing permission shows the explanation dialog or answers (false, 0.0, 0.0) at once.
 * Cancelling the dialog clears the flag, and a later fix sets it again.
 */
package com.utils

import androidx.fragment.app.FragmentActivity
import com.qq.e.R

object GaoDeLocationHelper {

    fun checkLocationPermission(activity: FragmentActivity?, callBack: GaoDeLocationCallBack? = null) {
        if (PermissionsHelper.isHasLocationPermissionX(activity)) {
            GaoDeMapHelper.instance?.uploadLocation(activity, { hasPermission, longitude, latitude ->
                callBack?.back(hasPermission, longitude, latitude)
            })

            PreferenceHelper.getInstance(activity).put("remindOpenLocationPermission", true)

        } else if (PreferenceHelper.getInstance(activity).getBoolean("remindOpenLocationPermission", true)) {
            PermissionsDialogHelper.permissionsDialog(activity, object : CommonDialogCallBackHelper {

                override fun back(viewId: Int, msg: String?) {
                    if (viewId == cn.rongcloud.im.R.id.confirmTextView) {
                        PermissionsHelper.getPermissionsX(
                            activity,
                            PermissionsHelper.getLocationPermission(),
                            object : PermissionsXCallBackHelper {
                                override fun back(allGranted: Boolean, grantedList: MutableList<String>, deniedList: MutableList<String>) {
                                    // Runs whether or not the request was granted; the callback
                                    // forwards allGranted rather than the flag GaoDeMapHelper
                                    // passes.
                                    GaoDeMapHelper.instance?.uploadLocation(activity, { _, longitude, latitude ->
                                        callBack?.back(allGranted, longitude, latitude)

                                        PreferenceHelper.getInstance(activity).put("remindOpenLocationPermission", true)
                                    })
                                }

                            })

                    } else {
                        // Clearing the flag stops the dialog on later calls until a fix taken with
                        // permission sets it back to true.
                        PreferenceHelper.getInstance(activity).put("remindOpenLocationPermission", false)

                        callBack?.back(false, 0.0, 0.0)

                        ToastHelper.shortToast(activity, "若需准确提供服务，请手动打开定位权限")
                    }
                }
            }, content = "为了准确提供服务，保证您的正常使用，请您允许" + activity?.getString(R.string.app_name) + "使用定位权限。", cancelName = "不再提醒"
            )
        } else {
            callBack?.back(false, 0.0, 0.0)
        }
    }
}
