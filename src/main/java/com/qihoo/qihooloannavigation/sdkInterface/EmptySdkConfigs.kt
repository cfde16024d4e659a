/*
 * Placeholder ISdkConfigs that replaces each of the interface's default values with a throw, so
 * reading appId, channel or isDebug always raises IllegalStateException.
 */
package com.qihoo.qihooloannavigation.sdkInterface

class EmptySdkConfigs : ISdkConfigs, IEmptyMethod {

    override fun appId(): String {
        throw IllegalStateException("EmptySdkConfigs_appId should not be called!")
    }

    override fun channel(): String {
        throw IllegalStateException("EmptySdkConfigs_channel should not be called!")
    }

    override fun isDebug(): Boolean {
        throw IllegalStateException("EmptySdkConfigs_isDebug should not be called!")
    }
}
