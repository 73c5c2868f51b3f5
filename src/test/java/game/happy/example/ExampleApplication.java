/*
 * Sample game for the tests. It extends MainApplication and decodes its icon and health notice
 * from assets. It fills Params with fixed ids that the tests look for in the service logs, and it
 * names ExampleGameActivity as the screen the splash opens.
 */
package game.happy.example;

import android.graphics.drawable.Drawable;

import java.io.IOException;

import game.happy.sdk.MainApplication;
import game.happy.sdk.Params;

/**
 * 示例游戏：游戏继承MainApplication并填写Params
 */
public class ExampleApplication extends MainApplication {

    @Override
    public Drawable getAppIcon() {
        return asset("icon.png");
    }

    @Override
    public String getAppName() {
        return "示例游戏";
    }

    @Override
    public Drawable getJianKangZhongGao() {
        return asset("jiankang.png");
    }

    /**
     * Opens and decodes an asset, rethrowing a failure to open it as IllegalStateException.
     */
    private Drawable asset(String name) {
        try {
            return Drawable.createFromStream(getAssets().open(name), name);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public Params getParams_2() {
        // tdAppId is never set here, so it stays null; the other ids show up in the tests, such as
        // media001 in initOnApplication.
        return new Params().setLabelName("example")
                .setVivoAppId("105000001")
                .setVivoCpId("cp001")
                .setVivoAppPayKey("paykey001")
                .setVivoAdMediaId("media001")
                .setVivoAdNormalBannerId("banner001")
                .setVivoAdNativeInterId("inter001")
                .setVivoAdRewardId("reward001")
                .setVivoAdFloatIconId("icon001")
                .setKeFuEmail("kefu@example.com");
    }

    @Override
    protected Class<?> getGameActivity() {
        return ExampleGameActivity.class;
    }
}
