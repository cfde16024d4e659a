package com.qihoo.qihooloannavigation.network.service

/**
 * Statistics requests of the environment (none are called yet).
 */
interface StatisticService
