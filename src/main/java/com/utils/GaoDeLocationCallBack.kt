/*
 * Callback that receives whether location permission is held, plus longitude and latitude.
 */
package com.utils

interface GaoDeLocationCallBack {

    fun back(hasPermission: Boolean, longitude: Double, latitude: Double)
}
