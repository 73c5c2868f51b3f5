// Stand-in for the vivo ad service, which can't be had here: it shows no ad, logs each request under
// the tag VivoAd and answers as the service would (see README).
package com.qyg.vivoad;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

public class VivoAdUtil {
    private static final String TAG = "VivoAd";
    private static VivoAdUtil vivoAdUtil;
    private String mediaId;

    public static synchronized VivoAdUtil getInstance() {
        if (vivoAdUtil == null) {
            vivoAdUtil = new VivoAdUtil();
        }
        return vivoAdUtil;
    }

    public void initOnApplication(Application application, String mediaId, boolean debug) {
        this.mediaId = mediaId;
        Log.i(TAG, "initOnApplication " + mediaId);
    }

    public void initOnActivity(Activity activity) {
        Log.i(TAG, "initOnActivity " + activity.getClass().getSimpleName());
    }

    public void setCloseSize(int interCloseSize, int bannerCloseSize) {
        Log.i(TAG, "setCloseSize " + interCloseSize + " " + bannerCloseSize);
    }

    public void showBanner(int position, Activity activity, String id, AdCallback callback) {
        show("showBanner " + id + " at " + position, id, callback);
    }

    public void showNativeExpressInter(Activity activity, String id, AdCallback callback) {
        if (show("showNativeExpressInter " + id, id, callback)) {
            callback.close();
        }
    }

    public void showFloatIconAd(Activity activity, String id, AdCallback callback) {
        show("showFloatIconAd " + id, id, callback);
    }

    public void showFloatIconAd(Activity activity, String id, AdCallback callback, int x, int y) {
        show("showFloatIconAd " + id + " at " + x + "," + y, id, callback);
    }

    public void rewardAd(Activity activity, String id, AdCallback callback) {
        if (show("rewardAd " + id, id, callback)) {
            callback.videoReward();
            callback.close();
        }
    }

    private boolean show(String request, String id, AdCallback callback) {
        Log.i(TAG, request);
        String error = TextUtils.isEmpty(mediaId) ? "no media id" : TextUtils.isEmpty(id) ? "empty ad id" : null;
        if (error != null) {
            Log.i(TAG, "showFailed " + error);
            callback.showFailed(error);
            return false;
        }
        callback.showSuccess();
        return true;
    }
}
