/*
 * Base activity that injects dependencies before super.onCreate, inflates the layout from
 * getLayoutId and hands the window's decor view to onViewCreated. Activity results go first to a
 * lazily created handler and reach the platform only when it declines them. Back presses are
 * offered to registered interceptors, newest first. Lifecycle callbacks keep a resumed flag, apply
 * the transaction delegate's pending transactions on every resume, suspend disposables on stop,
 * and dispose and clear them on destroy.
 */
package com.qihoo.qihooloannavigation.activity.base

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.annotation.LayoutRes
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentTransaction
import android.support.v7.app.AppCompatActivity
import android.view.View

import com.qihoo.qihooloannavigation.appScope.di.AppInjectHelper
import com.qihoo.qihooloannavigation.utils.ActivityResultHandler
import com.qihoo.qihooloannavigation.utils.ActivityResultHandlerImpl
import com.qihoo.qihooloannavigation.utils.Logger
import com.qihoo.qihooloannavigation.utils.android.ILifeCycleState
import com.qihoo.qihooloannavigation.utils.android.LifeCycleCompositeDisposableDelegate
import com.qihoo.qihooloannavigation.utils.android.LifeCycleCompositeDisposableDelegateImpl
import com.qihoo.qihooloannavigation.utils.android.LifeCycleDisposableManager
import com.qihoo.qihooloannavigation.utils.android.V4FragmentTransactionDelegate

import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector

import io.reactivex.disposables.Disposable

import java.util.LinkedList

import javax.inject.Inject

/**
 * 其他Activity的基类. 基类负责:
 * 1. 注入字段
 * 2. 创建并持有activityResultDelegate处理onActivityResult
 */
abstract class BaseActivity : AppCompatActivity(), ActivityResultHandler, ILifeCycleState,
        LifeCycleDisposableManager, HasSupportFragmentInjector {


    /**
     * Set by injectDependencies inside onCreate, so reading it through supportFragmentInjector
     * before then throws, because the property is lateinit.
     */
    @Inject lateinit var childFragmentInjector: DispatchingAndroidInjector<Fragment>

    /** 注册一个 [ActivityResultCaseDelegate]对象 */
    override fun addActivityResultCase(delegate: ActivityResultCaseDelegate) {
        // The first registration is also what creates the lazy handler, so cases added at any
        // point before a result arrives are consulted.
        activityResultDelegate.addActivityResultCase(delegate)
    }

    /** Activity是否处于Resume状态 */
    private var resumed: Boolean = false

    /** Activity是否处于Start状态 */
    private var started: Boolean = false

    /** 注册back键拦截器, 对back事件的处理调用链如下：
     * baseActivity.onBackPressed(), 交给所有的拦截器拦截,
     * 再交给Activity默认拦截器 */
    val backPressedInterceptors: MutableList<IBackPressedInterceptor> = LinkedList()

    /**
     * The lazy fields are built on first use, not when the activity is constructed.
     */
    private val activityResultDelegate: ActivityResultHandler by lazy { ActivityResultHandlerImpl() }
    /**
     * Receives this activity, and onResume calls its applyPendingTransactions every time the
     * activity resumes.
     */
    private val transactionDelegate by lazy { V4FragmentTransactionDelegate(this) }
    private val lifeCycleCompositeDisposable: LifeCycleCompositeDisposableDelegate by lazy { LifeCycleCompositeDisposableDelegateImpl() }

    /**
     * 注册 [backPressedInterceptors]
     */
    protected fun addBackPressedInterceptor(interceptor: IBackPressedInterceptor) {
        backPressedInterceptors.add(interceptor)
    }

    /**
     * 异步任务相关处理
     */
    open fun addDisposable(disposable: Disposable) {
        lifeCycleCompositeDisposable.addDisposableInternal(disposable)
    }

    override fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        return activityResultDelegate.handleActivityResult(requestCode, resultCode, data)
    }

    // ---------------- 生命周期 ----------------
    /** Resume */
    override fun onResume() {
        super.onResume()
        // The flag is set before pending transactions are applied, so isResumedState already
        // returns true while they run.
        resumed = true
        transactionDelegate.applyPendingTransactions()
    }

    /** Pause */
    override fun onPause() {
        // Cleared before super.onPause, so isResumedState is false for the rest of the pause.
        resumed = false
        super.onPause()
    }

    override fun onStart() {
        super.onStart()
        started = true
    }

    override fun onStop() {
        started = false
        // Disposables are only suspended here; disposing happens in onDestroy.
        lifeCycleCompositeDisposable.suspendDisposable()
        super.onStop()
    }

    /** onDestroy */
    override fun onDestroy() {
        lifeCycleCompositeDisposable.disposeAll()
        // Disposing comes first and the container is emptied after it, so nothing added earlier is
        // left undisposed.
        lifeCycleCompositeDisposable.clearDisposable()
        super.onDestroy()
    }

    /** 预创建方法 */
    protected open fun onPreCreate() {
        // do nothing
    }

    /** onCreate */
    override fun onCreate(savedInstanceState: Bundle?) {
        Logger.debug(this.javaClass.simpleName, this.javaClass.simpleName + " onCreate")
        // Injection runs before super.onCreate so that fragments restored there can already get
        // childFragmentInjector.
        injectDependencies()
        super.onCreate(savedInstanceState)
        // Order: onPreCreate runs after the platform onCreate but before setContentView, then
        // onViewCreated sees the inflated layout.
        onPreCreate()
        setContentView(getLayoutId())
        onViewCreated(window.decorView, savedInstanceState)
    }

    /**
     * 获取布局
     */
    @LayoutRes
    protected abstract fun getLayoutId(): Int

    /**
     * onCreate中setContentView之后触发, 传入window的decorView
     */
    protected abstract fun onViewCreated(view: View, savedInstanceState: Bundle?)

    /** 回调的转移, 同[android.app.Activity.onActivityResult] */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A true return means the result was consumed, so the platform (and its fragments) never
        // sees it.
        if (handleActivityResult(requestCode, resultCode, data)) {
            return
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /** onBackPress */
    override fun onBackPressed() {
        // Interceptors are asked last registered first, until one returns true, which skips the
        // default handling.
        if (!backPressedInterceptors.isEmpty()) {
            // 从后往前询问拦截器, 任一拦截则不再交给默认处理
            if ((backPressedInterceptors.size - 1 downTo 0).any { backPressedInterceptors[it].intercept() }) return
        }

        // Reached when no interceptor is registered or all return false; with [A, B], B is asked
        // first and A is never asked if B returns true.
        super.onBackPressed()
    }

    /**
     * 注入依赖
     */
    open fun injectDependencies() {
        AppInjectHelper.getInstance(this).inject(this as Activity)
    }

    override fun supportFragmentInjector(): AndroidInjector<Fragment> {
        // Dagger uses this to inject fragments hosted by this activity.
        return childFragmentInjector
    }

    override fun isResumedState(): Boolean = resumed

    /**
     * Implementations are registered in backPressedInterceptors and called from onBackPressed.
     */
    interface IBackPressedInterceptor {
        /**
         * 是否拦截这次按键
         * @return true: 拦截； false: 不拦截，由下一个拦截器再拦截
         */
        fun intercept(): Boolean
    }

    /**
     * Hands the transaction to the delegate; the same delegate gets applyPendingTransactions on
     * each onResume.
     */
    protected fun applyTransaction(transaction: FragmentTransaction) {
        transactionDelegate.applyTransaction(transaction)
    }
}
