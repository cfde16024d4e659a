/*
 * A toolbar view with left, title and right slots, plus a close icon and dividers, built from a
 * layout chosen by the app's theme color. Callers switch each side between text, image, or text
 * with a small image. Each setter toggles the sibling views so only one mode shows, loads URIs
 * through Glide, and attaches the click listener to the whole side area. setConfig applies colors,
 * icons, dividers and background from a TCWebToolbarConfig.
 */
package com.qihoo.qihooloannavigation.widget

import android.content.Context
import android.net.Uri
import android.support.annotation.AttrRes
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.qihoo.qihooloannavigation.R
import com.qihoo.qihooloannavigation.appScope.MiaojieThemeConfig

class TCWebToolbar : FrameLayout {

    /**
     * Each child is looked up once, on first use, from the layout inflated in the constructor.
     */
    private val tvTitle by lazy { findViewById<TextView>(R.id.tv_title) }
    private val tvLeft by lazy { findViewById<TextView>(R.id.tv_left) }
    private val tvRight by lazy { findViewById<TextView>(R.id.tv_right) }
    private val ivLeft by lazy { findViewById<ImageView>(R.id.iv_left) }
    private val ivRight by lazy { findViewById<ImageView>(R.id.iv_right) }
    private val ivRightSmall by lazy { findViewById<ImageView>(R.id.iv_right_small) }
    private val ivClose by lazy { findViewById<ImageView>(R.id.iv_close) }
    private val dividerTop by lazy { findViewById<View>(R.id.tool_bar_divider_top) }
    private val dividerBottom by lazy { findViewById<View>(R.id.tool_bar_divider_bottom) }
    private val areaLeft by lazy { findViewById<View>(R.id.title_area_left) }
    private val areaRight by lazy { findViewById<View>(R.id.title_area_right) }

    /**
     * Both shorter constructors delegate to the three-argument one, so inflation happens on every
     * path.
     */
    constructor(context: Context): this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?): this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, @AttrRes defStyleAttr: Int): super(context, attrs, defStyleAttr) {
        // Only the exact string yellow selects the yellow layout, and any other value gets the
        // normal one; both layouts must declare every id looked up above.
        View.inflate(context, if (MiaojieThemeConfig.getThemeColor(context) == "yellow") {
            R.layout.yellow_tool_bar_normal
        } else {
            R.layout.tool_bar_normal
        }, this)
    }

    fun showClose() {
        ivClose.visibility = View.VISIBLE
    }

    fun setLeftImage(imgLeftUri: Uri, listener: View.OnClickListener?) {
        ivLeft.visibility = View.VISIBLE
        tvLeft.visibility = View.GONE
        ivLeft.scaleType = ImageView.ScaleType.FIT_CENTER
        Glide.with(context).load(imgLeftUri).into(ivLeft)
        // The listener goes on the left area, so a tap anywhere in it fires; passing null removes
        // the earlier listener.
        areaLeft.setOnClickListener (listener)
    }

    fun setLeftClickListener(listener: View.OnClickListener?) {
        areaLeft.setOnClickListener (listener)
    }

    /**
     * Third right-side mode: text with the small icon beside it, with the large icon hidden.
     */
    fun setRightTextAndImage(textRight: CharSequence, imgRightUri: Uri, listener: View.OnClickListener?) {
        ivRight.visibility = View.GONE
        tvRight.visibility = View.VISIBLE
        ivRightSmall.visibility = View.VISIBLE

        tvRight.text = textRight
        ivRightSmall.scaleType = ImageView.ScaleType.FIT_CENTER
        Glide.with(context).load(imgRightUri).into(ivRightSmall)

        areaRight.setOnClickListener (listener)
    }

    fun setTitle(title: CharSequence, listener: OnClickListener?) {
        tvTitle.text = title
        // A null listener leaves any earlier title listener in place, unlike the side setters,
        // which replace theirs.
        listener?.let { tvTitle.setOnClickListener(it) }
    }

    fun showLeftImage() {
        ivLeft.visibility = View.VISIBLE
    }

    fun setRightImage(imgRightUri: Uri, listener: View.OnClickListener?) {
        ivRight.visibility = View.VISIBLE
        tvRight.visibility = View.GONE
        ivRightSmall.visibility = View.GONE
        ivRight.scaleType = ImageView.ScaleType.FIT_CENTER
        Glide.with(context).load(imgRightUri).into(ivRight)
        areaRight.setOnClickListener (listener)
    }

    fun setLeftText(textLeft: CharSequence, listener: View.OnClickListener?) {
        tvLeft.visibility = View.VISIBLE
        ivLeft.visibility = View.GONE
        tvLeft.text = textLeft
        areaLeft.setOnClickListener (listener)
    }

    fun hideLeftImage() {
        ivLeft.visibility = View.GONE
    }

    fun setRightText(textRight: CharSequence, listener: View.OnClickListener?) {
        tvRight.visibility = View.VISIBLE
        ivRight.visibility = View.GONE
        ivRightSmall.visibility = View.GONE
        tvRight.text = textRight
        areaRight.setOnClickListener (listener)
    }

    fun setConfig(config: TCWebToolbarConfig) {
        // The config methods return resource ids, which are resolved here against this view's
        // resources; all three labels get the same text color.
        tvTitle.setTextColor(resources.getColor(config.textColor()))
        tvLeft.setTextColor(resources.getColor(config.textColor()))
        tvRight.setTextColor(resources.getColor(config.textColor()))
        // ivLeft is also where setLeftImage loads its image, so both calls set the left icon.
        ivLeft.setImageResource(config.backBtn())
        ivClose.setImageResource(config.closeBtn())
        // A single flag controls both dividers.
        dividerTop.visibility = if (config.isDividerVisible()) View.VISIBLE else View.GONE
        dividerBottom.visibility = if (config.isDividerVisible()) View.VISIBLE else View.GONE
        setBackgroundResource(config.backgroundColor())
    }

}
