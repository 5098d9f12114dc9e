/*
 * Checks and requests the fine and coarse location permissions, and checks whether location
 * services are on. getPermissionsX adds a headless PermissionsFragment to the activity and commits
 * it at once, so the fragment is attached before it asks the system. The fragment's result
 * callback splits the answer into granted and denied lists. It then removes itself and reports
 * both lists to the caller's PermissionsXCallBackHelper.
 */
package com.utils

import android.Manifest
import android.app.Activity
import android.app.Fragment
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager

object PermissionsHelper {

    fun getLocationPermission(): MutableList<String> {
        return mutableListOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    }

    fun isHasLocationPermissionX(context: Context?): Boolean {
        // A null context counts as not granted, and both permissions must be granted for true.
        return context != null && getLocationPermission().all { context.checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED }
    }

    /**
     * Location services count as on while the GPS or the network provider is enabled.
     */
    fun isLocServiceEnable(context: Context): Boolean {
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    }

    /**
     * Asks the user through the system permission request. A headless fragment added to the
     * activity receives the answer, reports it to callBack and removes itself.
     */
    fun getPermissionsX(activity: Activity?, permissions: List<String>, callBack: PermissionsXCallBackHelper) {
        val fragment = PermissionsFragment()

        fragment.callBack = callBack

        // commitNow attaches the fragment synchronously, because Fragment.requestPermissions
        // throws IllegalStateException on a fragment that is not attached; a null activity throws
        // NullPointerException here.
        activity!!.fragmentManager.beginTransaction().add(fragment, "PermissionsFragment").commitNow()

        // The result handler never checks request code 1.
        fragment.requestPermissions(permissions.toTypedArray(), 1)
    }

    class PermissionsFragment : Fragment() {

        var callBack: PermissionsXCallBackHelper? = null

        override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
            val grantedList = permissions.filterIndexed { i, _ -> grantResults[i] == PackageManager.PERMISSION_GRANTED }.toMutableList()

            val deniedList = permissions.filterIndexed { i, _ -> grantResults[i] != PackageManager.PERMISSION_GRANTED }.toMutableList()

            // commitAllowingStateLoss lets the removal go through even after the activity has
            // saved its state.
            fragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()

            // An empty permissions array reports false. For example, results [GRANTED, DENIED]
            // give false, with one name in each list.
            callBack?.back(permissions.isNotEmpty() && deniedList.isEmpty(), grantedList, deniedList)
        }
    }
}
