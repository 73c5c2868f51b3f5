/*
 * Launch screen that gates the game on stored consent. Without the isagree flag in the agree
 * preferences, it opens PrivacyPolicyActivity and closes itself. With the flag, it shows the icon,
 * name and health notice that MainApplication supplies and starts the SDKs. It then posts a task
 * on the main looper that, two seconds later, opens MainApplication's game activity and finishes
 * the splash.
 */
package game.happy.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.qyg.vivosdkhelper.R;

/**
 * 启动页：未同意隐私政策时打开隐私政策页面，同意后显示闪屏、初始化sdk，2秒后进入游戏
 */
public class FirstActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!getSharedPreferences("agree", Context.MODE_PRIVATE).getBoolean("isagree", false)) {
            startActivity(new Intent(this, PrivacyPolicyActivity.class));
            finish();
            // Returning keeps the layout and the SDK start from running in an activity that is
            // already finishing.
            return;
        }
        setContentView(R.layout.activity_first);
        ((ImageView) findViewById(R.id.iv_icon)).setImageDrawable(MainApplication.application.getAppIcon());
        ((TextView) findViewById(R.id.tv_name)).setText(MainApplication.application.getAppName());
        ((ImageView) findViewById(R.id.iv_jiankang)).setImageDrawable(MainApplication.application.getJianKangZhongGao());
        // The SDKs start only after consent.
        MainApplication.application.initSDK();
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(FirstActivity.this, MainApplication.application.getGameActivity()));
                finish();
            }
        }, 2000);
    }
}
