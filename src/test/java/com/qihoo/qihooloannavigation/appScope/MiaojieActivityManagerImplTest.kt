/*
 * Robolectric tests of the activity stack in MiaojieActivityManagerImpl. register and addActivity
 * append in order and ignore an activity already present. moveToTop keeps the given activity and
 * finishes and drops the ones above it, and clearStack finishes and removes all.
 */
package com.qihoo.qihooloannavigation.appScope

import android.app.Activity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MiaojieActivityManagerImplTest {
    /**
     * Only create() is run, which is enough for finish() to set isFinishing.
     */
    private fun activity(): Activity = Robolectric.buildActivity(Activity::class.java).create().get()

    @Test
    fun stackKeepsOrderIgnoresRepeatsAndMoveToTopFinishesTheOnesAbove() {
        val manager = MiaojieActivityManagerImpl()
        val (a, b, c) = listOf(activity(), activity(), activity())
        manager.register(a)
        // b goes in through addActivity and is registered again afterwards, yet the list holds it
        // once.
        manager.addActivity(b)
        manager.register(b)
        manager.register(c)
        assertEquals(listOf(a, b, c), manager.activities)

        // a is at the bottom, so b and c above it are finished and only a remains.
        manager.moveToTop(a)
        assertEquals(listOf(a), manager.activities)
        assertTrue(b.isFinishing && c.isFinishing)
        assertFalse(a.isFinishing)

        manager.removeActivity(a)
        assertTrue(manager.activities.isEmpty())
    }

    @Test
    fun clearStackFinishesEveryActivity() {
        val manager = MiaojieActivityManagerImpl()
        val all = listOf(activity(), activity())
        all.forEach(manager::register)
        manager.clearStack()
        assertTrue(manager.activities.isEmpty())
        assertTrue(all.all { it.isFinishing })
    }
}
