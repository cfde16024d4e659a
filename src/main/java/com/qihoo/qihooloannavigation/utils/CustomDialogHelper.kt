package com.qihoo.qihooloannavigation.utils

import android.app.Activity
import android.app.Dialog
import android.support.annotation.IdRes
import android.support.annotation.LayoutRes
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.TextView

/**
 * A dialog showing a layout, set up by chained calls. Without an activity nothing is shown.
 */
class CustomDialogHelper private constructor(activity: Activity?, @LayoutRes layoutId: Int) {
    private val contentView: View? = activity?.let { LayoutInflater.from(it).inflate(layoutId, null) }
    private val dialog: Dialog? = activity?.let { host ->
        Dialog(host).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(contentView!!)
        }
    }

    companion object {
        fun createDialog(activity: Activity?, @LayoutRes layoutId: Int) = CustomDialogHelper(activity, layoutId)
    }

    fun setText(@IdRes id: Int, text: CharSequence) = apply {
        contentView?.findViewById<TextView>(id)?.text = text
    }

    fun setVisibility(@IdRes id: Int, visibility: Int) = apply {
        contentView?.findViewById<View>(id)?.visibility = visibility
    }

    fun setCancelable(cancelable: Boolean) = apply { dialog?.setCancelable(cancelable) }

    fun setCanceledOnTouchOutside(cancel: Boolean) = apply { dialog?.setCanceledOnTouchOutside(cancel) }

    /**
     * [dismiss] closes the dialog after the listener ran.
     */
    fun setOnClickListener(@IdRes id: Int, listener: View.OnClickListener, dismiss: Boolean) = apply {
        contentView?.findViewById<View>(id)?.setOnClickListener { view ->
            listener.onClick(view)
            if (dismiss) {
                dialog?.dismiss()
            }
        }
    }

    fun show() = apply { dialog?.show() }

    fun dismiss() {
        dialog?.dismiss()
    }

    fun getContentView(): View? = contentView
}
