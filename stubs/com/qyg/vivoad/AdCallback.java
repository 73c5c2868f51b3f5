// Stand-in for the vivo ad module's callback, which can't be had here: the members this project calls.
package com.qyg.vivoad;

public interface AdCallback {
    void showSuccess();

    void showFailed(String errorMsg);

    void close();

    void videoReward();
}
