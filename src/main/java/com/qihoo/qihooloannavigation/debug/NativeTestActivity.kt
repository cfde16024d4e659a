/*
 * A debug screen that lists named test actions and runs the one the user taps. The actions open
 * the web container, parse a sample cookie string, launch the host's face or ID recognition pages,
 * fetch MSA device identifiers, and check or open notification settings. Injected EnvManager,
 * IVestConfigs and MSAIdSupplierResultFetcher feed both the info text at the top and some of the
 * actions. onViewCreated fills the info text first, then binds testItems to lv_test so that a
 * tapped position runs that item's Runnable. Actions that need the host work only when the
 * application implements ILoanNaviHostMethodProvider.
 */
package com.qihoo.qihooloannavigation.debug

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.support.v4.app.NotificationManagerCompat
import android.view.View
import android.widget.Toast

import com.qihoo.qihooloannavigation.R
import com.qihoo.qihooloannavigation.activity.base.BaseActivity
import com.qihoo.qihooloannavigation.activity.webContainer.MiaojieWebContainerActivity
import com.qihoo.qihooloannavigation.appScope.EnvManager
import com.qihoo.qihooloannavigation.constant.MiaojieConst
import com.qihoo.qihooloannavigation.sdkInterface.EmptyMSAIdSupplierResultFetcher
import com.qihoo.qihooloannavigation.sdkInterface.IEmptyMethod
import com.qihoo.qihooloannavigation.sdkInterface.ILoanNaviHostMethodHolder
import com.qihoo.qihooloannavigation.sdkInterface.ILoanNaviHostMethodProvider
import com.qihoo.qihooloannavigation.sdkInterface.IVestConfigs
import com.qihoo.qihooloannavigation.sdkInterface.LiveToolHolder
import com.qihoo.qihooloannavigation.sdkInterface.MSAIdSupplierResult
import com.qihoo.qihooloannavigation.sdkInterface.MSAIdSupplierResultFetcher
import com.qihoo.qihooloannavigation.utils.CustomDialogHelper
import com.qihoo.qihooloannavigation.utils.Logger
import com.qihoo.qihooloannavigation.utils.NetworkHelper

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_test.*

/**
 * 原生宿主下 Activity 测试页面
 */
class NativeTestActivity : BaseActivity() {

    companion object {
        /**
         * Sends a plain explicit intent with no extras, because the screen takes no arguments.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, NativeTestActivity::class.java))
        }
    }

    // List order is both the display order and the index used by the click listener. The lambdas
    // read lateinit fields such as msaIdSupplierResultFetcher only when run, not while this
    // property is initialised.
    private val testItems = listOf<TestItem>(
            TestItem("new web", Runnable { MiaojieWebContainerActivity.start(this, MiaojieConst.indexPage) }),
            TestItem("cookie test", Runnable {
                // Parses a fixed sample with spaces around '=' and after ';' and shows the
                // resulting map's toString.
                val cookieMap = NetworkHelper.parseCookies("token = asdf; seckey = cccc")
                Toast.makeText(this, cookieMap.toString(), Toast.LENGTH_LONG).show()
            })
            , TestItem("活体检测",
            Runnable {
                val app = this.application
                // Unlike the ID item below, this does nothing visible when the application or its
                // holder lacks live-tool support.
                if (app is ILoanNaviHostMethodProvider) {
                    val methodHolder = app.provideHostMethodHolder()
                    if (methodHolder is LiveToolHolder) {
                        methodHolder.livePageLauncher().launchFaceRecognitionPage(this, 1)
                    }
                }
            })
            , TestItem("身份证检测",
            Runnable {
                // A null holder from findHostMethodHolder fails the is-check, so it falls through
                // to the "host error" toast.
                val methodHolder = findHostMethodHolder()
                if (methodHolder is LiveToolHolder) {
                    methodHolder.livePageLauncher().launchIdRecognitionPage(this, 1, 0)
                } else {
                    Toast.makeText(this, "host error", Toast.LENGTH_SHORT).show()
                }
            })
            , TestItem("MSA udid",
            Runnable {
                // An EmptyMSAIdSupplierResultFetcher means the host has no MSA support;
                // return@Runnable leaves only this lambda.
                if (msaIdSupplierResultFetcher is EmptyMSAIdSupplierResultFetcher) {
                    Toast.makeText(this, "host error", Toast.LENGTH_SHORT).show()
                    return@Runnable
                }
                // The result is observed on the main thread because promptInfo builds a dialog.
                // Errors are only logged and give the user no feedback.
                msaIdSupplierResultFetcher.msaIdSupplierResult()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(Consumer<MSAIdSupplierResult>
                        {
                            promptInfo("isSupported : ${it.isSupported()}\n" +
                                    "uuid: ${it.getUDID()}\n" +
                                    "aaid :${it.getAAID()}\n" +
                                    "oaid :${it.getOAID()}\n" +
                                    "vaid :${it.getVAID()}\n")
                        },
                                Consumer<Throwable> {
                                    // The Consumer lambda does not rebind this, so the tag is the
                                    // activity's class name. A null message falls back to "msa
                                    // error".
                                    Logger.error(this::class.java.simpleName, it.message ?: "msa error")
                                })
            }),
            TestItem("测试通知是否打开",
                    Runnable {
                        // Reads the app-level notification switch through
                        // NotificationManagerCompat using the application context.
                        val enable = NotificationManagerCompat.from(applicationContext).areNotificationsEnabled()
                        Toast.makeText(this, "enable : $enable", Toast.LENGTH_SHORT).show()
                    }),
            TestItem("去打开通知权限",
                    Runnable {
                        val intent = Intent()
                        val context = this
                        // Picks one of three branches by API level. From O on, it uses
                        // EXTRA_APP_PACKAGE. From Lollipop up to O, it uses the same action with
                        // "app_package" and "app_uid" extras. Older devices open the app details
                        // screen, identified by a package URI.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { // android 8.0引导(8.0 及以上的)
                            intent.action = android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS
                            intent.putExtra(android.provider.Settings.EXTRA_APP_PACKAGE, context.packageName)
                        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { //5.0受用
                            intent.action = android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS
                            intent.putExtra("app_package", context.packageName)
                            intent.putExtra("app_uid", context.applicationInfo.uid)
                        } else {
                            intent.action = android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                            intent.data = Uri.fromParts("package", context.packageName, null)
                        }
                        // Assigning flags replaces any flags already set on the intent.
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        startActivity(intent)

                    })
    )


    // Shows the text in a dialog that reuses the permission description layout, with the title
    // fixed to "Info" and an empty OK listener.
    private fun promptInfo(info: String) {
        CustomDialogHelper.createDialog(this, R.layout.layout_permission_desc_dialog)
                .setText(R.id.tv_title, "Info")
                .setText(R.id.tv_content, info)
                .setOnClickListener(R.id.tv_ok, View.OnClickListener { }, true)
                .show()

    }

    @Inject
    lateinit var envManager: EnvManager


    @Inject
    lateinit var vestConfig: IVestConfigs

    @Inject
    lateinit var msaIdSupplierResultFetcher: MSAIdSupplierResultFetcher


    // Returns null when the application does not implement ILoanNaviHostMethodProvider, so callers
    // must handle a missing host.
    private fun findHostMethodHolder(): ILoanNaviHostMethodHolder? {
        val app = this.application
        if (app is ILoanNaviHostMethodProvider) {
            return app.provideHostMethodHolder()
        }
        return null
    }

    override fun getLayoutId(): Int = R.layout.activity_test

    private fun showDeviceInfo() {
        val userAgentLine = "UAext: ${envManager.getConfigs().userAgentAppendix}"
        // An IEmptyMethod vest config stands for no real config, so the literal "null" is shown
        // instead of reading pushId.
        val pushId = if (vestConfig is IEmptyMethod) "null" else vestConfig.pushId
        tv_info.text = listOf(userAgentLine, "pushId : $pushId")
                .joinToString("\n")
    }

    override fun onViewCreated(rootView: View, savedInstanceState: Bundle?) {
        showDeviceInfo()
        // The adapter is built from the same list that the click listener indexes, which keeps
        // each position aligned with its action.
        lv_test.adapter = TestAdapter(testItems)
        lv_test.setOnItemClickListener { _, _, position, _ ->
            testItems[position].action.run()
        }
        // Padding and divider height are given in raw pixels, not dp.
        lv_test.setPadding(10, 10, 10, 10)
        lv_test.dividerHeight = 10

    }
}
