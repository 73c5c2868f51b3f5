/*
 * Walks the consent path a player meets: the manifest's launcher activity, the policy page's agree
 * and exit buttons, and the splash's two-second wait before the example game. Robolectric gives
 * each test fresh shared preferences, so consent starts unstored unless a test writes it. Started
 * activities are only queued on the shadow, so each next screen is built here from the intent it
 * was sent with.
 */
package game.happy.sdk;

import static game.happy.sdk.Robo.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.qyg.vivosdkhelper.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import game.happy.example.ExampleGameActivity;

/**
 * The launcher, the privacy page and the splash, as a player meets them.
 */
@RunWith(RobolectricTestRunner.class)
public class PrivacyFlowTest {

    private PrivacyPolicyActivity openPrivacyPage() {
        // setup() drives create, start and resume, so the buttons exist and respond to clicks when
        // it returns.
        return Robolectric.buildActivity(PrivacyPolicyActivity.class).setup().get();
    }

    private static Intent nextStarted(Activity activity) {
        // Removes and returns the next queued start intent, or null when there is none.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void launcherOpensPrivacyPageOnFirstRun() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Resolving the launcher from the manifest tests whichever activity is actually declared,
        // not an assumed class.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity first = Robolectric.buildActivity(launcher, launch).setup().get();

        Intent next = nextStarted(first);
        assertEquals(PrivacyPolicyActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(first.isFinishing());
        PrivacyPolicyActivity privacy = Robolectric.buildActivity(PrivacyPolicyActivity.class, next).setup().get();
        WebView webView = privacy.findViewById(R.id.webview);
        assertEquals("file:///android_asset/web/yinsi.htm", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void agreeStoresConsentAndGoesThroughSplashToGame() {
        PrivacyPolicyActivity privacy = openPrivacyPage();
        privacy.findViewById(R.id.btn_agree).performClick();
        // The flag is written before the splash starts, because FirstActivity reads it to choose
        // between the policy page and the splash.
        assertTrue(consentStored());
        Intent next = nextStarted(privacy);
        assertEquals(FirstActivity.class.getName(), next.getComponent().getClassName());

        FirstActivity splash = Robolectric.buildActivity(FirstActivity.class, next).setup().get();
        assertEquals("示例游戏", ((TextView) splash.findViewById(R.id.tv_name)).getText().toString());
        // The splash's onCreate initialises the ad and pay services with the example ids media001,
        // 105000001 and cp001.
        assertTrue(asked("VivoAd").contains("initOnApplication media001"));
        assertTrue(asked("VivoPay").contains("onApplication 105000001 cp001"));
        // One second into the two-second delay nothing has started; the next second releases the
        // posted task.
        seconds(1);
        assertNull(nextStarted(splash));
        seconds(1);
        assertEquals(ExampleGameActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void exitWithoutConsentWarnsAndCloses() {
        PrivacyPolicyActivity privacy = openPrivacyPage();
        privacy.findViewById(R.id.btn_exit).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("不同意无法进入游戏", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        // seconds(0) runs work already due on the main looper, so anything the dialog button
        // posted has run before the checks.
        seconds(0);
        assertTrue(privacy.isFinishing());
        assertNull(nextStarted(privacy));
        assertFalse(consentStored());
    }

    @Test
    public void exitEntersGameWhenYsIsOn() {
        // With ys on, exit acts like agree: consent is stored and the splash follows.
        putLabel("ys", "1");
        PrivacyPolicyActivity privacy = openPrivacyPage();
        privacy.findViewById(R.id.btn_exit).performClick();
        assertEquals(FirstActivity.class.getName(), nextStarted(privacy).getComponent().getClassName());
        assertTrue(consentStored());
    }

    @Test
    public void agreeIsHiddenOnceConsentIsStored() {
        RuntimeEnvironment.getApplication().getSharedPreferences("agree", Context.MODE_PRIVATE)
                .edit().putBoolean("isagree", true).commit();
        PrivacyPolicyActivity privacy = openPrivacyPage();
        assertEquals(View.GONE, privacy.findViewById(R.id.btn_agree).getVisibility());
        // With consent stored, exit finishes the page straight away, without clicking through a
        // dialog.
        privacy.findViewById(R.id.btn_exit).performClick();
        assertTrue(privacy.isFinishing());
    }
}
