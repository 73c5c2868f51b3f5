/*
 * Game screen reduced to one step: passing itself to SDKHelper.initSDKHelper, which starts the
 * banner, login and float menu.
 */
package game.happy.example;

import android.app.Activity;
import android.os.Bundle;

import game.happy.sdk.SDKHelper;

public class ExampleGameActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SDKHelper.getInstance().initSDKHelper(this);
    }
}
