/*
 * Abstract application base that sets up the game's SDKs. onCreate publishes the instance in the
 * static application field and takes its Params from the subclass. initSDK then initializes
 * labels, vivo pay and vivo ads, each only when its parameter is non-empty. Both initSDK and
 * setFirstInitLabel read params, so they must run after onCreate.
 */
package game.happy.sdk;

import android.app.Application;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.qyg.vivoad.VivoAdUtil;

import game.qyg.sdk.vivopay.VivoPayUtil;

/**
 * 自定义application类，负责初始化sdk
 */
public abstract class MainApplication extends Application {
    private boolean firstInit = false;
    /**
     * Set in onCreate and read by SDKHelper through MainApplication.application.params, so it is
     * null until onCreate has run.
     */
    public static MainApplication application;
    protected Params params;

    public abstract Drawable getAppIcon();

    public abstract String getAppName();
    public abstract Drawable getJianKangZhongGao();

    /**
     * Sets firstInit, then initializes LabelUtil the same way initSDK does: only when the label
     * name is non-empty.
     */
    protected void setFirstInitLabel() {
        firstInit = true;
        if (!TextUtils.isEmpty(params.getLabelName())) {
            LabelUtil.getInstance().init(application, params.getLabelName());
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        params = getParams_2();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs in attachBaseContext, before onCreate, so classes in secondary dex files are
        // loadable when onCreate and later SDK calls need them.
        MultiDex.install(this);
    }

    /**
     * Not called by onCreate, so the subclass chooses when to call it.
     */
    public void initSDK() {
        Log.e("MainApplication", "初始化SDK");
        if (!TextUtils.isEmpty(params.getLabelName())) {
            LabelUtil.getInstance().init(application, params.getLabelName());
        }
        if (!TextUtils.isEmpty(params.getTdAppId())) {

        }
        if (!TextUtils.isEmpty(params.getVivoAppId())) {
            VivoPayUtil.getInstance().onApplication(this, params.getVivoAppId(), params.getVivoCpId(), params.getVivoAppPayKey(), false);
        }
        if (!TextUtils.isEmpty(params.getVivoAdMediaId())) {
            VivoAdUtil.getInstance().initOnApplication(this, params.getVivoAdMediaId(), false);
        }
    }

    public abstract Params getParams_2();
    protected abstract Class<?> getGameActivity();

}
