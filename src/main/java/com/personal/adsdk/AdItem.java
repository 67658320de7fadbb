/*
 * Holds one in-house app ad as eight strings, filled from a JSON entry through setters and read
 * back through getters; unset fields stay null.
 */
package com.personal.adsdk;

public class AdItem {
    /**
     * adFormat is a comma list such as Banner,Interstitial; getAdItem splits it on commas and
     * matches each part exactly, so spaces around a comma stop a match.
     */
    String adFormat, appName, bannerUrl, downloadCount, logoUrl, packageName, rating, shortDescription;

    public void setAdId(int adId) {
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setAdFormat(String adFormat) {
        this.adFormat = adFormat;
    }

    public void setDownloadCount(String downloadCount) {
        this.downloadCount = downloadCount;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }

    public String getAppName() {
        return appName;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getPackageName() {
        return packageName;
    }

    /**
     * getAdItem calls isEmpty on this value, so it must be set before the item reaches that
     * filter.
     */
    public String getAdFormat() {
        return adFormat;
    }

    public String getDownloadCount() {
        return downloadCount;
    }

    public String getRating() {
        return rating;
    }

    public String getShortDescription() {
        return shortDescription;
    }
}
