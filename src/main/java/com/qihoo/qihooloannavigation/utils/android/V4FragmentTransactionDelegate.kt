package com.qihoo.qihooloannavigation.utils.android

import android.support.v4.app.FragmentTransaction
import java.util.LinkedList

/**
 * Commits fragment transactions while its owner is resumed; others wait for
 * [applyPendingTransactions], which the owner calls when it resumes, so no commit happens after
 * the state is saved.
 */
class V4FragmentTransactionDelegate(private val owner: ILifeCycleState) {
    private val pending = LinkedList<FragmentTransaction>()

    fun applyTransaction(transaction: FragmentTransaction) {
        if (owner.isResumedState()) {
            transaction.commit()
        } else {
            pending.add(transaction)
        }
    }

    fun applyPendingTransactions() {
        while (pending.isNotEmpty()) {
            pending.removeFirst().commit()
        }
    }
}
