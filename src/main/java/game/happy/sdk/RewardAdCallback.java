/*
 * Outcome of showVideoAd; an empty reward id gives onRewardFailed.
 */
package game.happy.sdk;

public interface RewardAdCallback {
    void onRewardSuccess();

    void onRewardFailed();
}
