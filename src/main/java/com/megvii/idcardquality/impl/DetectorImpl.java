package com.megvii.idcardquality.impl;

import android.content.Context;

import com.megvii.idcardquality.IDCardQualityLicenseManager;
import com.megvii.idcardquality.IDCardQualityHelper;

public class DetectorImpl {
	static {
		// This runs once, when the class is first loaded. If the native library is missing, class
		// loading fails.
		System.loadLibrary("idcardquality_v1.0.3");//libidcardquality_v1.0.3
	}
	//初始化，加载license
	public final boolean init(Context context, byte[] licenseBuffer) {
		// A repeated init frees the previous native instance before it creates a new one.
		if (nativeHandle != 0) {
			nativeRelease(nativeHandle);
		}

		IDCardQualityLicenseManager licenseManager = new IDCardQualityLicenseManager(context.getApplicationContext());
		long remainingTime = licenseManager.checkCachedLicense();
		// Zero means there is no usable cached license, so native init is never tried.
		if (remainingTime == 0) {
			return false;
		}

		IDCardQualityHelper helper = new IDCardQualityHelper(context.getApplicationContext());
		String uuid = helper.getValue("b43a22cbb33740dd01054562f6cc6754");
		String buffer = helper.getValue("59e7538e045bbccde3af096e7b6fda22");
		// The two stored values are joined with a colon and passed as licId.
		String auth_buffer = uuid + ":" + buffer;

		nativeHandle = nativeInit(context, licenseBuffer, auth_buffer);

		// A zero handle means native init failed.
		return nativeHandle != 0;
	}

	public final void release() {
		nativeRelease(nativeHandle);
		// The handle is reset so a later init does not release the same one again.
		nativeHandle = 0;
	}

	public final String detect(byte[] imgData, int imgWidth, int imgHeight, int roiLeft, int roiTop, int roiRight, int roiBottom) {
		return nativeDetect(nativeHandle, imgData, imgWidth, imgHeight, roiLeft, roiTop, roiRight, roiBottom);
	}

	public static String getVersion() {
		return nativeGetVersion();
	}

	private long nativeHandle = 0;

	private native long nativeInit(Context context, byte[] licenseContent, String licId);

	private native void nativeRelease(long handle);

	private native String nativeDetect(long handle, byte[] imgData, int imgWidth, int imgHeight, int roiLeft, int roiTop, int roiRight, int roiBottom);

	private static native String nativeGetVersion();
}
