/*
 * Stand-in for the CSJ/TT ad SDK's compliance details of an app ad (app, developer, version and
 * the privacy, permission and function pages), written from the library's callers only.
 */
package com.bytedance.sdk.openadsdk;

public class ComplianceInfo {
    private String appName;
    private String developerName;
    private String appVersion;
    private String privacyUrl;
    private String permissionUrl;
    private String functionDescUrl;

    public String getAppName() { return appName; }
    public void setAppName(String appName) { this.appName = appName; }
    public String getDeveloperName() { return developerName; }
    public void setDeveloperName(String developerName) { this.developerName = developerName; }
    public String getAppVersion() { return appVersion; }
    public void setAppVersion(String appVersion) { this.appVersion = appVersion; }
    public String getPrivacyUrl() { return privacyUrl; }
    public void setPrivacyUrl(String privacyUrl) { this.privacyUrl = privacyUrl; }
    public String getPermissionUrl() { return permissionUrl; }
    public void setPermissionUrl(String permissionUrl) { this.permissionUrl = permissionUrl; }
    public String getFunctionDescUrl() { return functionDescUrl; }
    public void setFunctionDescUrl(String functionDescUrl) { this.functionDescUrl = functionDescUrl; }
}
