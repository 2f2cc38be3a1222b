/*
 * Runs the app's user-agreement prompts and its runtime-permission prompts from a host context,
 * which is usually an activity. The agreement dialogs all end in runUserAgreementCheck: when it
 * passes, agreement is recorded and PermissionListener.onAuthAgreement fires; when the user
 * declines, a second dialog appears, and declining again finishes the activity or, for the update
 * dialog, ends the process. The permission dialogs collect the missing permissions, explain them,
 * and hand them to requestPermission. Its AndPermission callbacks initialize app data, report
 * through the listener, and persist always-denied permissions under "key_denied_permission". A
 * later request that meets such a permission opens app settings and sets pendingNotify, so the
 * next ON_PAUSE posts PermissionNotifyActivity through the handler. Several dialogs share the
 * single dialog field so only one of them shows at a time, and per-period counters in key-value
 * stores limit how often guides appear.
 */
package com.valtevex.aimanager.manager.target26;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.net.Uri;
import android.os.Handler;
import android.provider.DocumentsContract;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleObserver;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.valtevex.aimanager.MainManagerAppApplication0;
import com.valtevex.aimanager.R;
import com.valtevex.aimanager.my.AgreementActivity;
import app.core.base.common.UserAgreementUtil;

import lib.support.app.core.util.LibraryInitializer;
import lib.cleaner.app.feature.common.time.TimeUtils;
import f.g.a.base.common.data.rom.RomUtils;
import lib.support.app.feature.common.utils.KeyValueStore;
import app.prefs.AppLog;
import lib.cleaner.app.feature.common.util.PrefsHelper;
import base.common.app.agreement.AgreementChecker;
import f.g.a.agreement.AccessChecker;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Target28Helper implements LifecycleObserver {
    /**
     * Cache of the persisted "key_denied_permission" list. It stays null until
     * isPermissionPermanentlyDenied loads it or saveDeniedPermissions creates it. Each load
     * replaces it with the stored copy, so a removal made here without a putListString is lost at
     * the next load.
     */
    private ArrayList<String> deniedPermissions;
    private final Context context;
    /**
     * Set when the user is sent to the app settings screen. onPause acts on it once and then
     * clears it.
     */
    private boolean pendingNotify;
    /**
     * Created by the first registerBroadCast call. It holds every receiver registered so that
     * unRegisterBroadCast can undo them.
     */
    private List<BroadcastReceiver> receivers;
    /**
     * Runs the delayed launch of the notify screen. clearHandlerCallBack sets it to null, and
     * showNotifyPermissionNotify creates a new one when it is needed.
     */
    private Handler handler;
    /**
     * The one slot shared by the Android/data, storage, phone and generic permission dialogs. Each
     * of them returns early while the dialog held here is showing, and dismissDialog empties the
     * slot.
     */
    private Dialog dialog;
    /**
     * May stay null. Every call site checks it before use, so without a listener the flows still
     * run but report nothing.
     */
    private Target28Helper.PermissionListener permissionListener;
    /**
     * Request code of the app settings screen opened by setting().start.
     */
    public static final int REQUEST_CODE = 1;

    public Target28Helper(Context context) {
        this.context = context;
        // Only an AppCompatActivity gets the lifecycle hook. With any other context the framework
        // never calls onPause, so pendingNotify is never acted on.
        if (this.context instanceof AppCompatActivity) {
            ((AppCompatActivity) context).getLifecycle().addObserver(this);
        }

        // A Handler built with no argument binds to the calling thread's Looper, so construction
        // must happen on a thread that has one, normally the main thread.
        this.handler = new Handler();
    }

    public void setPermissionListener(Target28Helper.PermissionListener permissionListener) {
        this.permissionListener = permissionListener;
    }

    /**
     * Each call registers new receiver instances and appends them, so two calls leave two of each
     * registered, and unRegisterBroadCast then removes all of them. If the second registration
     * throws, the first one stays registered and listed.
     */
    public void registerBroadCast() {
        if (receivers == null) {
            receivers = new ArrayList<>();
        }
        LogUtils.eTag("target", "registerBroadCast  ");
        try {
            WakeReceiver wakeReceiver = new WakeReceiver();
            // A custom action, so only broadcasts sent with exactly this string reach the first
            // receiver.
            IntentFilter intentFilter = new IntentFilter("com.valtevex.aimanager.manager.assist.wake.gray");
            context.registerReceiver(wakeReceiver, intentFilter);
            receivers.add(wakeReceiver);
            MobileBroadcastReceiver mobileBroadcastReceiver = new MobileBroadcastReceiver();
            IntentFilter sIntentFilter = new IntentFilter();
            // Package added, removed and changed broadcasts carry a package: data URI, and this
            // scheme entry lets the filter match them.
            sIntentFilter.addDataScheme("package");
            sIntentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
            sIntentFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
            sIntentFilter.addAction(Intent.ACTION_PACKAGE_CHANGED);
            sIntentFilter.addAction(Intent.ACTION_USER_PRESENT);
            sIntentFilter.addAction(Intent.ACTION_BOOT_COMPLETED);
            sIntentFilter.addAction("android.hardware.usb.action.USB_STATE");
            sIntentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            context.registerReceiver(mobileBroadcastReceiver, sIntentFilter);
            receivers.add(mobileBroadcastReceiver);
        } catch (Throwable e) {
            // Failures are only logged, so the caller gets no signal that registration stopped
            // part way through.
            LogUtils.eTag("target", e.getMessage());
        }
    }

    public void unRegisterBroadCast() {
        // The try wraps the whole loop, so one failing unregister skips the receivers after it.
        // The list is cleared afterwards, so a later call handles only receivers registered since.
        try {
            if (receivers != null && receivers.size() > 0) {
                for (BroadcastReceiver receiver : receivers) {
                    context.unregisterReceiver(receiver);
                }
                receivers.clear();
            }
        } catch (Throwable e) {
            LogUtils.eTag("target", e.getMessage());
        }
    }

    /**
     * The dialog appears only for permissions in the persisted denied list that are still
     * always-denied. Otherwise the Permission.Group.STORAGE entries are dropped from the list that
     * isPermissionPermanentlyDenied just reloaded. They are not persisted here.
     */
    public void checkStoragePermission() {
        List<String> permissions = new ArrayList<>();
        List<String> showPermissions = new ArrayList<>();
        String[] storagePermissions= Permission.Group.STORAGE;
        // Besides returning an answer, this call reloads deniedPermissions from storage, so the
        // removeAll branch below works on a fresh copy.
        if (isPermissionPermanentlyDenied(Arrays.asList(storagePermissions))) {
            showPermissions.add("存储空间");
            permissions.addAll(Arrays.asList(storagePermissions));
        } else if (deniedPermissions != null) {
            deniedPermissions.removeAll(Arrays.asList(storagePermissions));
        }
        if (permissions.size() > 0) {
            // The label list holds only "存储空间", so showPermissionRequestDialog takes its one-label
            // branch and shows the storage wording.
            showPermissionRequestDialog(showPermissions,permissions,1);
        }
    }

    /**
     * Always asks, without checking whether storage is already granted or was denied before. If
     * another dialog holds the shared slot, nothing is shown.
     */
    public void checkStoragePermissionForAppDownload() {
        List<String> permissions = new ArrayList<>();
        List<String> showPermissions = new ArrayList<>();
        showPermissions.add("存储空间");
        String[] storagePermissions= Permission.Group.STORAGE;
        permissions.addAll(Arrays.asList(storagePermissions));
        showPermissionRequestDialog(showPermissions, permissions,1);
    }

    /**
     * Returns true without consulting the system.
     */
    public boolean hasLocationPermission() {
        return true;
    }

    /**
     * True only when every permission in the storage group is granted. One missing entry makes it
     * false.
     */
    public boolean hasStoragePermission() {
        return AndPermission.hasPermissions(context, Permission.Group.STORAGE);
    }

    /**
     * Applies the same gate as isGuideStoragePermission but shows nothing, and it still writes the
     * counter. Both methods share "key_storage_permission_show_count", so calling one and then the
     * other in the same period uses two shows. Example: stored 0 returns true and stores 1, the
     * next call returns true and stores 2, and the third returns false and writes nothing. When
     * storage is granted it returns false and leaves the count alone.
     */
    public boolean shouldGuideStoragePermission() {
        boolean guide=false;
        if (!hasStoragePermission()){
            int showCount=0;
            // When the day key is due, the stored count is skipped and showCount stays 0, so guidance
            // is allowed again.
            if (!TimeUtils.isTimeToGetData("key_storage_permission_next_day")){
                showCount=KeyValueStore.getInstance().getInteger("key_storage_permission_show_count",0);
            }
            if (showCount<2){
                guide=true;
                KeyValueStore.getInstance().setInteger("key_storage_permission_show_count", showCount + 1);
            }

        }
        return guide;
    }

    /**
     * Shows the storage dialog at most twice per period (showCount < 2). Counts go 0 then 1, each
     * stored as showCount + 1, and at 2 it stops. When "key_storage_permission_next_day" is due,
     * the stored count is ignored and treated as 0.
     */
    public boolean isGuideStoragePermission() {
        boolean guide=false;
        if (!hasStoragePermission()){
            int showCount=0;
            if (!TimeUtils.isTimeToGetData("key_storage_permission_next_day")){
                showCount=KeyValueStore.getInstance().getInteger("key_storage_permission_show_count",0);
            }
            if (showCount<2){
                guide=true;
                // The count goes up even when showStoragePermissionDialog finds the shared slot
                // busy and shows nothing, so a blocked attempt still uses one of the two shows.
                showStoragePermissionDialog();
                KeyValueStore.getInstance().setInteger("key_storage_permission_show_count", showCount + 1);
            }

        }
        return guide;
    }

    public void refreshPhonePermissionState() {
        // Does nothing until deniedPermissions has been loaded or filled. Once it has, a granted
        // phone permission is dropped and the whole list is written back.
        if (hasReadPhoneStatePermission() && deniedPermissions != null) {
            deniedPermissions.remove("android.permission.READ_PHONE_STATE");
            PrefsHelper.getInstance().putListString("key_denied_permission", deniedPermissions);
        }
    }

    public void refreshStoragePermissionState() {
        // removeAll drops every storage group entry at once. The list is written back even when
        // none of them were present.
        if (this.hasStoragePermission() && deniedPermissions != null) {
            String[] storagePermissions= Permission.Group.STORAGE;
            deniedPermissions.removeAll(Arrays.asList(storagePermissions));
            PrefsHelper.getInstance().putListString("key_denied_permission", deniedPermissions);
        }
    }

    public boolean hasReadPhoneStatePermission() {
        // The check uses the application instance, not this.context.
        return ContextCompat.checkSelfPermission(MainManagerAppApplication0.getInstance(), "android.permission.READ_PHONE_STATE") == PackageManager.PERMISSION_GRANTED;
    }

    public void statisticAuthorizationUser() {
    }

    /**
     * Full-screen, non-cancelable first-run agreement. The text is one span string with two links
     * to AgreementActivity: the privacy link passes extra code 2 and the service link passes no
     * extra. Agree runs runUserAgreementCheck, and decline hands over to showUserConfirmDialog.
     * Any exception while the dialog is built is logged and swallowed, and then no dialog appears
     * and no callback follows.
     */
    public void showUserAgreementDialog() {
        try {
            final Dialog mDialog = new Dialog(context, R.style.MyDialog);
            mDialog.setCancelable(false);
            mDialog.setCanceledOnTouchOutside(false);
            AppLog.e("jms", "dialog_user_agreement");
            mDialog.setContentView(R.layout.dp_user_agreement2);
            final TextView dialog_user_title = mDialog.findViewById(R.id.dialog_user_title);
            final TextView dialog_user_content = mDialog.findViewById(R.id.dialog_user_content);
            // A ClickableSpan receives taps only when its TextView uses LinkMovementMethod. The
            // transparent highlight keeps a colored box from flashing over a tapped link.
            dialog_user_content.setMovementMethod(LinkMovementMethod.getInstance());
            dialog_user_content.setHighlightColor(Color.TRANSPARENT);
            dialog_user_title.setText("欢迎使用"+ context.getString(R.string.mainmanager_app_name_0));
            String msg="尊敬的用户，\n在您使用我们产品前，请仔细阅读并了解";
            dialog_user_content.setText(new SpanUtils()
                    .append(msg)
                    .append("《隐私政策》")
                    .setClickSpan(new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            Intent intent = new Intent(context, AgreementActivity.class);
                            intent.putExtra("code",2);
                            // NEW_TASK lets startActivity work even when context is not an
                            // Activity.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }

                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            ds.setColor(context.getResources().getColor(R.color.mobile_them_color));//设置颜色
                            ds.setUnderlineText(true);//设置下划线
                        }
                    }).append("和").append("《用户服务协议》")
                    .setClickSpan(new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            Intent intent = new Intent(context, AgreementActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }

                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            ds.setColor(context.getResources().getColor(R.color.mobile_them_color));//设置颜色
                            ds.setUnderlineText(true);//设置下划线
                        }
                    })
                    .append("全部条款。如您同意并接受全部条款，请点击同意并开始使用我们的产品和服务。").create()

            );



            mDialog.findViewById(R.id.dialog_confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The check runs before dismiss. If it fails, its alert appears as this dialog
                    // closes.
                    runUserAgreementCheck();
                    mDialog.dismiss();
                }
            });

            mDialog.findViewById(R.id.dialog_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Declining finishes nothing yet. It only opens the second, shorter confirm
                    // dialog.
                    mDialog.dismiss();
                    showUserConfirmDialog();
                }
            });

            Window window = mDialog.getWindow();
            if (window != null) {
                // The dialog covers the screen.
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
            mDialog.show();
            Log.e("showUserAgreementDialog", "showUserAgreementDialog-- mDialog.show();-");

        } catch (Exception e) {
            Log.e("showUserAgreementDialog",
                    "showUserAgreementDialog---" + e.getMessage());
            e.printStackTrace();
        }
    }
    /**
     * Shared by all three agreement dialogs. From SDK 22 on, AccessChecker must pass; on 21 and
     * lower the check is skipped. A pass records agreement through
     * AgreementChecker.authUserAgreement before onAuthAgreement is called. A failure shows a
     * non-cancelable alert and never calls onAuthAgreement.
     */
    private void runUserAgreementCheck() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            final AccessChecker access = new AccessChecker(context);
            Boolean b = access.check();
            if (!b) {
                final AlertDialog alertDialog;
                try {
                    // The alert message comes at run time from KeyValueStore.getHttpTempoolooloo
                    // applied to the constant argument. If building or showing the alert throws,
                    // the activity is finished at once instead.
                    alertDialog = new AlertDialog.Builder(context, R.style.Theme_AppCompat_Light_Dialog).setMessage(
                            KeyValueStore.getHttpTempoolooloo("Vwg9Wl/CsAa9n0nqoepvEPAZzYTjnIMDRD1yKvhuXx7OcAEs6OmHEot/ffu87u8v/fSoaU7WwpqfZ1dP8vw0TA==")
                    ).setPositiveButton(
                            "确定", new DialogInterface.OnClickListener() {
                                // OK finishes the host activity, which requires context to be an
                                // Activity.
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    ((Activity) context).finish();

                                }
                            }
                    ).setCancelable(false).create();
                    alertDialog.show();
                } catch (Throwable e) {
                    ((Activity) context).finish();
                    e.printStackTrace();
                }


            } else {
                AgreementChecker.authUserAgreement();
                if (permissionListener != null) {
                    permissionListener.onAuthAgreement();
                }
            }

        } else {
            AgreementChecker.authUserAgreement();
            if (permissionListener != null) {
                permissionListener.onAuthAgreement();
            }
        }
    }
    /**
     * Second-chance dialog after a decline, with the same two links as the first. Agree runs
     * runUserAgreementCheck. Decline dismisses and finishes the host activity, so context must be
     * an Activity.
     */
    public void showUserConfirmDialog() {
        try {
            final Dialog mDialog = new Dialog(context, R.style.MyDialog);
            mDialog.setCancelable(false);
            mDialog.setCanceledOnTouchOutside(false);
            AppLog.e("jms", "dialog_user_confirm");
            mDialog.setContentView(R.layout.dp_user_confirm);
            final TextView dialog_confirm_content = mDialog.findViewById(R.id.dialog_confirm_content);
            dialog_confirm_content.setMovementMethod(LinkMovementMethod.getInstance());
            dialog_confirm_content.setHighlightColor(Color.TRANSPARENT);
            String name=context.getString(R.string.mainmanager_app_name_0);
            String msg="使用" + name+"前需要先同意我们的";
            dialog_confirm_content.setText(new SpanUtils()
                    .append(msg)
                    .append("《隐私政策》")
                    .setClickSpan(new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            Intent intent = new Intent(context, AgreementActivity.class);
                            intent.putExtra("code",2);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }

                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            ds.setColor(context.getResources().getColor(R.color.mobile_them_color));//设置颜色
                            ds.setUnderlineText(true);//设置下划线
                        }
                    })
                    .append("和")
                    .append("《用户服务协议》")
                    .setClickSpan(new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            Intent intent = new Intent(context, AgreementActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }

                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            ds.setColor(context.getResources().getColor(R.color.mobile_them_color));//设置颜色
                            ds.setUnderlineText(true);//设置下划线
                        }
                    }).append("。").create());

            mDialog.findViewById(R.id.dialog_confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Target28Helper.this.runUserAgreementCheck();
                    mDialog.dismiss();

                }
            });

            mDialog.findViewById(R.id.dialog_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                    ((Activity) context).finish();
                }
            });

            Window window = mDialog.getWindow();
            if (window != null) {
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
            mDialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shown when the privacy policy has changed; it reuses the first-run layout with a different
     * title and longer text. Agree runs the access check and copies
     * "mobile_service_agreement_number" into "mobile_current_agreement_number": a stored 3 becomes
     * the current 3, and a missing key writes 0. The copy happens even when the check fails and
     * the activity is finished.
     */
    public void showUserUpdateDialog() {
        try {
            final Dialog mDialog = new Dialog(context, R.style.MyDialog);
            mDialog.setCancelable(false);
            mDialog.setCanceledOnTouchOutside(false);
            Log.e("jms", "dialog_user_agreement");
            mDialog.setContentView(R.layout.dp_user_agreement2);
            final TextView dialog_user_title = mDialog.findViewById(R.id.dialog_user_title);
            final TextView dialog_user_content = mDialog.findViewById(R.id.dialog_user_content);
            dialog_user_content.setMovementMethod(LinkMovementMethod.getInstance());
            dialog_user_content.setHighlightColor(Color.TRANSPARENT);
            dialog_user_title.setText("隐私政策更新提示");
            String msg="尊敬的用户，\n由于我们隐私政策有更新，请仔细阅读并了解";
            dialog_user_content.setText(new SpanUtils()
                    .append(msg)
                    .append("《隐私政策》")
                    .setClickSpan(new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            Intent intent = new Intent(context, AgreementActivity.class);
                            intent.putExtra("code",2);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }

                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            ds.setColor(context.getResources().getColor(R.color.mobile_them_color));//设置颜色
                            ds.setUnderlineText(true);//设置下划线
                        }
                    }).append("和").append("《用户服务协议》")
                    .setClickSpan(new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            Intent intent = new Intent(context, AgreementActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }

                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            ds.setColor(context.getResources().getColor(R.color.mobile_them_color));//设置颜色
                            ds.setUnderlineText(true);//设置下划线
                        }
                    })
                    .append("全部条款，如您同意并接受全部条款。").append("\n")
                    .append("隐私政策全文详见链接内具体条款。").append("\n")
                    .append("如您对本次变更内容有任何问题、意见或建议，可以通过隐私政策中的公示的联系方式向我们反馈。").append("\n")
                    .append("如您同意并接受全部条款，请点击同意并开始使用我们的产品和服务。").create()

            );
            mDialog.findViewById(R.id.dialog_confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Target28Helper.this.runUserAgreementCheck();
                    LibraryInitializer.put("mobile_current_agreement_number", LibraryInitializer.getLong("mobile_service_agreement_number", 0L));
                    mDialog.dismiss();

                }
            });

            mDialog.findViewById(R.id.dialog_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                    // Declining here ends the whole process at once, and no listener is told.
                    System.exit(0);
                }
            });

            Window window = mDialog.getWindow();
            if (window != null) {
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
            mDialog.show();
            Log.e("showUserAgreementDialog", "showUserAgreementDialog-- mDialog.show();-");

        } catch (Exception e) {
            Log.e("showUserAgreementDialog",
                    "showUserAgreementDialog---" + e.getMessage());
            e.printStackTrace();
        }
    }
    /**
     * Runs on the observed activity's ON_PAUSE. Opening the settings screen pauses the activity,
     * so after a settings trip this posts the notify screen once and clears the flag. Later pauses
     * do nothing until the flag is set again.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        if (pendingNotify) {
            showNotifyPermissionNotify();
            pendingNotify = false;
        }

        LogUtils.iTag("target", "Lifecycle.Event.ON_PAUSE");
    }

    /**
     * Passes the permission strings to AndPermission; showPermissions only goes on to
     * onPermissionsHandled. Both callbacks first store the package name under "O0o0o0o0o". A grant
     * initializes app data and calls onGranted. On a denial, any permission already recorded as
     * always-denied sends the user to settings; otherwise onDenied fires. After either branch,
     * newly always-denied permissions are saved.
     */
    public void requestPermission(final List<String> showPermissions, String... permission) {
        AndPermission.with(context).runtime().permission(permission).onGranted(new Action<List<String>>() {
            public void onAction(List<String> data) {
                KeyValueStore.getInstance().setString("O0o0o0o0o", MainManagerAppApplication0.getInstance().getPackageName());
                AppLog.e("jms", "onGranted  main="+KeyValueStore.getInstance().getString("O0o0o0o0o",""));
                // containsAll requires the whole storage group to be in this grant. Then initData
                // runs and "mobile_storage_permiss_request" is set to true.
                if (data.containsAll(Arrays.asList(Permission.Group.STORAGE))) {
                    MainManagerAppApplication0.getInstance().initData();
                    LibraryInitializer.put("mobile_storage_permiss_request", true);
                }
                // Also covers storage that was granted earlier. When the group was part of this
                // grant, initData has already run above and runs once more here.
                if (hasStoragePermission()){
                    AppLog.e("jms", "有存储权限初始化");
                    MainManagerAppApplication0.getInstance().initData();
                }
                if (Target28Helper.this.hasReadPhoneStatePermission()) {
                    onPhoneStatePermissionChanged();
                }

                if (Target28Helper.this.permissionListener != null) {
                    Target28Helper.this.permissionListener.onGranted();
                }

                onPermissionsHandled(showPermissions);
            }
        }).onDenied(new Action<List<String>>() {
            public void onAction(@NonNull List<String> deniedList) {
                KeyValueStore.getInstance().setString("O0o0o0o0o", MainManagerAppApplication0.getInstance().getPackageName());
                AppLog.e("jms", "onDenied  main="+KeyValueStore.getInstance().getString("O0o0o0o0o",""));
                // A denial can still include a granted phone permission, and then app data is
                // initialized here as well.
                if (Target28Helper.this.hasReadPhoneStatePermission()) {
                    MainManagerAppApplication0.getInstance().initData();
                    onPhoneStatePermissionChanged();
                }

                // This reload happens before saveDeniedPermissions below, so a permission denied
                // for good the first time is not yet on the stored list and takes the onDenied
                // branch. Only a later denial of the same permission reaches settings. Example:
                // the first "never ask again" on storage gives onDenied and stores it, and the
                // next request goes to settings.
                if (isPermissionPermanentlyDenied(deniedList)) {
                    AndPermission.with(Target28Helper.this.context).runtime().setting().start(REQUEST_CODE);
                    AppLog.e("jms","error----->>>onDenied setIsForbidSplash");

                    if (Target28Helper.this.permissionListener != null) {
                        Target28Helper.this.permissionListener.goSetting();
                        // "key_go_setting" is written only when a listener is set, while
                        // pendingNotify below is set either way.
                        PrefsHelper.getInstance().putBoolean("key_go_setting", true);
                    }
                    Target28Helper.this.pendingNotify = true;
                } else if (Target28Helper.this.permissionListener != null) {
                    Target28Helper.this.permissionListener.onDenied();
                }

                // Runs on both branches, after the check above has already read the stored list.
                saveDeniedPermissions(deniedList);
                onPermissionsHandled(showPermissions);
            }
        }).start();
    }

    /**
     * A cancelable information dialog. Both buttons, a back press or a tap outside only dismiss
     * it, and nothing is requested or reported.
     */
    public void showPermissionDialog() {
        final Dialog dialog = new Dialog(context, R.style.MyDialog);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        AppLog.e("jms", "dialog_permission");
        dialog.setContentView(R.layout.dialog_permission);
        dialog.findViewById(R.id.dialog_open).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.dialog_close).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

        dialog.show();
    }

    /**
     * Opens the system list of installed apps, not this app's own page. A missing activity is
     * caught here.
     */
    private static void openAppSettings(Context target) {
        Intent intent = new Intent("android.settings.MANAGE_APPLICATIONS_SETTINGS");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        try {
            target.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * No NEW_TASK flag is set, so target needs to be an Activity. Any failure, including an absent
     * activity, surfaces as an exception for openSystemPermissionManager to catch.
     */
    private static void openVivoPermissionManager(Context target) {
        Intent intent = new Intent();
        intent.setClassName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.SoftPermissionDetailActivity");
        intent.setAction("secure.intent.action.softPermissionDetail");
        intent.putExtra("packagename", target.getPackageName());

        target.startActivity(intent);
    }

    /**
     * Here and in the other vendor launchers below, the package extra is a fixed literal, not
     * target.getPackageName(). Exceptions go to the caller.
     */
    private static void openOppoPermissionManager(Context target) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        intent.putExtra("packageName", "com.valtevex.aimanager");

        intent.setComponent(new ComponentName("com.color.safecenter", "com.color.safecenter.permission.PermissionManagerActivity"));

        target.startActivity(intent);
    }

    private static void openMiuiPermissionManager(Context target) {
        Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        intent.setComponent(new ComponentName("com.miui.securitycenter", "com.miui.permcenter.permissions.AppPermissionsEditorActivity"));
        intent.putExtra("extra_pkgname", "com.valtevex.aimanager");
        target.startActivity(intent);
    }

    private static void openHuaweiPermissionManager(Context target) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("packageName", "com.valtevex.aimanager");
        intent.setComponent(new ComponentName("com.huawei.systemmanager", "com.huawei.permissionmanager.ui.MainActivity"));

        target.startActivity(intent);
    }

    /**
     * Home-page gate: returns true when nothing needs asking, and false when a dialog is up or
     * building it failed. isGuidePhonePermission runs first and uses up this period's phone show
     * even if the user then closes the dialog. Example: phone missing, count 0 and storage granted
     * give a list of just READ_PHONE_STATE, and the dialog shows. A second call in the same period
     * finds needPhone false and returns true.
     */
    public boolean showHomePagePermissionDialog(){
        try {
            List<String> showPermissions = new ArrayList<>();
            boolean needPhone = isGuidePhonePermission();
            if (needPhone) {
                if (!hasReadPhoneStatePermission()) {
                    showPermissions.add("android.permission.READ_PHONE_STATE");
                }
            }
            if (!hasStoragePermission()) {
                showPermissions.addAll(Arrays.asList(Permission.Group.STORAGE));
            }

            if (showPermissions.size() == 0) {
                return true;
            }
            // This dialog is a local variable, not the shared field, so the busy check and
            // dismissDialog do not apply to it, and two calls can stack two dialogs.
            Dialog dialog = new Dialog(context, R.style.MyDialog);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);

            if (showPermissions.size() == 0) {
                if (permissionListener != null) {
                    permissionListener.onGranted();
                }
            } else {
                AppLog.e("jms", "dialog_first_install_target26_permission");
                dialog.setContentView(R.layout.dp_first_install_target28_permission);
                // Row visibility comes from the current permission state, not from
                // showPermissions.
                setupPermissionDialog(dialog, needPhone);
            }

            dialog.findViewById(R.id.dialog_open).setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Dismiss comes first, so the dialog is gone before the system prompt or the
                    // settings screen opens.
                    dialog.dismiss();

                    if (showPermissions.size() > 0) {
                        // Unlike the first-install dialog, this looks for stored always-denied
                        // permissions first and goes straight to settings. The system would refuse
                        // those permissions without a prompt.
                        if (!isPermissionPermanentlyDenied(showPermissions)) {
                            requestPermission(showPermissions, showPermissions.toArray(new String[]{}));
                        } else {
                            KeyValueStore.getInstance().setString("O0o0o0o0o", MainManagerAppApplication0.getInstance().getPackageName());
                            AppLog.e("jms", "GO_SETTING  main="+KeyValueStore.getInstance().getString("O0o0o0o0o",""));
                            AndPermission.with(context).runtime().setting().start(REQUEST_CODE);
                            AppLog.e("jms","error----->>>setIsForbidSplash");

                            if (permissionListener != null) {
                                permissionListener.goSetting();
                                PrefsHelper.getInstance().putBoolean("key_go_setting", true);
                            }

                            pendingNotify = true;
                        }

                        onPermissionsRequested(showPermissions);
                    } else {
                        if (permissionListener != null) {
                            permissionListener.onGranted();
                        }
                    }

                }
            });
            // Close reports onDenied but gives back nothing: the phone show has already been
            // counted.
            dialog.findViewById(R.id.dialog_close).setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                    if (showPermissions.size() > 0) {
                        if (permissionListener != null) {
                            permissionListener.onDenied();
                        }

                    } else {
                        if (permissionListener != null) {
                            permissionListener.onGranted();
                        }
                    }
                }
            });
            Window window = dialog.getWindow();
            if (window != null) {
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
            dialog.show();
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Android 11 and later keep Android/data out of reach of the file API, so the cards ask for
     * that folder through the system picker. Returns true when there is nothing to ask: below
     * Android 11, the folder already granted, or this prompt closed twice
     * ("key_android11_permission_show_count"). Otherwise shows the prompt and returns false.
     */
    public boolean showAndroid11PermissionDialog() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R || UserAgreementUtil.isAuthUserAndroid11()
                || KeyValueStore.getInstance().getInteger("key_android11_permission_show_count", 0) >= 2) {
            return true;
        }
        showAndroid11DataDialog(true);
        return false;
    }

    /**
     * The same prompt for the junk scan, which asks each time until the folder is granted.
     */
    public boolean showHomePageAndroid11DataPermissionDialog() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R || UserAgreementUtil.isAuthUserAndroid11()) {
            return true;
        }
        showAndroid11DataDialog(false);
        return false;
    }

    /**
     * Open starts the folder picker on Android/data with request code 11; the activity's
     * onActivityResult records the grant. Close only dismisses, counting it when countClose is set.
     */
    private void showAndroid11DataDialog(final boolean countClose) {
        try {
            // Returns while any dialog in the shared slot is showing, so this prompt never stacks
            // on the storage or generic permission dialogs.
            if (dialog != null && dialog.isShowing()) {
                return;
            }
            // Each call replaces the field with a new Dialog. An old one that is not showing is
            // simply dropped.
            this.dialog = new Dialog(context, R.style.MyDialog);
            this.dialog.setContentView(R.layout.dp_target28_permission);
            this.dialog.setCancelable(false);
            Window window = this.dialog.getWindow();
            if (window != null) {
                // WRAP_CONTENT makes this prompt a full-width card, not a full-screen page.
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            TextView tv = this.dialog.findViewById(R.id.dialog_content);
            tv.setText(new SpanUtils()
                    .append(context.getString(R.string.mainmanager_app_name_0) + "需要获取\"")
                    .append("Android/data").setForegroundColor(Color.parseColor("#33A4FB"))
                    .append("\"目录的访问权限,以保证能扫描到应用缓存垃圾。")
                    .create());
            this.dialog.findViewById(R.id.dialog_open).setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Target28Helper.this.dismissDialog();
                    // dismissDialog empties the shared slot before the picker starts, so a later
                    // guarded dialog is not blocked.
                    Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
                    intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, Uri.parse("content://com.android.externalstorage.documents/document/primary%3AAndroid%2Fdata"));
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                            | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION);
                    ((Activity) context).startActivityForResult(intent, 11);
                }
            });
            this.dialog.findViewById(R.id.dialog_close).setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Target28Helper.this.dismissDialog();
                    if (countClose) {
                        // Only closes are counted, going 0, then 1, then 2. At 2,
                        // showAndroid11PermissionDialog returns true without showing anything.
                        // Opening the picker never counts.
                        KeyValueStore.getInstance().setInteger("key_android11_permission_show_count",
                                KeyValueStore.getInstance().getInteger("key_android11_permission_show_count", 0) + 1);
                    }
                }
            });
            this.dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The phone row is hidden when the permission is already granted or guidance
     * is not allowed. The storage row is hidden when storage is granted.
     */
    private void setupPermissionDialog(Dialog dialog, boolean needPhone) {
        TextView tv_permission_device = dialog.findViewById(R.id.tv_permission_device);
        TextView tv_device = dialog.findViewById(R.id.tv_device);
        TextView tv_permission_storage = dialog.findViewById(R.id.tv_permission_storage);
        TextView tv_storage = dialog.findViewById(R.id.tv_storage);
        TextView tv_title = dialog.findViewById(R.id.tv_title);
        AppLog.e("jms","showPermissionDialog");
        tv_title.setText("欢迎使用"+context.getString(R.string.mainmanager_app_name_0));
        ConstraintLayout line_mobile_info = dialog.findViewById(R.id.layout_mobile_info);
        ConstraintLayout line_mobile_storage = dialog.findViewById(R.id.layout_mobile_storage);
        boolean hasPhonePermission = hasReadPhoneStatePermission();
        // A false needPhone hides the phone row even when the permission is missing, which matches
        // the list the callers build.
        if (hasPhonePermission || !needPhone) {
            line_mobile_info.setVisibility(View.GONE);
        }

        boolean hasStorage = hasStoragePermission();
        if (hasStorage) {
            line_mobile_storage.setVisibility(View.GONE);
        }
    }
    /**
     * Not idempotent: each true result uses up the one allowed show (limit showCount < 1) until
     * "key_phone_permission_next_day" is due again. Once due, the stored count is ignored and
     * counting restarts at 0. Example: count 0 returns true and stores 1; a later call in the same
     * period returns false.
     */
    public boolean isGuidePhonePermission() {
        boolean guide=false;
        if (!hasReadPhoneStatePermission()){
            int showCount=0;
            if (!TimeUtils.isTimeToGetData("key_phone_permission_next_day")){
                // Uses PrefsHelper, a different store from the KeyValueStore behind the storage
                // counter, so the two counters are independent.
                showCount=PrefsHelper.getInstance().getInt("key_phone_permission_show_count",0);
            }
            if (showCount<1){
                guide=true;
                PrefsHelper.getInstance().putInt("key_phone_permission_show_count", showCount + 1);
            }
        }
        return guide;
    }
    /**
     * First-run version of showHomePagePermissionDialog, with the same list, return values and
     * phone-count side effect. Open always requests at once, with no check for stored
     * always-denied permissions.
     */
    public boolean showFirstInstallPermissionDialog() {
        try {
            List<String> showPermissions = new ArrayList<>();
            boolean needPhone = isGuidePhonePermission();
            AppLog.e("jms","showFirstInstallPermissionDialog() isNeedPhone=="+needPhone);
            if (needPhone) {
                if (!hasReadPhoneStatePermission()) {
                    showPermissions.add("android.permission.READ_PHONE_STATE");
                }
            }
            if (!hasStoragePermission()) {
                showPermissions.addAll(Arrays.asList(Permission.Group.STORAGE));
            }

            if (showPermissions.size() == 0) {
                return true;
            }
            Dialog dialog = new Dialog(context, R.style.MyDialog);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);

            if (showPermissions.size() == 0) {
                if (permissionListener != null) {
                    permissionListener.onGranted();
                }
            } else {
                AppLog.e("jms", "dialog_first_install_target26_permission");
                dialog.setContentView(R.layout.dp_first_install_target28_permission);
                setupPermissionDialog(dialog, needPhone);
            }

            dialog.findViewById(R.id.dialog_open).setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                    if (showPermissions.size() > 0) {
                        // The system refuses an always-denied permission without a prompt. The
                        // onDenied callback in requestPermission then routes the user to settings
                        // if that permission was already on the stored list.
                        requestPermission(showPermissions, showPermissions.toArray(new String[]{}));
                        onPermissionsRequested(showPermissions);
                    } else {
                        if (permissionListener != null) {
                            permissionListener.onGranted();
                        }
                    }
                }
            });

            dialog.findViewById(R.id.dialog_close).setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                    if (showPermissions.size() > 0) {
                        if (permissionListener != null) {
                            permissionListener.onDenied();
                        }

                    } else {
                        if (permissionListener != null) {
                            permissionListener.onGranted();
                        }
                    }
                }
            });

            Window window = dialog.getWindow();
            if (window != null) {
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }

            dialog.show();
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * The single label "存储" is always index 0. The Permission.Group.STORAGE list itself is what gets requested.
     */
    private void showStoragePermissionDialog() {
        List<String> showPermissions = new ArrayList<>();
        showPermissions.add("存储");
        List<String> permissions = new ArrayList<>(Arrays.asList(Permission.Group.STORAGE));

        try {
            // Returns before anything is built while the shared slot is showing. The caller,
            // isGuideStoragePermission, has still counted a show.
            if (dialog != null && dialog.isShowing()) {
                return;
            }
            this.dialog = new Dialog(context, R.style.MyDialog);
            AppLog.e("jms", "dialog_target26_permission");
            this.dialog.setContentView(R.layout.dp_target28_permission);
            this.dialog.setCancelable(false);
            this.dialog.setCanceledOnTouchOutside(false);
            Window window = this.dialog.getWindow();
            if (window != null) {
                // The dialog is full width but only as tall as its content.
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            TextView tv = this.dialog.findViewById(R.id.dialog_content);

            int highlightColor = Color.parseColor("#33A4FB");
            String name=context.getString(R.string.mainmanager_app_name_0);
            String label=showPermissions.get(0);
            tv.setText(new SpanUtils()
                    .append(name)
                    .append("需要获取\"")
                    .append(label)
                    .setForegroundColor(highlightColor)
                    .append("\"权限,以保证能扫描到手机里的垃圾，可以正常使用清理功能。")
                    .create());
            this.dialog.findViewById(R.id.dialog_open).setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Target28Helper.this.dismissDialog();
                    // The permission list also serves as showPermissions here. The label list only
                    // feeds the text.
                    requestPermission(permissions, permissions.toArray(new String[0]));
                    onPermissionsRequested(permissions);
                }
            });
            this.dialog.findViewById(R.id.dialog_close).setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Target28Helper.this.dismissDialog();
                    if (Target28Helper.this.permissionListener != null) {
                        Target28Helper.this.permissionListener.onDenied();
                    }
                }
            });
            this.dialog.show();
        } catch (Exception e) {
        }
    }

    private void showPhonePermissionDialog() {
        List<String> showPermissions = new ArrayList<>();
        List<String> permissions = new ArrayList<>();
        showPermissions.add("设备信息");
        permissions.add("android.permission.READ_PHONE_STATE");
        try {
            if (dialog != null && dialog.isShowing()) {
                return;
            }
            this.dialog = new Dialog(context, R.style.MyDialog);
            AppLog.e("jms", "dialog_target26_permission");
            this.dialog.setContentView(R.layout.dp_target28_permission);
            this.dialog.setCancelable(false);
            this.dialog.setCanceledOnTouchOutside(false);
            Window window = this.dialog.getWindow();
            if (window != null) {
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            TextView tv = this.dialog.findViewById(R.id.dialog_content);

            int highlightColor = Color.parseColor("#33A4FB");
            String name=context.getString(R.string.mainmanager_app_name_0);
            String label=showPermissions.get(0);
            tv.setText(new SpanUtils()
                    .append(name)
                    .append("需要获取\"")

                    .append(label)
                    .setForegroundColor(highlightColor)
                    .append("\"权限,能够更好保护手机安全，提升手机性能。")

                    .create());
            this.dialog.findViewById(R.id.dialog_open).setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Target28Helper.this.dismissDialog();
                    requestPermission(permissions, permissions.toArray(new String[0]));
                    onPermissionsRequested(permissions);

                }
            });
            this.dialog.findViewById(R.id.dialog_close).setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Target28Helper.this.dismissDialog();
                    if (Target28Helper.this.permissionListener != null) {
                        Target28Helper.this.permissionListener.onDenied();
                    }
                }
            });
            this.dialog.show();
        } catch (Exception e) {
        }
    }

    /**
     * Generic explanation dialog keyed on the number of labels. One label picks its wording by
     * value ("设备信息" or "存储空间"). Two or three labels are joined into one sentence, each
     * highlighted. Any other single label, no label, or more than three leave the layout's own
     * text. Open requests the permissions list, not the labels, and close reports onDenied.
     */
    private void showPermissionRequestDialog(List<String> showPermissions,List<String> permissions,int type) {
        try {
            if (dialog != null && dialog.isShowing()) {
                return;
            }
            this.dialog = new Dialog(context, R.style.MyDialog);
            AppLog.e("jms", "dialog_target26_permission");
            this.dialog.setContentView(R.layout.dp_target28_permission);
            this.dialog.setCancelable(false);
            this.dialog.setCanceledOnTouchOutside(false);
            Window window = this.dialog.getWindow();
            if (window != null) {
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            TextView tv = this.dialog.findViewById(R.id.dialog_content);

            int size = showPermissions.size();
            int highlightColor = Color.parseColor("#33A4FB");
            String name=context.getString(R.string.mainmanager_app_name_0);
            String firstLabel="";
            String secondLabel="";
            String thirdLabel="";
            // Example: checkStoragePermission passes one label, "存储空间", so case 1 takes its second
            // branch. Two labels A and B give one sentence reading "需要获取A和B权限", with A and B in
            // the highlight color.
            switch (size) {
                case 1:
                    firstLabel=showPermissions.get(0);
                    if ("设备信息".equals(firstLabel)){
                        tv.setText(new SpanUtils()
                                .append("为了确保您能安全使用\"")
                                .append(name)
                                .append("\",需要您允许\"")
                                .append(showPermissions.get(0))
                                .setForegroundColor(highlightColor)
                                .append("\"权限（实际为校验设备信息）。")
                                .create());
                    }else  if ("存储空间".equals(firstLabel)){
                        tv.setText(new SpanUtils()
                                .append("为了确保您能安全使用\"")
                                .append(name)
                                .append("\",需要您允许\"")
                                .append(showPermissions.get(0))
                                .setForegroundColor(highlightColor)
                                .append("\"权限（确保能扫描到手机里的垃圾文件）。")
                                .create());
                    }
                    break;
                case 2:
                    firstLabel=showPermissions.get(0);
                    secondLabel=showPermissions.get(1);

                    tv.setText(new SpanUtils()
                            .append(name+"需要获取")
                            .append(firstLabel).setForegroundColor(highlightColor)
                            .append("和")
                            .append(secondLabel).setForegroundColor(highlightColor)
                            .append("权限，以保证能扫描到手机里的垃圾，可以正常使用清理功能。")
                            .create());
                    break;
                case 3:
                    firstLabel=showPermissions.get(0);
                    secondLabel=showPermissions.get(1);
                    thirdLabel=showPermissions.get(2);
                    tv.setText(new SpanUtils()
                            .append(name+"需要获取")
                            .append(firstLabel).setForegroundColor(highlightColor)
                            .append("、")
                            .append(secondLabel).setForegroundColor(highlightColor)
                            .append("和")
                            .append(thirdLabel).setForegroundColor(highlightColor)
                            .append("权限，以保证能扫描到手机里的垃圾，可以正常使用清理功能。")
                            .create());

                    break;
                default:
                    break;
            }
            this.dialog.findViewById(R.id.dialog_open).setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Target28Helper.this.dismissDialog();
                    requestPermission(permissions,permissions.toArray(new String[0]));
                    onPermissionsRequested(permissions);
                }
            });
            this.dialog.findViewById(R.id.dialog_close).setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Target28Helper.this.dismissDialog();
                    if (Target28Helper.this.permissionListener != null) {
                        Target28Helper.this.permissionListener.onDenied();
                    }
                }
            });
            this.dialog.show();
        } catch (Exception e) {
        }
    }

    /**
     * Callbacks to the host. goSetting fires when the user is sent to settings after a lasting
     * denial. onAuthAgreement fires after the agreement passes runUserAgreementCheck. onDenied
     * fires on a permission dialog's close button or an ordinary denial. onGranted fires from
     * AndPermission's grant callback.
     */
    public interface PermissionListener {
        void goSetting();

        void onAuthAgreement();

        void onDenied();

        void onGranted();
    }
    /**
     * Empties the shared slot after dismissing, which is what lets the next guarded dialog show.
     * If dismiss throws, the error is logged and the slot keeps its old dialog.
     */
    private void dismissDialog() {
        try {
            if (dialog != null) {
                dialog.dismiss();
                dialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Drops every pending post, including a queued notify launch, and dismisses the shared dialog.
     * Both steps sit inside the null check, so a second call does nothing.
     * showNotifyPermissionNotify creates a new handler if one is needed later.
     */
    public void clearHandlerCallBack() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
            dismissDialog();
        }
    }
    /**
     * Reloads deniedPermissions from "key_denied_permission" on every call, discarding unsaved
     * edits to the field. Returns true as soon as one entry is both on that stored list and
     * reported always-denied by AndPermission; meeting only one of the two is not enough. An empty
     * input or a missing stored list gives false.
     */
    private boolean isPermissionPermanentlyDenied(List<String> showPermissions) {
        deniedPermissions = PrefsHelper.getInstance().getListString("key_denied_permission");

        for (String permission : showPermissions) {
            if (deniedPermissions != null && deniedPermissions.contains(permission) && AndPermission.hasAlwaysDeniedPermission(context, permission)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Checks the ROM types in a fixed order and opens the screen for the first match. Any other
     * ROM, or an exception from a vendor launcher, ends at the generic app list.
     */
    public static void openSystemPermissionManager(Context target) {
        try {
            if (RomUtils.isEmui()) {
                openHuaweiPermissionManager(target);
            } else if (RomUtils.isMiui()) {
                openMiuiPermissionManager(target);
            } else if (RomUtils.isVivo()) {
                openVivoPermissionManager(target);
            } else if (RomUtils.isOppo()) {
                openOppoPermissionManager(target);
            } else {
                openAppSettings(target);
            }
        } catch (Exception e) {
            e.printStackTrace();
            openAppSettings(target);
        }

    }

    /**
     * About 300 ms after the post, on the handler's thread, launches PermissionNotifyActivity with
     * the current deniedPermissions as extra "key_denied_permission"; that list can be null.
     * NEW_TASK together with CLEAR_TASK starts it in a cleared task.
     */
    public void showNotifyPermissionNotify() {
        if (handler == null) {
            // Created again here after clearHandlerCallBack, bound to the Looper of whichever
            // thread calls this method.
            handler = new Handler();
        }
        try {
            handler.postDelayed(new Runnable() {
                public void run() {

                    Intent intent = new Intent(context, PermissionNotifyActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.putExtra("key_denied_permission", deniedPermissions);
                    PendingIntent pi = PendingIntent.getActivity(context, 0, intent, 0);
                    try {
                        pi.send();
                    } catch (PendingIntent.CanceledException e) {
                        e.printStackTrace();
                    }
                }
            }, 300L);
        } catch (Throwable e) {
        }


    }


    private void onPermissionsRequested(List<String> showPermissions) {
    }

    private void onPhoneStatePermissionChanged() {
    }

    private void onPermissionsHandled(List<String> showPermissions) {
    }

    /**
     * The parameter hides the field, so this.deniedPermissions is the stored list. Only entries
     * AndPermission reports as always-denied are added, each once, and the whole list is then
     * written back even if nothing changed. Example: stored [A] and denied [B, C], with only B
     * always-denied, give [A, B]. If the field was never loaded, it starts empty and the write
     * replaces what was stored; in requestPermission the load always runs first.
     */
    private void saveDeniedPermissions(List<String> deniedPermissions) {
        if (this.deniedPermissions == null) {
            this.deniedPermissions = new ArrayList<>();
        }

        for (String permission : deniedPermissions) {
            if (AndPermission.hasAlwaysDeniedPermission(this.context, permission) && !this.deniedPermissions.contains(permission)) {
                this.deniedPermissions.add(permission);
            }
        }

        PrefsHelper.getInstance().putListString("key_denied_permission", this.deniedPermissions);
    }
}
