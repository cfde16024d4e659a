/*
 * Abstract base for support fragments that inflates a layout chosen by the subclass, injects
 * Dagger dependencies on attach and calls initViews once the activity is created. Activity results
 * go to a lazily created handler that collects registered cases, and back presses go to a list of
 * interceptors. It tracks started and resumed flags, and onResume flushes work held by the
 * transaction delegate. The view and transaction fields are lateinit and set only in onCreateView,
 * so findView, requireView and applyTransaction must not be called before it.
 */
package com.qihoo.qihooloannavigation.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.support.annotation.IdRes
import android.support.annotation.LayoutRes
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentTransaction
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.qihoo.qihooloannavigation.activity.base.ActivityResultCaseDelegate
import com.qihoo.qihooloannavigation.utils.ActivityResultHandler
import com.qihoo.qihooloannavigation.utils.ActivityResultHandlerImpl
import com.qihoo.qihooloannavigation.utils.Logger
import com.qihoo.qihooloannavigation.utils.android.IBackPressedInterceptor
import com.qihoo.qihooloannavigation.utils.android.ILifeCycleState
import com.qihoo.qihooloannavigation.utils.android.V4FragmentTransactionDelegate
import com.qihoo.qihooloannavigation.utils.android.ViewFetcher

import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.AndroidSupportInjection
import dagger.android.support.HasSupportFragmentInjector

import java.util.LinkedList

import javax.inject.Inject

abstract class BaseFragment : Fragment(), ActivityResultHandler, IBackPressedInterceptor
                            , ILifeCycleState, ViewFetcher, HasSupportFragmentInjector {

    // Set by injection in onAttach; if injection throws and is logged, this and
    // childFragmentInjector stay unset and reading them throws.
    @Inject
    lateinit var activityContext: Activity

    // Returned by supportFragmentInjector, so child fragments can be injected through this
    // fragment.
    @Inject
    @JvmSuppressWildcards
    lateinit var childFragmentInjector: DispatchingAndroidInjector<Fragment>

    protected lateinit var inflater: LayoutInflater

    protected lateinit var rootView: View

    private lateinit var transactionDelegate: V4FragmentTransactionDelegate

    private var resumed = false
    private var started = false

    // Built on first use, whether that is a registration or an incoming result.
    private val activityResultDelegate: ActivityResultHandler by lazy { ActivityResultHandlerImpl() }

    // Kept in insertion order, which handleBackPressed walks from the end.
    protected val backPressedInterceptors: MutableList<IBackPressedInterceptor> = LinkedList()

    @LayoutRes
    protected abstract fun getLayoutResId(): Int

    protected abstract fun initViews(savedInstanceState: Bundle?)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A new delegate is made each time the view is recreated, bound to this fragment.
        transactionDelegate = V4FragmentTransactionDelegate(this)
        this.inflater = inflater
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        rootView = inflater.inflate(getLayoutResId(), container, false)
        return rootView
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // When a registered case handles the result, the superclass is not called.
        if (handleActivityResult(requestCode, resultCode, data))
            return
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * SDK >= 23是在onAttach(Context context)中初始化依赖，否则在onAttach(Activity activity)中初始化依赖。
     */
    override fun onAttach(activity: Activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // An IllegalArgumentException from injection is only logged, so attach still completes
            // without injected fields.
            try {
                AndroidSupportInjection.inject(this)
            } catch (e: IllegalArgumentException) {
                Logger.info(javaClass.simpleName, e.message ?: "inject fragment error.")
            }
        }
        super.onAttach(activity)
    }

    override fun onAttach(context: Context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                AndroidSupportInjection.inject(this)
            } catch (e: IllegalArgumentException) {
                Logger.info(javaClass.simpleName, e.message ?: "inject fragment error.")
            }
        }
        super.onAttach(context)
    }

    protected fun applyTransaction(transaction: FragmentTransaction) {
        transactionDelegate.applyTransaction(transaction)
    }

    override fun addActivityResultCase(delegate: ActivityResultCaseDelegate) {
        activityResultDelegate.addActivityResultCase(delegate)
    }

    protected fun addBackPressedInterceptor(interceptor: IBackPressedInterceptor) {
        backPressedInterceptors.add(interceptor)
    }

    // Subclasses may override this to try other handlers first, while onActivityResult still
    // routes through it.
    override fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) : Boolean {
        return activityResultDelegate.handleActivityResult(requestCode, resultCode, data)
    }

    override fun handleBackPressed(): Boolean {
        // With no interceptors the press is not consumed.
        if (backPressedInterceptors.isEmpty())
            return false
        // Interceptors are asked newest first, e.g. indices 2, 1, 0, until one returns true.
        return (backPressedInterceptors.size - 1 downTo 0).any { backPressedInterceptors[it].handleBackPressed() }
    }

    // Looks up ids only inside the inflated rootView, with T inferred at the call site.
    override fun <T : View> findView(@IdRes id: Int): T = rootView.findViewById(id)

    protected fun requireView(): View = rootView

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs after the view exists and after injection, so subclasses can use both here.
        initViews(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        started = true
    }

    override fun supportFragmentInjector(): AndroidInjector<Fragment> = childFragmentInjector

    override fun onStop() {
        started = false
        super.onStop()
    }

    // Marks the fragment resumed and runs the transactions queued while it was not.
    override fun onResume() {
        super.onResume()
        // resumed is set before the pending transactions run, so isResumedState already returns
        // true during them.
        resumed = true
        transactionDelegate.applyPendingTransactions()
    }

    override fun isResumedState(): Boolean = this.resumed

    override fun onPause() {
        // Cleared before super.onPause, so isResumedState is false for the whole pause.
        resumed = false
        super.onPause()
    }

}
