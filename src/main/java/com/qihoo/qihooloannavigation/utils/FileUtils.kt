/*
 * Builds storage paths under the app's external or internal cache, reads and writes whole files as
 * bytes or text, and packs log files into a zip archive. getSortedLogFileList collects matching
 * files from one directory and orders them; zipFileList then passes each one to zipFiles, which
 * writes files and recurses into directories through a single ZipOutputStream that zipFileList
 * creates and closes. Most methods catch exceptions, log them through Logger and carry on, so
 * callers may get a partial zip or an empty string. writeBytesToFile and readBytesFromFile instead
 * let IO exceptions reach the caller.
 */
package com.qihoo.qihooloannavigation.utils

import android.content.Context
import android.net.Uri
import android.os.Environment
import android.provider.OpenableColumns
import java.io.BufferedReader
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.io.InputStreamReader
import java.nio.charset.Charset
import java.util.Collections
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

object FileUtils {
    private val TAG = "FileUtils"

    fun getLogsDirPath(context: Context): String {
        return getStorageDirPath(context, "LogDir/Logs/")
    }

    /**
     * Uses the internal cache when external storage is both unmounted and removable, or when there
     * is no external cache; otherwise it uses the external cache. dir is appended as given, so
     * "LogDir/Logs/" keeps its trailing slash.
     */
    fun getStorageDirPath(context: Context, dir: String): String {
        val rootDir =
            if (Environment.MEDIA_MOUNTED != Environment.getExternalStorageState() && Environment.isExternalStorageRemovable() || context.externalCacheDir == null) {
                context.cacheDir.path
            } else {
                context.externalCacheDir?.path ?: context.cacheDir.path
            }
        return rootDir + File.separator + dir
    }

    /**
     * For content URIs this reads the display-name column. If that query finds nothing or fails,
     * or for other schemes, it falls back to the last path segment, e.g. "/a/b/c.txt" gives
     * "c.txt".
     */
    fun getFileNameFromUri(uri: Uri, context: Context): String {
        var result: String? = null
        if ("content" == uri.scheme) {
            val cursor = context.contentResolver.query(uri, null, null, null, null)
            try {
                if (cursor != null && cursor.moveToFirst()) {
                    result = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME))
                }
            } catch (exc: java.lang.Exception) {
                Logger.instance.debug(TAG, "getFileNameFromUri, exc: $exc")
            } finally {
                cursor?.close()
            }
        }
        if (result == null) {
            result = uri.path
            var cut = result!!.lastIndexOf('/')
            if (cut != -1) {
                result = result.substring(cut + 1)
            }
        }
        return result
    }

    fun getSortedLogFileList(fileAbsPath: String, fileExtension: String): ArrayList<File> {
        val logFileList = ArrayList<File>()
        val rootFile = File(fileAbsPath)
        // maxDepth(1) visits only the root and its direct children, so files in subdirectories are
        // skipped. The extension is compared without the dot, so pass "log", not ".log".
        rootFile.walk().maxDepth(1)
            .filter { it.isFile }
            .filter { it.extension == fileExtension }
            .iterator()
            .apply {
                while (hasNext()) {
                    logFileList.add(next())
                }
            }
        sortFileListByName(logFileList)
        return logFileList
    }

    fun sortFileListByName(fileList: List<File>) {
        try {
            // Sorts in place: directories come before files, and entries of the same kind are
            // ordered by case-sensitive name. A read-only list makes the sort throw, and that
            // exception is only logged.
            Collections.sort(fileList, Comparator { o1, o2 ->
                if (o1.isDirectory && o2.isFile)
                    return@Comparator -1
                if (o1.isFile && o2.isDirectory) {
                    1
                } else o1.name.compareTo(o2.name)
            })
        } catch (exc: java.lang.Exception) {
            Logger.instance.error(TAG, "sortFileListByName, exc: $exc")
        }
    }

    fun zipFileList(fileList: List<File>, zipFilePath: String) {
        var output: ZipOutputStream? = null
        try {
            val newZipFile = File(zipFilePath)
            // Starts from an empty archive, so it holds only the entries from this call.
            newZipFile.delete()
            output = ZipOutputStream(FileOutputStream(zipFilePath))
            for (theFile in fileList) {
                val file = File(theFile.absolutePath)
                // Splitting each file into parent path and name makes its entry name relative to
                // its own parent. A plain file therefore lands at the zip root, and a directory's
                // contents are stored under the directory's name.
                val basePath = file.parent + File.separator
                val fileName = file.name
                zipFiles(basePath, fileName, output)
            }
            output.finish()
            output.close()
        } catch (exc: java.lang.Exception) {
            Logger.instance.error(TAG, "zipFileList, exc: $exc")
        } finally {
            try {
                output?.close()
            } catch (exc2: java.lang.Exception) {
                Logger.instance.error(TAG, "zipFileList, exc2: $exc2")
            }
        }
    }

    /**
     * Recursion keeps the same basePath and lengthens fileName, so entry names stay relative to
     * basePath. An empty directory still gets an entry ending in the separator. A failure on one
     * file is logged and does not stop the others.
     */
    private fun zipFiles(basePath: String, fileName: String, output: ZipOutputStream?) {
        output ?: return
        val file = File(basePath + fileName)
        if (!file.isFile) {
            try {
                val fileList = file.list()
                if (fileList.isEmpty()) {
                    output.putNextEntry(ZipEntry("$fileName${File.separator}"))
                    output.closeEntry()
                }
                for (theFileName in fileList) {
                    zipFiles(basePath, fileName + File.separator + theFileName, output)
                }
            } catch (exc: java.lang.Exception) {
                Logger.instance.error(TAG, "zipFiles, exc: $exc")
            }
            return
        }
        var input: FileInputStream? = null
        try {
            val entry = ZipEntry(fileName)
            input = FileInputStream(file)
            output.putNextEntry(entry)
            val tempArray = ByteArray(4096)
            var count: Int
            // Copies the file in 4096-byte chunks until read returns -1.
            while(input.read(tempArray).also { count = it } != -1) {
                output.write(tempArray, 0, count)
            }
            output.closeEntry()
        } catch (exc: java.lang.Exception) {
            Logger.instance.error(TAG, "zipFiles, exc: $exc")
        } finally {
            try {
                input?.close()
            } catch (exc2: java.lang.Exception) {
                Logger.instance.error(TAG, "zipFiles, exc2: $exc2")
            }
        }
    }

    fun writeStringToFile(filePath: String, data: String, charset: Charset = Charsets.UTF_8): Boolean {
        return writeBytesToFile(filePath, data.toByteArray(charset))
    }

    fun writeBytesToFile(filePath: String, data: ByteArray): Boolean {
        val file = File(filePath)
        // Missing parent directories are created first; false is returned only when creating them
        // fails.
        if (file.parentFile?.exists() == false && !file.parentFile.mkdirs()) {
            return false
        }
        if (file.exists()) {
            file.delete()
        }
        val outputStream = FileOutputStream(file)
        outputStream.write(data)
        outputStream.close()
        return true
    }

    fun readBytesFromFile(filePath: String): ByteArray? {
        val file = File(filePath)
        if (!file.exists()) {
            return null
        }
        val inputStream: InputStream = file.inputStream()
        val outputStream = ByteArrayOutputStream()
        val buf = ByteArray(8192)
        // Reads 8 KB at a time into the buffer until end of stream.
        while (true) {
            val len = inputStream.read(buf)
            if (len == -1) {
                break
            }
            outputStream.write(buf, 0, len)
        }
        val bytes = outputStream.toByteArray()
        inputStream.close()
        outputStream.close()
        return bytes
    }

    fun getLogZipPath(context: Context): String {
        return getStorageDirPath(context, "LogDir/log.zip")
    }

    /**
     * Uses the platform default charset. Appending "\n" after each line gives a file without a
     * final newline one extra, and it turns "\r\n" endings into "\n". Any error returns "", which
     * looks the same as an empty file.
     */
    fun readStringFromFile(fileName: String): String {
        try {
            val fis = FileInputStream(fileName)
            val isrd = InputStreamReader(fis)
            val brd = BufferedReader(isrd)
            var line = brd.readLine()
            val strBld = StringBuilder()
            while (line != null) {
                strBld.append(line)
                strBld.append("\n")
                line = brd.readLine()
            }
            brd.close()
            return strBld.toString()
        } catch (exc: java.lang.Exception) {
            Logger.instance.error(TAG, "readStringFromFile Err: $exc")
        }
        return ""
    }
}
