/*
 * Drives SDKHelper after consent with the example game's ids, reading the results off the VivoAd
 * and VivoPay logs and the views it adds. Labels put before a game starts set its timings, as the
 * checks show: login comes at three seconds, and the first interstitial comes after cptlsj
 * seconds, the next after cpsj more. The float icon comes at five seconds. Timed steps are checked
 * one second before and at their due time.
 */
package game.happy.sdk;

import static game.happy.sdk.Robo.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.qyg.vivosdkhelper.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import game.happy.afloat.FloatBtn;
import game.happy.example.ExampleGameActivity;

/**
 * Ads, login, the float menu and the rewarded video once the game activity calls initSDKHelper,
 * with the example game's labels and ids as initSDK set them after consent.
 */
@RunWith(RobolectricTestRunner.class)
public class SDKHelperTest {

    @Before
    public void consentGiven() throws Exception {
        // Clearing the static SDKHelper and FloatBtn instances gives each test a new helper.
        // initSDK then does what the splash would do after consent, since no test here goes
        // through the splash.
        newProcess(SDKHelper.class, FloatBtn.class);
        MainApplication.application.initSDK();
    }

    private ExampleGameActivity startGame() {
        return Robolectric.buildActivity(ExampleGameActivity.class).setup().get();
    }

    private Activity otherGame() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void bannerInterstitialsAndLoginFollowTheLabels() {
        // cptlsj and cpsj are in seconds: the first interstitial comes at 10, the next 20 seconds
        // later.
        putLabel("cptlsj", "10");
        putLabel("cpsj", "20");
        putLabel("cpqy", "1");
        startGame();
        assertTrue(asked("VivoAd").contains("setCloseSize 30 -1"));
        assertEquals(1, count("VivoAd", "showBanner banner001 at 1"));

        // Login is absent at two seconds and logged at three.
        seconds(2);
        assertFalse(asked("VivoPay").contains("login 105000001"));
        seconds(1);
        assertTrue(asked("VivoPay").contains("login 105000001"));

        // Nine seconds in there is no interstitial; at ten, cptlsj's value, the first one is
        // shown.
        seconds(6);
        assertEquals(0, count("VivoAd", "showNativeExpressInter inter001"));
        seconds(1);
        assertEquals(1, count("VivoAd", "showNativeExpressInter inter001"));
        // The interstitial also brings a second banner request.
        assertEquals(2, count("VivoAd", "showBanner banner001 at 1"));
        // Still one interstitial at 29 seconds and two at 30, which is cpsj after the first.
        seconds(19);
        assertEquals(1, count("VivoAd", "showNativeExpressInter inter001"));
        seconds(1);
        assertEquals(2, count("VivoAd", "showNativeExpressInter inter001"));
    }

    @Test
    public void gameAdapterShowsItsOwnAdsAndAsksForTheNext() {
        final int[] shown = new int[2];
        // next keeps the callback so the test can end the game's interstitial itself.
        final InterCallback[] next = new InterCallback[1];
        SDKHelper.getInstance().initSDKHelper(otherGame(), new AdAdapter() {
            @Override
            public boolean showBannerAd() {
                shown[0]++;
                return true;
            }

            @Override
            public boolean showInterAd(InterCallback interCallback) {
                shown[1]++;
                next[0] = interCallback;
                return true;
            }
        });
        // The banner goes to the adapter as soon as initSDKHelper runs.
        assertEquals(1, shown[0]);
        seconds(30);
        assertEquals(1, shown[1]);
        // With no interval labels, the first interstitial comes at 30 seconds, and none follows in
        // the next 60 until the game calls showNextInter.
        seconds(60);
        assertEquals(1, shown[1]);

        next[0].showNextInter();
        // Ending the interstitial shows the banner again and restarts the 30-second wait.
        assertEquals(2, shown[0]);
        seconds(30);
        assertEquals(2, shown[1]);
        // Both adapter methods returned true, so nothing reached the ad service for banner or
        // interstitial.
        assertEquals(0, count("VivoAd", "showBanner banner001 at 1") + count("VivoAd", "showNativeExpressInter inter001"));
    }

    @Test
    public void floatIconComesAfterFiveSecondsAndAgainAfterRefreshTime() {
        // Set before initSDKHelper, a 10-second refresh brings the second icon at 15 seconds,
        // after the first at five.
        SDKHelper.getInstance().setFloatIconRefreshTime(10);
        SDKHelper.getInstance().initSDKHelper(otherGame(), null);
        seconds(4);
        assertEquals(0, count("VivoAd", "showFloatIconAd icon001"));
        seconds(1);
        assertEquals(1, count("VivoAd", "showFloatIconAd icon001"));
        seconds(10);
        assertEquals(2, count("VivoAd", "showFloatIconAd icon001"));
    }

    @Test
    public void floatIconAtGivenCoordinates() {
        SDKHelper.getInstance().initSDKHelper(otherGame(), null, 40, 300);
        seconds(5);
        // The two extra arguments reach the icon request as its coordinates.
        assertEquals(1, count("VivoAd", "showFloatIconAd icon001 at 40,300"));
    }

    @Test
    public void noAdsWhereLabelsAreOff() {
        putLabel("banner", "0");
        putLabel("cp", "0");
        putLabel("icon", "0");
        SDKHelper.getInstance().initSDKHelper(otherGame(), null);
        // With banner, cp and icon at 0, two minutes pass without any show request.
        seconds(120);
        for (String request : asked("VivoAd")) {
            assertFalse(request, request.startsWith("show"));
        }
    }

    @Test
    public void floatMenuOpensPolicyPageAndShowsKeFuEmail() {
        ExampleGameActivity game = startGame();
        assertNull(button(game, "更多游戏"));
        // No more-games entry is built for this game; the policy entry opens the read-only page,
        // and closing that page leaves consent unstored.
        button(game, "隐私政策").performClick();
        Intent next = shadowOf(game).getNextStartedActivity();
        assertEquals(PrivacyPolicyOnlyActivity.class.getName(), next.getComponent().getClassName());
        PrivacyPolicyOnlyActivity policy = Robolectric.buildActivity(PrivacyPolicyOnlyActivity.class, next).setup().get();
        assertEquals("file:///android_asset/web/yinsi.htm", shadowOf((WebView) policy.findViewById(R.id.webview)).getLastLoadedUrl());
        assertEquals(View.GONE, policy.findViewById(R.id.btn_agree).getVisibility());
        policy.findViewById(R.id.btn_exit).performClick();
        assertTrue(policy.isFinishing());
        assertNull(shadowOf(policy).getNextStartedActivity());
        assertFalse(consentStored());

        button(game, "联系客服").performClick();
        assertEquals("客服邮箱：kefu@example.com", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void keFuTextWithoutAtIsShownAsItIs() {
        // Editing MainApplication's params before the game starts is enough for the menu to use
        // the new text.
        MainApplication.application.params.setKeFuEmail("QQ群：123456");
        button(startGame(), "联系客服").performClick();
        assertEquals("QQ群：123456", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void switchedOffFloatEntriesAreLeftOut() {
        SDKHelper.getInstance().setCanShowYinSi(false);
        ExampleGameActivity game = startGame();
        // Turning policy off drops just that entry; turning the float icon off drops both the menu
        // and the icon ad, checked over 30 seconds.
        assertNull(button(game, "隐私政策"));
        assertNotNull(button(game, "联系客服"));

        SDKHelper.getInstance().setCanShowFloatIcon(false);
        Activity other = otherGame();
        SDKHelper.getInstance().initSDKHelper(other, null);
        seconds(30);
        assertNull(button(other, "联系客服"));
        assertEquals(0, count("VivoAd", "showFloatIconAd icon001"));
    }

    @Test
    public void videoAdRewardsOrFailsWithoutRewardId() {
        startGame();
        final StringBuilder results = new StringBuilder();
        RewardAdCallback callback = new RewardAdCallback() {
            @Override
            public void onRewardSuccess() {
                results.append("success;");
            }

            @Override
            public void onRewardFailed() {
                results.append("failed;");
            }
        };
        SDKHelper.getInstance().showVideoAd(callback);
        // seconds(0) runs posted work, so any result delivered through the looper arrives before
        // the check.
        seconds(0);
        assertEquals("success;", results.toString());

        MainApplication.application.params.setVivoAdRewardId("");
        SDKHelper.getInstance().showVideoAd(callback);
        seconds(0);
        assertEquals("success;failed;", results.toString());
    }
}
