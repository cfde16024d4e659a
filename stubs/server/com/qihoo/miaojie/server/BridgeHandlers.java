// Stand-in for the app's back end: the JS bridge's and upgrades' requests (H5 package upgrade info
// and the zip built from the package table, APK upgrade info and the APK, the target of a page's own
// HTTP request, the SafeWeb statistics upload). Answers come
// from the tables below, which tests fill; uploads are kept for tests to read.
package com.qihoo.miaojie.server;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class BridgeHandlers {
    /** H5 package version (14 digits) -> its files, name -> content. */
    public static final Map<String, Map<String, String>> h5Packages = new ConcurrentHashMap<>();
    /** APK version (versionName) -> the APK's bytes. */
    public static final Map<String, byte[]> apks = new ConcurrentHashMap<>();
    /** Form fields of each SafeWeb statistics upload. */
    public static final List<Map<String, String>> safeWebUploads = new CopyOnWriteArrayList<>();

    private BridgeHandlers() {
    }

    /** The highest key above current (numeric for H5 versions, dotted for APK versions), or null. */
    static String newest(Iterable<String> versions, String current) {
        String best = null;
        for (String v : versions) {
            if (compare(v, current) > 0 && (best == null || compare(v, best) > 0)) best = v;
        }
        return best;
    }

    private static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long p = i < x.length ? parse(x[i]) : 0, q = i < y.length ? parse(y[i]) : 0;
            if (p != q) return Long.compare(p, q);
        }
        return 0;
    }

    private static long parse(String s) {
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** The package zip of files; the same bytes each time (fixed entry times), so its MD5 can be announced. */
    public static byte[] zip(Map<String, String> files) throws java.io.IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (Map.Entry<String, String> f : files.entrySet()) {
                ZipEntry entry = new ZipEntry(f.getKey());
                entry.setTime(0L);
                zip.putNextEntry(entry);
                zip.write(f.getValue().getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
        }
        return bytes.toByteArray();
    }

    static void register(BackendServer s) {
        s.route("h5/upgrade", r -> {
            if (r.param("app_pkg").isEmpty()) return BackendServer.fail("app_pkg missing");
            String v = newest(h5Packages.keySet(), r.param("h5_version"));
            return BackendServer.ok(v == null ? "{}" : "{\"download_url\":" + BackendServer.quote(s.baseUrl() + "h5/package/" + v + ".zip")
                    + ",\"version\":" + BackendServer.quote(v) + "}");
        });
        s.route("h5/package/", r -> {
            Map<String, String> files = h5Packages.get(r.path.substring("h5/package/".length()).replace(".zip", ""));
            if (files == null) return new BackendServer.Answer(404, "text/plain", new byte[0]);
            return BackendServer.Answer.bytes("application/zip", zip(files));
        });
        s.route("upgrade/checkApp", r -> {
            if (r.param("app_id").isEmpty()) return BackendServer.fail("app_id missing");
            String v = newest(apks.keySet(), r.param("app_version"));
            return BackendServer.ok(v == null ? "{}" : "{\"download_url\":" + BackendServer.quote(s.baseUrl() + "apk/" + v + ".apk")
                    + ",\"version\":" + BackendServer.quote(v) + ",\"force_upgrade\":\"0\",\"upgrade_desc\":\"\"}");
        });
        s.route("apk/", r -> {
            byte[] apk = apks.get(r.path.substring("apk/".length()).replace(".apk", ""));
            return apk == null ? new BackendServer.Answer(404, "text/plain", new byte[0])
                    : BackendServer.Answer.bytes("application/vnd.android.package-archive", apk);
        });
        // A page's own request: answers with what it received, so a page sees its method and fields.
        s.route("h5/request", r -> {
            StringBuilder fields = new StringBuilder();
            Map<String, String> all = new java.util.TreeMap<>(r.query);
            all.putAll(r.form);
            for (Map.Entry<String, String> e : all.entrySet()) {
                if (fields.length() > 0) fields.append(',');
                fields.append(BackendServer.quote(e.getKey())).append(':').append(BackendServer.quote(e.getValue()));
            }
            return BackendServer.ok("{\"method\":" + BackendServer.quote(r.method) + ",\"fields\":{" + fields + "}}");
        });
        s.route("statistic/safeweb", r -> {
            if (r.param("data").isEmpty() || r.param("skey").isEmpty()) return BackendServer.fail("data or skey missing");
            safeWebUploads.add(r.form);
            return BackendServer.ok("null");
        });
    }
}
