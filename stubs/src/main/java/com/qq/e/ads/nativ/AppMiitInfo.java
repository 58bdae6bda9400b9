/*
 * Stand-in for what the GDT ad SDK's NativeUnifiedADData.getAppMiitInfo() returns: the published
 * details of an app ad (the library never names this type), written from the library's callers
 * only.
 */
package com.qq.e.ads.nativ;

public class AppMiitInfo {
    private String appName;
    private String authorName;
    private String versionName;
    private String privacyAgreement;
    private String permissionsUrl;

    public String getAppName() { return appName; }
    public void setAppName(String appName) { this.appName = appName; }
    public String getAuthorName() { return authorName; }
    public void setAuthorName(String authorName) { this.authorName = authorName; }
    public String getVersionName() { return versionName; }
    public void setVersionName(String versionName) { this.versionName = versionName; }
    public String getPrivacyAgreement() { return privacyAgreement; }
    public void setPrivacyAgreement(String privacyAgreement) { this.privacyAgreement = privacyAgreement; }
    public String getPermissionsUrl() { return permissionsUrl; }
    public void setPermissionsUrl(String permissionsUrl) { this.permissionsUrl = permissionsUrl; }
}
