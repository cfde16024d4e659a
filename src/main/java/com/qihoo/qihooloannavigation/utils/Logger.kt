/*
 * Writes tagged log messages to logcat and, when file logging is on, to encrypted log files.
 * debug, info, error and logToFile all pass file entries to writeLogInfo. When needsNewFile is
 * set, writeLogInfo reuses a same-day file this process has already keyed, or creates a new file
 * whose first line is that file's random key encrypted with secondaryPublicKey. Each entry is then
 * encrypted with the file key and added to logBuffer, which a background thread writes to disk
 * once it passes flushThreshold or when flush is called. configure must set logDir first, and all
 * state lives in the singleton's fields.
 */
package com.qihoo.qihooloannavigation.utils

import android.os.Process
import android.text.TextUtils
import android.util.Log
import com.qihoo.qihooloannavigation.appScope.secondaryPublicKey
import com.qihoo.tcutils.CalculateHelper
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.UUID

object Logger {
    /**
     * Returns the object itself, for callers that use Logger.instance.
     */
    val instance: Logger get() = this

    /**
     * Counted in bytes: 9,000,000. findLogFileIndex uses it to decide whether a file can be
     * reused, and writeLogInfo uses it after a flush to decide whether to rotate.
     */
    private const val maxFileSize = 9 * 1000 * 1000  // 9MB
    private const val maxLogFiles = 7                  // 最多保留7个日志文件
    /**
     * Compared with logBuffer.length, so it counts characters, not encoded bytes.
     */
    private const val flushThreshold = 1 * 1000 * 1000  // 缓冲区刷新阈值 1M
    /**
     * Caps only the message part of an entry; the header and the timestamp prefix are not counted.
     */
    private const val maxContentLength = 4 * 1024     // 单条日志内容最大4096字符
    /**
     * Assigned only on the needsNewFile path of writeLogInfo. flush reads it only when the buffer
     * is non-empty, which needs an earlier write that set it.
     */
    private lateinit var logFile: File                 // 当前日志文件
    private var logBuffer = StringBuffer()             // 日志缓冲区
    private var fileEnabled = false                    // 是否启用文件日志
    private var consoleEnabled = false                 // 是否启用控制台输出
    private var logDir = ""                            // 日志目录路径
    /**
     * Starts true so the first write picks a file. flush, rotation and any exception in
     * writeLogInfo set it true again.
     */
    private var needsNewFile = true                    // 是否需要创建新文件
    private var fileFull = false                       // 当前文件是否已满
    private var logKey = ""                            // 当前日志文件的加密密钥
    /**
     * Maps absolute path to key and lives only in memory, so after a restart no existing file
     * matches and a new file is created.
     */
    private val fileKeys = HashMap<String, String>()   // 本进程建立的日志文件及其密钥

    /**
     * 从列表中查找可用的日志文件索引
     */
    private fun findLogFileIndex(list: ArrayList<File>, current: String): Int {
        if (list.isEmpty()) return -1
        // Scans from the end of the list, so the last matching file wins.
        for (index in list.size - 1 downTo 0) {
            val name = list[index].name
            // 文件名包含当前日期且文件大小未超限
            // (and its random key is known: only a file this process started can be reused)
            if (name.contains(current) && list[index].length() < maxFileSize && list[index].absolutePath in fileKeys) {
                return index
            }
        }
        // -1 tells writeLogInfo to create a new file.
        return -1
    }

    /**
     * 每个文件一个随机密钥
     */
    private fun computeFileKey(file: File): String {
        // Random, so nothing in the file or its name rebuilds it; it leaves the process only in the
        // file's first line, encrypted with the public key. A file reused later keeps its key.
        return fileKeys.getOrPut(file.absolutePath) { CalculateHelper.hash(UUID.randomUUID().toString()) }
    }

    /**
     * 在后台线程中写入文件
     * @param file 目标文件
     * @param append 是否追加模式
     * @param content 写入内容
     */
    private fun writeFileInThread(file: File, append: Boolean, content: String) {
        // Each call starts its own thread, and the caller returns before the bytes reach disk.
        Thread(Runnable {
            // 设置线程优先级为后台线程
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND)
            try {
                val fileOutStream = FileOutputStream(file, append)
                // tryLock returns null or throws when the lock is held elsewhere. Both cases end
                // in the catch, so that content is not written.
                val fileLock = fileOutStream.channel.tryLock()
                if (fileLock.isValid) {
                    fileOutStream.write(content.toByteArray())
                    fileLock.release()
                }
                fileOutStream.close()
            } catch (exc: Exception) {
                Log.e("Logger", "writeFileInThread, exc: " + exc.toString())
            }
        }).start()
    }

    /**
     * 初始化新日志文件，写入加密密钥
     */
    private fun initLogFile(file: File): String {
        val key = computeFileKey(file)
        // append=false truncates the file, so the encrypted key becomes its first line and later
        // flushes append entries after it.
        writeFileInThread(file, false, EncryptHelper.encryptWithPublicKey(key, secondaryPublicKey) + "\n")
        return key
    }

    /**
     * 删除超出保留数量的旧日志文件
     */
    private fun deleteOldLogs(dir: String) {
        // Deletes from the front of the list, so it depends on the list being ordered oldest
        // first. Example: 9 files give deleteCount 2, and indices 0 and 1 are removed.
        val fileList = FileUtils.getSortedLogFileList(dir, "log")
        Log.d("Logger", "Log list: " + fileList.toString())
        // 超出最大保留数量则删除最早的文件
        if (fileList.size > maxLogFiles) {
            val deleteCount = fileList.size - maxLogFiles
            for (idx in 0 until deleteCount) {
                Log.d("Logger", "del Log file: " + fileList[idx].toString())
                fileList[idx].delete()
            }
        }
    }

    /**
     * 写入日志信息到文件
     * 支持文件轮转、加密存储、缓冲写入
     * @param logContent 日志内容字符串
     */
    fun writeLogInfo(logContent: String) {
        // Returns quietly until configure sets a path. logDir is joined to the file name by plain
        // concatenation, so it must end with a separator.
        if (TextUtils.isEmpty(logDir)) return
        // nowTime is used for the header, the new file name and each entry's prefix. dateStr is a
        // prefix of nowTime, so any file created today matches it.
        val nowTime = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val dateStr = SimpleDateFormat("yyyyMMdd").format(Date())

        try {
            val sb = StringBuffer()

            // 需要创建新文件时的初始化流程
            if (needsNewFile) {
                // 添加日志头部时间戳
                sb.append("===================================== \n")
                sb.append("Log time : $nowTime \n")
                sb.append("=====================================\n\n")

                // 按日期查找可用的日志文件
                val fileList = FileUtils.getSortedLogFileList(logDir, "log")
                val existIndex = findLogFileIndex(fileList, dateStr)
                var statusMsg: String
                // A result of -1 fails this range check and leads to creating a file.
                if (existIndex in 0 until fileList.size) {
                    // 复用已有文件
                    logFile = fileList[existIndex]
                    // Returns the stored key, because findLogFileIndex only matched paths that are
                    // in fileKeys.
                    logKey = computeFileKey(logFile)
                    statusMsg = "use file: ${logFile.absolutePath}"
                } else {
                    // 创建新日志文件
                    val fileName = "log_$nowTime.log"
                    val dirFile = File(logDir)
                    if (!dirFile.exists()) {
                        dirFile.mkdirs()
                    }
                    // Example: logDir "/x/logs/" gives "/x/logs/log_yyyyMMdd_HHmmss.log".
                    logFile = File(logDir + fileName)
                    // 写入加密密钥头
                    logKey = initLogFile(logFile)
                    statusMsg = "new file: $fileName"
                }
                Log.d("Logger", statusMsg)
                // Later entries go to this file until flush, rotation or an error sets the flag
                // again.
                needsNewFile = false
                fileFull = false
                // 清理旧日志文件
                deleteOldLogs(logDir)
            }

            // 拼接时间戳前缀
            sb.append(nowTime)
            sb.append("  ")
            // 单条内容过长时截断
            var logText = logContent
            // A 5000-char message keeps its first 4096 chars followed by "..."; shorter messages
            // are kept whole.
            if (logContent.length > maxContentLength) {
                sb.append(logContent.substring(0, maxContentLength))
                logText = "..."
            }
            sb.append(logText)
            // 加密单条日志并写入缓冲区
            val encodedLog = EncryptHelper.encryptWithSecretKey(sb.toString().toByteArray(), logKey)
            logBuffer.append(encodedLog)
            logBuffer.append("\n")

            // 缓冲区超过阈值时刷新到文件
            if (logBuffer.length > flushThreshold) {
                // Copying and clearing the buffer under one lock means an entry is either in this
                // snapshot or kept for a later one.
                val bufferSnapshot = synchronized(logBuffer) {
                    logBuffer.toString().also { logBuffer.setLength(0) }
                }
                writeFileInThread(logFile, true, bufferSnapshot)
                // 文件写满后标记需要新建文件
                if (logFile.length() > maxFileSize) {
                    fileFull = true
                    Log.e("Logger", "mFos close p1")
                    needsNewFile = true
                }
            }
        } catch (exc: Exception) {
            Log.e("Logger", "writeLogInfo2File, exc: " + exc.toString())
            // The failed entry is not buffered, and the next call chooses a file again.
            needsNewFile = true
        }
    }

    /**
     * 配置日志目录和文件日志开关
     * @param path  日志文件存储路径
     * @param enable 是否开启文件日志
     */
    fun configure(path: String, enable: Boolean) {
        logDir = path
        fileEnabled = enable
        // 关闭文件日志时刷新缓冲区
        if (!enable) {
            // Disabling writes out any pending entries. Enabling leaves needsNewFile as it is.
            flush()
        }
    }

    fun setConsoleEnabled(enable: Boolean) {
        consoleEnabled = enable
    }

    fun isFileEnabled(): Boolean {
        return fileEnabled
    }

    /**
     * Sets needsNewFile even when the buffer is empty; the next write may pick the same file
     * again, because its key is still known.
     */
    fun flush() {
        // 刷新缓冲区中的剩余内容
        if (logBuffer.length > 0) {
            val bufferSnapshot = synchronized(logBuffer) {
                logBuffer.toString().also { logBuffer.setLength(0) }
            }
            writeFileInThread(logFile, true, bufferSnapshot)
        }
        Log.e("Logger", "mFos close p3")
        needsNewFile = true
    }

    fun debug(tag: String, msg: String) {
        // 控制台输出，超过4000字符时分段打印
        if (consoleEnabled) {
            // Example: 9000 chars print as chunks at offsets 0, 4000 and 8000, tagged "tag
            // rescounter0" and so on, with a final chunk of 1000 chars.
            if (msg.length > 4000) {
                var p = 0
                while (p < msg.length) {
                    val end = p+4000
                    if (end < msg.length) {
                        Log.d("$tag rescounter$p", msg.substring(p, end))
                    } else {
                        Log.d("$tag rescounter$p", msg.substring(p, msg.length))
                    }
                    p = end
                }
            } else {
                Log.d(tag, msg)
            }
        }
        // 文件日志输出
        if (fileEnabled) {
            // The entry is "log_d_", the tag, two spaces, the full message and a space;
            // writeLogInfo truncates it later.
            writeLogInfo("log_d_" + tag + "  " + msg + " ")
        }
    }

    /**
     * Unlike debug and error, long console messages are not split into chunks here.
     */
    fun info(tag: String, msg: String) {
        // 控制台信息日志
        if (consoleEnabled) {
            Log.i(tag, msg)
        }
        // 文件信息日志
        if (fileEnabled) {
            writeLogInfo("log_i_" + tag + "  " + msg + " ")
        }
    }

    /**
     * Same flow as debug, but at error level with the "log_e_" prefix.
     */
    fun error(tag: String, msg: String) {
        // 控制台错误日志，超过4000字符时分段打印
        if (consoleEnabled) {
            if (msg.length > 4000) {
                var p = 0
                while (p < msg.length) {
                    val end = p+4000
                    if (end < msg.length) {
                        Log.e("$tag rescounter$p", msg.substring(p, end))
                    } else {
                        Log.e("$tag rescounter$p", msg.substring(p, msg.length))
                    }
                    p = end
                }
            } else {
                Log.e(tag, msg)
            }
        }
        // 文件错误日志
        if (fileEnabled) {
            writeLogInfo("log_e_" + tag + "  " + msg + " ")
        }
    }

    /**
     * Writes without a level prefix and never to the console.
     */
    fun logToFile(tag: String, msg: String) {
        // 仅写入文件日志，不输出到控制台
        if (fileEnabled) {
            writeLogInfo("$tag  $msg ")
        }
    }
}
