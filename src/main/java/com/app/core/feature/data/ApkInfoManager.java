/*
 * Builds an InstalledApp row for every installed package, system ones included and flagged, then
 * replaces the whole table through xUtils' DbManager. The list returned is the one built here,
 * whether or not the save worked.
 */
package com.app.core.feature.data;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.app.core.feature.model.InstalledApp;

import org.xutils.DbManager;
import org.xutils.x;

import java.util.ArrayList;
import java.util.List;

import app.prefs.AppLog;

/**
 * Reads the installed packages and keeps them in the app's database.
 */
public class ApkInfoManager {

    /**
     * Replaces the installed_app rows with the packages installed now and returns them. If the
     * database cannot be written, the list is still returned.
     */
    public List<InstalledApp> saveApkInfoToDB(Context context) {
        PackageManager pm = context.getPackageManager();
        List<InstalledApp> apps = new ArrayList<>();
        for (PackageInfo info : pm.getInstalledPackages(0)) {
            ApplicationInfo app = info.applicationInfo;
            boolean system = app != null && (app.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
            // Falls back to the package name when there is no application info, so every row has a
            // label.
            String label = app != null ? String.valueOf(pm.getApplicationLabel(app)) : info.packageName;
            apps.add(new InstalledApp(info.packageName, label, info.versionName, system));
        }
        try {
            DbManager db = x.getDb(new DbManager.DaoConfig().setDbName("O0O_O0O0_O0O0O_1170.db"));
            // Deleting all rows before saving keeps apps removed since the last call out of the
            // table.
            db.delete(InstalledApp.class);
            db.save(apps);
        } catch (Exception e) {
            AppLog.e("jms", "saveApkInfoToDB " + e.getMessage());
        }
        return apps;
    }
}
