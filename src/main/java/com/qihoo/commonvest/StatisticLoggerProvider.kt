/*
 * Passes statistic events and the m2 value to QdasLogger, using the host's context on each call.
 */
package com.qihoo.commonvest

import com.qihoo.loanqdas.QdasLogger
import com.qihoo.qihooloannavigation.sdkInterface.IStatisticLogger

internal class StatisticLoggerProvider(private val host: VestHostMethodHolderWithoutShare) {

  fun createStatisticLogger() = object : IStatisticLogger {

    override fun log(eventId: String, params: Map<String, String>) {
      // Copies every caller parameter into the object QdasLogger passes to the lambda.
      QdasLogger.log(host.getContext(), eventId) { it.putAll(params) }
    }

    override fun m2(): String {
      return QdasLogger.getM2(host.getContext())
    }

  }

}
