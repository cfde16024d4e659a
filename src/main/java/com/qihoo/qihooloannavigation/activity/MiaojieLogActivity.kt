/*
 * Screen that lets the user choose whether logs are written to file, then pick saved log files to
 * zip and share. When the view is created it loads a sorted list of log files from the log
 * directory and builds a parallel list of selection flags, all false. Tapping the upload entry
 * swaps the operation panel for a checkbox list, and each checkbox writes its flag by index. The
 * upload button gathers the flagged files, zips them, checks the archive size against
 * ShareUtils.getMaxSize() and shares it.
 */
package com.qihoo.qihooloannavigation.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast
import com.qihoo.qihooloannavigation.R
import com.qihoo.qihooloannavigation.activity.base.BaseActivity
import com.qihoo.qihooloannavigation.utils.FileUtils
import com.qihoo.qihooloannavigation.utils.Logger
import com.qihoo.qihooloannavigation.utils.ShareUtils
import com.qihoo.qihooloannavigation.utils.WebThemeHelper
import com.qihoo.qihooloannavigation.widget.TCWebToolbar
import java.io.File
import javax.inject.Inject

/**
 * 日志管理界面
 */
class MiaojieLogActivity : BaseActivity() {

    /**
     * Must be injected before the toolbar is first read, because the lazy toolbar pulls its config
     * from here.
     */
    @Inject lateinit var webThemeHelper: WebThemeHelper

    companion object {

        /**
         * 启动活动
         *
         * @param context 上下文对象
         */
        fun launch(context: Context) {
            Logger.debug("MiaojieLogActivity", "launch")

            context.startActivity(Intent(context, MiaojieLogActivity::class.java))
        }

    }

    private var uploading: Boolean = false

    /**
     * On first access this finds the toolbar view, applies the "default" config, then returns the
     * view. Its first use is in onViewCreated, so the layout already exists by then.
     */
    private val toolbar by lazy {
        val toolConfig = webThemeHelper.getToolbarConfig("default", false)
        findViewById<TCWebToolbar>(R.id.tool_bar).setConfig(toolConfig)
        findViewById<TCWebToolbar>(R.id.tool_bar)
    }

    private var logDirPath = ""
    private var logFiles = ArrayList<File>()
    /**
     * Index i flags whether logFiles[i] is checked. uploadSelectedLogs walks both lists with the
     * same index, so their sizes must match.
     */
    private val selectedStatus = ArrayList<Boolean>()

    override fun getLayoutId(): Int {
        return R.layout.activity_miaojie_log
    }

    override fun onViewCreated(rootView: View, savedInstanceState: Bundle?) {

        toolbar.setTitle(getString(R.string.log_manage), null)
        toolbar.showLeftImage()
        toolbar.setLeftClickListener(View.OnClickListener { finish() })
        logDirPath = FileUtils.getLogsDirPath(this)
        logFiles = FileUtils.getSortedLogFileList(logDirPath, "log")
        // Adds one false flag per file; for example, three files give [false, false, false].
        for (i in logFiles.indices) {
            selectedStatus.add(false)
        }
        //顶部应用信息
        val packageInfo = packageManager.getPackageInfo(packageName, 0)
        val tvAppName = findViewById<TextView>(R.id.tvw_log_app_name)
        tvAppName.text = "${getString(packageInfo.applicationInfo.labelRes)}  v${packageInfo.versionName}"

        val isFileEnabled = Logger.isFileEnabled()
        // Sets the radio group to the current file setting: the abandon option when file logging
        // is off, the save option when it is on.
        findViewById<RadioGroup>(R.id.rg_log_rule).check(if (!isFileEnabled) R.id.rb_log_abandon else R.id.rb_log_save) //日志规则
        findViewById<RadioGroup>(R.id.rg_log_rule).setOnCheckedChangeListener { _, checkId ->
            if (checkId == R.id.rb_log_abandon)
                // Both branches pass the same directory and only switch file output on or off.
                Logger.configure(logDirPath, false)
            else if (checkId == R.id.rb_log_save)
                Logger.configure(logDirPath, true)
        }
        //日志文件上传
        findViewById<TextView>(R.id.tvw_log_upload).setOnClickListener {
            showFileList()
        }
        findViewById<Button>(R.id.log_upload_btn).setOnClickListener { uploadSelectedLogs() }
    }

    //显示日志文件
    private fun showFileList() {
        if (logFiles.isEmpty()) {
            Toast.makeText(this, getString(R.string.tip_log_null), Toast.LENGTH_LONG).show()
            return
        }
        //隐藏此页面功能操作
        findViewById<LinearLayout>(R.id.log_lay_operate).visibility = View.GONE
        findViewById<LinearLayout>(R.id.log_lay_files_show).visibility = View.VISIBLE
        // Clearing the list first means that tapping the upload entry again rebuilds the rows
        // instead of adding duplicates.
        findViewById<LinearLayout>(R.id.log_lay_file_list).removeAllViews()
        for (i in logFiles.indices) {
            val root = LayoutInflater.from(this).inflate(R.layout.item_log_name_show, null)
            val checkBox = root.findViewById<CheckBox>(R.id.item_log_name_check_box)
            checkBox.text = logFiles[i].name
            // The listener captures i, so each box updates the flag of its own file.
            checkBox.setOnClickListener { selectedStatus[i] = checkBox.isChecked }
            findViewById<LinearLayout>(R.id.log_lay_file_list).addView(root)
        }
    }

    //上传选中的日志
    private fun uploadSelectedLogs() {
        if (uploading) return
        // Writes out pending log entries before the files are zipped.
        Logger.flush()
        val selectedFiles = ArrayList<File>()
        for (i in logFiles.indices) {
            if (selectedStatus[i]) {
                selectedFiles.add(logFiles[i])
            }
        }
        if (selectedFiles.isEmpty()) {
            Toast.makeText(this, getString(R.string.tip_select_min_one_log), Toast.LENGTH_LONG).show()
            return
        }
        // The flag is set only after the empty-selection check, so an empty selection never leaves
        // it set.
        uploading = true
        val zipFilePath = FileUtils.getLogZipPath(this)
        FileUtils.zipFileList(selectedFiles, zipFilePath)
        if (File(zipFilePath).length() > ShareUtils.getMaxSize()) {
            Toast.makeText(this, getString(R.string.tip_select_too_much_log), Toast.LENGTH_LONG).show()
            // If the archive is too large, nothing is shared and the flag is cleared, so the user
            // can retry with fewer files.
            uploading = false
            return
        }
        ShareUtils.shareFile(this, getString(R.string.log_upload), zipFilePath)
        // Cleared once the share call returns.
        uploading = false
    }
}
