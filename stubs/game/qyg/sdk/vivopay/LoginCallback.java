// Stand-in for the vivo pay module's login callback, which can't be had here: the members this project calls.
package game.qyg.sdk.vivopay;

import android.app.Activity;

public interface LoginCallback {
    void onLogin(Activity activity);

    void onLoginCancel(Activity activity);

    void onLogout(Activity activity);
}
