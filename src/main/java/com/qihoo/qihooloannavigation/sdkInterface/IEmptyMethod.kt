package com.qihoo.qihooloannavigation.sdkInterface

/**
 * Marks the fallback used when the host supplies no implementation of a capability.
 */
interface IEmptyMethod
