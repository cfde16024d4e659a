/*
 * Keeps the shadow vest state in memory and also in private shared preferences as its int value.
 * setState updates both copies, and apply() writes to disk in the background. getState reads the
 * stored value only while the cached state is Unknown.
 */
package com.qihoo.qihooloannavigation.appScope

import android.content.Context
import javax.inject.Inject

class ShadowVestStateHelperImpl @Inject constructor(context: Context) : ShadowVestStateHelper {
    /**
     * Only the application context is kept, so an Activity passed in is not held on to.
     */
    private val context = context.applicationContext
    private var state = ShadowStates.Unknown

    override fun setState(state: ShadowStates) {
        this.state = state
        saveState(state)
    }

    override fun isShadowPackage() = getPackageList().contains(context.packageName)

    override fun getState(): ShadowStates {
        // A stored value that maps back to Unknown is reread on every call.
        if (state == ShadowStates.Unknown) {
            state = loadState()
        }

        return state
    }

    private fun saveState(state: ShadowStates) {
        context
            .getSharedPreferences("com_qihoo_miaojie_shadow_vest_configs", Context.MODE_PRIVATE)
            .edit()
            .putInt("pref_key_shadow_vest_state", state.value)
            .apply()
    }

    private fun loadState(): ShadowStates {
        val stateInt = context
            .getSharedPreferences("com_qihoo_miaojie_shadow_vest_configs", Context.MODE_PRIVATE)
            .getInt("pref_key_shadow_vest_state", 0)
        return ShadowStates.fromValue(stateInt)
    }
}
