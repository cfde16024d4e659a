/*
 * Stands in for the view properties kotlin-android-extensions generated for layout activity_test
 * (that Gradle plugin can't run in this Maven build).
 */
package kotlinx.android.synthetic.main.activity_test

import android.app.Activity
import android.widget.ListView
import android.widget.TextView
import com.qihoo.qihooloannavigation.R

/**
 * Both views are looked up anew on every read, e.g. setting lv_test.adapter and later reading
 * lv_test.adapter means two searches of the same view tree.
 */
val Activity.tv_info: TextView get() = findViewById(R.id.tv_info)
val Activity.lv_test: ListView get() = findViewById(R.id.lv_test)
