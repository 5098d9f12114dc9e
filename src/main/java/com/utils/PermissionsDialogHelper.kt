/*
 * Shows a non-cancelable two-button permission dialog and reports which button was pressed. Both
 * buttons dismiss the dialog held in mCustomDialog and then call back.back with the button's view
 * id and a fixed tag, so callers compare the id against confirmTextView or cancelTextView.
 */
package com.utils

import android.content.Context
import android.view.Gravity
import android.view.View
import cn.rongcloud.im.R
import com.view.CustomDialog

object PermissionsDialogHelper {

    /**
     * Holds only the latest dialog; each call replaces it, and the click handlers dismiss whatever
     * it holds at click time.
     */
    private var mCustomDialog: CustomDialog? = null

    fun permissionsDialog(context: Context?, callBackHelper: CommonDialogCallBackHelper, title: String = "权限申请", content: String = "需要您同意获取权限才能正常使用", cancelName: String = "以后再说", confirmName: String = "允许") {
        mCustomDialog = CustomDialog(context, R.layout.dialog_permissions)

        mCustomDialog?.setGravity(Gravity.CENTER)

        mCustomDialog?.setCancelable(false)

        mCustomDialog?.show()

        mCustomDialog?.setText(com.yb2020.zhdl.R.id.titleTextView, title)

        mCustomDialog?.setText(R.id.contentTextView, content)

        mCustomDialog?.setText(R.id.cancelTextView, cancelName)

        mCustomDialog?.setText(R.id.confirmTextView, confirmName)

        mCustomDialog?.setOnItemClickListener(R.id.cancelTextView, object : View.OnClickListener {
            override fun onClick(v: View) {
                mCustomDialog?.dismiss()

                callBackHelper.back(R.id.cancelTextView, "cancelBtn")
            }
        })

        mCustomDialog?.setOnItemClickListener(R.id.confirmTextView, object : View.OnClickListener {
            override fun onClick(v: View) {
                mCustomDialog?.dismiss()

                callBackHelper.back(R.id.confirmTextView, "confirmBtn")
            }
        })
    }
}
