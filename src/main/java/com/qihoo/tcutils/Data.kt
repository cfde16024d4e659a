package com.qihoo.tcutils

/**
 * Marker for the plain data classes that are turned into and read from JSON.
 */
interface Data
