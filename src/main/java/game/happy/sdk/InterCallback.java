/*
 * Handed to AdAdapter.showInterAd; calling it schedules the next interstitial.
 */
package game.happy.sdk;

public interface InterCallback {
    void showNextInter();
}
