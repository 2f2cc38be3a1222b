/*
 * Handles package install and removal broadcasts by taking the package name from the intent data
 * and, for removals that are not part of an update, setting a shared-preference flag. Installs of
 * other apps reach an empty branch, and events for this app's own package are ignored. A pair of
 * private helpers can produce the lowercase hex MD5 of an installed package's first signature, or
 * null when that fails.
 */
package com.valtevex.aimanager.manager.mainmanager.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.text.TextUtils;

import java.security.MessageDigest;

import app.core.base.clean.common.util.SpHelper;
import app.prefs.PrefKeys;

/**
 * 接受安装应用信息广播
 */

public class MainManagerAppStateReceiver0 extends BroadcastReceiver {

    /**
     * Every exception is caught here, so a missing package or a hashing failure returns null
     * instead of throwing.
     */
    private String getAppSignatureMd5(Context context, String packageName) {
        String result = null;
        try {
            PackageManager pm = context.getPackageManager();
            // Only the first entry of the signatures array is hashed, even if more signers are
            // present.
            Signature signature = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures[0];
            result = digestToHex(signature.toByteArray(), "MD5");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    private String digestToHex(byte[] data, String algorithm) throws Exception {
        MessageDigest digest = MessageDigest.getInstance(algorithm);
        digest.update(data);
        byte[] digestBytes = digest.digest();
        String result = "";
        // Each byte becomes two lowercase hex digits: -1 is lifted to 255 and prints "ff", and 10
        // gets a leading zero and prints "0a", so a 16-byte MD5 gives 32 characters.
        for (int i = 0; i < digestBytes.length; i++) {
            if (i != 0) {
                result = result + "";
            }
            int value = digestBytes[i];
            if (value < 0) {
                value += 256;
            }
            if (value < 16) {
                result += "0";
            }
            result += Integer.toHexString(value);
        }
        return result;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String pkg = "";
        boolean isUpdated = false;
        try {
            // Drops the 8-character "package:" prefix, so "package:com.example.app" gives
            // "com.example.app"; a missing data string throws, is swallowed, and leaves pkg empty,
            // so nothing below runs.
            pkg = intent.getDataString().substring(8);
            isUpdated = intent.getBooleanExtra(Intent.EXTRA_REPLACING, false);
        } catch (Exception e) {
        }

        if (!TextUtils.isEmpty(pkg)) {
            if (pkg.equals("com.valtevex.aimanager")) {
                return;
            }

            if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())) {
                /***************************************************
                 * 程序刚安装
                 **************************************************/

            } else if (Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction())) {

                // A removal with EXTRA_REPLACING set is the first half of an update rather than an
                // uninstall, so the flag is not raised.
                if (isUpdated) {
                    return;
                }

                /***************************************************
                 * 程序刚移除
                 **************************************************/
                // The file manager shows its uninstall leftovers row while this is set.
                SpHelper.getInstance().putBoolean(PrefKeys.cleanUninstallGarbageKey, true);

            }
        }
    }

}
