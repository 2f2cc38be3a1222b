/*
 * Builds the "mine" tab. initView looks up the menu rows, stat texts and cards, wires the rows and
 * the about image to onClick, and fills in their labels. initData registers the fragment on the
 * default EventBus, runs an access check and starts an InitTask. Each time the tab resumes,
 * onResume re-reads the cleaned-size totals and the news-recommendation flag from PreferenceUtil
 * and decides whether the review row shows a red dot. onClick dispatches by view id to activities,
 * the share and review dialogs, a clipboard copy or a triple-tap channel readout, and onDestroy
 * unregisters from EventBus.
 */
package cleaner.base.app.module.main.fragment;

import androidx.appcompat.app.AlertDialog;

import com.app.core.feature.common.util.AppUtil;
import app.core.base.module.clean.util.DayChecker;
import lib.cleaner.app.feature.common.util.FileUtils;
import app.core.base.module.clean.util.PreferenceUtil;
import com.cleaner.app.module.main.util.Analytics;
import app.core.base.module.clean.util.ThemeKeys;
import lib.support.app.feature.common.base.ToastUtils;
import com.cleaner.app.module.common.helper.StorageUtil;
import com.cleaner.app.module.common.helper.DialogUtils;
import com.cleaner.app.module.common.task.ApkSaveTask;
import app.core.base.common.UserAgreementUtil;
import f.g.a.agreement.AccessChecker;
import app.core.base.common.event.ClickEvent;
import lib.cleaner.app.feature.common.util.TaskRunner;
import com.cleaner.app.task.steps.InitTask;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import org.greenrobot.eventbus.EventBus;

import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.ButterKnife;

import com.google.android.material.card.MaterialCardView;
import com.valtevex.aimanager.MainManagerAppApplication0;
import com.valtevex.aimanager.R;
import com.valtevex.aimanager.manager.mainmanager.activity.SettingsActivity;
import com.valtevex.aimanager.manager.mainmanager.adapter.MainManagerMineUrlListAdapter0;
import com.valtevex.aimanager.manager.mainmanager.entity.MainManagerMineUrlListInfo0;
import com.valtevex.aimanager.manager.minemanager.BjszActivity;
import com.valtevex.aimanager.manager.target26.Target28Helper;
import com.valtevex.aimanager.my.MyOneLineView;
import com.valtevex.aimanager.my.AgreementActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * The fragment is its own View.OnClickListener, so one switch in onClick handles every row
 * registered in initView.
 */
public class MineFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Forwards messages to the fragment through a weak reference, so a queued message does not
     * keep the fragment reachable; once the fragment is collected, messages are dropped.
     */
    public static class MainHandler extends Handler {
        public WeakReference<MineFragment> fragmentRef;

        @Override // android.os.Handler
        public void handleMessage(Message message) {
            if (this.fragmentRef != null && this.fragmentRef.get() != null) {
                this.fragmentRef.get().handleLoadMessage(message);
            }
        }

        /**
         * Private, so only MineFragment can create it, which it does in initView.
         */
        private MainHandler(MineFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }
    }

    /**
     * Storage-permission helper. initView and initData each assign a new instance with its own
     * listener, so the one kept is from whichever of the two ran last.
     */
    private Target28Helper permissionHelper;
    private boolean dialogShowing;
    private ProgressDialog loadingDialog;
    /**
     * Last theme key read from preferences, refreshed in initView and on every onResume, with
     * ThemeKeys.DEFAULT_THEME as the fallback.
     */
    private String currentTheme = "";
    /**
     * Set to true when getContentViewId is asked for the layout.
     */
    private boolean contentReady;

    private void checkActivity() {
        try {
            getActivity();
        } catch (Exception e) {
        }
    }

    public MainHandler mainHandler;

    /**
     * Only message code 1 has an effect: it dismisses loadingDialog if one exists, and all other
     * codes are ignored.
     */
    private void handleLoadMessage(Message message) {

        if (message.what == 1) {
            if (this.loadingDialog != null) {
                this.loadingDialog.dismiss();
            }
        }
    }

    public MyOneLineView settingsItem;
    /**
     * Creates the buttons with null listeners and attaches the real ones in the show listener,
     * because getButton returns the buttons only once the dialog is shown.
     */
    private void showLikeDialog() {

        AlertDialog dialog = new MaterialAlertDialogBuilder(getActivity())
                .setPositiveButton("前往商店写评论支持", null)
                .setNegativeButton(R.string.取消, null)
                .create();

        dialog.setTitle(getString(R.string.text_likes));
        View contentView = getLayoutInflater().inflate(R.layout.dialog_share, null);
        dialog.setView(contentView);
        TextView shareText = contentView.findViewById(R.id.tv_share);
        shareText.setText("\n任何软件都要经历孕育、诞生、成长、成熟阶段，目前正处于孕育阶段，哪怕每天工作到凌晨两三点，也尽最大努力做好这个产品。\n" + "\n" + "若您试用后觉得软件不错，请分享给朋友且填写好评支持软件，不久将来，它将会是越来越好的软件。\n");
        dialog.setOnShowListener(dialogInterface -> bindLikeDialog(dialog,dialogInterface));
        dialog.show();
        // The window width is set after show(). The integer division runs first, so 1080 px gives
        // 1080/10*9 = 972 px, and 1085 px also gives 108*9 = 972 px.
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        params.width = dm.widthPixels / 10 * 9;
        dialog.getWindow().setAttributes(params);
    }

    public void onEvent() {
    }
    private TextView headerTitle;
    private RelativeLayout bottomLayout;
    /**
     * message must not be null; only "updateData" triggers a refresh.
     */
    public void onEventMainThread(String message) {
        if (message.equals("updateData")) {
            refreshData();
        }
    }
    public LinearLayoutCompat buttonBar;
    private RelativeLayout newsLayout;
    public MaterialCardView noticeCard;
    public ArrayList<MainManagerMineUrlListInfo0.ApkListBean> apkList = new ArrayList<>();
    @Override
    public void onResume() {
        super.onResume();
        // Today's cleaned byte count, 0 when the key is absent; AppUtil.formetFileSize turns it
        // into display text.
        long todayCleaned = PreferenceUtil.getInstance().getLong("one_clear_rubber_all", 0L);
        String todaySize = "" + AppUtil.formetFileSize(todayCleaned, false);
        if (this.todayClearText != null) {
            this.todayClearText.setText("" + todaySize);
        }
        // A red dot is possible only above 1,048,576,000 bytes (1000 × 1024 × 1024). Above that,
        // DayChecker.isAfterADay on its own key decides: for example, 2 GB cleaned with the day
        // check passing shows the dot, while 500 MB never does.
        if (todayCleaned > 1048576000L) {
            boolean isShowRed = DayChecker.isAfterADay("showred_mygood_first_by_everyday");
            if (isShowRed) {
                reviewItem.initMine(R.drawable.new_good, "给个好评", "支持作者", true).showArrowBadge(false).showRedDot(true);
            } else {
                reviewItem.initMine(R.drawable.new_good, "给个好评", "支持作者", true).showArrowBadge(false).showRedDot(false);
            }
        } else {
            reviewItem.initMine(R.drawable.new_good, "给个好评", "支持作者", true).showArrowBadge(false).showRedDot(false);
        }
        String allSize = "" + AppUtil.formetFileSize(PreferenceUtil.getInstance().getLong("all_clear_rubber_all", 0L), false);
        if (this.allClearedText != null) {
            this.allClearedText.setText("" + allSize);
        }
        // The same visibility rule as in initView, re-read here so a changed flag takes effect
        // whenever the tab resumes.
        boolean isNewsRec = PreferenceUtil.getInstance().getBoolean("key_is_news_recom");
        if (isNewsRec) {
            if (this.recomCard != null) {
                this.recomCard.setVisibility(View.VISIBLE);
            }
        } else {
            if (this.recomCard != null) {
                this.recomCard.setVisibility(View.GONE);
            }
        }
        // Set only while attached and user-visible; onPause clears it again.
        if (isAdded() && !this.isVisibleLoaded && getUserVisibleHint()) {
            this.isVisibleLoaded = true;
        }
        if (this.isFirstLaunch) {
            this.isFirstLaunch = false;
        }
        this.currentTheme = PreferenceUtil.getInstance().getString("update_evenbus_main_theme_save", ThemeKeys.DEFAULT_THEME);
    }


    private RelativeLayout popupAnchor;

    @Override
    public void onPause() {
        this.isVisibleLoaded = false;
        this.isPaused = true;
        super.onPause();
    }


    @Override
    public void onStop() {
        // Dismisses any loading dialog before the fragment stops, so it does not stay on screen.
        if (this.loadingDialog != null) {
            this.loadingDialog.dismiss();
        }
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Checked first because initData swallows a failed registration, so the fragment may not
        // be registered here.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    private void onAdShown() {
    }

    private void refreshData() {
    }

    private void onThemeChanged() {
    }

    private void onCacheCleared() {
    }

    private boolean isVisibleLoaded = false;

    @Override
    public void initView() {
        // The no-argument Handler constructor binds to the Looper of the thread that runs
        // initView.
        this.mainHandler = new MainHandler(this);
        ButterKnife.bind(getActivity());
        this.currentTheme = PreferenceUtil.getInstance().getString("update_evenbus_main_theme_save", ThemeKeys.DEFAULT_THEME);
        this.permissionHelper = new Target28Helper(getActivity());
        // onDenied shows a toast only if storage permission is still missing after the denial; the
        // other callbacks do nothing.
        permissionHelper.setPermissionListener(new Target28Helper.PermissionListener() {
            @Override
            public void onGranted() {
            }

            @Override
            public void onAuthAgreement() {
            }

            @Override
            public void onDenied() {
                boolean hasPermission = permissionHelper.hasStoragePermission();
                if (!hasPermission){
                    Toast.makeText(getActivity(), "需要给于存储权限", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void goSetting() {
            }
        });
        // The ids one_item to seven_item are the theme, share, review, QQ group, privacy,
        // agreement and settings rows, in that order, matching the cases in onClick.
        themeItem = (MyOneLineView) obtainView(R.id.one_item);
        shareItem = (MyOneLineView) obtainView(R.id.two_item);
        reviewItem = (MyOneLineView) obtainView(R.id.there_item);
        qqGroupItem = (MyOneLineView) obtainView(R.id.four_item);
        privacyItem = (MyOneLineView) obtainView(R.id.five_item);
        agreementItem = (MyOneLineView) obtainView(R.id.six_item);
        settingsItem = (MyOneLineView) obtainView(R.id.seven_item);
        recomCard = (MaterialCardView) obtainView(R.id.recom);
        helpCard = (MaterialCardView) obtainView(R.id.help);
        clearDaysText = (TextView) obtainView(R.id.clear_days);
        todayClearText = (TextView) obtainView(R.id.today_clear_count);
        allClearedText = (TextView) obtainView(R.id.all_cleared_count);
        aboutCodeImage = (ImageView) obtainView(R.id.about_code_img);

        themeItem.setOnClickListener(this);
        shareItem.setOnClickListener(this);
        reviewItem.setOnClickListener(this);
        qqGroupItem.setOnClickListener(this);
        privacyItem.setOnClickListener(this);
        agreementItem.setOnClickListener(this);
        settingsItem.setOnClickListener(this);
        aboutCodeImage.setOnClickListener(this);
        themeItem.initMine(R.drawable.new_theme, "主题风格 [推荐]", "", true);
        shareItem.initMine(R.drawable.new_share, "分享给好友", "", true);
        reviewItem.initMine(R.drawable.new_good, "给个好评", "支持作者", true).showArrowBadge(false);
        // The group number in this label is the same one that four_item copies to the clipboard in
        // onClick.
        qqGroupItem.initMine(R.drawable.new_qq, "粉丝招募(QQ群: 123456789 )", "", true);
        privacyItem.initMine(R.drawable.new_private, "隐私政策", "", true);
        agreementItem.initMine(R.drawable.new_user, "用户服务协议", "", true);
        settingsItem.initMine(R.drawable.new_setting, "设置", "", true);

        // 初始化 key
        if (!PreferenceUtil.getInstance().getBoolean("first_init_switch")) {
            // One-time defaults. The first run stores first_init_switch and turns news
            // recommendation on; later runs skip this block and keep whatever value is stored.
            PreferenceUtil.getInstance().setBoolean("first_init_switch", true);
            PreferenceUtil.getInstance().setBoolean("key_is_news_recom", true);
        }
        // The day count comes from preferences and defaults to 0 when the key is absent.
        int cleanDays = PreferenceUtil.getInstance().getInteger("clean_first_open_app_day", 0);
        clearDaysText.setText("" + cleanDays);
        boolean isNewsRec = PreferenceUtil.getInstance().getBoolean("key_is_news_recom");
        if (isNewsRec) {
            if (this.recomCard != null) {
                this.recomCard.setVisibility(View.VISIBLE);
            }
        } else {
            if (this.recomCard != null) {
                this.recomCard.setVisibility(View.GONE);
            }
        }
// helpCard is hidden when AppUtil.isXiaoer_20211029 returns true and shown otherwise.
if (AppUtil.isXiaoer_20211029()){
    helpCard.setVisibility(View.GONE);
}else {
    helpCard.setVisibility(View.VISIBLE);
}
    }

    @Override
    public void initData() {
        try {
            // EventBus throws on a second registration of the same subscriber, or on one with no
            // subscriber methods; the exception is swallowed here, and onDestroy guards with
            // isRegistered.
            EventBus.getDefault().register(this);
        } catch (Exception e) {
        }
        // When AccessChecker.check fails, a toast shows text obtained from
        // PreferenceUtil.getHttpTempoolooloo for a fixed encoded string.
        boolean check = new AccessChecker(getActivity()).check();
        if (!check){
            Toast.makeText(getActivity(), PreferenceUtil.getHttpTempoolooloo("Vwg9Wl/CsAa9n0nqoepvEPAZzYTjnIMDRD1yKvhuXx7OcAEs6OmHEot/ffu87u8v/fSoaU7WwpqfZ1dP8vw0TA==") , Toast.LENGTH_SHORT).show();
        }
        // Queues an InitTask on a TaskRunner and starts it without waiting for a result.
        new TaskRunner()
                .addTask(new InitTask())
                .start();
        // Replaces any helper stored earlier; this listener's callbacks all have empty bodies.
        this.permissionHelper = new Target28Helper(getActivity());
        permissionHelper.setPermissionListener(new Target28Helper.PermissionListener() {
            @Override
            public void onGranted() {
            }

            @Override
            public void onAuthAgreement() {
            }

            @Override
            public void onDenied() {

            }

            @Override
            public void goSetting() {
            }
        });
    }

    /**
     * Runs from the show listener, when getButton returns real buttons. Setting a button's own
     * click listener drops AlertDialog's automatic dismiss, so both handlers dismiss the dialog
     * explicitly.
     */
    private void bindLikeDialog(AlertDialog dialog, DialogInterface dialogInterface) {
        Button positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        Button negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        positiveButton.setOnClickListener(view -> onLikeConfirmed(dialog, view));
        negativeButton.setOnClickListener(view -> dialog.dismiss());
    }
    private TextView todayClearText;

    /**
     * The review prompt through AppUtil.goodShow always opens, but the analytics event is logged
     * only after the user agreement has been accepted.
     */
    private void onLikeConfirmed(AlertDialog dialog, View view) {
        dialog.dismiss();
        AppUtil.goodShow(getActivity());//好评引导
        boolean authUserAgreement = UserAgreementUtil.isAuthUserAgreement();
        if (authUserAgreement) {
            Analytics.onEvent("umeng_good_show");
        }
    }
    public MyOneLineView reviewItem;
    private RelativeLayout listLayout;

    @Override
    public int getContentViewId() {
        // Setting this flag is a side effect of being asked for the layout id.
        this.contentReady = true;
        return R.layout.activity_main_my_new;
    }

    /**
     * The times of the last three taps on the about image, oldest at index 0; unused slots hold 0.
     */
    private final long[] timeArr = new long[3];
    public long lastCleanSize = 0;
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.about_code_img:
                // three taps within 3 seconds
                System.arraycopy(timeArr, 1, timeArr, 0, timeArr.length - 1);
                // The arraycopy drops the oldest time and the newest goes last. Taps at 10,000,
                // 11,200 and 12,500 ms leave {10000, 11200, 12500}.
                timeArr[timeArr.length - 1] = SystemClock.uptimeMillis();//获取开机到现在的毫秒数
                // Fires when the oldest of the three taps is no more than 3000 ms old, and only
                // above API 21. In the example, 12,500 − 3,000 = 9,500 ≤ 10,000, so it fires. A
                // slot still at 0 qualifies only in the first 3 s of uptime.
                if (timeArr[0] >= (SystemClock.uptimeMillis() - 3000) && Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                    // A failed check shows a non-cancelable dialog whose OK button finishes the
                    // activity. If building or showing the dialog throws, the activity is finished
                    // directly.
                    boolean check = new AccessChecker(getActivity()).check();
                    if (!check){
                        try {
                            AlertDialog dialog = new AlertDialog.Builder(getActivity(), R.style.Theme_AppCompat_Light_Dialog).setMessage(PreferenceUtil.getHttpTempoolooloo("Vwg9Wl/CsAa9n0nqoepvEPAZzYTjnIMDRD1yKvhuXx7OcAEs6OmHEot/ffu87u8v/fSoaU7WwpqfZ1dP8vw0TA==")).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface arg0, int arg1) {
                                    getActivity().finish();
                                }
                            }).setCancelable(false).create();
                            dialog.show();
                        }catch (Throwable thebale){
                            getActivity().finish();
                            thebale.printStackTrace();
                        }

                    }else {
                        // A passed check shows a long toast with the channel ID from the manifest
                        // meta-data.
                        ToastUtils.showLong("官方版本，渠道号：" + getAppChannelID());
                    }

                }
                break;
            case R.id.one_item:
                // AppUtil.isFastClick returning true drops the click entirely; the same guard is
                // used on the theme, agreement, privacy and settings rows.
                if (AppUtil.isFastClick()) {
                    return;
                }
                startActivity(new Intent(getActivity(), BjszActivity.class));
                break;
            case R.id.six_item:
                if (AppUtil.isFastClick()) {
                    return;
                }
                Intent agreementIntent = new Intent(getActivity(), AgreementActivity.class);
                // NEW_TASK is added when starting AgreementActivity. Without the extra it opens one
                // page; five_item passes code 2.
                agreementIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(agreementIntent);
                break;
            case R.id.five_item:
                if (AppUtil.isFastClick()) {
                    return;
                }
                Intent privacyIntent = new Intent(getActivity(), AgreementActivity.class);
                // The code extra 2 selects the privacy page; six_item sends no extra.
                privacyIntent.putExtra("code", 2);
                privacyIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(privacyIntent);
                break;
            case R.id.two_item:
                showShareDialog();
                break;

            case R.id.seven_item:
                if (AppUtil.isFastClick()) {
                    return;
                }
                startActivity(new Intent(getActivity(), SettingsActivity.class));
                break;
            case R.id.there_item:
                // Posts a ClickEvent on the default EventBus, opens the review dialog, then
                // rebuilds the row with the red dot off, so one click clears it until onResume
                // decides again.
                EventBus.getDefault().post(new ClickEvent("click_main_7", "new_good"));

                showLikeDialog();
                reviewItem.initMine(R.drawable.new_good, "给个好评", "支持作者", true).showArrowBadge(false).showRedDot(false);

                break;
            case R.id.four_item:
                // Copies the same number shown in the row label and confirms it with a short
                // toast.
                copyToClipboard("123456789");
                Toast.makeText(getActivity(), "已复制QQ群号123456789", Toast.LENGTH_SHORT).show();
                break;

        }
    }

    private void copyToClipboard(String text) {
        // Uses AppUtil's context rather than the fragment's activity; the clip has a null label
        // and becomes the primary clip.
        ClipboardManager clipboard = (ClipboardManager) AppUtil.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText(null, text);
        clipboard.setPrimaryClip(clipData);
    }

    private void onLikeMenuClick(View v) {
        // Closes the popup menu and clears the field before opening the dialog, so later checks
        // see no popup.
        if (this.menuPopup != null && this.menuPopup.isShowing()) {
            this.menuPopup.dismiss();
            this.menuPopup = null;
        }
        showLikeDialog();
    }

    public MyOneLineView shareItem;
    private void onShareApkConfirmed(AlertDialog dialog, View view) {

        dialog.dismiss();

        // Permission is checked only when a helper exists. If it is missing, the permission dialog
        // and a toast are shown and the method returns before any file work.
        if (permissionHelper != null) {
            boolean hasStoragePermission = permissionHelper.hasStoragePermission();
            if (!hasStoragePermission) {
                permissionHelper.showHomePagePermissionDialog();
                Toast.makeText(getActivity(), "需要给于存储权限", Toast.LENGTH_SHORT).show();
                return;
            }

        }
        // The loading dialog opened here is closed in onPostExecute through the static
        // DialogUtils.loadingDialog.
        DialogUtils.LoadingDialog(getActivity());
        // Path of the installed APK for this package, read in the background step.
        String apkPath = AppUtil.getContext().getPackageResourcePath();
        // Copies the installed APK to external storage in the background, then shares the copy on
        // completion; the installed package path is not one the file provider may hand out.
        ApkSaveTask saveTask = new ApkSaveTask(getActivity()) {
            @Override
            public void doInBackground() {
                // The whole APK is read into one byte array before it is written.
                final byte[] bytes = FileUtils.getBytes(apkPath);
                String appDir = StorageUtil.getExternalStorageDir().concat(AppUtil.getAppDirPath());
                // The folder is the external storage root plus the app directory plus a fixed
                // subpath, with a fixed file name. onPostExecute rebuilds the same path from the
                // same parts, so both must change together.
                FileUtils.saveFile(bytes, appDir.concat("/应用管理/安装包/"), "小二清理.apk");
            }

            @Override
            public void onPostExecute() {
                DialogUtils.loadingDialog.dismiss();
                AppUtil.CommonShare(StorageUtil.getExternalStorageDir().concat(AppUtil.getAppDirPath()).concat("/应用管理/安装包/小二清理.apk"), MineFragment.this.getActivity());
            }
        };
        // Starts the background copy; the share happens in onPostExecute only after the write step
        // returns.
        saveTask.execute();
    }

    private void onShareMenuClick(View v) {

        // The same popup cleanup as onLikeMenuClick, followed by the share dialog.
        if (this.menuPopup != null && this.menuPopup.isShowing()) {
            this.menuPopup.dismiss();
            this.menuPopup = null;
        }
        showShareDialog();
    }

    /**
     * Uses the same late binding as bindLikeDialog; here the positive button starts the APK copy
     * and share.
     */
    private void bindShareDialog(AlertDialog dialog, DialogInterface dialogInterface) {
        Button positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        Button negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        positiveButton.setOnClickListener(view -> onShareApkConfirmed(dialog, view));
        negativeButton.setOnClickListener(view -> dialog.dismiss());
    }

    private TextView clearDaysText;


    private PopupWindow menuPopup;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    public boolean isPaused = false;
    public MaterialCardView helpCard;

    @Override
    public boolean onBackPressed() {
        return false;
    }

    /**
     * Built like showLikeDialog, with share text and the send-package button, and resized to nine
     * tenths of the screen width after show.
     */
    private void showShareDialog() {
        AlertDialog dialog = new MaterialAlertDialogBuilder(getActivity()).setPositiveButton(R.string.发送安装包, null)
                .setNegativeButton(R.string.取消, null).create();

        dialog.setTitle(getString(R.string.text_share));
        View contentView = getLayoutInflater().inflate(R.layout.dialog_share, null);
        dialog.setView(contentView);
        TextView shareText = contentView.findViewById(R.id.tv_share);
        shareText.setText("\n可以通过以下方式，将本软件分享给朋友\n" + "\n" + "发送安装包：将本软件的安装包直接发送给朋友");
        dialog.setOnShowListener(dialogInterface -> bindShareDialog(dialog,dialogInterface));
        dialog.show();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        params.width = dm.widthPixels / 10 * 9;
        dialog.getWindow().setAttributes(params);
    }

    /**
     * Opens the menu popup anchored to popupAnchor's window. The position is shifted by −200 px in
     * x and +112 px (56 + 56) in y, so a call with (500, 100) places it at (300, 212).
     */
    public void showAddPopupWindow(int x, int y) {

        View menuView = getLayoutInflater().inflate(R.layout.menu, null, true);
        // Both sides wrap the content, and true makes the popup focusable.
        this.menuPopup = new PopupWindow(menuView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        // The offsets are measured from the top-left of the window.
        this.menuPopup.showAtLocation(this.popupAnchor, Gravity.TOP | Gravity.LEFT, x - 200, y + 56 + 56);

        // Each menu entry closes the popup and then opens its dialog: share or review.
        LinearLayoutCompat menuShare = menuView.findViewById(R.id.menu_share);
        menuShare.setOnClickListener(v -> onShareMenuClick(v));

        LinearLayoutCompat menuLikes = menuView.findViewById(R.id.menu_likes);
        menuLikes.setOnClickListener(v -> onLikeMenuClick(v));
        // Any touch on the menu view itself closes the popup and clears the field; returning false
        // leaves the event unconsumed.
        menuView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (menuPopup != null && menuPopup.isShowing()) {
                    menuPopup.dismiss();
                    menuPopup = null;
                }
                return false;
            }
        });
    }

    private int pendingCount;
    private boolean isLoaded = false;
    private TextView allClearedText;
    private RelativeLayout titleBar;
    private View contentView;
    private LinearLayout toolbarLayout;
    public CoordinatorLayout rootLayout;
    public MyOneLineView qqGroupItem;
    private View emptyView;
    public MainManagerMineUrlListAdapter0 itemAdapter;
    private View footerView;
    private ImageView headerIcon;
    private ImageView avatarImage;
    private ImageView aboutCodeImage;
    public MyOneLineView agreementItem;
    public MaterialCardView recomCard;
    private boolean isFirstLaunch = true;
    public MyOneLineView themeItem;
    public AppCompatImageView bannerImage;
    public AppCompatImageView iconImage;
    private TextView versionText;
    private ImageView versionIcon;
    public MyOneLineView privacyItem;
    public MaterialCardView infoCard;
    public MaterialCardView tipCard;
    private TextView titleText;

    /**
     * Reads APP_CHANNEL from the application's manifest meta-data. Any exception, such as a null
     * metaData bundle or a failed package lookup, leaves "error channel" as the result.
     */
    public static String getAppChannelID() {
        String appChannel = "error channel";
        try {
            ApplicationInfo appInfo;
            PackageManager pkgMgr = MainManagerAppApplication0.getPackManager();
            // Locking on the shared PackageManager instance serializes the lookups made through
            // this method.
            synchronized (pkgMgr) {
                appInfo = MainManagerAppApplication0.getPackManager().getApplicationInfo(
                        MainManagerAppApplication0.getInstance().getPackageName(), PackageManager.GET_META_DATA);
            }
            // Bundle.getString returns null when the key is absent, so the result can be null
            // rather than the default text.
            appChannel = appInfo.metaData.getString("APP_CHANNEL");
        } catch (Exception e) {
        }
        return appChannel;
    }
}
