/*
 * A debug screen for viewing and changing the app's environment: the base URL, a proxy host, the
 * apk/h5 upgrade switch, whether logs are saved to file, and which h5 resource package is
 * installed. onViewCreated fills the labels and attaches the radio-group listeners through
 * initViews, then attaches the button listeners. Loading a local package goes through a
 * storage-permission check, the system chooser, onActivityResult and handleUriFromFileChooser.
 * Settings live in envManager.getConfigs(), and each show* method re-reads them after a change.
 */
package com.qihoo.qihooloannavigation.debug

import android.Manifest
import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Toast

import com.qihoo.qihooloannavigation.R
import com.qihoo.qihooloannavigation.activity.MiaojieSafeWebActivity
import com.qihoo.qihooloannavigation.activity.base.BaseActivity
import com.qihoo.qihooloannavigation.activity.webContainer.MiaojieWebContainerActivity
import com.qihoo.qihooloannavigation.appScope.EnvManager
import com.qihoo.qihooloannavigation.appScope.EnvManagerImpl
import com.qihoo.qihooloannavigation.appScope.MiaojieThemeConfig
import com.qihoo.qihooloannavigation.appScope.MiaojieWebNavigator
import com.qihoo.qihooloannavigation.permissions.IPermissionHelper
import com.qihoo.qihooloannavigation.utils.FileUtils
import com.qihoo.qihooloannavigation.utils.Logger
import com.qihoo.qihooloannavigation.utils.WebFileChooseHelper
import com.qihoo.qihooloannavigation.utils.ZipHelper
import com.qihoo.qihooloannavigation.utils.upgrade.H5ResManager
import com.qihoo.tcutils.Callback
import com.qihoo.tcutils.MoshiHelper

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.functions.Predicate
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.io.FileInputStream
import java.io.InputStream

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_debug_setting.*

class DebugSettingActivity : BaseActivity() {
    // The injected fields are lateinit, so they must be set before onViewCreated reads them;
    // reading one earlier throws UninitializedPropertyAccessException.
    @Inject
    lateinit var envManager: EnvManager
    @Inject
    lateinit var permissionHelper: IPermissionHelper
    @Inject
    lateinit var h5ResManager: H5ResManager
    @Inject
    lateinit var debugHelper: DebugHelper
    @Inject
    lateinit var navigator: MiaojieWebNavigator

    // onActivityResult matches this code to recognise the result of the chooser started by
    // openFileChooser.
    private val fileChooserRequestCode = 10001
    private val altRequestCode = 10002

    override fun getLayoutId(): Int {
        return R.layout.activity_debug_setting
    }

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, DebugSettingActivity::class.java)
            context.startActivity(intent)
        }
    }

    // A null or blank host gives the "no proxy" text; otherwise the label shows the host.
    private fun showDelegateDesc() {
        val desc = debugHelper.getDebugHost()
        this.tv_delegate_desc.text = if (desc.isNullOrBlank()) "当前无代理" else "当前代理地址为：${debugHelper.getDebugHost()}"
    }

    private fun initViews() {
        showCurrentH5Version()
        showBaseUrl()
        showUpgradeState()
        setupListeners()
        showDelegateDesc()
    }

    private fun showCurrentH5Version() {
        this.tv_current_h5_version.text = envManager.getConfigs().currentH5Version
    }

    private fun showBaseUrl() {
        this.tv_base_url.text = envManager.getConfigs().baseUrl
    }

    // The label and the switch both come from the same isApkUpgradeEnabled flag, so they always
    // agree after this runs.
    private fun showUpgradeState() {
        val isOpenUpgradeCheck = envManager.getConfigs().isApkUpgradeEnabled
        this.tv_is_open_upgrade.text = "app及h5更新已" + if (isOpenUpgradeCheck) "打开" else "关闭"
        this.sw_check_apk_upgrade.isChecked = envManager.getConfigs().isApkUpgradeEnabled;
    }

    override fun onViewCreated(rootView: View, savedInstanceState: Bundle?) {
        // Views are filled before the switch listener is attached, so setting the initial switch
        // state does not call setApkUpgradeEnabled.
        initViews()

        // Each toggle writes the flag first and then re-reads it through showUpgradeState.
        this.sw_check_apk_upgrade.setOnCheckedChangeListener { _, isChecked: Boolean ->
            envManager.getConfigs().setApkUpgradeEnabled(isChecked)
            showUpgradeState()
        }

        this.tv_press_to_enter_native_test.setOnClickListener {
            NativeTestActivity.start(this)
        }

        // The chooser opens only when the permission helper reports success; a refusal just shows
        // a toast.
        this.tv_press_to_load_h5.setOnClickListener {
            permissionHelper.ensurePermissionsAndDo(this, object : Callback<List<String>> {
                override fun onSuccess(res: List<String>) {
                    openFileChooser()
                }

                override fun onFailure(res: List<String>?) {
                    Toast.makeText(this@DebugSettingActivity, "请授权读取文件", Toast.LENGTH_SHORT).show()
                }
            }, Manifest.permission.READ_EXTERNAL_STORAGE)
        }
        // Stores "-1", the same value the file loader uses for "no version found", and refreshes
        // the label to show it.
        this.tv_force_upgrade_h5_on_next_start.setOnClickListener {
            envManager.getConfigs().setCurrentH5Version("-1")
            showCurrentH5Version()
        }

        // Input is trimmed, so whitespace-only input is rejected as empty. The safe container is
        // also given the current h5 version.
        this.tv_press_to_enter_target_safe.setOnClickListener {
            val targetUrl = this.url_safe.text.toString().trim()
            if (targetUrl.isEmpty()) {
                Toast.makeText(this, "url不能为空", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            MiaojieSafeWebActivity.launch(this, envManager.getConfigs().currentH5Version, targetUrl)
        }

        this.tv_press_to_enter_target_normal.setOnClickListener {
            val targetUrl = this.url_normal.text.toString().trim()
            if (targetUrl.isEmpty()) {
                Toast.makeText(this, "url不能为空", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            MiaojieWebContainerActivity.start(this, targetUrl)
        }

        this.tv_front_request_delegate_target_url.setOnClickListener {
            val target = et_front_request_delegate_target.text.toString().trim()
            // The host is applied to a fixed one-element path list. The toast treats a blank entry
            // as clearing the proxy. The input is emptied only after the label has been refreshed.
            debugHelper.applyDebugSettings(listOf("debug.example/xdmapi"), target)
            Toast.makeText(this, if (target.isBlank()) "已清空代理" else "代理已设置", Toast.LENGTH_SHORT).show()
            showDelegateDesc()
            this.et_front_request_delegate_target.setText("")
        }

        this.tv_press_force_upgrade_h5.setOnClickListener {
            val h5Url = this.et_h5_online_location.text.toString().trim()
            updateH5ByUrl(h5Url)
        }
        this.tv_press_to_copy_text_by_cam.setOnClickListener {
        }
    }

    // Empty or whitespace-free input is rejected here, but the caller has already trimmed it. On
    // success the Boolean result is ignored; a failure is only logged, with a fallback text when
    // the message is null.
    private fun updateH5ByUrl(h5Url: String) {
        if (h5Url.isEmpty()) {
            Toast.makeText(this, "url不能为空", Toast.LENGTH_SHORT).show()
            return
        }
        debugHelper.updateH5ByUrl(this, h5Url)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer { result: Boolean ->

            }, Consumer { t: Throwable ->
                Logger.error(this@DebugSettingActivity.javaClass.simpleName, t.message ?: "upgrade failed!")
            })

    }

    // selects the radio button that matches the current base url
    private fun checkCurrentEnv() {
        // Only an exact match with the default or release URL selects those buttons; any other
        // base URL, such as a proxy, selects the delegate button.
        val radioId = when (envManager.getConfigs().baseUrl) {
            EnvManagerImpl.DEFAULT_BASE_URL -> {
                R.id.rb_env_debug
            }
            EnvManagerImpl.RELEASE_BASE_URL -> {
                R.id.rb_env_release

            }
            else -> {
                R.id.rb_env_delegate
            }
        }

        this.rg_env.check(radioId)
    }

    private fun setupListeners() {
        // Checking the button before the listener is attached keeps this initial check from
        // switching the environment.
        checkCurrentEnv()
        this.rg_env.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                // The debug and release choices both reset the debug state before switching, then
                // refresh the proxy label.
                R.id.rb_env_debug -> {
                    debugHelper.resetDebugState();
                    envManager.useDefaultEnv()
                    showDelegateDesc()
                }
                R.id.rb_env_release -> {
                    debugHelper.resetDebugState();
                    envManager.useReleaseEnv()
                    showDelegateDesc()
                }
                R.id.rb_env_delegate -> {
                    // The delegate choice needs a stored host. Without one, checkCurrentEnv
                    // re-checks the button that matches the current base URL. For example, if the
                    // debug URL is active, rb_env_debug fires this listener again, which resets
                    // the debug state and reapplies the default env.
                    val delegateHost = this.debugHelper.getDebugHost()
                    if (!TextUtils.isEmpty(delegateHost)) {
                        envManager.switch2Delegate(delegateHost!!)
                    } else {
                        Toast.makeText(this, "Delegate Null", Toast.LENGTH_LONG).show()
                        checkCurrentEnv()
                    }
                }
            }
            // The base-URL label is refreshed after every change, including a delegate choice that
            // was refused.
            showBaseUrl()
        }

        // The log radio starts from Logger's current file setting and is checked before its
        // listener is attached.
        val currentRuleId = when (Logger.isFileEnabled()) {
            false -> R.id.rb_log_abandon
            true -> R.id.rb_log_save
        }

        this.rg_log_rule.check(currentRuleId)
        this.rg_log_rule.setOnCheckedChangeListener { _, checkedId ->
            val isEnabled: Boolean
            when (checkedId) {
                R.id.rb_log_save -> {
                    isEnabled = true
                }
                R.id.rb_log_abandon -> {
                    isEnabled = false
                }
                else -> {
                    // Unknown ids leave the Logger unchanged.
                    return@setOnCheckedChangeListener
                }
            }
            // Both choices pass the logs directory; only the enable flag differs.
            val root = FileUtils.getLogsDirPath(this)
            Logger.configure(path = root, enable = isEnabled)
        }
    }

    private fun openFileChooser() {
        // Any openable file type can be picked; the version check in handleUriFromFileChooser does
        // the real filtering.
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = "*/*"
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        startActivityForResult(
            Intent.createChooser(intent, "Select a File to Upload"),
            fileChooserRequestCode
        )
    }

    private fun handleUriFromFileChooser(uri: Uri) {
        // the h5 package version is a 14-digit number in the uri or file name
        val versionRegex = "\\d{14}"
        // This is shared by every step of the chain below; "-1" means no 14-digit version was
        // found.
        var version: String? = "-1"
        Observable.just(uri)
            .subscribeOn(Schedulers.io())
            .map(io.reactivex.functions.Function<Uri, InputStream> { oriUri ->
                if (ContentResolver.SCHEME_CONTENT.equals(uri.scheme, ignoreCase = true)) {
                    // A content URI is searched first as a string, then by its display name. For
                    // example, "res_12345678901234.zip" gives "12345678901234", and a run of 15
                    // digits yields its first 14.
                    version = Regex(versionRegex).find(uri.toString())?.groups?.firstOrNull()?.value ?: "-1"
                    if (version == "-1") {
                        val fileName = FileUtils.getFileNameFromUri(oriUri, this)
                        version = Regex(versionRegex).find(fileName)?.groups?.firstOrNull()?.value ?: "-1"
                    }
                    // A null stream fails the !! assertion; the exception goes to the error
                    // consumer and is logged.
                    contentResolver.openInputStream(oriUri)!!
                } else {
                    // Other schemes are resolved to a filesystem path, and the version is taken
                    // from the file name only.
                    val path = WebFileChooseHelper.getPath(this@DebugSettingActivity, oriUri)
                    val file = File(path)
                    version = Regex(versionRegex).find(file.name)?.groups?.firstOrNull()?.value ?: "-1"
                    FileInputStream(file)
                }
            }).doOnNext(object : Consumer<InputStream> {
                override fun accept(t: InputStream) {
                    if (version == "-1") {
                        // This step runs on an io thread, so the toast must be posted to the UI
                        // thread.
                        runOnUiThread {
                            Toast.makeText(
                                this@DebugSettingActivity,
                                "请选择正确h5资源文件！",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }
            }).filter(object : Predicate<InputStream> {
                override fun test(t: InputStream): Boolean {
                    // Dropping the item here skips the unzip and the version update, and the
                    // success consumer is not called.
                    return version != "-1"
                }
            })
            .doOnNext(object : Consumer<InputStream> {
                override fun accept(t: InputStream) {
                    // The unzip runs before the version is stored, so the new version is saved
                    // only if the unzip did not throw.
                    ZipHelper.unzip(t, h5ResManager.getWebRoot())
                }
            }).doOnNext(object : Consumer<InputStream> {
                override fun accept(t: InputStream) {
                    envManager.getConfigs().setCurrentH5Version(version ?: "-1")
                }
            })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Consumer<InputStream> {
                // Runs on the main thread. It refreshes the version label, resets the user-agent
                // appendix, then applies the theme and reloads the navigator.
                override fun accept(t: InputStream) {
                    showCurrentH5Version()
                    envManager.getConfigs().resetUserAgentAppendix()
                    Toast.makeText(
                        this@DebugSettingActivity,
                        "h5资源已更新为version: $version",
                        Toast.LENGTH_SHORT
                    ).show()
                    // The theme is read from app_config.json in the freshly unzipped web root. It
                    // is applied only when the file exists and the value is non-empty.
                    val configFilePath = h5ResManager.getWebRoot() + "/app_config.json"
                    val configFile = File(configFilePath)
                    if (configFile.exists()) {
                        val content = FileUtils.readStringFromFile(configFilePath)
                        val theme = MoshiHelper.extractString(content, "", "theme")
                        if (!TextUtils.isEmpty(theme)) {
                            MiaojieThemeConfig.setThemeColor(theme, this@DebugSettingActivity)
                        }
                    }

                    navigator.reload()
                }
            }, object : Consumer<Throwable> {
                override fun accept(t: Throwable) {
                    // Errors from any step of the chain, including the unzip and stream opening,
                    // end up here.
                    Logger.error("", "load h5 from local failed! ${t.message ?: "unknown reason."}")
                }
            })
    }

    // A chooser result is used only when it is RESULT_OK and carries a data URI; cancellations are
    // ignored. Other request codes go to the superclass.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == fileChooserRequestCode) {
            when (resultCode) {
                Activity.RESULT_OK -> {
                    data?.data?.let { handleUriFromFileChooser(it) }
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }
}
