/*
 * Read-only policy screen that loads the same page URL as PrivacyPolicyActivity and hides the
 * agree button. Its exit button only closes the screen, so no consent is stored and nothing else
 * starts.
 */
package game.happy.sdk;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.qyg.vivosdkhelper.R;

/**
 * 只展示隐私政策，由悬浮按钮打开，不保存同意也不进入游戏
 */
public class PrivacyPolicyOnlyActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacyd);
        ((WebView) findViewById(R.id.webview)).loadUrl(PrivacyPolicyActivity.getPolicyPage(this));
        findViewById(R.id.btn_agree).setVisibility(View.GONE);
        findViewById(R.id.btn_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
