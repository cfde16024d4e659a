package com.qihoo.qihooloannavigation.utils

import java.io.File
import java.io.InputStream
import java.util.zip.ZipInputStream

object ZipHelper {
    /**
     * Unpacks the zip read from [input] into [targetDir] (created if missing), over what is there,
     * and closes the stream.
     */
    fun unzip(input: InputStream, targetDir: String) {
        ZipInputStream(input).use { zip ->
            while (true) {
                val entry = zip.nextEntry ?: break
                val file = File(targetDir, entry.name)
                if (entry.isDirectory) {
                    file.mkdirs()
                } else {
                    file.parentFile?.mkdirs()
                    file.outputStream().use { zip.copyTo(it) }
                }
            }
        }
    }
}
