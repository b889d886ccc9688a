/*
 * Stand-in for the smartad ad library's ad config, an ad service that is not rebuilt here: it only
 * holds what App sets on it.
 */
package com.smartad.smtadlibrary.model;

public class AdConfig {
    private String appId;
    private String platform;
    private int priority;
    private String bannerUnits;
    private String interstitialUnits;
    private String nativeUnits;
    private String rewardedUnits;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setBannerUnits(String bannerUnits) {
        this.bannerUnits = bannerUnits;
    }

    public String getInterstitialUnits() {
        return interstitialUnits;
    }

    public void setInterstitialUnits(String interstitialUnits) {
        this.interstitialUnits = interstitialUnits;
    }

    public void setNativeUnits(String nativeUnits) {
        this.nativeUnits = nativeUnits;
    }

    public void setRewardedUnits(String rewardedUnits) {
        this.rewardedUnits = rewardedUnits;
    }

    @Override
    public String toString() {
        return platform + " appId=" + appId + " priority=" + priority + " banner=" + bannerUnits
                + " interstitial=" + interstitialUnits + " native=" + nativeUnits + " rewarded=" + rewardedUnits;
    }
}
