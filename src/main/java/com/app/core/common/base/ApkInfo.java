/*
 * Immutable value for one installed app, built by AppUtil.getUserApps from package manager data.
 * versionName may be null when the package declares none, and apkPath is the base package file
 * that AppContextHolder measures.
 */
package com.app.core.common.base;

/**
 * An installed user app: package, label, version and the path of its package file.
 */
public class ApkInfo {
    private final String packageName;
    private final String appName;
    private final String versionName;
    private final String apkPath;

    public ApkInfo(String packageName, String appName, String versionName, String apkPath) {
        this.packageName = packageName;
        this.appName = appName;
        this.versionName = versionName;
        this.apkPath = apkPath;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getAppName() {
        return appName;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getApkPath() {
        return apkPath;
    }
}
