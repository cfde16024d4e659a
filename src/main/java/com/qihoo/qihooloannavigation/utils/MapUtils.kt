/*
 * Holds private constants: a pi value, an ellipsoid semi-major axis, an eccentricity term, and the
 * "latitude" and "longitude" key strings.
 */
package com.qihoo.qihooloannavigation.utils

object MapUtils {
    private const val pi = 3.1415926535897932384626
    private const val earthRadius = 6378245.0  // 椭球长半径
    private const val eccentricitySquared = 0.006693421622965943
    private const val latitudeKey: String = "latitude"
    private const val longitudeKey: String = "longitude"
}
