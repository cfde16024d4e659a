/*
 * Stands in for the view properties kotlin-android-extensions generated for layout
 * activity_common_webview (that Gradle plugin can't run in this Maven build).
 */
package kotlinx.android.synthetic.main.activity_common_webview

import android.app.Activity
import android.widget.FrameLayout
import com.qihoo.qihooloannavigation.R

/**
 * Looked up again on each read; before the matching layout is set there is no view to find.
 */
val Activity.container_full: FrameLayout get() = findViewById(R.id.container_full)
