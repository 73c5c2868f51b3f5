/*
 * Process-wide singleton that drives ads, login and floating buttons for the game activity.
 * initSDKHelper stores the activity and reads timing and close-size values from LabelUtil. It then
 * initializes vivo ads, shows a banner and schedules the first interstitial and the login through
 * Handlers. The interstitial loop continues in showNativeInter: after each close or failure it
 * schedules the next one interJianGe seconds later and shows the banner again. The float icon
 * handler reschedules itself every floatIconRefreshTime seconds. The showFloatBtn and showYinSiBtn
 * flags are read during initialization, so their setters must be called before initSDKHelper.
 */
package game.happy.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.qyg.vivoad.AdCallback;
import com.qyg.vivoad.VivoAdUtil;

import game.happy.afloat.FloatBtn;
import game.happy.afloat.Listener;
import game.qyg.sdk.vivopay.LoginCallback;
import game.qyg.sdk.vivopay.VivoPayUtil;

/**
 * sdk的辅助方法类，这个类中集成了sdk的通用方法，比如初始化sdk、展示插屏广告等
 */
public class SDKHelper {
    private static SDKHelper sdkHelper;
    private Activity mActivity;
    private AdAdapter adAdapter;
    /**
     * A value of -1 on both axes tells the icon handler to use the SDK's default position. Any
     * other pair is passed through as coordinates.
     */
    private int iconAdX = -1;
    private int iconAdY = -1;

    public static synchronized SDKHelper getInstance() {
        if (sdkHelper == null) {
            sdkHelper = new SDKHelper();
        }
        return sdkHelper;
    }
    /**
     * Defaults in seconds. initSDKHelper overwrites all four from labels, so they only matter if a
     * label lookup falls back to them.
     */
    int interStart = 30;
    int interJianGe = 30;
    int interCloseSize = 30;
    int bannerCloseSize = 30;


    public void initSDKHelper(Activity activity) {
        mActivity = activity;		//显示悬浮按钮
        if (showFloatBtn) {
            FloatBtn.getInstance().init(activity, false, showYinSiBtn, true, new Listener() {
                @Override
                public void onClickMoreGame() {
                    showBtnUI(2);
                }

                @Override
                public void onClickYinSi() {
                    showBtnUI(1);
                }

                @Override
                public void onClickKeFu() {
                    showBtnUI(0);
                }
            });
        }

        // The integer form of labelValue returns the given default of 30 in the fallback case,
        // keeping the timing in seconds.
        interStart = LabelUtil.getInstance().labelValue(mActivity, "cptlsj", 30);
        interJianGe = LabelUtil.getInstance().labelValue(mActivity, "cpsj", 30);
        // The close sizes are either 30 or -1, chosen by the boolean labels "cpqy" and "bannerqy".
        // They are handed to VivoAdUtil below.
        interCloseSize = LabelUtil.getInstance().labelValue(mActivity, "cpqy") ? 30 : -1;
        bannerCloseSize = LabelUtil.getInstance().labelValue(mActivity, "bannerqy") ? 30 : -1;

        Log.e("SDKHelper", "开始初始化ssss");
        // The vivo ad SDK is initialized on the activity only when a media id is configured. The
        // banner and interstitial steps below still run without it and then skip their vivo calls
        // because their own ids are checked.
        if (!TextUtils.isEmpty(MainApplication.application.params.getVivoAdMediaId())) {
            VivoAdUtil.getInstance().initOnActivity(mActivity);
            VivoAdUtil.getInstance().setCloseSize(interCloseSize,bannerCloseSize);
        }
        Log.e("SDKHelper", "开始初始化eee");
        showBannerAd();
        // Seconds are converted to milliseconds, so the default interStart of 30 posts the first
        // interstitial after 30000 ms.
        interHandler.sendEmptyMessageDelayed(1, interStart * 1000);
        FloatBtn.getInstance().show();//显示悬浮按钮

        // When the "csh" label is set, its integer value is the login delay in seconds. For
        // example, 5 posts the login after 5000 ms, while 0, or the label being unset, logs in at
        // once.
        if (LabelUtil.getInstance().labelValue(mActivity, "csh")) {
            int startTime = LabelUtil.getInstance().labelValue(mActivity, "csh", 0);
            if (startTime == 0) {
                loginHandler.sendEmptyMessage(1);
            } else {
                loginHandler.sendEmptyMessageDelayed(1, startTime * 1000);
            }
        } else {
            loginHandler.sendEmptyMessage(1);
        }
    }

    public void setFloatViewPosition(float p) {
        FloatBtn.getInstance().setFloatViewPosition(p);
    }


    /**
     * The adapter is stored before initSDKHelper runs, so the first showBannerAd call there can
     * already offer the banner to it.
     */
    public void initSDKHelper(Activity activity, AdAdapter adAdapter) {
        this.adAdapter = adAdapter;
        initSDKHelper(activity);
        showFloatIcon();
    }

    /**
     * 是否显示悬浮按钮（隐私政策、客服、更多游戏）和悬浮icon广告，默认是true
     * @param isCanShow 是否可见
     */
    public void setCanShowFloatIcon(boolean isCanShow){
        showFloatBtn = isCanShow;
    }
    /**
     * 初始化
     * @param activity 主页面
     * @param adAdapter 适配器，用于实现适配类
     * @param iconAdX floatIcon的X坐标
     * @param iconAdY floatIcon的Y坐标
     */
    public void initSDKHelper(Activity activity, AdAdapter adAdapter, int iconAdX, int iconAdY) {
        // The coordinates are stored after the icon is scheduled. The first icon message is
        // delayed by 5000 ms, so it reads these values once they are set.
        this.adAdapter = adAdapter;
        initSDKHelper(activity);
        showFloatIcon();
        this.iconAdX = iconAdX;
        this.iconAdY = iconAdY;
    }

    /**
     * Only the first icon display is scheduled here, 5 seconds after initialization. Later ones
     * come from iconHandler rescheduling itself.
     */
    private void showFloatIcon() {
        if (showFloatBtn){
            iconHandler.sendEmptyMessageDelayed(1, 5000);
        }
    }

    /**
     * The no-argument Handler constructor binds to the Looper of the thread that creates the
     * singleton, so the first getInstance call must come from a thread with a Looper, normally the
     * main thread. The message code 1 is never inspected.
     */
    private Handler interHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            showNativeInter();
        }
    };
    private int floatIconRefreshTime = 30;

    public void setFloatIconRefreshTime(int floatIconRefreshTime) {
        this.floatIconRefreshTime = floatIconRefreshTime;
    }
    /**
     * The "icon" label is checked on every tick, and the next tick is posted whether or not an
     * icon was shown. Turning the label off therefore pauses icons without stopping the timer.
     */
    private Handler iconHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (LabelUtil.getInstance().labelValue(mActivity, "icon")) {
                String vivoAdFloatIconId = MainApplication.application.params.getVivoAdFloatIconId();
                if (!TextUtils.isEmpty(vivoAdFloatIconId)) {
                    // Only the exact pair (-1, -1) selects the default-position call. Any other
                    // pair, even one with a single -1, is passed as coordinates.
                    if (iconAdX == -1 && iconAdY == -1) {
                        VivoAdUtil.getInstance().showFloatIconAd(mActivity, vivoAdFloatIconId, new AdCallback() {
                            @Override
                            public void showSuccess() {

                            }

                            @Override
                            public void showFailed(String errorMsg) {

                            }

                            @Override
                            public void close() {

                            }

                            @Override
                            public void videoReward() {

                            }
                        });
                    } else {
                        VivoAdUtil.getInstance().showFloatIconAd(mActivity, vivoAdFloatIconId, new AdCallback() {
                            @Override
                            public void showSuccess() {

                            }

                            @Override
                            public void showFailed(String errorMsg) {

                            }

                            @Override
                            public void close() {

                            }

                            @Override
                            public void videoReward() {

                            }
                        },iconAdX, iconAdY);
                    }
                } else {
                    Log.e("SDKHelper", "vivoAdFloatIconId是空的");
                }

            }
            // The delay is read each time a tick is posted, so a new value from
            // setFloatIconRefreshTime applies from the next tick onward.
            iconHandler.sendEmptyMessageDelayed(1, floatIconRefreshTime * 1000);
        }
    };
    /**
     * Posted once from initSDKHelper. It starts the vivo login, and the login callbacks take no
     * further action.
     */
    private Handler loginHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            VivoPayUtil.getInstance().login(mActivity, new LoginCallback() {
                @Override
                public void onLogin(Activity activity) {
                }

                @Override
                public void onLoginCancel(Activity activity) {
                }

                @Override
                public void onLogout(Activity activity) {

                }
            });

        }
    };
    /**
     * Needs the boolean "banner" label. The adapter gets the first chance, and the vivo banner is
     * used only when there is no adapter or it returns false, and only if a normal banner id is
     * configured.
     */
    private void showBannerAd() {
        if (LabelUtil.getInstance().labelValue(mActivity, "banner")) {
            boolean shownByAdapter = false;
            if (adAdapter != null) {
                shownByAdapter = adAdapter.showBannerAd();
            }
            if (shownByAdapter) {
                Log.e("SDKHelper", "自己实现banner");
            } else {
                if (!TextUtils.isEmpty(MainApplication.application.params.getVivoAdNormalBannerId())) {
                    VivoAdUtil.getInstance().showBanner(1,mActivity, MainApplication.application.params.getVivoAdNormalBannerId(), new AdCallback() {
                        @Override
                        public void showSuccess() {

                        }

                        @Override
                        public void showFailed(String errorMsg) {

                        }

                        @Override
                        public void close() {

                        }

                        @Override
                        public void videoReward() {

                        }
                    });
                }
            }
        }
    }

    /**
     * 展示插屏广告，结束后定时展示下一个插屏
     */
    private void showNativeInter() {
        // When the "cp" label is false nothing is shown and nothing is rescheduled, so the
        // interstitial loop ends at this point.
        if (LabelUtil.getInstance().labelValue(mActivity, "cp")) {
            boolean shownByAdapter = false;
            if (adAdapter != null) {
                // An adapter that returns true takes over the loop. The next interstitial is
                // scheduled only when it calls showNextInter.
                shownByAdapter = adAdapter.showInterAd(new InterCallback() {
                    @Override
                    public void showNextInter() {
                        interHandler.sendEmptyMessageDelayed(1, interJianGe * 1000);
                        showBannerAd();
                    }
                });
            }
            if (shownByAdapter) {

            } else {
                // Each outcome except showSuccess reschedules: failure, close, or a missing
                // interstitial id. The loop therefore keeps running without a configured id, and a
                // shown ad continues it only once it is closed.
                if (!TextUtils.isEmpty(MainApplication.application.params.getVivoAdNativeInterId())) {
                    VivoAdUtil.getInstance().showNativeExpressInter(mActivity, MainApplication.application.params.getVivoAdNativeInterId(), new AdCallback() {
                        @Override
                        public void showSuccess() {

                        }

                        @Override
                        public void showFailed(String errorMsg) {
                            interHandler.sendEmptyMessageDelayed(1, interJianGe * 1000);
                            showBannerAd();
                        }

                        @Override
                        public void close() {
                            interHandler.sendEmptyMessageDelayed(1, interJianGe * 1000);
                            showBannerAd();
                        }

                        @Override
                        public void videoReward() {

                        }
                    });
                } else {
                    interHandler.sendEmptyMessageDelayed(1, interJianGe * 1000);
                    showBannerAd();
                }
            }
        }
    }

    /**
     * Read by initSDKHelper and showFloatIcon, so changing it afterwards has no effect on the
     * current setup.
     */
    private boolean showFloatBtn = true;
    /**
     * 是否显示隐私政策按钮
     * @param isCanShow
     */
    public void setCanShowYinSi(boolean isCanShow){
        showYinSiBtn = isCanShow;
    }
    /**
     * Passed to FloatBtn.init, so it must be set before initSDKHelper.
     */
    private boolean showYinSiBtn = true;
    @Deprecated
    private boolean canShowBtn(int type) {
        if (type != 0 && type != 1) {
            return false;
        }
        return true;
    }

    /**
     * Type 0 shows the contact dialog and type 1 opens PrivacyPolicyOnlyActivity. Any other type,
     * such as the 2 sent by the more-games button, only logs.
     */
    private void showBtnUI(int type) {
        Log.e("App", "显示：" + (type == 0 ? "客服" : "隐私"));
        // The dialog and the activity start are run on the activity's UI thread, whichever thread
        // calls this method.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (type == 0) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                    builder.setTitle("联系客服");
                    String keFuEmail = MainApplication.application.params.getKeFuEmail();
                    // A value containing "@" is shown after the mailbox label, and any other text
                    // is shown as given. A null value from params would throw here.
                    if (keFuEmail.contains("@")) {
                        builder.setMessage("客服邮箱：" + keFuEmail);
                    } else {
                        builder.setMessage(keFuEmail);
                    }
                    builder.setPositiveButton("确定", null);
                    builder.show();
                } else if (type == 1) {
                    Intent intent = new Intent(mActivity, PrivacyPolicyOnlyActivity.class);
                    mActivity.startActivity(intent);
                }
            }

        });
    }


    /**
     * Runs on the UI thread and uses the rewarded-video id from the application params. The
     * callback may be null, and every report to it is guarded.
     */
    public void showVideoAd(final RewardAdCallback rewardAdCallback) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                VivoAdUtil.getInstance().rewardAd(mActivity, MainApplication.application.params.getVivoAdRewardId(), new AdCallback() {
                    // close follows videoReward, and a rewarded video is not reported as failed.
                    private boolean rewarded;

                    @Override
                    public void showSuccess() {

                    }

                    @Override
                    public void showFailed(String errorMsg) {
                        // A failure to show is reported to the caller as soon as it happens.
                        if (rewardAdCallback != null) {
                            rewardAdCallback.onRewardFailed();
                        }
                    }

                    @Override
                    public void close() {
                        // A close without a prior videoReward counts as a failure. For example, if
                        // the user skips the video, only onRewardFailed is called.
                        if (rewardAdCallback != null && !rewarded) {
                            rewardAdCallback.onRewardFailed();
                        }
                    }

                    @Override
                    public void videoReward() {
                        // The flag is set before the caller is notified, so the close that follows
                        // sees it and does not report a failure.
                        rewarded = true;
                        if (rewardAdCallback != null) {
                            rewardAdCallback.onRewardSuccess();
                        }
                    }
                });
            }
        });
    }


}
