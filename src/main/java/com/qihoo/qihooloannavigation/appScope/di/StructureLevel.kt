/*
 * Lists UI structure layers from application down to view; ordinal grows narrower.
 */
package com.qihoo.qihooloannavigation.appScope.di

enum class StructureLevel {
    APPLICATION,
    ACTIVITY,
    FRAGMENT,
    VIEW,
}
