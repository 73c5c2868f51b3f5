// Stand-in for the vivo pay and sign-in service, which can't be had here. It signs nobody in: it
// logs under the tag VivoPay and answers login with onLogin once onApplication had an app id,
// else with onLoginCancel.
package game.qyg.sdk.vivopay;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

public class VivoPayUtil {
    private static final String TAG = "VivoPay";
    private static VivoPayUtil vivoPayUtil;
    private String appId;

    public static synchronized VivoPayUtil getInstance() {
        if (vivoPayUtil == null) {
            vivoPayUtil = new VivoPayUtil();
        }
        return vivoPayUtil;
    }

    public void onApplication(Application application, String appId, String cpId, String appPayKey, boolean debug) {
        this.appId = appId;
        Log.i(TAG, "onApplication " + appId + " " + cpId);
    }

    public void login(Activity activity, LoginCallback callback) {
        if (TextUtils.isEmpty(appId)) {
            Log.i(TAG, "login cancelled: no app id");
            callback.onLoginCancel(activity);
        } else {
            Log.i(TAG, "login " + appId);
            callback.onLogin(activity);
        }
    }
}
