/*
 * Callback for a permission request: whether all were granted, plus the granted and denied names.
 */
package com.utils

interface PermissionsXCallBackHelper {

    fun back(allGranted: Boolean, grantedList: MutableList<String>, deniedList: MutableList<String>)
}
