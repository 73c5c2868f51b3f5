/*
 * Game-side hook for banner and interstitial display; showInterAd also receives an InterCallback.
 */
package game.happy.sdk;

/**
 * 游戏自己展示广告时实现的适配器，返回true表示游戏已自己展示
 */
public interface AdAdapter {
    boolean showBannerAd();

    /**
     * @param interCallback 游戏的插屏结束后调用showNextInter，定时展示下一个插屏
     */
    boolean showInterAd(InterCallback interCallback);
}
