/*
 * Base for activities that each host one pull-to-refresh web view under a header. The static
 * `sListActivity` serves as the stack of web pages: index 0 is the oldest entry and the last index
 * is the newest. Going back pops and finishes entries above a target index and first caches a
 * referer, the URL of the newest page, together with data. The next `onResume` hands that pair to
 * the web view through `onBack` and then clears it. The class also shows a progress dialog for
 * resource-download messages and routes header clicks and the back key to JavaScript callbacks
 * named by the page.
 */
package com.melsaria.loan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.melsaria.hybirdLibrary.Constant;
import com.melsaria.hybirdLibrary.ModulesScanner;
import com.melsaria.hybirdLibrary.QiHooLoanLib;
import com.melsaria.loan.MResource;
import com.melsaria.loan.report.Reporter;
import com.melsaria.loan.utils.AccessibilityHelper;
import com.melsaria.loan.utils.CommonUtil;
import com.melsaria.loan.utils.CustomDialogFactory;
import com.melsaria.loan.utils.DeviceHandle;
import com.melsaria.loan.utils.LogController;
import com.melsaria.loan.view.CustomDialog;
import com.melsaria.loan.view.HeadView;
import com.melsaria.loan.view.HeaderListener;
import com.melsaria.loan.web.CustomPullableWebView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * BaseWebActivity。 一个Activity对应一个WebView，Activity自带Header<br>
 *
 */
public abstract class BaseWebActivity extends BaseHeaderActivity implements
		HeaderListener, HeadView.OnTitleBarClickListener {
	protected static long lastUrlTime;
	/**
	 * Set to the page URL on resume and set to null on stop.
	 */
	protected static String lastUrl;
	/**
	 * Shared across all instances; `getTopWebActivity` reads index 0 and `getLatestWebActivity`
	 * reads the last index.
	 */
	public static ArrayList<BaseWebActivity> sListActivity = new ArrayList<BaseWebActivity>();

	protected CustomPullableWebView mWebView;

	// 下拉翻页控件
	protected PullToRefreshLayout pullToRefreshLayout;

	/**
	 * Data cached alongside `referer`; empty input is stored as "" and `onBack` resets it to null
	 * once delivered.
	 */
	private static String mData = "";
	private static String TAG = "BaseWebActivity";
	private boolean isOnBackground;
	public boolean isUpdate;
	public String urlFirstLoaded = "";
	public String urlByForwardOrBack = "";
	protected String url;
	private CustomDialog mResourceModifyDownloadDialog;
	private TextView mDownloadProgressTv;
	/**
	 * Name of the JavaScript callback run by the left button and the back key; empty means native
	 * back navigation.
	 */
	private String backCallback;
	private String curModuleId;

	/**
	 * for starting activity,onBack()使用。
	 */
	private static String referer; 


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Accessibility is turned off when the app's integer version is below 720, and `onDestroy`
		// of the last stacked activity restores it.
		if (AccessibilityHelper.isEnabled()
				&& DeviceHandle.getInstance().getAppIntVersion() < 720) {
			LogController.i(TAG, "版本号为:"
					+ DeviceHandle.getInstance().getAppIntVersion()
					+ ">>>>关闭辅助功能");
			AccessibilityHelper.hookEnabled(false);
		}

		super.onCreate(savedInstanceState);
		// The title-bar listener is attached only when the base class flag is false and a header
		// view exists.
		if (!this.isNameNotFoundException && headView != null) {
			headView.setOnTitleBarClickListener(this);
		}
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		try {
			// 10011: 资源下载进度, 10012: 取消下载提示
			if (msg.what == Constant.Flag.RESOURCE_MODIFY_UPDATE_PROGRESS_FLAG) {
				if (mResourceModifyDownloadDialog == null) {
					if (hasWindowFocus()) {
						showProgressDialog();
					}
				}
				mDownloadProgressTv.setText(msg.arg1 + "%");
			} else if (msg.what == Constant.Flag.RESOURCE_MODIFY_UPDATE_OVER_FLAG) {
				cancelDialog();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void cancelDialog() {
		// The guard makes repeated calls harmless, whether the dialog was never created or is
		// already closed.
		if (mResourceModifyDownloadDialog != null
				&& mResourceModifyDownloadDialog.isShowing()) {
			mResourceModifyDownloadDialog.dismiss();
			mResourceModifyDownloadDialog.cancel();
		}
	}

	private void showProgressDialog() {
		if (mResourceModifyDownloadDialog == null) {
			mResourceModifyDownloadDialog = CustomDialogFactory
					.createProgressTip(this);

			// Looks up the progress label by its resource name so that later messages can update
			// it.
			mDownloadProgressTv = mResourceModifyDownloadDialog
					.findViewById(MResource.getIdByName(this, "id",
							"tv_progress"));
			mResourceModifyDownloadDialog.show();
		}
	}

	public static BaseWebActivity getTopWebActivity() {
		return sListActivity.size() > 0 ? sListActivity.get(0) : null;
	}

	public static BaseWebActivity getLatestWebActivity() {
		return sListActivity.size() > 0 ? sListActivity.get(sListActivity
				.size() - 1) : null;
	}

	public PullToRefreshLayout getPullToRefreshLayout() {
		return this.pullToRefreshLayout;
	}

	public CustomPullableWebView getWebView() {
		return this.mWebView;
	}

	/**
	 * Writes `urlByForwardOrBack`, not `url`, which `getUrl` returns.
	 */
	public void setUrl(String url) {
		this.urlByForwardOrBack = url;
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		Reporter.onPageStart(this, url);
		if (null != url) {
			lastUrl = new String(url);
		}
		// Runs on every resume, so data cached by a page that was popped reaches this page as soon
		// as it is visible again.
		onBack(mWebView);
		// The flag is set in `onStop` only when the whole app left the foreground, so only a
		// return from the background fires the page's `pageDidAppear` event.
		if (isOnBackground) {
			isOnBackground = false;
			refreshContentWhenNeed();
		}
	}

	private void refreshContentWhenNeed() {
		if (isDestroy == true || mWebView == null) {
			return;
		}
		mWebView.loadUrl("javascript:$$.EventListener.pageDidAppear()");
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (!TextUtils.isEmpty(url)) {
			Reporter.onPageEnd(this, url);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		lastUrl = null;
		if (!CommonUtil.isAppOnForeground(this)) {
			isOnBackground = true;
		}
	}

	public void onHeader(String title, String isBack, String leftCallback,
			String rightText, String data, String leftIcon, String rightIcon,
			String rightCallback) {
		// Stored so the hardware back key runs the same callback as the header's left button.
		backCallback=leftCallback;
		if (headView != null) {
			if (headView.getOnTitleBarClickListener() == null) {
				headView.setOnTitleBarClickListener(this);
			}
			headView.onHeader(title, isBack, leftCallback, rightText, data,
					leftIcon, rightIcon, rightCallback);
		}
	}

	/**
	 * 资源文件返回到上一页idex,上个页面或者不存在的页面
	 * @param url
	 * @param data
	 */
	public void back(String url, final String data, String callBack) {
		backCallback=callBack;
		if (getCurrentFocus() != null
				&& getCurrentFocus().getWindowToken() != null) {
			inputMethodManager.hideSoftInputFromWindow(getCurrentFocus()
					.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}

		// A non-empty URL is first looked for in the stack; if found, every page above it is
		// popped.
		if (!TextUtils.isEmpty(url)) {
			int i = numberInActivityList(url);
			if (i >= 0) {
				backToActivity(i, data);
				return;
			}
		}
		WebActivity.sLastBackUrl = url;
		if (sListActivity.size() == 1 && !TextUtils.isEmpty(url)
				&& WebActivity.sLastBackUrl == null) {
			sListActivity.get(0).finish();
			sListActivity.clear();
		} else if (!TextUtils.isEmpty(url)&&Constant.INDEX_HTML.equals(url)) {
			startHomeActivity();
			finish();
		} else {
			// Pops just the newest page: with 3 entries the target is index 1, so only index 2 is
			// finished.
			backToActivity(activityStackSize() - 1 - 1, data);
		}
	}

	public void startHomeActivity(){
		Intent intent = new Intent(BaseWebActivity.this, QHloanHomeActivity.class);
		startActivity(intent);
	}
	
	/**
	 * Scans from newest to oldest, cutting each page URL at "?" or, when there is none, at "#",
	 * and returns the first index whose cut URL contains the argument. For example, "a/b.html?x=1"
	 * becomes "a/b.html", which matches "b.html". Returns -1 when nothing matches.
	 */
	public static int numberInActivityList(String url) {
		int i = sListActivity.size() - 1;
		for (; i >= 0; i--) {
			BaseWebActivity activity = sListActivity.get(i);
			String simpleUrl = activity.getUrl();
			int queryIndex = simpleUrl.indexOf("?");
			int fragmentIndex = simpleUrl.indexOf("#");
			if (queryIndex != -1) {
				simpleUrl =simpleUrl.substring(0, queryIndex);
			} else if (fragmentIndex != -1) {
				simpleUrl = simpleUrl.substring(0, fragmentIndex);
			}
			if (activity != null && simpleUrl.contains(url)) {
				break;
			}
		}
		return i;
	}

	public void backToActivity(int i, final String data) {
		cacheRefererAndData(data);
		// Removes and finishes every entry above index `i`, so `i` = -1 empties the stack; the
		// transition animation depends on this activity's own URL.
		for (int j = sListActivity.size() - 1; j > i && j != -1; j--) {
			BaseWebActivity activity = sListActivity.get(j);
			sListActivity.remove(j);
			if (activity != null) {
				activity.finish();
				if (Constant.PERSONAL_CENTER_HTML.equalsIgnoreCase(url)) {
					CommonUtil.rightInLeftOut(BaseWebActivity.this);
				} else {
					CommonUtil.leftInRightOut(BaseWebActivity.this);
				}

			}
		}
	}

	public static void clearAllActivities(final String data) {
		// The referer is cached before the loop, while the newest page is still in the list.
		cacheRefererAndData(data);
		if (sListActivity.size() > 0) {
			for (int j = sListActivity.size() - 1; j >= 0; j--) {
				BaseWebActivity activity = sListActivity.get(j);
				if (activity != null) {
					activity.finish();
				}
				sListActivity.remove(j);
			}
		}
	}

	public static int activityStackSize() {
		return sListActivity.size();
	}

	/**
	 * 以栈顶Activity的url作为referer保存数据。
	 *
	 * @param data
	 */
	private static void cacheRefererAndData(final String data) {
		// The referer is the newest page's URL, so callers must cache before they remove anything
		// from the stack.
		if (sListActivity != null && sListActivity.size() > 0) {
			String referer = sListActivity.get((sListActivity.size() - 1))
					.getUrl();
			cacheRefererAndData(referer, data);
		}
	}

	/**
	 * 保存referer及数据，供onBack()使用。
	 *
	 * @param referer
	 * @param data
	 */
	public static void cacheRefererAndData(String referer, final String data) {
		if (TextUtils.isEmpty(data)) {
			mData = "";
		} else {
			mData = data;
		}
		if (TextUtils.isEmpty(referer)) {
			LogController.w(TAG, "传入的referer错误，空字符串或者空指针");
		}
		BaseWebActivity.referer = referer;

	}

	/**
	 * 将referer和数据回传给WebView，然后清空。<br>
	 */
	public void onBack(CustomPullableWebView webView) {
		// The pair is delivered at most once: both fields are cleared even when nothing was sent.
		if (!TextUtils.isEmpty(referer) && webView != null) {
			LogController.d(TAG, "baseactivity调用>>>>>onBack(" + referer + ","
					+ mData + ",onBack)");
			webView.onBack(referer, mData, "onBack");
		}
		referer = null;
		mData = null;
	}

	public static String getLastUrl() {
		return lastUrl;
	}

	public static long getLastUrlTime() {
		return lastUrlTime;
	}
	
	@Override
	public String getUrl() {
		return this.url;
	}

	@Override
	public void onBackPressed() {
		// The back key goes through the same path as the header's left button.
		onClickLeftButton(backCallback);
	}
	@Override
	public void onClickLeftButton(String callback) {
		LogController.i(TAG, url);
		CommonUtil.closeSoftKeyboard(this);
		// An empty callback means native back with an empty URL, which pops one page.
		if (TextUtils.isEmpty(callback)) {
			back("", "","");
		} else {
			mWebView.callJS(callback, "");
		}

	}

	@Override
	public void onClickRightText(String callback) {
		mWebView.callJS(callback, "");
	}

	@Override
	public void onClickTitleText() {
		mWebView.callJS("titleClick", "");
	}

	@Override
	public void onClickRightIcon(String callback) {
		// Unlike the right text, the right icon ignores an empty callback.
		if (!TextUtils.isEmpty(callback)) {
			mWebView.callJS(callback, "");
		}
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (mWebView!=null) {
			// The web view is destroyed when the window detaches, which happens after `onDestroy`
			// has run.
			mWebView.destroy();
		}
	}
	
	@Override
	public void finish() {
		super.finish();
		CommonUtil.leftInRightOut(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Size 1 or less means this is the last stacked web activity, so the accessibility state
		// saved at startup is restored.
		if(sListActivity.size()<=1){
			/*若是最后销毁一个activity,还原辅助功能状态*/
			AccessibilityHelper.hookEnabled(AccessibilityHelper.sDefaultEnable);
		}
		this.backCallback=null;
		cancelDialog();
		// Clears the library singleton's scan listener so it does not keep a reference to this
		// activity.
		QiHooLoanLib.getInstance().setModulesScanListener(null);
	}

	public String getModuleId() {
		// The module id is read once from the "mid" intent extra and then cached.
		if (TextUtils.isEmpty(curModuleId)) {
			curModuleId = getIntent().getStringExtra("mid");
		}
		return curModuleId;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		CustomPullableWebView webview=getWebView();
		// Activity results are forwarded to the web view's chrome client when one is set.
		if (webview.mBaseWebChromeClient!=null) {
			webview.mBaseWebChromeClient.onActivityResult(requestCode, resultCode, data);
		}
	}

	public void setBackCallback(String backCallback) {
		this.backCallback = backCallback;
	}
	
	public void initHeader(String url){
		String title,leftIcon,rightIcon,rightText,leftIconPath="",rightIconPath="";
		String titleInfo=ModulesScanner.getInstance().getTitleInfo(url);
		if(!TextUtils.isEmpty(titleInfo)){
			try {
				JSONObject titleJson=new JSONObject(titleInfo);
				title=titleJson.optString("title");
				leftIcon=titleJson.optString("leftIcon");
				rightIcon=titleJson.optString("rightIcon");
				rightText=titleJson.optString("rightText");
				if (!TextUtils.isEmpty(leftIcon)) {
					leftIconPath="file://"+ModulesScanner.getInstance().mCurrentModule.getAbsolutePath(leftIcon);
				}
				if (!TextUtils.isEmpty(rightIcon)) {
					rightIconPath="file://"+ModulesScanner.getInstance().mCurrentModule.getAbsolutePath(rightIcon);
				}
				if (TextUtils.isEmpty(leftIconPath)&&Constant.INDEX_HTML.equalsIgnoreCase(url)) {
					onHeader(title, "false", "", rightText, "", leftIconPath, rightIconPath, "");
				}else{
					onHeader(title, "true", "", rightText, "", leftIconPath, rightIconPath, "");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

}
