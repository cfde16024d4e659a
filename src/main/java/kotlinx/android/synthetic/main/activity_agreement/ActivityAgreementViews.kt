/*
 * Stands in for the view properties kotlin-android-extensions generated for layout activity_agreement
 * (that Gradle plugin can't run in this Maven build): each is a findViewById on the activity.
 */
package kotlinx.android.synthetic.main.activity_agreement

import android.app.Activity
import android.widget.TextView
import com.qihoo.qihooloannavigation.R

/**
 * Extension getters with no backing field: every read of tv_title and its siblings searches the
 * content view again, so a loop that reads them repeats the lookup.
 */
val Activity.tv_title: TextView get() = findViewById(R.id.tv_title)
val Activity.tv_content: TextView get() = findViewById(R.id.tv_content)
val Activity.tv_address: TextView get() = findViewById(R.id.tv_address)
val Activity.tv_disagree: TextView get() = findViewById(R.id.tv_disagree)
/**
 * The layout must already be set on the activity, or no view is found.
 */
val Activity.tv_agree: TextView get() = findViewById(R.id.tv_agree)
