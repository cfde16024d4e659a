/*
 * Declares a member-less interface with no methods or state.
 */
package com.qihoo.tcutils

interface StringResultListener
