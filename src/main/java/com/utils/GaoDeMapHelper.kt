/*
 * Fetches one location fix from the AMap location client and hands its longitude and latitude to a
 * callback, through a lazily created shared instance. Each call builds and starts a new client,
 * keeps it in mLocationClient, and destroys it once the listener fires.
 */
package com.utils

import android.content.Context
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener

class GaoDeMapHelper private constructor() {

    var mLocationClient: AMapLocationClient? = null

    fun uploadLocation(context: Context?, callBack: (hasPermission: Boolean, longitude: Double, latitude: Double) -> Unit) {
        // A disabled location service only shows a toast; the request still starts. A null context
        // throws here.
        if (!PermissionsHelper.isLocServiceEnable(context!!)) {
            ToastHelper.shortToast(context,"未能获取到您当前定位,请手动打开位置信息")
        }

        val client = AMapLocationClient(context)

        mLocationClient = client

        val option = AMapLocationClientOption()

        mLocationClient?.setLocationListener(AMapLocationListener {
            if (it != null) {
                if (it.errorCode == 0) {
                    callBack(true, it.longitude, it.latitude)

                } else {
                    // Any nonzero errorCode, or a null result below, yields (true, 0.0, 0.0), so
                    // callers see zero coordinates rather than an error.
                    callBack(true, 0.0, 0.0)
                }
            } else {
                callBack(true, 0.0, 0.0)
            }

            // The client that answered is released after its first result, so each call delivers one
            // fix despite the 2000 ms interval.
            destroyMap(client)
        })

        option.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy

        option.interval = 2000L

        mLocationClient?.setLocationOption(option)

        mLocationClient?.startLocation()
    }

    private fun destroyMap(client: AMapLocationClient) {
        try {
            client.onDestroy()
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    companion object {

        /**
         * Created on first read and kept afterwards; the setter is private.
         */
        var instance: GaoDeMapHelper? = null
            get() {
                if (field == null) {
                    field = GaoDeMapHelper()
                }

                return field
            }
            private set
    }
}
