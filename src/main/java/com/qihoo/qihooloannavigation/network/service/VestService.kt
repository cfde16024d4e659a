package com.qihoo.qihooloannavigation.network.service

/**
 * Vest (shell package) requests of the environment.
 */
interface VestService
