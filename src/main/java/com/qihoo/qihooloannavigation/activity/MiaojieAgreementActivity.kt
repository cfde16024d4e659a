/*
 * Shows the user agreement and returns the user's choice to the activity that started it. The
 * title and body are built from string templates filled with the app's label, and the agreement
 * link opens in the in-app web container. Each of the two buttons sets RESULT_OK or
 * RESULT_CANCELED and then closes the screen. Agreeing also stores a preference flag so the
 * acceptance is kept.
 */
package com.qihoo.qihooloannavigation.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.View
import com.qihoo.qihooloannavigation.R
import com.qihoo.qihooloannavigation.activity.base.BaseActivity
import com.qihoo.qihooloannavigation.activity.webContainer.MiaojieWebContainerActivity
import com.qihoo.qihooloannavigation.utils.PrefHelper
import kotlinx.android.synthetic.main.activity_agreement.*
import javax.inject.Inject

/**
 * 用户协议展示的 Activity
 */
class MiaojieAgreementActivity : BaseActivity() {

    companion object {
        /**
         * Must be started for a result; the caller reads RESULT_OK or RESULT_CANCELED for the
         * given request code.
         */
        fun start(activity: Activity, requestCode: Int) {
            activity.startActivityForResult(Intent(activity, MiaojieAgreementActivity::class.java), requestCode)
            activity.overridePendingTransition(0, R.anim.alpha_out)
        }
    }

    @Inject
    lateinit var prefHelper: PrefHelper

    /**
     * Because back is ignored, the two buttons are the only way out, so the caller always receives
     * an explicit result.
     */
    override fun onBackPressed() {
        // 不响应 back

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_agreement
    }

    override fun onViewCreated(rootView: View, savedInstanceState: Bundle?) {
        tv_title.text = getAgreementTitle()
        tv_content.text = getAgreementContent()

        // 地址加下划线
        val agreementName = resources.getString(R.string.app_agreement_name)
        val spannableString = SpannableString(agreementName)
        // The span runs from index 0 to the full length, so the whole link text is underlined.
        spannableString.setSpan(UnderlineSpan(), 0, agreementName.length, 0)
        tv_address.text = spannableString
        tv_address.setOnClickListener {
            val addressUrl = resources.getString(R.string.app_agreement_address)
            MiaojieWebContainerActivity.start(this@MiaojieAgreementActivity, addressUrl)
        }

        tv_disagree.setOnClickListener {
            setResult(Activity.RESULT_CANCELED)
            finish()
            overridePendingTransition(0, R.anim.alpha_out)
        }

        tv_agree.setOnClickListener {
            // Written before finishing, so the flag is already stored when the caller handles
            // RESULT_OK.
            prefHelper["pref_key_agreement_has_been_approved"] = true
            setResult(Activity.RESULT_OK)
            finish()
            overridePendingTransition(0, R.anim.alpha_out)
        }
    }

    private fun getAgreementTitle(): String {
        // Reads the label resource from the app's own package info, so the title uses whatever
        // label the manifest names.
        val titleResId = packageManager.getPackageInfo(packageName, 0).applicationInfo.labelRes
        val appName = resources.getString(titleResId)
        // The app name fills the template's placeholder; for example, a template with one %s gets
        // the label in that spot.
        return String.format(resources.getString(R.string.app_agreement_title_tpl), appName)
    }

    private fun getAgreementContent(): String {
        val titleResId = packageManager.getPackageInfo(packageName, 0).applicationInfo.labelRes
        val appName = resources.getString(titleResId)
        return String.format(resources.getString(R.string.app_content_tpl), appName)
    }
}
