/*
 * Fluent holder for the ids and settings a game hands to the SDK. Each setter stores its argument
 * unchecked and returns this, so a game can fill it in one chain, as ExampleApplication does. A
 * field never set stays null. SDKHelperTest changes values on MainApplication's params object
 * after init, and the float menu and video calls pick up the new values.
 */
package game.happy.sdk;

/**
 * 游戏在getParams_2中交给sdk的参数，id为空的sdk不初始化
 */
public class Params {
    private String labelName;
    private String tdAppId;
    /**
     * vivoAppId and vivoCpId reach the pay service at application start; the tests expect them
     * logged as onApplication 105000001 cp001.
     */
    private String vivoAppId;
    private String vivoCpId;
    private String vivoAppPayKey;
    /**
     * Given to the ad service at application start, and logged as initOnApplication media001 in
     * the tests.
     */
    private String vivoAdMediaId;
    private String vivoAdNormalBannerId;
    private String vivoAdNativeInterId;
    /**
     * An empty value makes showVideoAd end in onRewardFailed.
     */
    private String vivoAdRewardId;
    private String vivoAdFloatIconId;
    private String keFuEmail;

    public String getLabelName() {
        return labelName;
    }

    public Params setLabelName(String labelName) {
        this.labelName = labelName;
        return this;
    }

    public String getTdAppId() {
        return tdAppId;
    }

    public Params setTdAppId(String tdAppId) {
        this.tdAppId = tdAppId;
        return this;
    }

    public String getVivoAppId() {
        return vivoAppId;
    }

    public Params setVivoAppId(String vivoAppId) {
        this.vivoAppId = vivoAppId;
        return this;
    }

    public String getVivoCpId() {
        return vivoCpId;
    }

    public Params setVivoCpId(String vivoCpId) {
        this.vivoCpId = vivoCpId;
        return this;
    }

    public String getVivoAppPayKey() {
        return vivoAppPayKey;
    }

    public Params setVivoAppPayKey(String vivoAppPayKey) {
        this.vivoAppPayKey = vivoAppPayKey;
        return this;
    }

    public String getVivoAdMediaId() {
        return vivoAdMediaId;
    }

    public Params setVivoAdMediaId(String vivoAdMediaId) {
        this.vivoAdMediaId = vivoAdMediaId;
        return this;
    }

    public String getVivoAdNormalBannerId() {
        return vivoAdNormalBannerId;
    }

    public Params setVivoAdNormalBannerId(String vivoAdNormalBannerId) {
        this.vivoAdNormalBannerId = vivoAdNormalBannerId;
        return this;
    }

    public String getVivoAdNativeInterId() {
        return vivoAdNativeInterId;
    }

    public Params setVivoAdNativeInterId(String vivoAdNativeInterId) {
        this.vivoAdNativeInterId = vivoAdNativeInterId;
        return this;
    }

    public String getVivoAdRewardId() {
        return vivoAdRewardId;
    }

    public Params setVivoAdRewardId(String vivoAdRewardId) {
        this.vivoAdRewardId = vivoAdRewardId;
        return this;
    }

    public String getVivoAdFloatIconId() {
        return vivoAdFloatIconId;
    }

    public Params setVivoAdFloatIconId(String vivoAdFloatIconId) {
        this.vivoAdFloatIconId = vivoAdFloatIconId;
        return this;
    }

    public String getKeFuEmail() {
        return keFuEmail;
    }

    public Params setKeFuEmail(String keFuEmail) {
        this.keFuEmail = keFuEmail;
        return this;
    }
}
