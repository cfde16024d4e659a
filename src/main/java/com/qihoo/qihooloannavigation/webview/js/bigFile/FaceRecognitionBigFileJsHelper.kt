package com.qihoo.qihooloannavigation.webview.js.bigFile

/**
 * Captures through the host's face liveness page.
 */
abstract class FaceRecognitionBigFileJsHelper : BigFileBaseJsHelper<Unit>()
