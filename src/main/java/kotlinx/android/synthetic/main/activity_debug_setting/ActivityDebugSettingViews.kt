/*
 * Stands in for the view properties kotlin-android-extensions generated for layout
 * activity_debug_setting (that Gradle plugin can't run in this Maven build).
 */
package kotlinx.android.synthetic.main.activity_debug_setting

import android.app.Activity
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.TextView
import com.qihoo.qihooloannavigation.R

/**
 * Each getter runs findViewById on every access, and the declared type, here TextView, must match
 * the view class in the layout or the read fails with a ClassCastException.
 */
val Activity.tv_delegate_desc: TextView get() = findViewById(R.id.tv_delegate_desc)
val Activity.tv_current_h5_version: TextView get() = findViewById(R.id.tv_current_h5_version)
val Activity.tv_base_url: TextView get() = findViewById(R.id.tv_base_url)
val Activity.tv_is_open_upgrade: TextView get() = findViewById(R.id.tv_is_open_upgrade)
/**
 * The ids come from the one imported R class, so each one must exist in that module's resources.
 */
val Activity.tv_press_to_enter_native_test: TextView get() = findViewById(R.id.tv_press_to_enter_native_test)
val Activity.tv_press_to_load_h5: TextView get() = findViewById(R.id.tv_press_to_load_h5)
val Activity.tv_force_upgrade_h5_on_next_start: TextView get() = findViewById(R.id.tv_force_upgrade_h5_on_next_start)
val Activity.tv_press_to_enter_target_safe: TextView get() = findViewById(R.id.tv_press_to_enter_target_safe)
val Activity.tv_press_to_enter_target_normal: TextView get() = findViewById(R.id.tv_press_to_enter_target_normal)
val Activity.tv_front_request_delegate_target_url: TextView get() = findViewById(R.id.tv_front_request_delegate_target_url)
val Activity.tv_press_force_upgrade_h5: TextView get() = findViewById(R.id.tv_press_force_upgrade_h5)
val Activity.tv_press_to_copy_text_by_cam: TextView get() = findViewById(R.id.tv_press_to_copy_text_by_cam)
/**
 * The EditText getters return the live view, so reading its text gives the current input at that
 * moment.
 */
val Activity.url_safe: EditText get() = findViewById(R.id.url_safe)
val Activity.url_normal: EditText get() = findViewById(R.id.url_normal)
val Activity.et_front_request_delegate_target: EditText get() = findViewById(R.id.et_front_request_delegate_target)
val Activity.et_h5_online_location: EditText get() = findViewById(R.id.et_h5_online_location)
/**
 * Typed as CompoundButton, so a switch, a check box or any other subclass in the layout fits.
 */
val Activity.sw_check_apk_upgrade: CompoundButton get() = findViewById(R.id.sw_check_apk_upgrade)
/**
 * Both groups are RadioGroups; getCheckedRadioButtonId returns -1 while nothing is checked.
 */
val Activity.rg_env: RadioGroup get() = findViewById(R.id.rg_env)
val Activity.rg_log_rule: RadioGroup get() = findViewById(R.id.rg_log_rule)
