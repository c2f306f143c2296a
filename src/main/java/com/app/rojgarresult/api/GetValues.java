/*
 * Gson model for the data object inside AdMobData. It holds eleven string values, each read from
 * the JSON key named in its annotation. A key missing from the reply leaves its field null,
 * because Gson keeps the field's default. Four Java names differ from their keys, and each
 * accessor follows its Java name.
 */
package com.app.rojgarresult.api;

import com.google.gson.annotations.SerializedName;

public class GetValues {

    @SerializedName("banner_ads1")
    String banner_ads1;

    @SerializedName("banner_ads2")
    String banner_ads2;

    @SerializedName("banner_ads3")
    String banner_ads3;

    @SerializedName("banner_ads4")
    String banner_ads4;

    @SerializedName("banner_ads5")
    String banner_ads5;

    @SerializedName("opened")
    String opened;

    /**
     * Key banner_ads is read into bannerAds, a separate field from the five numbered banner_ads
     * keys above.
     */
    @SerializedName("banner_ads")
    String bannerAds;

    @SerializedName("interstitial")
    String interstitial;

    /**
     * The key "native" is a Java keyword, so the field is named native_ads, while its accessors
     * are named getNative and setNative.
     */
    @SerializedName("native")
    String native_ads;

    @SerializedName("rewarded")
    String rewarded;

    /**
     * Key rewarded_interstitial maps to rewardedInterstitial.
     */
    @SerializedName("rewarded_interstitial")
    String rewardedInterstitial;

    public String getOpened() {
        return opened;
    }

    public void setOpened(String opened) {
        this.opened = opened;
    }

    public String getBanner_ads1() {
        return banner_ads1;
    }

    public void setBanner_ads1(String banner_ads1) {
        this.banner_ads1 = banner_ads1;
    }

    public String getBanner_ads2() {
        return banner_ads2;
    }

    public void setBanner_ads2(String banner_ads2) {
        this.banner_ads2 = banner_ads2;
    }

    public String getBanner_ads3() {
        return banner_ads3;
    }

    public void setBanner_ads3(String banner_ads3) {
        this.banner_ads3 = banner_ads3;
    }

    public String getBanner_ads4() {
        return banner_ads4;
    }

    public void setBanner_ads4(String banner_ads4) {
        this.banner_ads4 = banner_ads4;
    }

    public String getBanner_ads5() {
        return banner_ads5;
    }

    public void setBanner_ads5(String banner_ads5) {
        this.banner_ads5 = banner_ads5;
    }

    public void setBannerAds(String bannerAds) {
        this.bannerAds = bannerAds;
    }

    public String getBannerAds() {
        return bannerAds;
    }

    public void setInterstitial(String interstitial) {
        this.interstitial = interstitial;
    }

    public String getInterstitial() {
        return interstitial;
    }

    public void setNative(String native_ads) {
        this.native_ads = native_ads;
    }

    public String getNative() {
        return native_ads;
    }

    public void setRewarded(String rewarded) {
        this.rewarded = rewarded;
    }

    public String getRewarded() {
        return rewarded;
    }

    public void setRewardedInterstitial(String rewardedInterstitial) {
        this.rewardedInterstitial = rewardedInterstitial;
    }

    public String getRewardedInterstitial() {
        return rewardedInterstitial;
    }
}
