/*
 * Holds one installed app as a row of the installed_app table, mapped through the xUtils DB
 * annotations. The package name is the key and is not generated, so it must be set before a save,
 * and two objects with the same package name address the same row. Only the package and app names
 * have getters.
 */
package com.app.core.feature.model;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * One row of the installed-app table in the app's database.
 */
@Table(name = "installed_app")
public class InstalledApp {
    @Column(name = "package_name", isId = true, autoGen = false)
    private String packageName;
    @Column(name = "app_name")
    private String appName;
    @Column(name = "version_name")
    private String versionName;
    @Column(name = "system_app")
    private boolean systemApp;

    /**
     * The no-argument constructor lets the database layer create an object before it fills the
     * columns.
     */
    public InstalledApp() {
    }

    public InstalledApp(String packageName, String appName, String versionName, boolean systemApp) {
        this.packageName = packageName;
        this.appName = appName;
        this.versionName = versionName;
        this.systemApp = systemApp;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getAppName() {
        return appName;
    }
}
