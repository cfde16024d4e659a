package com.megvii.idcardquality;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.os.Build;

import com.megvii.idcardquality.bean.IDCardAttr;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.InvalidParameterException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds a suffixed key/value store on SharedPreferences, plus static helpers for hashing, NV21
 * cropping, device info, point bounds and parsing and checking detector results.
 */
public class IDCardQualityHelper {
    public String keySuffix = "";
    public SharedPreferences preferences;

    public IDCardQualityHelper(Context context) {
        this(context, "MegviiSDKPreference", "");
    }

    /**
     * All three arguments must be non-null. The suffix is added to every key, so helpers with
     * different suffixes can share one preference file. The application context is used so no
     * Activity is held.
     */
    public IDCardQualityHelper(Context context, String preferenceName, String keySuffix) {
        if (context == null || preferenceName == null || keySuffix == null) {
            throw new InvalidParameterException();
        }
        this.keySuffix = keySuffix;
        preferences = context.getApplicationContext().getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
    }

    /**
     * apply() writes to disk in the background, but getValue in the same process sees the new
     * value at once.
     */
    public synchronized void putValue(String key, String value) {
        preferences.edit().putString(key + keySuffix, value).apply();
    }

    public synchronized String getValue(String key) {
        return preferences.getString(key + keySuffix, null);
    }

    /**
     * Reads, then removes the key. A missing key gives null, and the remove does nothing.
     */
    public synchronized String popValue(String key) {
        String value = preferences.getString(key + keySuffix, null);
        preferences.edit().remove(key + keySuffix).apply();
        return value;
    }

    /**
     * Computes the SHA digest of the input as an upper-case hex string.
     *
     * @param input bytes to digest
     * @return hex digest, or null if the algorithm is unavailable
     */
    public static String digestHex(byte[] input) {
        String digested = null;
        try {
            StringBuilder sb = new StringBuilder();
            // The standard name "SHA" means SHA-1, so the 20-byte digest becomes 40 hex
            // characters.
            MessageDigest algorithm = MessageDigest.getInstance("SHA");
            algorithm.update(input);
            byte messageDigest[] = algorithm.digest();

            for (byte aMessageDigest : messageDigest) {
                // The mask maps the signed byte to 0..255, so -1 gives "ff". A single digit such
                // as "a" is padded to "0A".
                String h = Integer.toHexString(0xFF & aMessageDigest);
                if (h.length() == 2)
                    sb.append(h);
                else {
                    sb.append("0");
                    sb.append(h);
                }
            }

            digested = sb.toString().toUpperCase();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return digested;
    }

    public static Bitmap cropAndScaleYuv(byte[] nv21Raw, int imageWidth, int imageHeight, Rect targetRect, int maxLongSide) {
        // Clamp the crop rect to the image, then crop via JPEG compression
        YuvImage yuvImage = new YuvImage(nv21Raw, ImageFormat.NV21, imageWidth, imageHeight, null);
        // The caller's rect is changed in place by this clamping.
        targetRect.left = Math.max(0, targetRect.left);
        targetRect.top = Math.max(0, targetRect.top);
        targetRect.right = Math.min(targetRect.right, imageWidth - 1);
        targetRect.bottom = Math.min(targetRect.bottom, imageHeight - 1);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        yuvImage.compressToJpeg(targetRect, 80, baos);
        if (baos != null) {
            try {
                baos.close();
            } catch (IOException e) {
            }
        }
        // ByteArrayOutputStream still returns its bytes after close().
        byte[] jpegRaw = baos.toByteArray();
        Bitmap bitmap = BitmapFactory.decodeByteArray(jpegRaw, 0, jpegRaw.length);
        // Scale down so that the longer side does not exceed maxLongSide
        if (maxLongSide > 0 && maxLongSide < Math.max(bitmap.getWidth(), bitmap.getHeight())) {
            // For example, 1600x900 with a maxLongSide of 800 gives a ratio of 2.0 and a size of
            // 800x450. Fractional sizes are cut down to whole pixels.
            float ratio = (float) Math.max(bitmap.getHeight(), bitmap.getWidth()) / maxLongSide;
            bitmap = Bitmap.createScaledBitmap(bitmap, (int) (bitmap.getWidth() / ratio), (int) (bitmap.getHeight() / ratio), true);
        }

        return bitmap;
    }

    /**
     * Collects basic device information.
     *
     * @return device info, or null on a JSON error
     */
    public static JSONObject getDeviceInfo() {
        // A JSON error gives null, never a partly filled object.
        JSONObject object = new JSONObject();
        try {
            object.put("version", Build.VERSION.SDK_INT);
            object.put("release", Build.VERSION.RELEASE);
            object.put("model", Build.MODEL);
            object.put("brand", Build.BRAND);
            object.put("manufacturer", Build.MANUFACTURER);
            object.put("arch", Build.CPU_ABI);
            object.put("fingerprint", Build.FINGERPRINT);
        } catch (JSONException e) {
            object = null;
        }

        return object;
    }

    /**
     * Bounding rect of the given points.
     *
     * @param landmarks points to enclose
     * @return bounding rect, or null if fewer than two points
     */
    public static Rect getBounds(Point[] landmarks) {
        return getExpandedBounds(landmarks, 0);
    }

    /**
     * Bounding rect of the given points, expanded on each side.
     *
     * @param landmarks points to enclose
     * @param expand fraction of width/height added on each side; no expansion if not above 0
     * @return bounding rect, or null if fewer than two points
     */
    public static Rect getExpandedBounds(Point[] landmarks, float expand) {
        Rect rect = null;
        // Null or fewer than two points gives null.
        if (landmarks != null && landmarks.length >= 2) {
            rect = new Rect();
            rect.left = landmarks[0].x; // top-left
            rect.top = landmarks[0].y ; // top-left
            rect.right = landmarks[landmarks.length - 1].x; // bottom-right
            rect.bottom = landmarks[landmarks.length - 1].y; // bottom-right
            // union() grows the rect until it holds every point.
            for (Point point : landmarks) {
                rect.union(point.x, point.y);
            }

            if (expand <= 0) {
                return rect;
            }

            int width = rect.width();
            int height = rect.height();
            // For example, a width of 100 with expand 0.1 adds 10 on each side, for 120 in total.
            // The compound assignment cuts the float result to an int.
            rect.left -= width * expand;
            rect.top -= height * expand;
            rect.right += width * expand;
            rect.bottom += height * expand;
        }

        return rect;
    }

    /**
     * Checks the detected card attributes and lists every quality problem found.
     * A quality below 0.3 means no card and ends the check.
     *
     * @param attr    attributes reported by the detector
     * @param imgW    image width
     * @param imgH    image height
     * @param side    expected card side
     * @param roiRect region of interest; the whole image if null
     * @return list of failures, or null if attr is null
     */
    public static List<IDCardQualityResult.IDCardFailedType> checkQuality(
            IDCardAttr attr, int imgW, int imgH, IDCardAttr.IDCardSide side, Rect roiRect) {
        if (attr == null) {
            return null;
        }
        List<IDCardQualityResult.IDCardFailedType> results = new LinkedList<>();
        // Below 0.3 the list holds only NOIDCARD, and no other check runs. From 0.3 up to 0.7 BLUR
        // is added and the checks go on.
        if (attr.lowQuality < 0.3f) {
            results.add(IDCardQualityResult.IDCardFailedType.QUALITY_FAILED_TYPE_NOIDCARD);
            return results;
        }
        if (attr.lowQuality < 0.7f) {
            results.add(IDCardQualityResult.IDCardFailedType.QUALITY_FAILED_TYPE_BLUR);
        }
        if (attr.side != side) {
            results.add(IDCardQualityResult.IDCardFailedType.QUALITY_FAILED_TYPE_WRONGSIDE);
        }
        if (attr.hasSpecularHighlight) {
            results.add(IDCardQualityResult.IDCardFailedType.QUALITY_FAILED_TYPE_SPECULARHIGHLIGHT);
        }
        for (float f : attr.angles) {
            // Angles are in radians. Any angle past pi/18 adds one TILT entry, however many angles
            // exceed it.
            if (Math.abs(f) > Math.PI / 18) {   // 10 degrees
                results.add(IDCardQualityResult.IDCardFailedType.QUALITY_FAILED_TYPE_TILT);
                break;
            }
        }

        Rect cardRect = getBounds(attr.cornerPoints);
        if (roiRect == null) {
            // Rect.width() is right minus left, so a 1280x720 image gives a default ROI of
            // 1279x719.
            roiRect = new Rect(0, 0, imgW - 1, imgH - 1);
        }
        int cardArea = cardRect.width() * cardRect.height();
        int roiArea = roiRect.width() * roiRect.height();
        // below 60% of the ROI
        if (cardArea < roiArea * 0.6f) {
            results.add(IDCardQualityResult.IDCardFailedType.QUALITY_FAILED_TYPE_SIZETOOSMALL);
        } else if (cardArea > roiArea * 1.2f) { // above 120% of the ROI
            results.add(IDCardQualityResult.IDCardFailedType.QUALITY_FAILED_TYPE_SIZETOOLARGE);
        }

        // Brightness from 110 to 230, both included, passes.
        if (attr.brightness < 110) {
            results.add(IDCardQualityResult.IDCardFailedType.QUALITY_FAILED_TYPE_BRIGHTNESSTOOLOW);
        }
        if (attr.brightness > 230) {
            results.add(IDCardQualityResult.IDCardFailedType.QUALITY_FAILED_TYPE_BRIGHTNESSTOOHIGH);
        }
        if (attr.hasShadow) {
            results.add(IDCardQualityResult.IDCardFailedType.QUALITY_FAILED_TYPE_SHADOW);
        }

        // ROI widened by 10% on each side
        Rect outSideROI = new Rect(roiRect);
        // Integer division: an ROI 1000 wide gets 100 more on each side. contains() leaves out the
        // right and bottom edges.
        outSideROI.left -= roiRect.width() / 10;
        outSideROI.top -= roiRect.height() / 10;
        outSideROI.right += roiRect.width() / 10;
        outSideROI.bottom += roiRect.height() / 10;
        // One corner outside the widened ROI is enough to add a single OUTSIDETHEROI entry.
        for (Point p : attr.cornerPoints) {
            if (!outSideROI.contains(p.x, p.y)) {
                results.add(IDCardQualityResult.IDCardFailedType.QUALITY_FAILED_TYPE_OUTSIDETHEROI);
                break;
            }
        }

        return results;
    }

    /**
     * Parses the detector's JSON result.
     *
     * @param jsonString JSON text
     * @return parsed attributes, or null if the input is null or malformed
     */
    public static IDCardAttr parseAttr(String jsonString) {
        if (jsonString != null) {
            IDCardAttr attr = new IDCardAttr();
            try {
                JSONObject object = new JSONObject(jsonString);
                // The "quality" key fills lowQuality. The checks above treat higher values as
                // better.
                attr.lowQuality = (float) object.getDouble("quality");
                // Side 0 means front and any other value means back. In the same way, idcard_type
                // 0 is NORMAL and anything else is MONGOL.
                attr.side = (object.getInt("side") == 0) ? IDCardAttr.IDCardSide.IDCARD_SIDE_FRONT : IDCardAttr.IDCardSide.IDCARD_SIDE_BACK;
                attr.hasSpecularHighlight = object.getBoolean("hasSpecularHighlight");
                attr.hasShadow = object.getBoolean("hasShadow");
                attr.brightness = (float) object.getDouble("brightness");
                attr.type = (object.getInt("idcard_type") == 0) ? IDCardAttr.IDCardType.NORMAL : IDCardAttr.IDCardType.MONGOL;

                JSONArray pArrayPoints = object.getJSONArray("portraitPoints");
                // The array holds flat x,y pairs, so the number of points is half its length.
                Point[] portraitPoints = new Point[pArrayPoints.length() / 2];
                for (int i = 0; i < pArrayPoints.length(); i+=2) {
                    Point p = new Point();
                    p.x = pArrayPoints.getInt(i);
                    p.y = pArrayPoints.getInt(i+1);
                    portraitPoints[i / 2] = p;
                }
                attr.portraitPoints = portraitPoints;

                JSONArray anglesArr = object.getJSONArray("angles");
                float[] angles = new float[anglesArr.length()];
                for (int i = 0; i < angles.length; i++) {
                    angles[i] = (float) anglesArr.getDouble(i);
                }
                attr.angles = angles;

                JSONArray ponitsArr = object.getJSONArray("cornerPoints");
                Point[] cornerPoints = new Point[ponitsArr.length() / 2];
                for (int i = 0; i < ponitsArr.length(); i+=2) {
                    Point p = new Point();
                    p.x = ponitsArr.getInt(i);
                    p.y = ponitsArr.getInt(i+1);
                    cornerPoints[i / 2] = p;
                }
                attr.cornerPoints = cornerPoints;

                return attr;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return null;
    }
}
