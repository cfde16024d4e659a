package com.qihoo.qihooloannavigation.utils

/**
 * Handed to the home screen for the app's own URL schemes; it declares no member yet.
 */
interface SchemeHelper
