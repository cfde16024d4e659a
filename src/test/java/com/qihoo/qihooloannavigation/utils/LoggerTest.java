/*
 * Tests the encrypted file log and the zip helpers. Once `configure` is given a directory and
 * true, Logger creates one `log_` file. On its own thread, Logger writes the first line, an
 * RSA-wrapped key. Entries are buffered until `flush`, then each is written as one Base64 line
 * encrypted with AES under a random key. The test reads that key through reflection on the private
 * static `logKey` to decrypt the lines. The second test checks that `sortFileListByName` orders a
 * list by name and that `zipFileList` stores files under their bare names.
 */
package com.qihoo.qihooloannavigation.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.util.Base64;
import com.qihoo.tcutils.CalculateHelper;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoggerTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Polls up to 100 times, 50 ms apart (about 5 s), and returns every line once the file holds
     * at least `count` lines, possibly more. If the file never gets there, it throws
     * AssertionError.
     */
    private static List<String> waitForLines(File file, int count) throws Exception {
        for (int i = 0; i < 100; i++) {
            if (file.exists()) {
                List<String> lines = Files.readAllLines(file.toPath());
                if (lines.size() >= count) return lines;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("log file not written: " + file);
    }

    @Test
    public void fileLogIsWrittenEncryptedWithThePerFileKeyAndFlushed() throws Exception {
        String dir = tmp.getRoot().getAbsolutePath() + File.separator;
        // True turns file logging on; `configure(dir, false)` at the end turns it back off before
        // the temporary folder is removed.
        Logger.INSTANCE.configure(dir, true);
        Logger.INSTANCE.info("Tag", "hello log");
        // The static INSTANCE calls and `getInstance()` write to the same log file.
        Logger.INSTANCE.getInstance().error("Tag", "second");

        ArrayList<File> files = new ArrayList<>();
        // Polls about 2 s for the log file to appear.
        for (int i = 0; i < 100 && files.isEmpty(); i++) {
            Thread.sleep(20);
            files = FileUtils.INSTANCE.getSortedLogFileList(dir, "log");
        }
        // Both entries go into a single file.
        assertEquals(1, files.size());
        File log = files.get(0);
        assertTrue(log.getName().startsWith("log_"));
        // the key line is written on its own thread; the buffer reaches the file on flush
        assertEquals(1, waitForLines(log, 1).size());
        Logger.INSTANCE.flush();
        // After the flush, the file holds the key line plus the two entries.
        List<String> lines = waitForLines(log, 3);

        // line 1 is the RSA-wrapped key; each later line is AES with that key, a random one that
        // nothing in the file's path, name or date rebuilds
        Field keyField = Logger.class.getDeclaredField("logKey");
        // Access has to be forced because the field is private; `get(null)` works because the
        // field is static.
        keyField.setAccessible(true);
        String key = (String) keyField.get(null);
        String date = new SimpleDateFormat("yyyyMMdd").format(new Date());
        assertNotEquals(CalculateHelper.INSTANCE.hash(log.getAbsolutePath() + date + log.getName()), key);
        Cipher aes = Cipher.getInstance("AES/ECB/PKCS5Padding");
        // The key string's UTF-8 bytes serve directly as the AES key, so their length must be a
        // valid AES key size or `init` throws.
        aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        // Index 1 skips the key line at index 0; each entry is Base64-decoded and then decrypted.
        String first = new String(aes.doFinal(Base64.decode(lines.get(1), Base64.DEFAULT)), StandardCharsets.UTF_8);
        // The decrypted text is passed as the failure message. The expected format is a "Log time"
        // header, the level letter and tag, two spaces, the message, and a trailing space.
        assertTrue(first, first.contains("Log time") && first.endsWith("log_i_Tag  hello log "));
        String second = new String(aes.doFinal(Base64.decode(lines.get(2), Base64.DEFAULT)), StandardCharsets.UTF_8);
        // The error level appears as "e" where the info level used "i".
        assertTrue(second, second.endsWith("log_e_Tag  second "));
        Logger.INSTANCE.configure(dir, false);
    }

    @Test
    public void zippedLogListKeepsEachFileAtTheArchiveRoot() throws Exception {
        // `a.log` gets 3 bytes; `b.log` stays empty.
        File a = tmp.newFile("a.log");
        File b = tmp.newFile("b.log");
        Files.write(a.toPath(), "aaa".getBytes(StandardCharsets.UTF_8));
        File zip = new File(tmp.getRoot(), "out.zip");
        List<File> list = new ArrayList<>();
        list.add(b);
        list.add(a);
        // The list is sorted in place: `b.log` was added first and must end up second.
        FileUtils.INSTANCE.sortFileListByName(list);
        assertEquals("a.log", list.get(0).getName());
        FileUtils.INSTANCE.zipFileList(list, zip.getAbsolutePath());
        try (java.util.zip.ZipFile zf = new java.util.zip.ZipFile(zip)) {
            assertEquals(2, zf.size());
            // Looking up the bare name "a.log" shows there is no directory prefix, and the size 3
            // matches the bytes written.
            assertEquals(3, zf.getEntry("a.log").getSize());
        }
    }
}
