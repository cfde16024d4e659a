// Stand-in for the app's back end: the app-scope requests (third-party download whitelist, splash
// adverts, A/B home page, resources by key, shadow-package state), answered from the tables below, which tests fill.
package com.qihoo.miaojie.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class AppHandlers {
    /** app_pkg -> packages whose downloads the pages may start. */
    public static final Map<String, List<String>> whitelist = new ConcurrentHashMap<>();
    /** app_pkg -> splash adverts, each {img, link, adv_type, view_type}; img names a file below. */
    public static final Map<String, List<String[]>> splashes = new ConcurrentHashMap<>();
    /** A/B group ("A" or "B") -> home page URL. */
    public static final Map<String, String> abHomeUrls = new ConcurrentHashMap<>();
    /** resource_key -> value; "{base}" in a value becomes this server's base URL. */
    public static final Map<String, String> resources = new ConcurrentHashMap<>();
    /** app_pkg -> shadow-package state (0 unknown, 1 sunny, 2 rainy). */
    public static final Map<String, Integer> vestStates = new ConcurrentHashMap<>();
    /** name -> bytes, served under files/. */
    public static final Map<String, byte[]> files = new ConcurrentHashMap<>();

    private AppHandlers() {
    }

    static void register(BackendServer s) {
        s.route("Safewindow/whitelist", r -> {
            if (r.param("app_pkg").isEmpty()) return BackendServer.fail("app_pkg missing");
            List<String> items = new ArrayList<>();
            for (String pkg : whitelist.getOrDefault(r.param("app_pkg"), new ArrayList<>())) items.add(BackendServer.quote(pkg));
            return BackendServer.ok("[" + String.join(",", items) + "]");
        });
        s.route("common/splashscreen", r -> {
            if (r.param("app_pkg").isEmpty()) return BackendServer.fail("app_pkg missing");
            List<String> items = new ArrayList<>();
            for (String[] ad : splashes.getOrDefault(r.param("app_pkg"), new ArrayList<>())) {
                items.add("{\"img_url\":" + BackendServer.quote(s.baseUrl() + "files/" + ad[0])
                        + ",\"link_url\":" + BackendServer.quote(ad[1])
                        + ",\"adv_type\":" + BackendServer.quote(ad[2])
                        + ",\"view_type\":" + BackendServer.quote(ad[3]) + "}");
            }
            return BackendServer.ok("[" + String.join(",", items) + "]");
        });
        s.route("ab/get", r -> {
            // The group follows the device id and the slot, so one device always sees one page.
            String group = Math.floorMod((r.param("app_deviceId") + r.param("pos")).hashCode(), 2) == 0 ? "A" : "B";
            String url = abHomeUrls.get(group);
            return BackendServer.ok("{\"group\":\"" + group + "\",\"home_url\":"
                    + (url == null ? "null" : BackendServer.quote(url)) + "}");
        });
        s.route("common/resource", r -> {
            String value = resources.get(r.param("resource_key"));
            if (value == null || r.param("app_id").isEmpty()) return BackendServer.fail("no resource " + r.param("resource_key"));
            return BackendServer.ok(BackendServer.quote(value.replace("{base}", s.baseUrl())));
        });
        s.route("vest/state", r -> {
            if (r.param("app_pkg").isEmpty()) return BackendServer.fail("app_pkg missing");
            return BackendServer.ok(String.valueOf(vestStates.getOrDefault(r.param("app_pkg"), 0)));
        });
        s.route("files/", r -> {
            byte[] bytes = files.get(r.path.substring("files/".length()));
            return bytes == null ? new BackendServer.Answer(404, "text/plain", new byte[0])
                    : BackendServer.Answer.bytes("application/octet-stream", bytes);
        });
    }
}
