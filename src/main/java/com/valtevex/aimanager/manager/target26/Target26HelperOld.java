/*
 * Runs a privacy-and-permission flow. checkTarget26Permission and checkStoragePermission work out
 * which permissions are missing or permanently refused, then open a full-screen dialog. Accepting
 * records the agreement and requests the runtime permissions through AndPermission; declining
 * finishes every activity and kills the process. Permanently refused permissions are kept in the
 * preference list "key_denied_permission", which is cached in deniedPermissions and passed to
 * PermissionNotifyActivity. When built with an AppCompatActivity, the helper observes its
 * lifecycle so a pending notify flag is handled in onPause. It also registers two broadcast
 * receivers and keeps them in a list so they can be unregistered later.
 */
package com.valtevex.aimanager.manager.target26;

import android.Manifest;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.blankj.utilcode.util.LogUtils;
import com.valtevex.aimanager.MainManagerAppApplication0;
import com.valtevex.aimanager.R;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;

import base.common.app.agreement.AgreementChecker;
import app.core.base.module.clean.manager.AppManager;
import lib.cleaner.app.feature.common.util.PrefsHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Target26HelperOld implements LifecycleObserver {
    /**
     * Request code used when the AndPermission settings page is opened after a permanent refusal.
     */
    public static final int REQUEST_CODE_SETTING = 1;

    /**
     * Used for dialogs, permission checks, receiver registration and the notify activity;
     * lifecycle observation happens only when this is an AppCompatActivity.
     */
    private Context context;
    private LinearLayout privacyGroup;
    private ViewStub privacyStub;
    private Dialog privacyDialog;
    /**
     * In-memory copy of the stored refused list. It stays null until isAnyPermissionAlwaysDenied
     * loads it, and removals made by the check methods are not saved unless
     * refreshStoragePermissionState writes it back.
     */
    private ArrayList<String> deniedPermissions;
    private PermissionCallback permissionListener;
    /**
     * Set when the settings page opens without a listener; onPause reads it once and then clears
     * it.
     */
    private boolean notifyOnPause;
    private  List<BroadcastReceiver> receivers;
    /**
     * The no-argument Handler binds to the constructing thread's looper, so the delayed notify
     * runnable runs on that thread.
     */
    private Handler handler;

    /**
     * 检查是否有已被永久拒绝的权限
     */
    private boolean isAnyPermissionAlwaysDenied(List<String> permissions) {
        // Reloads the stored list on every call and replaces the cache, discarding any in-memory
        // removals made earlier.
        deniedPermissions = PrefsHelper.getInstance().getListString("key_denied_permission");
        for (String permission : permissions) {
            if (deniedPermissions != null) {
                // Both conditions are needed: the permission was stored as refused before and
                // AndPermission still reports it as permanently refused. A permission refused for
                // the first time, and not yet stored, does not count.
                if (deniedPermissions.contains(permission) && AndPermission.hasAlwaysDeniedPermission(context, permission)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 检查权限
     */
    private void requestPermissions(String... permissions) {
        AndPermission.with(context)
                .runtime()
                .permission(permissions)
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        if (permissionListener != null) {
                            permissionListener.onGranted();
                        }
                        updatePermissionStates(permissions);
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(@NonNull List<String> permissions) {
                        hasReadPhoneStatePermission();

                        // This check runs before saveDeniedPermissions, so it only sees refusals
                        // stored by earlier requests; a permanent refusal first made in this
                        // request goes to onDenied.
                        if (isAnyPermissionAlwaysDenied(permissions)) {
                            // Opens the system settings page. Without a listener, notifyOnPause
                            // makes onPause post the notify page instead.
                            AndPermission.with(context).runtime().setting().start(REQUEST_CODE_SETTING);
                            if (permissionListener != null) {
                                permissionListener.goSetting();
                            } else {
                                notifyOnPause = true;
                            }
                        } else {
                            if (permissionListener != null) {
                                permissionListener.onDenied();
                            }
                        }
                        // Only this request's permissions are updated in the stored list; entries
                        // from earlier requests for other permissions are kept.
                        saveDeniedPermissions(permissions);
                        updatePermissionStates(permissions);
                    }
                })
                .start();
    }

    /**
     * 保存不再询问拒绝的权限
     */
    private void saveDeniedPermissions(List<String> permissions) {
        // Entries for this request are removed, then re-added only if still permanently refused.
        // For example, stored [A, B] and request [B, C] with only C permanently refused gives [A,
        // C].
        ArrayList<String> list = PrefsHelper.getInstance().getListString("key_denied_permission");
        list.removeAll(permissions);
        for (String permission : permissions) {
            if (AndPermission.hasAlwaysDeniedPermission(context, permission)) {
                if (!list.contains(permission)) {
                    list.add(permission);
                }
            }
        }
        PrefsHelper.getInstance().putListString("key_denied_permission", list);
    }

    /**
     * Maps the request to its checks: phone state, either storage permission, or either location
     * permission.
     */
    private void updatePermissionStates(List<String> permissions) {
        if (permissions.contains(Manifest.permission.READ_PHONE_STATE)) {
            hasReadPhoneStatePermission();
        }
        if (permissions.contains(Manifest.permission.READ_EXTERNAL_STORAGE) || permissions.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            hasStoragePermission();
        }
        if (permissions.contains(Manifest.permission.ACCESS_FINE_LOCATION) || permissions.contains(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            hasLocationPermission();
        }
    }

    // 检查申请的权限中包含哪些权限组，结果未使用
    private void inspectPermissions(List<String> permissions) {
        permissions.contains(Manifest.permission.READ_PHONE_STATE);
        if (!permissions.contains(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            permissions.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (!permissions.contains(Manifest.permission.ACCESS_FINE_LOCATION)) {
            permissions.contains(Manifest.permission.ACCESS_COARSE_LOCATION);
        }
    }

    /**
     * Replaces any earlier listener. With null, a permanent refusal sets notifyOnPause instead of
     * calling goSetting.
     */
    public void setPermissionListener(PermissionCallback permissionListener) {
        this.permissionListener = permissionListener;
    }

    public interface PermissionCallback {
        void onGranted();
        void onDenied();
        void goSetting();
    }

    public Target26HelperOld(Context context) {
        this.context = context;
        if (context instanceof AppCompatActivity) {
            ((AppCompatActivity) context).getLifecycle().addObserver(this);
        }
        handler = new Handler();
    }

    /**
     * Only one dialog shows at a time. Any exception while building it is caught and ignored, so
     * the caller gets no signal that nothing appeared.
     */
    public void showPrivacyDialog(List<String> tips, List<String> permissions, boolean clickNo) {
        try {
            if (privacyDialog != null && privacyDialog.isShowing()) {
                return;
            }
            // Full screen and not cancelable, so only the yes and no buttons close it.
            privacyDialog =  new Dialog(context, R.style.Dialog_Fullscreen);
            privacyDialog.setContentView(R.layout.dialog_splash_privacy);
            privacyDialog.setCancelable(false);
            privacyDialog.setCanceledOnTouchOutside(false);
            Window dialogWindow = privacyDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
            ImageView privacyIcon = privacyDialog.findViewById(R.id.privacy_icon);
            privacyIcon.setImageResource(R.drawable.mainmanager_ic_launcher_0);
            privacyIcon.setAdjustViewBounds(true);
            TextView privacyWelcome = privacyDialog.findViewById(R.id.privacy_welcome);
            privacyWelcome.setText(MainManagerAppApplication0.getAppContext().getString(R.string.splash_privacy_lds_welcome));
            privacyStub = privacyDialog.findViewById(R.id.privacy_dialog_stub);
            privacyGroup = privacyDialog.findViewById(R.id.privacy_group);

            // The phone-state and storage rows are always added, whichever permissions are being
            // requested.
            View readPhoneStatePermission = View.inflate(context, R.layout.layout_splash_privacy_item, null);
            ImageView phoneStateImg = readPhoneStatePermission.findViewById(R.id.privacy_item_storage_img);
            TextView phoneStateTv = readPhoneStatePermission.findViewById(R.id.privacy_item_storage_title);
            TextView phoneStateDes = readPhoneStatePermission.findViewById(R.id.privacy_item_storage_des);
            phoneStateImg.setImageResource(R.drawable.icon_splash_privacy_phone);
            phoneStateTv.setText(MainManagerAppApplication0.getAppContext().getString(R.string.splash_privacy_group_phone_title));
            phoneStateDes.setText(MainManagerAppApplication0.getAppContext().getString(R.string.splash_privacy_group_phone_des));
            privacyGroup.addView(readPhoneStatePermission);

            View storagePermission = View.inflate(context, R.layout.layout_splash_privacy_item, null);
            ImageView storageImg = storagePermission.findViewById(R.id.privacy_item_storage_img);
            TextView storageTv = storagePermission.findViewById(R.id.privacy_item_storage_title);
            TextView storageDes = storagePermission.findViewById(R.id.privacy_item_storage_des);
            storageImg.setImageResource(R.drawable.icon_splash_privacy_storage);
            storageTv.setText(MainManagerAppApplication0.getAppContext().getString(R.string.splash_privacy_group_storage_title));
            storageDes.setText(MainManagerAppApplication0.getAppContext().getString(R.string.splash_privacy_group_storage_des));
            privacyGroup.addView(storagePermission);

            int count = tips.size();
            Color.parseColor("#33A4FB");
            if (count == 1) {
                // 单个权限的提示文字暂未使用
                String tip = tips.get(0);
                if (tip.equals("设备信息")) {
                } else if (tip.equals("存储空间")) {
                } else if (tip.equals("位置")) {
                }
            }

            privacyDialog.findViewById(R.id.privacy_yes).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The agreement is recorded and the dialog closed before the captured
                    // permissions list is requested; the preference flag is written after the
                    // request starts.
                    AgreementChecker.authUserAgreement();
                    dismissDialog();

                    requestPermissions(permissions.toArray(new String[0]));

                    inspectPermissions(permissions);

                    PrefsHelper.getInstance().putBoolean("user_agreement", true);
                }
            });

            privacyDialog.findViewById(R.id.privacy_no).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The decline path closes the dialog, finishes the tracked activities, then
                    // ends the process.
                    dismissDialog();
                    // 退出应用
                    AppManager.getAppManager().finishAllActivity();
                    android.os.Process.killProcess(android.os.Process.myPid());
                    System.exit(0);
                }
            });


            privacyDialog.show();
        } catch (Exception ex) {

        }
    }

    /**
     * Clearing the field makes the next showPrivacyDialog build a fresh dialog instead of
     * returning early.
     */
    public void dismissDialog(){
        try {
            if(privacyDialog != null){
                privacyDialog.dismiss();
                privacyDialog = null;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Drops any pending notify runnable and closes the dialog; suited to calling when the host
     * screen goes away.
     */
    public void clearHandlerCallBack(){
        if(handler != null){
            handler.removeCallbacksAndMessages(null);
            dismissDialog();
        }
    }

    public boolean hasLocationPermission() {
        return AndPermission.hasPermissions(context, Permission.Group.LOCATION);
    }

    public boolean hasReadPhoneStatePermission() {
        return AndPermission.hasPermissions(context, Manifest.permission.READ_PHONE_STATE);
    }

    public boolean hasStoragePermission() {
        return AndPermission.hasPermissions(context, Permission.Group.STORAGE);
    }

    /**
     * Runs only when storage is granted and the cache has been loaded, then saves the cache
     * without the storage entries.
     */
    public void refreshStoragePermissionState() {
        if (hasStoragePermission()
                && deniedPermissions != null) {
            deniedPermissions.removeAll(Arrays.asList(Permission.Group.STORAGE));
            PrefsHelper.getInstance().putListString("key_denied_permission", deniedPermissions);
        }
    }

    /**
     * The dialog appears only when a storage permission is both stored as refused and still
     * permanently refused. Otherwise the storage entries are removed from the cache in memory
     * only.
     */
    public void checkStoragePermission () {
        List<String> tips = new ArrayList<>();
        List<String> permissions = new ArrayList<>();
        if (isAnyPermissionAlwaysDenied(Arrays.asList(Permission.Group.STORAGE))) {
            tips.add("存储空间");
            permissions.addAll(Arrays.asList(Permission.Group.STORAGE));
        } else {
            if (deniedPermissions != null) {
                deniedPermissions
                        .removeAll(Arrays.asList(Permission.Group.STORAGE));
            }
        }
        if (permissions.size() > 0) {
            showPrivacyDialog(tips, permissions, true);
        }
    }

    /**
     * Returns true only when phone state and storage are both granted; location is not checked.
     * For example, with phone granted and storage missing, the dialog opens with one tip and the
     * storage group, and the method returns false.
     */
    public boolean checkTarget26Permission() {
        List<String> tips = new ArrayList<>();
        List<String> permissions = new ArrayList<>();
        if (!hasReadPhoneStatePermission()) {
            tips.add("设备信息");
            permissions.add(Manifest.permission.READ_PHONE_STATE);
            Log.e("target", "无电话权限");
        } else {
            if (deniedPermissions != null) {
                // In-memory removal only; the next isAnyPermissionAlwaysDenied call reloads the
                // stored list over it.
                deniedPermissions.remove((Manifest.permission.READ_PHONE_STATE));
            }
        }
        if (!hasStoragePermission()) {
            tips.add("存储空间");
            permissions.addAll(Arrays.asList(Permission.Group.STORAGE));
            Log.e("target", "无存储权限");
        } else {
            if (deniedPermissions != null) {
                deniedPermissions
                        .removeAll(Arrays.asList(Permission.Group.STORAGE));
            }
        }

        //只检查存储权限和设备信息权限
        if (permissions.size() > 0) {
            showPrivacyDialog(tips, permissions, false);
            return false;
        }

        return true;
    }

    public void statisticAuthorizationUser(){
        boolean phoneState = hasReadPhoneStatePermission();
        boolean storage = hasStoragePermission();
        boolean hasLocationPermission = hasLocationPermission();
    }

    /**
     * 打开页面告知被拒绝的权限
     *
     */
    public void showNotifyPermissionNotify() {
        // The activity starts 300 ms later through a PendingIntent. NEW_TASK with CLEAR_TASK
        // replaces the current task, and the cached list, possibly null, goes in as an extra.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(context, PermissionNotifyActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.putExtra("key_denied_permission",
                        deniedPermissions);
                PendingIntent pi = PendingIntent.getActivity(context, 0, intent, 0);
                try {
                    pi.send();
                } catch (PendingIntent.CanceledException e) {
                    e.printStackTrace();
                }
            }
        }, 300);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        // Reached when the activity pauses, for example as the settings page opens; clearing the
        // flag makes the notify page post only once per refusal.
        if (notifyOnPause) {
            showNotifyPermissionNotify();
            notifyOnPause = false;
        }
        LogUtils.i("target", "Lifecycle.Event.ON_PAUSE");
    }

    public void registerBroadCast() {
        // Each call registers new receiver instances, so calling it twice registers both pairs and
        // keeps all of them in the list.
        if(receivers == null){
            receivers = new ArrayList<>();
        }
        LogUtils.e("target", "registerBroadCast  ");
        try {
            //注册
            WakeReceiver wakeReceiver = new WakeReceiver();
            context.registerReceiver(wakeReceiver, new IntentFilter("com.valtevex.aimanager.manager.assist.wake.gray"));
            receivers.add(wakeReceiver);

            MobileBroadcastReceiver mobileBroadcastReceiver = new MobileBroadcastReceiver();
            IntentFilter filter = new IntentFilter();
            // Package broadcasts carry a package: URI as data, so the filter needs this scheme for
            // the added, removed and changed actions to match.
            filter.addDataScheme("package");
            filter.addAction(Intent.ACTION_PACKAGE_ADDED);
            filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
            filter.addAction(Intent.ACTION_PACKAGE_CHANGED);
            filter.addAction(Intent.ACTION_USER_PRESENT);
            filter.addAction(Intent.ACTION_BOOT_COMPLETED);
            filter.addAction("android.hardware.usb.action.USB_STATE");
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            context.registerReceiver(mobileBroadcastReceiver, filter);
            receivers.add(mobileBroadcastReceiver);

        }catch (Throwable e) {
            // A failure in the first registration skips the second; the error is only logged.
            LogUtils.e("target", e.getMessage());
        }
    }

    public void unRegisterBroadCast(){
        try {
            // The list is cleared afterwards, so a later register and unregister handle only the
            // new receivers. A failing unregister stops the loop and is only logged.
            if(receivers != null && receivers.size() > 0){
                for (BroadcastReceiver receiver : receivers) {
                    context.unregisterReceiver(receiver);
                }
                receivers.clear();
            }
        }catch (Throwable e) {
            LogUtils.e("target", e.getMessage());
        }
    }

}
