/*
 * A custom javax.inject scope, kept at runtime.
 */
package com.qihoo.qihooloannavigation.appScope.di

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class WebFrameScope
