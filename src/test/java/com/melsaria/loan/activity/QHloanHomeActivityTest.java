/*
 * Robolectric tests drive QHloanHomeActivity's start-up against a local BackendServer. The first
 * launch opens an intro (request 1001) or a splash (1002), and only an OK result from it sets up
 * the page and starts the update checks, APK before H5. Tests seed BridgeHandlers' static maps
 * with the packages and APKs the server offers and clear them in finally, so the next test starts
 * empty. Background work is awaited by idling the main looper, either through AppGraphKt.waitFor
 * or in loops of up to 400 rounds of 25 ms.
 */
package com.melsaria.loan.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;

import com.qihoo.miaojie.R;
import com.qihoo.miaojie.appScope.MiaojieApplication;
import com.qihoo.miaojie.config.MiaojieConfigs;
import com.qihoo.miaojie.http.download.ApkUpdateHelper;
import com.qihoo.miaojie.http.pojo.PkgUpdateInfo;
import com.qihoo.miaojie.activity.intro.SplashActivity;
import com.qihoo.miaojie.server.BackendServer;
import com.qihoo.miaojie.server.BridgeHandlers;
import com.qihoo.miaojie.utils.MiaojieFileHelper;
import com.qihoo.qihooloannavigation.AppGraphKt;
import com.qihoo.qihooloannavigation.activity.MiaojieIntroActivity;
import com.qihoo.qihooloannavigation.appScope.di.AppInjectHelper;
import com.qihoo.qihooloannavigation.webview.js.TestServerKt;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class QHloanHomeActivityTest {

    /**
     * Scans every request the server recorded and matches on exact path equality, not on a prefix.
     */
    private static boolean requested(BackendServer server, String path) {
        for (BackendServer.Request r : server.requests) {
            if (r.path.equals(path)) return true;
        }
        return false;
    }

    /**
     * Starts the home in the running app against the stand-in, which offers a newer H5 package
     * (version 29990101000000, one index.html); the intro or splash it opens first returns OK, then
     * the update checks run. Waits for the end of the H5 update, when the home reloads its page.
     */
    private static QHloanHomeActivity homeAfterH5Update(BackendServer server) {
        // Seeded before the activity is built so the server already offers the package when the
        // check runs.
        BridgeHandlers.h5Packages.put("29990101000000", Collections.singletonMap("index.html", "<p>newer loan home</p>"));
        QHloanHomeActivity home = Robolectric.buildActivity(QHloanHomeActivity.class).setup().get();
        // Answers OK to the first activity started for a result, whichever it was, so the home
        // goes on to its update checks.
        shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        // Asserting on waitFor makes a timeout fail here, rather than surfacing later as a
        // confusing mismatch.
        assertTrue(AppGraphKt.waitFor(() -> shadowOf(home.getWebView()).wasClearCacheCalled()));
        return home;
    }

    // A sandbox of its own (the instrumented package makes it one): H5UpdateHelper keeps in statics
    // the web root of the first test that uses it, and each test has its own files directory.
    @Test
    @Config(application = MiaojieApplication.class, instrumentedPackages = "com.qihoo.miaojie.http.download")
    public void newerH5PackagePassesItsMd5CheckAndTheHomeLoadsIt() throws Exception {
        // Also cleared up front, so a map left over by an earlier test cannot add packages.
        BridgeHandlers.h5Packages.clear();
        // Try-with-resources closes the server when the test ends, whether it passes or fails.
        try (BackendServer server = AppGraphKt.backendFor(AppGraphKt.freshAppGraph())) {
            QHloanHomeActivity home = homeAfterH5Update(server);
            // The package is unpacked under the activity's files directory, at the path the home
            // loads from.
            File index = new File(home.getFilesDir(), "cache_dir/webroot/qihooloan/index.html");
            assertEquals("<p>newer loan home</p>", new String(Files.readAllBytes(index.toPath()), StandardCharsets.UTF_8));
            // The last load must be the new file, which shows that the reload came after the
            // install.
            assertEquals("file://" + index, shadowOf(home.getWebView()).getLastLoadedUrl());
            assertEquals("29990101000000", MiaojieConfigs.getCurrentH5Version());
        } finally {
            BridgeHandlers.h5Packages.clear();
        }
    }

    @Test
    @Config(application = MiaojieApplication.class)
    public void aPackageNotMatchingTheAnnouncedMd5IsNotInstalled() throws Exception {
        BridgeHandlers.h5Packages.clear();
        try (BackendServer server = AppGraphKt.backendFor(AppGraphKt.freshAppGraph())) {
            // the download differs from the package whose MD5 the check announced
            server.route("h5/package/", r -> BackendServer.Answer.bytes("application/zip",
                    BridgeHandlers.zip(Collections.singletonMap("index.html", "<p>changed</p>"))));
            // The helper still has to see its end-of-update signal, even though the install is
            // refused.
            homeAfterH5Update(server);
            // The download did happen, so the refusal comes from checking the bytes and not from a
            // request that never went out.
            assertTrue(requested(server, "h5/package/29990101000000.zip"));
            // The current version must be anything other than the offered one; the test does not
            // require a particular older value.
            assertFalse("29990101000000".equals(MiaojieConfigs.getCurrentH5Version()));
        } finally {
            BridgeHandlers.h5Packages.clear();
        }
    }

    @Test
    public void introFirstThenUpdateChecksThenHomePageAndSplashNextTime() throws Exception {
        BridgeHandlers.apks.clear();
        try (BackendServer server = BackendServer.start()) {
            // Uses the app component's context so the preferences cleared below are the same file
            // the app reads.
            android.content.Context context = AppInjectHelper.getInstance(RuntimeEnvironment.getApplication())
                    .getAppComponent().context();
            // a fresh install: no version launched yet
            context.getSharedPreferences("com_qihoo_miaojie_debug_pref_name_debug_configs", 0).edit().clear().commit();
            // Points the app at the local server before the activity is built, so both checks
            // reach it.
            AppInjectHelper.getInstance(context).getAppComponent().envManager().switch2Delegate(server.host());

            QHloanHomeActivity home = Robolectric.buildActivity(QHloanHomeActivity.class).setup().get();
            ShadowActivity.IntentForResult intro = shadowOf(home).getNextStartedActivityForResult();
            assertEquals(MiaojieIntroActivity.class.getName(), intro.intent.getComponent().getClassName());
            assertEquals(1001, intro.requestCode);
            // the page is set up only after the intro
            assertEquals(null, home.getWebView());
            // Running the intro lets it record this version as launched, which the second start at
            // the end depends on.
            Robolectric.buildActivity(MiaojieIntroActivity.class, intro.intent).setup();

            // a newer APK is out
            BridgeHandlers.apks.put("99.0", new byte[]{1});
            // Seeded after the intro but before the OK result, because the checks only start on
            // that result.
            shadowOf(home).receiveResult(intro.intent, Activity.RESULT_OK, null);
            String index = "file://" + home.getFilesDir() + "/cache_dir/webroot/qihooloan/index.html";
            // The page URL is already set right after the result, before any update check has
            // answered.
            assertEquals(index, home.getWebView().getUrl());
            // Polls for up to 400 × 25 ms, about 10 s, for the upgrade dialog and stops as soon as
            // it appears.
            for (int i = 0; i < 400 && !(ShadowDialog.getLatestDialog() instanceof MaterialDialog); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(25);
            }
            // While the APK dialog is open, no H5 check has gone out: the two checks run one after
            // the other.
            assertFalse(requested(server, "upgrade/checkH5"));
            // the user puts the upgrade off: the H5 check follows
            ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.NEGATIVE).performClick();
            for (int i = 0; i < 400 && !requested(server, "upgrade/checkH5"); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(25);
            }
            // Indexes 0 and 1 assume nothing else reached this server before the two checks.
            BackendServer.Request apk = server.requests.get(0);
            assertEquals("upgrade/checkApp", apk.path);
            assertFalse(apk.param("app_version").isEmpty());
            BackendServer.Request h5 = server.requests.get(1);
            assertEquals("upgrade/checkH5", h5.path);
            // Both checks must send the same app_id.
            assertEquals(apk.param("app_id"), h5.param("app_id"));

            // the intro marked this version launched: the next start shows the splash
            QHloanHomeActivity again = Robolectric.buildActivity(QHloanHomeActivity.class).setup().get();
            ShadowActivity.IntentForResult splash = shadowOf(again).getNextStartedActivityForResult();
            assertEquals(SplashActivity.class.getName(), splash.intent.getComponent().getClassName());
            assertEquals(1002, splash.requestCode);
        } finally {
            BridgeHandlers.apks.clear();
        }
    }

    @Test
    public void updateNowDownloadsTheApkAndOpensItsInstaller() throws Exception {
        BridgeHandlers.apks.clear();
        try (BackendServer server = BackendServer.start()) {
            // Without this the download would not reach the local server that holds the seeded
            // APK.
            AppInjectHelper.getInstance(RuntimeEnvironment.getApplication()).getAppComponent().envManager()
                    .switch2Delegate(server.host());
            BridgeHandlers.apks.put("99.0", new byte[]{7, 8, 9});
            TestServerKt.forgetFileProviderRoots();
            QHloanHomeActivity home = Robolectric.buildActivity(QHloanHomeActivity.class).setup().get();
            // the intro or splash it opened first is not what this test waits for
            shadowOf(home).getNextStartedActivity();
            // Feeds the home an OK result under the splash's request code, which starts the update
            // checks.
            home.onActivityResult(1002, Activity.RESULT_OK, null);
            for (int i = 0; i < 400 && !(ShadowDialog.getLatestDialog() instanceof MaterialDialog); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(25);
            }
            ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
            Intent install = null;
            // Polls for up to about 10 s until a started activity is recorded; on timeout install
            // stays null and the next line fails with a NullPointerException.
            for (int i = 0; i < 400 && install == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                Thread.sleep(25);
            }
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
            // The installer is given a content URI from the app's file provider rather than a file
            // path.
            assertEquals("com.qihoo.miaojie.fileprovider", install.getData().getAuthority());
            // The bytes at the cache path must equal the seeded {7, 8, 9}, which proves the
            // download wrote the whole body.
            assertArrayEquals(new byte[]{7, 8, 9},
                    Files.readAllBytes(new File(MiaojieFileHelper.getApkUpdateCachePath()).toPath()));
            // Choosing the update does not go on to the H5 check.
            assertFalse(requested(server, "upgrade/checkH5"));
        } finally {
            BridgeHandlers.apks.clear();
        }
    }

    @Test
    public void aForcedUpdateWhoseDownloadFailsIsOfferedAgain() throws Exception {
        BridgeHandlers.apks.clear();
        try (BackendServer server = BackendServer.start()) {
            // No APK is seeded in this test, so the download URL below has nothing to serve.
            QHloanHomeActivity home = Robolectric.buildActivity(QHloanHomeActivity.class).setup().get();
            // The update info is parsed from JSON, giving the dialog the same kind of object a
            // check response would.
            PkgUpdateInfo info = new Gson().fromJson("{\"data\":{\"force_upgrade\":\"1\",\"version\":\"99.0\","
                    + "\"download_url\":\"" + server.baseUrl() + "apk/99.0.apk\"}}", PkgUpdateInfo.class);
            // Shows the forced dialog directly, without going through the update check.
            ApkUpdateHelper.showForceUpgradeDialog(home, info);
            MaterialDialog offer = (MaterialDialog) ShadowDialog.getLatestDialog();
            offer.getActionButton(DialogAction.POSITIVE).performClick();
            // the server has no such APK: the user is told, and the forced update is offered again
            assertTrue(AppGraphKt.waitFor(() -> ShadowToast.getTextOfLatestToast() != null));
            assertEquals("下载失败，请重试", ShadowToast.getTextOfLatestToast());
            // The dialog now showing must be a different one from the first, not the first one
            // left open.
            MaterialDialog again = (MaterialDialog) ShadowDialog.getLatestDialog();
            assertTrue(again != offer && again.isShowing());
            // The new dialog's positive button must carry the same update-now label as before.
            assertEquals("立即更新", again.getActionButton(DialogAction.POSITIVE).getText().toString());
        }
    }

    @Test
    public void backTwiceLeaves() {
        // No BackendServer is started, so this test only looks at back-key handling.
        QHloanHomeActivity home = Robolectric.buildActivity(QHloanHomeActivity.class).setup().get();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
        // onBackPressed on its own does not finish the activity.
        home.onBackPressed();
        assertFalse(home.isFinishing());

        // The first back-key release shows the press-again toast instead of finishing.
        home.onKeyUp(KeyEvent.KEYCODE_BACK, back);
        assertFalse(home.isFinishing());
        assertEquals(home.getString(R.string.press_again_to_exit), ShadowToast.getTextOfLatestToast());

        // The second release comes right after the first, with no time passing between them, and
        // finishes the activity.
        home.onKeyUp(KeyEvent.KEYCODE_BACK, back);
        assertTrue(home.isFinishing());
    }
}
