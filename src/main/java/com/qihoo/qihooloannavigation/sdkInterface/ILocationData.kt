/*
 * Read-only location fields, all exposed as strings, latitude and longitude included.
 */
package com.qihoo.qihooloannavigation.sdkInterface

interface ILocationData {

    val accuracy: String
    val longitude: String
    val address: String
    val country: String
    val province: String
    val city: String
    val district: String
    val latitude: String
}
