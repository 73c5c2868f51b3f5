/*
 * Shows the privacy policy from the app's assets in a WebView and starts FirstActivity once the
 * user agrees. Consent is kept as the boolean "isagree" in the "agree" SharedPreferences file. It
 * is read once in onCreate to hide the agree button, and agreeAndStartGame writes it. When the
 * boolean label "ys" is set, the exit button also counts as agreeing. Otherwise exit either closes
 * the page or, for a user who has not agreed, asks again in a dialog.
 */
package game.happy.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;

import com.qyg.vivosdkhelper.R;

import java.io.IOException;

/**
 * 隐私政策页面，同意后进入游戏
 */
public class PrivacyPolicyActivity extends Activity {
    Button btn_agree;
    Button btn_exit;

    private Activity mActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacyd);
        WebView webView = findViewById(R.id.webview);
        btn_exit = findViewById(R.id.btn_exit);
        btn_agree = findViewById(R.id.btn_agree);

        // 加载 assets 目录下的 html 文件路径
        webView.loadUrl(getPolicyPage(this));
        mActivity = this;
        SharedPreferences sharedPreferences = getSharedPreferences("agree", Context.MODE_PRIVATE);
        // Read only once here, and the exit listener captures this value, so a change saved later
        // during the same page is not seen by that listener.
        boolean isAgreed = sharedPreferences.getBoolean("isagree", false);
        if (isAgreed) {
            // An agreed user sees only the exit button, which then closes the page unless the "ys"
            // label turns it into agreement.
            btn_agree.setVisibility(View.GONE);
        } else {
            btn_agree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    agreeAndStartGame(true);
                }
            });
        }

        btn_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With the "ys" label set, exit behaves like agree: consent is saved and the game
                // starts.
                if (LabelUtil.getInstance().labelValue(mActivity, "ys")) {
                    agreeAndStartGame(false);
                } else {
                    if (isAgreed) {
                        mActivity.finish();
                    } else {
                        // Reached only by a user who has not agreed. The neutral button repeats
                        // the "ys" check before finishing, so that label can still start the game
                        // from here.
                        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                        builder.setMessage("不同意无法进入游戏");
                        builder.setPositiveButton("同意", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                agreeAndStartGame(true);
                            }
                        });
                        builder.setNeutralButton("退出", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (LabelUtil.getInstance().labelValue(mActivity, "ys")) {
                                    agreeAndStartGame(false);
                                } else {
                                    mActivity.finish();
                                }
                            }
                        });
                        builder.create().show();
                    }

                }
            }
        });

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * The policy page, also shown by PrivacyPolicyOnlyActivity.
     */
    static String getPolicyPage(Context context) {
        // Returned when listing the web asset folder throws or when no file there has one of the
        // four accepted names.
        String filePath = "file:///android_asset/web/yinsi.htm";
        try {
            String[] fileNames = context.getAssets().list("web");
            // A later match overwrites an earlier one, so the accepted name that comes last in the
            // returned array wins. For example, ["index.html", "yinsi.htm"] yields yinsi.htm.
            for (int i = 0; i < fileNames.length; i++) {
                String fileName = fileNames[i];
                if (fileName.equals("index.html") || fileName.equals("index.htm") || fileName.equals("yinsi.htm") || fileName.equals("yinsi.html")) {
                    filePath = "file:///android_asset/web/" + fileName;
                }
                Log.e("app", fileName+"::ddddd");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return filePath;
    }

    /**
     * The stored flag becomes true on every call, so the next launch of this page hides the agree
     * button.
     */
    private void agreeAndStartGame(boolean isAgreed) {
        btn_exit.setVisibility(View.GONE);
        btn_agree.setVisibility(View.GONE);
        SharedPreferences sharedPreferences = getSharedPreferences("agree", Context.MODE_PRIVATE);
        // commit writes synchronously, so the flag is on disk before the game activity starts.
        sharedPreferences.edit().putBoolean("isagree", true).commit();
        toGameActivity();
    }

    private void toGameActivity() {
        Log.e("VivoAd", "直接跳转");
        startActivity(new Intent(PrivacyPolicyActivity.this, FirstActivity.class));
        // Finishing removes this page from the back stack, so backing out of FirstActivity does
        // not return to the policy.
        finish();
    }
}
