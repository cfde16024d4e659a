/*
 * Kotlin helpers shared by the app tests. They rebuild the dependency graph on a given
 * Application, point it at a local back end, and wait on background work while the main looper's
 * clock runs.
 */
package com.qihoo.qihooloannavigation

import android.app.Application
import android.os.Looper
import com.qihoo.miaojie.server.BackendServer
import com.qihoo.qihooloannavigation.appScope.di.AppInjectHelper
import com.qihoo.qihooloannavigation.appScope.di.MiaojieAppComponent
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The app graph for this test's Application (or [app]). AppInjectHelper keeps one graph per process, so a
 * graph built by an earlier test (on that test's Application) is dropped first.
 */
@JvmOverloads
fun freshAppGraph(app: Application = RuntimeEnvironment.getApplication()): MiaojieAppComponent {
    // The static instance is cleared so getInstance builds a new graph on the given Application.
    // Passing null to set works because the field is static.
    AppInjectHelper::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    return AppInjectHelper.getInstance(app).appComponent
}

/** The stand-in back end, with the app's env pointed at it (the debug screen's delegate env). */
fun backendFor(graph: MiaojieAppComponent): BackendServer =
    BackendServer.start().also { graph.envManager().switch2Delegate(it.host()) }

/** Runs the main looper, its clock included, while background work goes on, until [done] (at most ~10 s). */
fun waitFor(done: () -> Boolean): Boolean {
    // Runs 200 rounds, each advancing the looper clock 50 ms and then sleeping 50 ms of real time.
    // That gives roughly 10 s, and done is checked once more after the last round.
    repeat(200) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        if (done()) return true
        Thread.sleep(50)
    }
    return done()
}
