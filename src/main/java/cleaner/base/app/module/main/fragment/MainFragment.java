/*
 * Runs the main page of a storage cleaner: it shows how full storage is, a row of six cleaning
 * cards with a step view, a flashlight switch, and share and review dialogs. initView binds the
 * views and listeners, initData registers with EventBus, ages out the card states and draws the
 * first numbers, and onResume redraws the cards, times, counts and storage figures. Card state
 * lives in PreferenceUtil under click_main_0 to click_main_6, where -1 means not visited, 0 means
 * visited and 1 counts as cleaned; the card handlers write these keys and updateCleanCards and
 * setupStepView read them. A click that needs storage permission is parked in pendingClickId and
 * replayed by the Target28Helper callbacks, while EventBus events trigger space, badge and
 * garbage-size updates.
 */
package cleaner.base.app.module.main.fragment;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.cleaner.app.module.main.event.GarbageSizeEvent;
import lib.base.app.module.common.utils.StringUtils;
import app.core.base.module.clean.util.DayChecker;
import app.core.base.module.clean.util.PreferenceUtil;
import com.cleaner.app.module.main.util.Analytics;
import com.cleaner.app.module.main.util.ShortVideoHelper;
import app.core.base.module.clean.util.CleanPrefs;
import com.cleaner.app.module.main.util.IconLoader;
import lib.cleaner.app.feature.common.util.NetworkUtils;
import com.cleaner.app.module.common.helper.StorageUtil;
import lib.cleaner.app.feature.common.time.TimeUtils;
import com.app.core.feature.common.util.AppUtil;
import lib.cleaner.app.feature.common.util.FileUtils;
import com.cleaner.app.module.common.helper.DialogUtils;
import com.cleaner.app.module.common.task.ApkSaveTask;
import com.cleaner.app.module.widget.BottomMenuDialog;
import app.core.base.common.UserAgreementUtil;
import lib.cleaner.app.feature.common.util.PrefsHelper;
import app.core.base.common.event.ClickEvent;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import lib.cleaner.app.feature.common.util.TaskRunner;
import com.cleaner.app.task.steps.InitTask;
import com.cleaner.app.task.steps.FinishTask;
import com.cleaner.app.data.step.model.StepItem;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Camera;
import android.hardware.camera2.CameraManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.speech.tts.TextToSpeech;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.valtevex.aimanager.MainManagerAppApplication0;
import com.valtevex.aimanager.R;
import com.valtevex.aimanager.assist.clear.GarbageScanActivity;
import com.valtevex.aimanager.assist.clear.CleanResultActivity;
import com.valtevex.aimanager.assist.clear.other.StubbornCleanActivity;
import com.valtevex.aimanager.manager.videomanager.other.VideoManagerShortVideoOther;
import com.valtevex.aimanager.manager.filemanager.FileManagerActivity;
import com.valtevex.aimanager.manager.filemanager.other.FileManagerHostActivity;
import com.valtevex.aimanager.manager.filemanager.other.LargeFileActivity;
import com.valtevex.aimanager.manager.mainmanager.activity.MainManagerActivity;
import com.valtevex.aimanager.manager.mainmanager.view.SpaceProgressView;
import com.valtevex.aimanager.manager.mainmanager.view.CircleProgressBar;
import com.valtevex.aimanager.manager.mainmanager.view.MainScrollView;
import com.valtevex.aimanager.manager.qqmanager.QqCleanActivity;
import com.valtevex.aimanager.manager.target26.Target28Helper;
import com.valtevex.aimanager.manager.videomanager.VideoManagerVideoActivity3;
import com.valtevex.aimanager.manager.wxmanager.WxCleanActivity;
import com.valtevex.aimanager.my.badgeview.BadgeImageView;
import com.valtevex.aimanager.stepview.lib.HorizontalStepView;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The fragment is its own click listener for every card and its own MainScrollView scroll
 * listener, so onClick and scroll are entered straight from the views bound in initView.
 */
public class MainFragment extends BaseFragment implements View.OnClickListener,MainScrollView.ScrollListener{


    /**
     * Layout views are filled in by initView through obtainView. Fields that initView does not
     * bind stay null, which is why scroll, onClick and the market case test tipLayout and
     * cleanPageLayout before touching them.
     */
    private RelativeLayout extraLayout;
    private TextView sizeText;
    private TextView sizeUnitText;
    private RelativeLayout mainCountLayout;
    private ImageView wxRedDot;
    private ImageView qqDot;
    private TextView wxCountText;
    private TextView wxTime;
    private TextView videoTime;
    private TextView qqTime;
    private TextView picTime;
    private TextView deepCleanTime;
    private TextView rateTime;

    private ImageView videoContentImage;
    private boolean initialized = false;

    private boolean contentInflated = false;
    private ImageView newsIcon,adImage;
    private ImageView headerIcon,sideIcon;
    private BadgeImageView videoBadge;
    private BadgeImageView wxBadge;
    private BadgeImageView qqBadge;
    private ImageView tipIcon;
    private int adIndex;
    private RelativeLayout topBarLayout,scanLayout,adLayout,tipLayout,pageLayout;
    private TextView businessMainText,detailText,cleanButtonText,adNewsText,extraText,scanNumberText,wxNumText,hintText,hintLabel,extraTimeText;
    private TextView storageTitle;
    private TextView rateText,picText,qqText,deepCleanText,videoText;
    private LinearLayout adContainer;
    private ImageView menuAnchor;
    private LinearLayout businessContainer;
    private ImageView documentIcon;
    private View emptyView;
    private ImageView garbageImage;
    private TextView garbageText;
    private LinearLayout goodLayout;
    private BadgeImageView appBadge,notifyBadge,rateBadge,goodBadge;
    private LinearLayout bottomLayout;
    private ImageView topFloatIcon;
    private ImageView shareIcon,businessMarketImage;
    private TextView titleSpace,titleSpaceTwo;
    private RelativeLayout appLayout,cleanPageLayout,pageNumberLayout,mainLayout;
    private RelativeLayout businessLayout;
    private Button primaryButton,secondaryButton,thirdButton,actionButton;
    public BottomMenuDialog menuDialog;

    /**
     * Created in initView and holding this fragment only weakly; refreshSummary posts MSG_HIDE_TIP
     * to it with a 5000 ms delay, and every message it handles ends in onHideTipMessage.
     */
    public MainHandler tipHandler;

    /**
     * Message codes.
     */
    private final int MSG_HIDE_TIP = 24;
    private final int MSG_UPDATE_TIP = 32;
    private final int MSG_REFRESH = 25;
    private final int MSG_STATUS = 35;


    private boolean flagPaused = false;
    private int clickCount = 0;
    private boolean hasLoaded = false;
    private long lastTime = 0;
    private int tempCount = 0;
    /**
     * The flashlight widgets. The switch handlers, the checkbox listener and the blink runnable
     * always change the switch image, the lamp image and the light visibility together, so the
     * three never disagree about the shown state.
     */
    public ImageButton switchButton;
    public ImageView lightIcon;
    public ImageView lampOffIcon;
    private boolean isFirstRun = false;
    private CheckBox checkBox;
    private long usedMemory;
    /**
     * Static, so every instance shares the values last written by updateSpace; the title event in
     * Event also reads availableMemory. totalMemory is a divisor in updateSpace; it starts at 1,
     * and updateSpace overwrites both fields before it divides.
     */
    public static long availableMemory;
    public static long totalMemory= 1;
    /**
     * Used share of storage as a whole percent, computed in updateSpace and fed to the circle
     * progress animation.
     */
    private int storagePercent;
    public static boolean lightEnabled = true;
    public static boolean cleanEnabled = true;
    /**
     * The switch and lamp handlers set this true right after turning the flash on and false right
     * after turning it off. playSwitchSound reads it before the handler updates it, so the sound
     * picked always matches the direction of the change. The blink loop never writes it.
     */
    private boolean lightOff = false;
    private TextView spaceText,spaceTextRight,progressText,bigMemoryText,memoryText;
    private TextView spaceUnit;
    private CircleProgressBar circleProgress;
    private SpaceProgressView progressBar;
    private ListView listView;
    private ListView menuListView;
    private int listIndex;
    private TextToSpeech textToSpeech;
    private boolean autoOn = true;
    public String pageTitle;

    private final int MSG_REQUEST = 42;
    /**
     * Built with the no-argument Handler constructor, so it posts to the looper of the thread that
     * created the fragment. The blink runnable reposts itself here and cancelSwitchLoop removes it
     * from here.
     */
    private Handler handler = new Handler();
    /**
     * Holds the menu popup while it is shown. Each dismiss path also sets it back to null, so the
     * next isShowing check sees no stale window.
     */
    private PopupWindow popupWindow;
    /**
     * Both counters are rebuilt from zero on every updateCleanCards call: unscannedCount counts
     * cards still at -1, and cleanItemCount ends as the number of cards not yet at 1.
     */
    private int unscannedCount = 0;
    private int cleanItemCount = 0;
    /**
     * Phase of the blink loop: false means the next run turns the light on, true means it turns it
     * off. Each run flips it. cancelSwitchLoop sets it true, and start sets it back to false
     * before posting, so a started loop always begins with the light on.
     */
    private boolean switchBusy;
    private String[] myMenuNames = new String[]{"我的相册", "我的收藏", "我的银行卡", "设置", "意见反馈"};
    private String[] groupMenuNames = new String[]{"发起群聊", "添加朋友", "视屏聊天", "扫一扫", "拍照分享"};
    /**
     * Free share of storage, set in updateSpace: freePercent is a truncated whole percent and
     * percentValue is rounded to one decimal by div. updateSpaceData and the title event only read
     * them.
     */
    private double percentValue;
    private int freePercent;
    /**
     * Built in initData. onClick, onSendApkClick and dispatchPendingClick use it, and onDestroy
     * clears its handler callbacks and drops it.
     */
    private Target28Helper permissionHelper;
    /**
     * View id of the click that a permission dialog held back. 0 means none; dispatchPendingClick
     * replays the stored id and then resets it to 0 so a later callback cannot run the same click
     * twice.
     */
    private int pendingClickId;
    /**
     * Both formats are created lazily on the first changeSize2String call and reused after that.
     */
    public DecimalFormat oneDecimalFormat;
    private HorizontalStepView stepView;
    private String comeFrom;
    private TextView spaceRightText;
    /**
     * Below API 23 the torch goes through camera, which turnOnFlash opens and turnOffFlash
     * releases and nulls. From API 23 it goes through cameraManager, which turnOnFlash fetches.
     */
    private Camera camera;
    private CameraManager cameraManager;
    /**
     * Replaced on every playSwitchSound call; each player releases itself when its clip completes,
     * so this field only names the latest one.
     */
    public MediaPlayer player;
    /**
     * Last size received in a GarbageSizeEvent; onEventMainThread chooses the button background
     * and the size text from it.
     */
    private long garbageSize;
    private long lastRecordTime;
    public DecimalFormat twoDecimalFormat;

    // Toggles the light once per second while the blink checkbox is on.
    private final Runnable switchRunnable = new Runnable() {
        @Override
        public void run() {
            // switchBusy false means the light is currently shown off, so this run shows it on,
            // plays a sound, turns the torch on and flips the flag; the next run takes the else
            // branch and reverses all of it.
            if (!MainFragment.isSwitchBusy(MainFragment.this)) {
                switchButton.setImageResource(R.drawable.switch_on);
                MainFragment.triggerSwitchSound(MainFragment.this);
                lampOffIcon.setImageResource(R.drawable.lamp_on);
                lightIcon.setVisibility(View.VISIBLE);
                MainFragment.turnOnFlashFor(MainFragment.this);
                MainFragment.setSwitchBusy(MainFragment.this, true);
            } else {
                MainFragment.triggerSwitchSound(MainFragment.this);
                switchButton.setImageResource(R.drawable.switch_off);
                lampOffIcon.setImageResource(R.drawable.lamp_off);
                lightIcon.setVisibility(View.INVISIBLE);
                MainFragment.turnOffFlashFor(MainFragment.this);
                MainFragment.setSwitchBusy(MainFragment.this, false);
            }
            // The loop exists only through this repost. cancelSwitchLoop stops it by removing the
            // one pending copy, and start posts a fresh first run, so there is never more than one
            // copy queued.
            MainFragment.getMainHandler(MainFragment.this).postDelayed(MainFragment.getSwitchRunnable(MainFragment.this), 1000L);
        }
    };
    /**
     * hideAnimation is never reset after fadeOutView creates it, so the early return there lets
     * the fade-out run only the first time. showAnimation is replaced on each fadeInView call
     * after the previous one is cancelled.
     */
    private AlphaAnimation hideAnimation;
    private AlphaAnimation showAnimation;

    /**
     * Set true in onPause and cleared in setUserVisibleHint when the fragment becomes visible
     * again while resumed.
     */
    public boolean isHidden = false;
    private boolean isFirst = true;
    private MainScrollView mainScroll;


    /**
     * Returns the page layout id and records in contentInflated that the layout was asked for.
     */
    @Override
    public int getContentViewId() {
        contentInflated = true;
        return R.layout.mainmanager_fragment_main_srcollview_0;
    }

    /**
     * These static accessors let the anonymous listeners and the blink runnable reach private
     * state through an explicit fragment argument. Each one reads or writes exactly the named
     * field; the setters also return the value they stored.
     */
    public static boolean isSwitchBusy(MainFragment mainFragment) {
        return mainFragment.switchBusy;
    }

    public static boolean setSwitchBusy(MainFragment mainFragment, boolean busy) {
        mainFragment.switchBusy = busy;
        return busy;
    }

    public static Runnable getSwitchRunnable(MainFragment mainFragment) {
        return mainFragment.switchRunnable;
    }

    public static Handler getMainHandler(MainFragment mainFragment) {
        return mainFragment.handler;
    }

    /**
     * Binds every view and sets up the listeners and the flashlight. It has to run before
     * initData, because initData's updateBadges, setupStepView and updateSpace all work on views
     * bound here.
     */
    @Override
    public void initView() {
        // Made here so MSG_HIDE_TIP messages posted later by refreshSummary find a handler on the
        // thread that runs initView.
        this.tipHandler = new MainHandler(this);
        this.videoContentImage = (ImageView) obtainView(R.id.mainmanger_layoutid_fragment_main_video_contet_img2_0);
        this.mainLayout = (RelativeLayout) obtainView(R.id.rl_clean_mainpage_all);
        this.topBarLayout = (RelativeLayout) obtainView(R.id.mainmanger_layoutid_fragment_main_top_barview_0);
        this.mainScroll = (MainScrollView) obtainView(R.id.mainmanger_layoutid_fragment_main_main_0);
        this.mainLayout.setBackgroundColor(getResources().getColor(R.color.main_bg_new));
        this.topBarLayout.setBackgroundColor(getResources().getColor(R.color.main_bg_new));
        this.mainScroll.setBackgroundColor(getResources().getColor(R.color.main_bg_new));
        RelativeLayout topLayout = (RelativeLayout) obtainView(R.id.mainmanger_layoutid_fragment_main_main_top_0);
        this.scanLayout = (RelativeLayout) obtainView(R.id.appmanager_mainmanager_scan_garbage_0_1_btn);
        this.businessLayout = (RelativeLayout) obtainView(R.id.mainmanger_layoutid_topbar_business_market_0);
        this.businessMarketImage = (ImageView) obtainView(R.id.mainmanger_layoutid_topbar_business_market_image_0);
        RelativeLayout rateLayout = (RelativeLayout) obtainView(R.id.mainmanger_layoutid_fragment_main_content_rate_0);
        RelativeLayout goodCardLayout = (RelativeLayout) obtainView(R.id.layout_good);
        this.rateText = (TextView) obtainView(R.id.mainmanger_layoutid_fragment_main_content_rate_accelerate_0);
        this.businessContainer = (LinearLayout) obtainView(R.id.mainmanger_layoutid_topbar_business_0);
        this.titleSpace = (TextView) obtainView(R.id.mainmanger_layoutid_title_space);
        this.titleSpaceTwo = (TextView) obtainView(R.id.mainmanger_layoutid_title_space_2);
        // The second title text starts hidden; only the update_evenbus_message_tile event in Event
        // can show it.
        this.titleSpaceTwo.setVisibility(View.GONE);
        this.titleSpace.setText("存储空间剩余");
        this.wxBadge = (BadgeImageView) obtainView(R.id.mainmanger_layoutid_fragment_main_content_wx_pic_0);

        this.videoBadge = (BadgeImageView) obtainView(R.id.mainmanger_layoutid_fragment_main_video_conetent_pic_0);
        this.qqBadge = (BadgeImageView) obtainView(R.id.mainmanger_layoutid_fragment_main_qq_contet_pic_0);
        this.appBadge = (BadgeImageView) obtainView(R.id.ai_item_main_pic_app);
        this.notifyBadge = (BadgeImageView) obtainView(R.id.mainmanger_layoutid_fragment_main_notity_pic_0);
        this.rateBadge = (BadgeImageView) obtainView(R.id.mainmanger_layoutid_fragment_main_content_rate_image_0);
        this.goodBadge = (BadgeImageView) obtainView(R.id.layout_good_imageView);
        RelativeLayout videoLayout = (RelativeLayout) obtainView(R.id.mainmanger_layoutid_fragment_main_video_conetent_big_0);
        this.appLayout = (RelativeLayout) obtainView(R.id.ai_item_main_content_app);
        this.wxCountText = (TextView) obtainView(R.id.mainmanger_layoutid_fragment_main_content_wx_textview2_0);
        this.wxTime = (TextView) obtainView(R.id.mainmanger_layoutid_fragment_main_content_wx_textview2_0_time);
        this.videoTime = (TextView) obtainView(R.id.mainmanger_layoutid_fragment_main_video_contet_textview_0_time);
        this.qqTime = (TextView) obtainView(R.id.mainmanger_layoutid_fragment_main_qq_contet_tv_0_time);
        this.picTime = (TextView) obtainView(R.id.mainmanger_layoutid_fragment_main_pic_contet_tv_0_time);
        this.deepCleanTime = (TextView) obtainView(R.id.mainmanger_layoutid_fragment_main_deepclean_contet_tv_0_time);
        this.rateTime = (TextView) obtainView(R.id.mainmanger_layoutid_fragment_main_content_rate_accelerate_0_time);
        this.qqText = (TextView) obtainView(R.id.mainmanger_layoutid_fragment_main_qq_contet_tv_0);
        this.picText = (TextView) obtainView(R.id.mainmanger_layoutid_fragment_main_pic_contet_tv_0);
        this.deepCleanText = (TextView) obtainView(R.id.mainmanger_layoutid_fragment_main_deepclean_contet_tv_0);
        this.videoText = (TextView) obtainView(R.id.mainmanger_layoutid_fragment_main_video_contet_textview_0);
        RelativeLayout notifyCleanLayout = (RelativeLayout) obtainView(R.id.mainmanger_layoutid_fragment_main_notity_clean2_0);
        RelativeLayout wxLayout = (RelativeLayout) obtainView(R.id.mainmanger_layoutid_fragment_main_content_wx_0);
        RelativeLayout qqLayout = (RelativeLayout) obtainView(R.id.mainmanger_layoutid_fragment_main_qq_contet_0);
        LinearLayout allFileLayout = (LinearLayout) obtainView(R.id.mainmanger_layoutid_all_file);
        LinearLayout bigFileLayout = (LinearLayout) obtainView(R.id.mainmanger_layoutid_all_file_big);
        this.wxRedDot = (ImageView) obtainView(R.id.mainmanger_layoutid_fragment_main_content_wx_dot_0);
        this.qqDot = (ImageView) obtainView(R.id.mainmanger_layoutid_fragment_main_qq_contet_dot_0);
        this.cleanButtonText = (TextView) obtainView(R.id.mainmanger_layoutid_fragment_main_m_button_text_0);
        this.pageNumberLayout = (RelativeLayout) obtainView(R.id.mainmanger_layoutid_fragment_main_pagenumber_0);
        this.sizeText = (TextView) obtainView(R.id.appmanager_mainmanager_scan_garbage_0_1size_tv);
        this.sizeUnitText = (TextView) obtainView(R.id.appmanager_mainmanager_scan_garbage_0_1mb_tv);
        this.detailText = (TextView) obtainView(R.id.appmanager_mainmanager_scan_garbage_0_1_detail_tv);
        this.garbageImage = (ImageView) obtainView(R.id.mainmanger_layoutid_fragment_garbage_imge_0);
        this.garbageText = (TextView) obtainView(R.id.mainmanger_layoutid_fragment_garbage_textview_0);
        this.garbageText.setTextColor(getResources().getColor(R.color.black));
        this.circleProgress = (CircleProgressBar) obtainView(R.id.circleProgressBar);
        this.mainCountLayout = (RelativeLayout) obtainView(R.id.mainmanger_layoutid_fragment_main_pagenumber);
        // Hidden until updateMainData shows it; updateSpace hides it again each time it runs.
        this.mainCountLayout.setVisibility(View.GONE);
        this.scanNumberText = (TextView) obtainView(R.id.appmanager_mainmanager_scan_number);
        this.wxNumText = (TextView) obtainView(R.id.wxmanager_layoutid_home_top_num_textview2_3);
        this.scanNumberText.setTextColor(getResources().getColor(R.color.black));
        this.wxNumText.setTextColor(getResources().getColor(R.color.black));
        this.stepView = (HorizontalStepView) obtainView(R.id.stepview);
        this.adImage = (ImageView) obtainView(R.id.mainmanger_layoutid_topbar_business_ad_iv_0);
        this.adLayout = (RelativeLayout) obtainView(R.id.mainmanger_layoutid_topbar_business_ad_layout_0);
        this.adContainer = (LinearLayout) obtainView(R.id.mainmanger_layoutid_topbar_business_ad_0);
        this.adNewsText = (TextView) obtainView(R.id.mainmanger_layoutid_topbar_business_ad_news_0);
        // Every one of these views reports to onClick, which switches on the view id. A new view
        // added here needs a case there too, and if it sits behind a permission check, also a case
        // in dispatchPendingClick.
        this.pageNumberLayout.setOnClickListener(this);
        this.detailText.setOnClickListener(this);
        this.scanLayout.setOnClickListener(this);
        videoLayout.setOnClickListener(this);
        wxLayout.setOnClickListener(this);
        qqLayout.setOnClickListener(this);
        allFileLayout.setOnClickListener(this);
        bigFileLayout.setOnClickListener(this);
        this.businessLayout.setOnClickListener(this);
        rateLayout.setOnClickListener(this);
        goodCardLayout.setOnClickListener(this);
        this.appLayout.setOnClickListener(this);
        this.businessContainer.setOnClickListener(this);
        this.businessMainText = (TextView) obtainView(R.id.mainmanger_layoutid_topbar_business_main_0);
        this.documentIcon = (ImageView) obtainView(R.id.filemanager_layoutid_document_business_7);
        this.garbageImage.setOnClickListener(this);
        notifyCleanLayout.setOnClickListener(this);
        this.mainScroll.setDropRlView(topLayout);
        this.cleanButtonText.setBackgroundResource(R.drawable.mainmanager_btn_red_0);
        // Every card badge starts with the default icon; updateCleanCards later swaps in the icon
        // for each card's stored state.
        IconLoader.setSoftDrawable(getActivity(), this.rateBadge, R.drawable.default_icon);
        IconLoader.setSoftDrawable(getActivity(), this.wxBadge, R.drawable.default_icon);
        IconLoader.setSoftDrawable(getActivity(), this.qqBadge, R.drawable.default_icon);
        IconLoader.setSoftDrawable(getActivity(), this.videoBadge, R.drawable.default_icon);
        IconLoader.setSoftDrawable(getActivity(), this.notifyBadge, R.drawable.default_icon);
        IconLoader.setSoftDrawable(getActivity(), this.appBadge, R.drawable.default_icon);
        // Uses the same id as documentIcon, so both fields point at one ImageView and this
        // listener is the one that view gets.
        this.menuAnchor = (ImageView) obtainView(R.id.filemanager_layoutid_document_business_7);
        this.menuAnchor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Worked numbers: a view bottom of 200 gives y 300, and a display 1080 pixels wide
                // gives x 720; showAddPopupWindow then subtracts 200, so the popup opens at 520 by
                // 300.
                int bottom = (MainFragment.getMenuAnchor(MainFragment.this).getBottom() * 3) / 2;
                MainFragment.this.showAddPopupWindow((MainFragment.this.getActivity().getWindowManager().getDefaultDisplay().getWidth() * 2) / 3, bottom);
            }
        });
        this.switchButton = (ImageButton) obtainView(R.id.img_switch_off);
        this.checkBox = (CheckBox) obtainView(R.id.checkBox1);
        this.lampOffIcon = (ImageView) obtainView(R.id.lamp_off);
        this.lightIcon = (ImageView) obtainView(R.id.img_light);
        this.lightIcon.setAlpha(1.0f);
        // A manual tap first stops the blink loop and unchecks the box, so the tap always takes
        // over from blinking. If the box was checked, setChecked(false) runs its listener right
        // away, which plays the off sound and turns the torch off before the code below toggles on
        // lightOff.
        this.switchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainFragment.cancelSwitchLoop(MainFragment.this);

                if (MainFragment.getCheckBox(MainFragment.this) != null) {
                    MainFragment.getCheckBox(MainFragment.this).setChecked(false);
                }
                // lightOff false means the light is off now: show it on, play the on clip while
                // lightOff is still false, turn the torch on, and only then mark it on. The return
                // keeps the off branch from running too.
                if (!MainFragment.isLightOff(MainFragment.this)) {
                    MainFragment.this.switchButton.setImageResource(R.drawable.switch_on);
                    MainFragment.triggerSwitchSound(MainFragment.this);
                    MainFragment.this.lampOffIcon.setImageResource(R.drawable.lamp_on);
                    MainFragment.this.lightIcon.setVisibility(View.VISIBLE);
                    MainFragment.turnOnFlashFor(MainFragment.this);
                    MainFragment.setLightOff(MainFragment.this, true);
                    return;
                }
                MainFragment.triggerSwitchSound(MainFragment.this);
                MainFragment.this.switchButton.setImageResource(R.drawable.switch_off);
                MainFragment.this.lampOffIcon.setImageResource(R.drawable.lamp_off);
                MainFragment.this.lightIcon.setVisibility(View.INVISIBLE);
                MainFragment.turnOffFlashFor(MainFragment.this);
                MainFragment.setLightOff(MainFragment.this, false);
            }
        });
        // Runs the same steps as the switch button, so tapping the lamp image or the switch gives
        // the same result.
        this.lampOffIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainFragment.cancelSwitchLoop(MainFragment.this);

                if (MainFragment.getCheckBox(MainFragment.this) != null) {
                    MainFragment.getCheckBox(MainFragment.this).setChecked(false);
                }
                if (!MainFragment.isLightOff(MainFragment.this)) {
                    MainFragment.this.switchButton.setImageResource(R.drawable.switch_on);
                    MainFragment.triggerSwitchSound(MainFragment.this);
                    MainFragment.this.lampOffIcon.setImageResource(R.drawable.lamp_on);
                    MainFragment.this.lightIcon.setVisibility(View.VISIBLE);
                    MainFragment.turnOnFlashFor(MainFragment.this);
                    MainFragment.setLightOff(MainFragment.this, true);
                    return;
                }
                MainFragment.triggerSwitchSound(MainFragment.this);
                MainFragment.this.switchButton.setImageResource(R.drawable.switch_off);
                MainFragment.this.lampOffIcon.setImageResource(R.drawable.lamp_off);
                MainFragment.this.lightIcon.setVisibility(View.INVISIBLE);
                MainFragment.turnOffFlashFor(MainFragment.this);
                MainFragment.setLightOff(MainFragment.this, false);
            }
        });
        // Starts the loop phase at false so a blink started by the checkbox turns the light on
        // first.
        this.switchBusy = false;
        // Checking the box starts blinking through start; unchecking stops the loop and forces the
        // off state. setChecked with the value the box already has does not call this listener
        // again, so the calls inside cannot recurse.
        this.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                String label = MainFragment.getCheckBox(MainFragment.this).getText().toString();
                if (isChecked) {
                    System.out.println("你选中了" + label);
                    MainFragment.this.start();
                    MainFragment.getCheckBox(MainFragment.this).setChecked(true);
                } else {
                    MainFragment.cancelSwitchLoop(MainFragment.this);

                    MainFragment.getCheckBox(MainFragment.this).setChecked(false);
                    System.out.println("你取消了" + label);
                    MainFragment.triggerSwitchSound(MainFragment.this);
                    MainFragment.this.switchButton.setImageResource(R.drawable.switch_off);
                    MainFragment.this.lampOffIcon.setImageResource(R.drawable.lamp_off);
                    MainFragment.this.lightIcon.setVisibility(View.INVISIBLE);
                    MainFragment.turnOffFlashFor(MainFragment.this);
                }
            }
        });
        this.spaceText = (TextView) obtainView(R.id.mainmanger_rlv_space_text_0);
        this.spaceTextRight = (TextView) obtainView(R.id.mainmanger_rlv_space_text_0_r);
        this.progressBar = (SpaceProgressView) obtainView(R.id.mainmanger_layoutid_biggargage_rp_0);
        this.progressText = (TextView) obtainView(R.id.mainmanger_layoutid_biggargage_rp_text_0);
        this.bigMemoryText = (TextView) obtainView(R.id.mainmanger_layoutid_biggargage_rp_text_0_big);
        this.memoryText = (TextView) obtainView(R.id.tv_use_memrsize);
        this.storageTitle = (TextView) obtainView(R.id.mainmanger_layoutid_biggargage_title_0);
        this.goodLayout = (LinearLayout) obtainView(R.id.layout_main_good);

        if (AppUtil.isXiaoer_20211029()){
            goodLayout.setVisibility(View.GONE);
            businessContainer.setVisibility(View.GONE);
        }else {
            goodLayout.setVisibility(View.VISIBLE);
            businessContainer.setVisibility(View.VISIBLE);
        }
        // Posted to the decor view so it runs after the current layout work. It stores in
        // clean_first_open_app_day the day count since first open plus one, or 0 when today comes
        // out before the stored day.
        getActivity().getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                // With no first-open time stored the default is now, so time is 0 and the stored
                // day count becomes 1. A first open on day 100 seen again on day 102 gives time 2
                // and stores 3.
                int time = TimeUtils.getTimeByDay() - TimeUtils.changeTimeToDay(CleanPrefs.getInstance().getLong("clean_first_open_app", System.currentTimeMillis()));
                if (time < 0) {
                    PreferenceUtil.getInstance().setInteger("clean_first_open_app_day", 0);
                } else {
                    PreferenceUtil.getInstance().setInteger("clean_first_open_app_day", time + 1);
                }
                // This read defaults to 0, unlike the one above, so an app that has no stored
                // first-open time gets the current time saved here; the next run then counts from
                // it.
                if (CleanPrefs.getInstance().getLong("clean_first_open_app", 0) <= 1) {
                    CleanPrefs.getInstance().putLong("clean_first_open_app", System.currentTimeMillis());
                }
            }
        });
    }

    /**
     * Registers for EventBus, ages out stale card states, then draws the badges, step view and
     * storage numbers, and builds the permission helper whose callbacks replay a held-back click.
     */
    @Override
    public void initData() {
        System.currentTimeMillis();
        // EventBus rejects a second register of the same subscriber, so this must run once per
        // instance before onDestroy unregisters it.
        EventBus.getDefault().register(this);
        // first_init_time defaults to 0, so on a first launch diff is the whole current epoch time
        // and the states are reset. With a stamp five minutes old diff is 300000 and nothing
        // changes.
        long diff = System.currentTimeMillis() - PreferenceUtil.getInstance().getLong("first_init_time", 0L);
        // Click states are reset when the last reset is ten minutes old or the clock went back.
        if (diff < 600000L) {
            if (diff < 0L) {
                resetClickCounts();
                PreferenceUtil.getInstance().setLong("first_init_time", System.currentTimeMillis());
            }
        } else {
            resetClickCounts();
            PreferenceUtil.getInstance().setLong("first_init_time", System.currentTimeMillis());
        }
        // Hides the six card badges; the good badge follows its own rule inside updateBadges.
        updateBadges(Boolean.FALSE);
        setupStepView();
        // updateSpace must run before updateSpaceData, which reads the percentValue and
        // freePercent computed there.
        updateSpace();
        updateSpaceData();
        this.permissionHelper = new Target28Helper(getActivity());
        this.permissionHelper.setPermissionListener(new Target28Helper.PermissionListener() {
            // Even on denial, the held click still runs when the helper reports storage permission
            // present.
            @Override
            public void onDenied() {
                if (MainFragment.getPermissionHelper(MainFragment.this).hasStoragePermission()) {
                    MainFragment.dispatchPendingClickFor(MainFragment.this);
                }
            }

            // Permission was granted, so the parked click is replayed as if the user had tapped it
            // again.
            @Override
            public void onGranted() {
                MainFragment.dispatchPendingClickFor(MainFragment.this);
            }

            @Override
            public void goSetting() {
            }

            @Override
            public void onAuthAgreement() {
            }
        });
        // The show event is logged only when the user agreement is accepted and storage permission
        // is already held.
        if (UserAgreementUtil.isAuthUserAgreement() && this.permissionHelper.hasStoragePermission()) {
            Analytics.onEvent("umeng_main_show");
        }
    }

    /**
     * Starts blinking: drops any pending run, sets the phase so the first run turns the light on,
     * and posts that run at once. Calling it while already blinking restarts the loop rather than
     * adding a second one, because the pending run is removed first.
     */
    public void start() {
        cancelSwitchLoop();
        this.switchBusy = false;
        this.handler.post(this.switchRunnable);
    }

    /**
     * Bridge for the listeners, which call the private cancelSwitchLoop through an explicit
     * fragment.
     */
    public static void cancelSwitchLoop(MainFragment mainFragment) {
        mainFragment.cancelSwitchLoop();
    }

    /**
     * Stops the loop by removing its one pending run; the light keeps whatever state the last run
     * left. switchBusy is set true here, but start resets it before posting again.
     */
    private void cancelSwitchLoop() {
        this.switchBusy = true;
        this.handler.removeCallbacks(this.switchRunnable);
    }

    public static ImageView getMenuAnchor(MainFragment mainFragment) {
        return mainFragment.menuAnchor;
    }

    /**
     * Inflates the menu layout and shows it as a focusable popup at x - 200 and y from the
     * top-left of mainLayout's window. The share and likes entries close it and open their
     * dialogs.
     */
    public void showAddPopupWindow(int x, int y) {
        View menuView = getLayoutInflater().inflate(R.layout.menu, null, true);
        // Both sizes wrap the content, and the popup takes focus.
        this.popupWindow = new PopupWindow(menuView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // The two offsets count from the top-left corner.
        this.popupWindow.showAtLocation(this.mainLayout, Gravity.TOP | Gravity.LEFT, x - 200, y);
        menuView.findViewById(R.id.menu_share).setOnClickListener(view -> onShareMenuClick(view));
        menuView.findViewById(R.id.menu_likes).setOnClickListener(view -> onLikesMenuClick(view));
        menuView.setOnTouchListener(new View.OnTouchListener() {


            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // A touch that reaches the menu view itself closes the popup and clears the field;
                // returning false leaves the event unconsumed.
                if (MainFragment.getPopupWindow(MainFragment.this) != null && MainFragment.getPopupWindow(MainFragment.this).isShowing()) {
                    MainFragment.getPopupWindow(MainFragment.this).dismiss();
                    MainFragment.setPopupWindow(MainFragment.this, null);
                }
                return false;
            }
        });
    }

    /**
     * The popup is closed and its field cleared before the share dialog opens.
     */
    private void onShareMenuClick(View view) {
        if (this.popupWindow != null && this.popupWindow.isShowing()) {
            this.popupWindow.dismiss();
            this.popupWindow = null;
        }
        showShareDialog();
    }

    /**
     * The popup is closed and its field cleared before the review dialog opens.
     */
    private void onLikesMenuClick(View view) {
        if (this.popupWindow != null && this.popupWindow.isShowing()) {
            this.popupWindow.dismiss();
            this.popupWindow = null;
        }
        showShopReviewDialog();
    }

    /**
     * Builds the review dialog with null button listeners and binds the real ones in the show
     * listener. AlertDialog buttons exist only once the dialog is shown, so getButton would return
     * null any earlier.
     */
    private void showShopReviewDialog() {
        AlertDialog dialog = new MaterialAlertDialogBuilder(getActivity()).setPositiveButton("前往商店写评论支持", null).setNegativeButton(R.string.取消, null).create();
        dialog.setTitle(getString(R.string.text_likes));
        View contentView = getLayoutInflater().inflate(R.layout.dialog_share, null);
        dialog.setView(contentView);
        ((TextView) contentView.findViewById(R.id.tv_share)).setText("\n任何软件都要经历孕育、诞生、成长、成熟阶段，目前正处于孕育阶段，哪怕每天工作到凌晨两三点，也尽最大努力做好这个产品。\n\n若您试用后觉得软件不错，请分享给朋友且填写好评支持软件，不久将来，它将会是越来越好的软件。\n");
        dialog.setOnShowListener(dialogInterface -> bindShopReviewDialog(dialog, dialogInterface));
        dialog.show();
        // Window attributes are changed after show, when the dialog window is laid out. The width
        // is nine tenths in whole tenths: 1080 pixels gives 108 times 9, which is 972, and 1085
        // also gives 972 because the remainder is dropped first.
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        attributes.width = (getResources().getDisplayMetrics().widthPixels / 10) * 9;
        dialog.getWindow().setAttributes(attributes);
    }

    /**
     * Setting the buttons' own click listeners replaces the dialog's default handling, which would
     * dismiss the dialog after any button; that is why each listener here dismisses it itself.
     */
    private void bindShopReviewDialog(AlertDialog confirmDialog, DialogInterface dialogInterface) {
        Button positiveButton = confirmDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        Button negativeButton = confirmDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        positiveButton.setOnClickListener(view -> onGoodDialogConfirm(confirmDialog, view));
        negativeButton.setOnClickListener(view -> confirmDialog.dismiss());
    }

    /**
     * Closes the dialog, hands off to AppUtil.goodShow, and logs the event only once the user
     * agreement has been accepted.
     */
    private void onGoodDialogConfirm(AlertDialog confirmDialog, View view) {
        confirmDialog.dismiss();
        AppUtil.goodShow(getActivity());
        if (UserAgreementUtil.isAuthUserAgreement()) {
            Analytics.onEvent("umeng_good_show");
        }
    }

    /**
     * Share dialog built the same way as the review dialog: buttons bound on show and width set to
     * nine tenths of the screen after show.
     */
    private void showShareDialog() {
        AlertDialog dialog = new MaterialAlertDialogBuilder(getActivity()).setPositiveButton(R.string.发送安装包, null).setNegativeButton(R.string.取消, null).create();
        dialog.setTitle(getString(R.string.text_share));
        View contentView = getLayoutInflater().inflate(R.layout.dialog_share, null);
        dialog.setView(contentView);
        ((TextView) contentView.findViewById(R.id.tv_share)).setText("\n可以通过以下方式，将本软件分享给朋友\n\n发送安装包：将本软件的安装包直接发送给朋友");
        dialog.setOnShowListener(dialogInterface -> bindShareDialog(dialog, dialogInterface));
        dialog.show();
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        attributes.width = (getResources().getDisplayMetrics().widthPixels / 10) * 9;
        dialog.getWindow().setAttributes(attributes);
    }

    /**
     * The negative button just dismisses; the positive one starts the package copy and share in
     * onSendApkClick.
     */
    private void bindShareDialog(AlertDialog confirmDialog, DialogInterface dialogInterface) {
        Button positiveButton = confirmDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        confirmDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(view -> confirmDialog.dismiss());
        positiveButton.setOnClickListener(view -> onSendApkClick(confirmDialog, view));
    }

    /**
     * Without storage permission it asks for it, shows a toast and drops this share, so the user
     * has to tap again after granting. A null helper skips the check. With permission it shows a
     * loading dialog, copies the package file in the background and shares the copy when done.
     */
    private void onSendApkClick(AlertDialog confirmDialog, View view) {
        confirmDialog.dismiss();
        if (this.permissionHelper != null) {
            if (!this.permissionHelper.hasStoragePermission()) {
                this.permissionHelper.showHomePagePermissionDialog();
                Toast.makeText(getActivity(), "需要给于存储权限", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        DialogUtils.LoadingDialog(getActivity());
        // Read on the calling thread before the task starts, so the background work only uses this
        // captured path.
        String packageResourcePath = AppUtil.getContext().getPackageResourcePath();
        // Copies the installed APK to external storage, then shares it.
        new ApkSaveTask(getActivity()) {
            @Override
            public void doInBackground() {
                // Writes the bytes of the installed package file into a fixed folder under the
                // external storage directory and AppUtil.getAppDirPath().
                FileUtils.saveFile(FileUtils.getBytes(packageResourcePath), StorageUtil.getExternalStorageDir().concat(AppUtil.getAppDirPath() + "/应用管理/安装包/"), "小二清理.apk");
            }

            @Override
            public void onPostExecute() {
                // The static loading dialog is the one LoadingDialog opened before the task
                // started; it is closed before the share opens.
                DialogUtils.loadingDialog.dismiss();
                // The share is given the copy written above.
                AppUtil.CommonShare(StorageUtil.getExternalStorageDir().concat(AppUtil.getAppDirPath() + "/应用管理/安装包/小二清理.apk"), MainFragment.this.getActivity());
            }
        }.execute();
    }

    public static PopupWindow setPopupWindow(MainFragment mainFragment, PopupWindow popupWindow) {
        mainFragment.popupWindow = popupWindow;
        return popupWindow;
    }

    public static PopupWindow getPopupWindow(MainFragment mainFragment) {
        return mainFragment.popupWindow;
    }

    public static void turnOffFlashFor(MainFragment mainFragment) {
        mainFragment.turnOffFlash();
    }

    /**
     * From API 23 it turns the torch off on camera id "0" through cameraManager, which exists only
     * after turnOnFlash has run. Below API 23 it stops the preview and releases the Camera, and
     * nulling it lets the next turnOnFlash open a fresh one. Exceptions are printed and swallowed.
     */
    @SuppressLint("NewApi")
    private void turnOffFlash() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                if (this.cameraManager != null) {
                    this.cameraManager.setTorchMode("0", false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (this.camera != null) {
            this.camera.stopPreview();
            this.camera.release();
            this.camera = null;
        }
    }

    public static void dispatchPendingClickFor(MainFragment mainFragment) {
        mainFragment.dispatchPendingClick();
    }

    // Runs the click that was held back until storage permission was granted.
    @SuppressLint("NonConstantResourceId")
    private void dispatchPendingClick() {
        // Each case calls the same method onClick calls after its checks pass; an id without a
        // case, including 0, only does the helper reset below.
        switch (this.pendingClickId) {
            case R.id.ai_item_main_content_app:
                onAppClick();
                break;
            case R.id.appmanager_mainmanager_scan_garbage_0_1_btn:
                onScanGarbageClick();
                break;
            case R.id.mainmanger_layoutid_all_file:
                onFileManagerClick();
                break;
            case R.id.mainmanger_layoutid_all_file_big:
                openLargeFiles();
                break;
            case R.id.mainmanger_layoutid_fragment_main_content_rate_0:
                onRateClick();
                break;
            case R.id.mainmanger_layoutid_fragment_main_content_wx_0:
                onWxClick();
                break;
            case R.id.mainmanger_layoutid_fragment_main_notity_clean2_0:
                onCleanNotifyClick();
                break;
            case R.id.mainmanger_layoutid_fragment_main_qq_contet_0:
                onQqClick();
                break;
            case R.id.mainmanger_layoutid_fragment_main_video_conetent_big_0:
                onVideoClick();
                break;
            default:
                break;
        }
        // Cleared before the helper calls, so a later permission callback finds nothing left to
        // replay.
        this.pendingClickId = 0;
        this.permissionHelper.refreshStoragePermissionState();
        this.permissionHelper.clearHandlerCallBack();
        this.permissionHelper.statisticAuthorizationUser();
    }

    /**
     * Runs only when AppUtil.isAppInstalled reports the checked package; otherwise nothing opens
     * and no count or time is written. The first tap after more than 60000 ms since
     * click_main_1_again_time stamps a new window and opens WxCleanActivity. Inside the window,
     * state 0 opens WxCleanActivity, state 1 opens CleanResultActivity, and any other value opens
     * nothing.
     */
    private void onWxClick() {
        if (AppUtil.isAppInstalled(MainManagerAppApplication0.getInstance(), "com.tencent.mm")) {
            if (System.currentTimeMillis() - PreferenceUtil.getInstance().getLong("click_main_1_again_time", 0L) < 60000) {
                NetworkUtils.hasNetWork();
                if (PreferenceUtil.getInstance().getInteger("click_main_1", 0) == 0) {
                    getActivity().startActivity(new Intent(getActivity(), WxCleanActivity.class));
                } else if (PreferenceUtil.getInstance().getInteger("click_main_1", 0) == 1) {
                    Intent intent = new Intent(getActivity(), CleanResultActivity.class);
                    intent.putExtra("clean_comefrom", "clean_comefrom_main");
                    intent.putExtra("clean_content", "clean_content_wxClean");
                    intent.putExtra("page", "click_main_1");
                    intent.putExtra("clicked", "click_main_1");
                    intent.putExtra("garbageSize", 0);
                    startActivity(intent);
                }
            } else {
                PreferenceUtil.getInstance().setLong("click_main_1_again_time", System.currentTimeMillis());
                getActivity().startActivity(new Intent(getActivity(), WxCleanActivity.class));
            }
            // Whatever branch ran, the state drops to 0, the use count grows by one and the click
            // time is stamped; the step view and cards show this on the next refreshSummary.
            PreferenceUtil.getInstance().setInteger("click_main_1", 0);
            PreferenceUtil.getInstance().setInteger("click_main_1_count", PreferenceUtil.getInstance().getInteger("click_main_1_count", 0) + 1);
            PreferenceUtil.getInstance().setLong("click_main_1_time", System.currentTimeMillis());
            // Only this card refreshes its time text immediately; the others wait for onResume.
            this.wxTime.setText(DayChecker.getFriendlyTimeSpanByNow(PreferenceUtil.getInstance().getLong("click_main_1_time", 0L)));
        }
    }

    private void checkNetwork() {
        NetworkUtils.hasNetWork();
    }

    /**
     * The same windowed routing as onWxClick, for the click_main_3 keys and QqCleanActivity, but
     * without an installed-package check, so every call counts.
     */
    private void onQqClick() {
        if (System.currentTimeMillis() - PreferenceUtil.getInstance().getLong("click_main_3_again_time", 0L) < 60000) {
            if (PreferenceUtil.getInstance().getInteger("click_main_3", 0) == 0) {
                getActivity().startActivity(new Intent(getActivity(), QqCleanActivity.class));
            } else if (PreferenceUtil.getInstance().getInteger("click_main_3", 0) == 1) {
                Intent intent = new Intent(getActivity(), CleanResultActivity.class);
                intent.putExtra("clean_comefrom", "clean_comefrom_main");
                intent.putExtra("clean_content", "clean_content_qqClean");
                intent.putExtra("page", "click_main_3");
                intent.putExtra("clicked", "click_main_3");
                intent.putExtra("garbageSize", 0);
                startActivity(intent);
            }
        } else {
            PreferenceUtil.getInstance().setLong("click_main_3_again_time", System.currentTimeMillis());
            getActivity().startActivity(new Intent(getActivity(), QqCleanActivity.class));
        }
        PreferenceUtil.getInstance().setInteger("click_main_3", 0);
        PreferenceUtil.getInstance().setInteger("click_main_3_count", PreferenceUtil.getInstance().getInteger("click_main_3_count", 0) + 1);
        PreferenceUtil.getInstance().setLong("click_main_3_time", System.currentTimeMillis());
    }

    /**
     * Swaps the garbage image for the circle progress before routing. The routing follows the
     * other card handlers with GarbageScanActivity, but it keeps no use count, only the state and
     * the time.
     */
    private void onScanGarbageClick() {
        this.garbageImage.setVisibility(View.GONE);
        this.circleProgress.setVisibility(View.VISIBLE);
        // Within a minute of the last visit, an item already marked done (1) opens the result page instead.
        if (System.currentTimeMillis() - PreferenceUtil.getInstance().getLong("click_main_0_again_time", 0L) < 60000) {
            if (PreferenceUtil.getInstance().getInteger("click_main_0", 0) == 0) {
                getActivity().startActivity(new Intent(getActivity(), GarbageScanActivity.class));
            } else if (PreferenceUtil.getInstance().getInteger("click_main_0", 0) == 1) {
                Intent intent = new Intent(getActivity(), CleanResultActivity.class);
                intent.putExtra("clean_comefrom", "clean_comefrom_main");
                intent.putExtra("clean_content", "clean_content_memoryClean");
                intent.putExtra("page", "click_main_0");
                intent.putExtra("clicked", "click_main_0");
                intent.putExtra("garbageSize", 0);
                startActivity(intent);
            }
        } else {
            PreferenceUtil.getInstance().setLong("click_main_0_again_time", System.currentTimeMillis());
            getActivity().startActivity(new Intent(getActivity(), GarbageScanActivity.class));
        }
        PreferenceUtil.getInstance().setInteger("click_main_0", 0);
        PreferenceUtil.getInstance().setLong("click_main_0_time", System.currentTimeMillis());
    }

    private void onFileManagerClick() {
        getActivity().startActivity(new Intent(getActivity(), FileManagerActivity.class));
    }

    private void openLargeFiles() {
        getActivity().startActivity(new Intent(getActivity(), LargeFileActivity.class));
    }

    /**
     * Same windowed routing for click_main_4; the normal page is FileManagerHostActivity opened
     * with a clean_comefrom extra, and state 1 opens the result page with clean_content_pic.
     */
    private void onAppClick() {
        if (System.currentTimeMillis() - PreferenceUtil.getInstance().getLong("click_main_4_again_time", 0L) < 60000) {
            if (PreferenceUtil.getInstance().getInteger("click_main_4", 0) == 0) {
                Intent intent = new Intent(getActivity(), FileManagerHostActivity.class);
                intent.putExtra("clean_comefrom", "clean_comefrom_main");
                startActivity(intent);
            } else if (PreferenceUtil.getInstance().getInteger("click_main_4", 0) == 1) {
                Intent intent = new Intent(getActivity(), CleanResultActivity.class);
                intent.putExtra("clean_comefrom", "clean_comefrom_main");
                intent.putExtra("clean_content", "clean_content_pic");
                intent.putExtra("page", "click_main_4");
                intent.putExtra("clicked", "click_main_4");
                intent.putExtra("garbageSize", 0);
                startActivity(intent);
            }
        } else {
            PreferenceUtil.getInstance().setLong("click_main_4_again_time", System.currentTimeMillis());
            Intent intent = new Intent(getActivity(), FileManagerHostActivity.class);
            intent.putExtra("clean_comefrom", "clean_comefrom_main");
            startActivity(intent);
        }
        PreferenceUtil.getInstance().setInteger("click_main_4", 0);
        PreferenceUtil.getInstance().setInteger("click_main_4_count", PreferenceUtil.getInstance().getInteger("click_main_4_count", 0) + 1);
        PreferenceUtil.getInstance().setLong("click_main_4_time", System.currentTimeMillis());
    }

    /**
     * Same windowed routing for click_main_2 and VideoManagerVideoActivity3. The result intent
     * built here carries no clean_content extra, unlike the other card handlers.
     */
    private void onVideoClick() {
        if (System.currentTimeMillis() - PreferenceUtil.getInstance().getLong("click_main_2_again_time", 0L) < 60000) {
            if (PreferenceUtil.getInstance().getInteger("click_main_2", 0) == 0) {
                getActivity().startActivity(new Intent(getActivity(), VideoManagerVideoActivity3.class));
            } else if (PreferenceUtil.getInstance().getInteger("click_main_2", 0) == 1) {
                Intent intent = new Intent(getActivity(), CleanResultActivity.class);
                intent.putExtra("clean_comefrom", "clean_comefrom_main");
                intent.putExtra("page", "click_main_2");
                intent.putExtra("clicked", "click_main_2");
                intent.putExtra("garbageSize", 0);
                startActivity(intent);
            }
        } else {
            PreferenceUtil.getInstance().setLong("click_main_2_again_time", System.currentTimeMillis());
            getActivity().startActivity(new Intent(getActivity(), VideoManagerVideoActivity3.class));
        }
        PreferenceUtil.getInstance().setInteger("click_main_2", 0);
        PreferenceUtil.getInstance().setInteger("click_main_2_count", PreferenceUtil.getInstance().getInteger("click_main_2_count", 0) + 1);
        PreferenceUtil.getInstance().setLong("click_main_2_time", System.currentTimeMillis());
    }

    /**
     * Same windowed routing for click_main_5, with StubbornCleanActivity as the normal page.
     */
    private void onCleanNotifyClick() {
        if (System.currentTimeMillis() - PreferenceUtil.getInstance().getLong("click_main_5_again_time", 0L) < 60000) {
            if (PreferenceUtil.getInstance().getInteger("click_main_5", 0) == 0) {
                getActivity().startActivity(new Intent(getActivity(), StubbornCleanActivity.class));
            } else if (PreferenceUtil.getInstance().getInteger("click_main_5", 0) == 1) {
                Intent intent = new Intent(getActivity(), CleanResultActivity.class);
                intent.putExtra("clean_comefrom", "clean_comefrom_main");
                intent.putExtra("clean_content", "clean_content_memoryClean");
                intent.putExtra("page", "click_main_5");
                intent.putExtra("clicked", "click_main_5");
                intent.putExtra("garbageSize", 0);
                startActivity(intent);
            }
        } else {
            PreferenceUtil.getInstance().setLong("click_main_5_again_time", System.currentTimeMillis());
            getActivity().startActivity(new Intent(getActivity(), StubbornCleanActivity.class));
        }
        PreferenceUtil.getInstance().setInteger("click_main_5", 0);
        PreferenceUtil.getInstance().setInteger("click_main_5_count", PreferenceUtil.getInstance().getInteger("click_main_5_count", 0) + 1);
        PreferenceUtil.getInstance().setLong("click_main_5_time", System.currentTimeMillis());
    }

    /**
     * Same windowed routing for click_main_6, with VideoManagerShortVideoOther as the normal page.
     */
    private void onRateClick() {
        if (System.currentTimeMillis() - PreferenceUtil.getInstance().getLong("click_main_6_again_time", 0L) < 60000) {
            if (PreferenceUtil.getInstance().getInteger("click_main_6", 0) == 0) {
                getActivity().startActivity(new Intent(getActivity(), VideoManagerShortVideoOther.class));
            } else if (PreferenceUtil.getInstance().getInteger("click_main_6", 0) == 1) {
                Intent intent = new Intent(getActivity(), CleanResultActivity.class);
                intent.putExtra("clean_comefrom", "clean_comefrom_main");
                intent.putExtra("clean_content", "clean_content_memoryClean");
                intent.putExtra("page", "click_main_6");
                intent.putExtra("clicked", "click_main_6");
                intent.putExtra("garbageSize", 0);
                startActivity(intent);
            }
        } else {
            PreferenceUtil.getInstance().setLong("click_main_6_again_time", System.currentTimeMillis());
            getActivity().startActivity(new Intent(getActivity(), VideoManagerShortVideoOther.class));
        }
        PreferenceUtil.getInstance().setInteger("click_main_6", 0);
        PreferenceUtil.getInstance().setInteger("click_main_6_count", PreferenceUtil.getInstance().getInteger("click_main_6_count", 0) + 1);
        PreferenceUtil.getInstance().setLong("click_main_6_time", System.currentTimeMillis());
    }

    /**
     * Sets the six card badges to the given value, skipping any that are not bound. The good badge
     * ignores the argument and is shown only when one_clear_rubber_all is above 2097152000 and
     * DayChecker.isAfterADay says so for its key.
     */
    private void updateBadges(Boolean shown) {
        if (this.wxBadge != null) {
            this.wxBadge.setBadgeShown(shown);
        }
        if (this.videoBadge != null) {
            this.videoBadge.setBadgeShown(shown);
        }
        if (this.qqBadge != null) {
            this.qqBadge.setBadgeShown(shown);
        }
        if (this.appBadge != null) {
            this.appBadge.setBadgeShown(shown);
        }
        if (this.notifyBadge != null) {
            this.notifyBadge.setBadgeShown(shown);
        }
        if (this.rateBadge != null) {
            this.rateBadge.setBadgeShown(shown);
        }
        if (this.goodBadge != null) {
            long cleanedTotal = PreferenceUtil.getInstance().getLong("one_clear_rubber_all", 0L);
            if (cleanedTotal > 2097152000) {
                if (DayChecker.isAfterADay("showgoodred_first_by_oneday")) {
                    this.goodBadge.setBadgeShown(true);
                } else {
                    this.goodBadge.setBadgeShown(false);
                }
            } else {
                this.goodBadge.setBadgeShown(false);
            }
        }
    }

    /**
     * Puts all seven states back to -1, which updateCleanCards and the step view read as not
     * visited; the next card click moves its state to 0.
     */
    private void resetClickCounts() {
        PreferenceUtil.getInstance().setInteger("click_main_0", -1);
        PreferenceUtil.getInstance().setInteger("click_main_1", -1);
        PreferenceUtil.getInstance().setInteger("click_main_2", -1);
        PreferenceUtil.getInstance().setInteger("click_main_3", -1);
        PreferenceUtil.getInstance().setInteger("click_main_4", -1);
        PreferenceUtil.getInstance().setInteger("click_main_5", -1);
        PreferenceUtil.getInstance().setInteger("click_main_6", -1);
    }

    /**
     * Builds the six steps in card order from the stored states; a missing key reads as -1, the
     * same as a reset. It returns stepView for chaining, which the callers here ignore.
     */
    private View setupStepView() {
        int wxState = PreferenceUtil.getInstance().getInteger("click_main_1", -1);
        int videoState = PreferenceUtil.getInstance().getInteger("click_main_2", -1);
        int qqState = PreferenceUtil.getInstance().getInteger("click_main_3", -1);
        int picState = PreferenceUtil.getInstance().getInteger("click_main_4", -1);
        int stubbornState = PreferenceUtil.getInstance().getInteger("click_main_5", -1);
        int emptyFolderState = PreferenceUtil.getInstance().getInteger("click_main_6", -1);
        List<StepItem> steps = new ArrayList<>();
        steps.add(new StepItem("微信", wxState));
        steps.add(new StepItem("短视频", videoState));
        steps.add(new StepItem("QQ", qqState));
        steps.add(new StepItem("缓存图片", picState));
        steps.add(new StepItem("顽固垃圾", stubbornState));
        steps.add(new StepItem("空文件夹", emptyFolderState));
        this.stepView.setStepViewTexts(steps).setTextSize(12).setStepsViewIndicatorCompletedLineColor(ContextCompat.getColor(AppUtil.getContext(), R.color.stepview_completed)).setStepsViewIndicatorUnCompletedLineColor(ContextCompat.getColor(AppUtil.getContext(), R.color.stepview_uncompleted)).setStepViewComplectedTextColor(ContextCompat.getColor(AppUtil.getContext(), R.color.stepviewtext)).setStepViewUnComplectedTextColor(ContextCompat.getColor(AppUtil.getContext(), R.color.stepviewtext)).setStepsViewIndicatorCompleteIcon(ContextCompat.getDrawable(AppUtil.getContext(), R.drawable.dp_clean_nike)).setStepsViewIndicatorDefaultIcon(ContextCompat.getDrawable(AppUtil.getContext(), R.drawable.default_icon)).setStepsViewIndicatorAttentionIcon(ContextCompat.getDrawable(AppUtil.getContext(), R.drawable.attention));
        return this.stepView;
    }

    /**
     * Picks external storage when AppUtil reports it available and internal storage otherwise,
     * then updates the circle, the bar, the title and spaceText from the same two numbers. It must
     * run before updateSpaceData, which reads the free percent set here.
     */
    public void updateSpace() {
        if (this.spaceText != null) {
            this.spaceText.setVisibility(View.GONE);
        }
        if (this.spaceTextRight != null) {
            this.spaceTextRight.setVisibility(View.GONE);
        }
        if (this.mainCountLayout != null) {
            this.mainCountLayout.setVisibility(View.GONE);
        }
        if (AppUtil.externalMemoryAvailable()) {
            totalMemory = AppUtil.getTotalExternalMemorySize();
            availableMemory = AppUtil.getAvailableExternalMemorySize();
        } else {
            totalMemory = AppUtil.getTotalInternalMemorySize();
            availableMemory = AppUtil.getAvailableInternalMemorySize();
        }
        this.usedMemory = totalMemory - availableMemory;
        // Whole-number division truncates. With 128 units total and 40 free, used is 88 and this
        // gives 68, where 68.75 would be exact.
        this.storagePercent = (int) (((this.usedMemory * 100)) / totalMemory);
        if (this.circleProgress != null) {
            // The very first call anywhere only hides the stick man and sets first_Man; every
            // later call shows it and animates from 0 to storagePercent.
            boolean firstMan = PrefsHelper.getBoolean("first_Man", false);
            if (firstMan) {
                this.circleProgress.showStickMan();
                this.circleProgress.setProgress(0.0f);
                this.circleProgress.setProgressWithAnimation(this.storagePercent);
            } else {
                this.circleProgress.hideStickMan();
                PrefsHelper.put("first_Man", true);
            }
        }
        // freePercent holds the free share: 16 of 64 gives 25.
        this.freePercent = (int) ((availableMemory * 100) / totalMemory);
        // Same 128 and 40 example: freePercent above is 31, while this rounds 31.25 half up at one
        // decimal to 31.3, which spaceText shows.
        this.percentValue = div(availableMemory * 100, totalMemory, 1);
        this.storageTitle.setText("存储空间 (剩余" + AppUtil.formetFileSize(availableMemory, false) + ")");
        // Above 60 used the progress text and bar switch to the second pair of colors: the 68 from
        // the example picks the second pair.
        int usedPercent = (int) ((this.usedMemory * 100) / totalMemory);
        this.progressBar.setProgerss(usedPercent);
        if (usedPercent <= 60) {
            this.progressText.setTextColor(-13451909);
            this.progressBar.setBgColor(-4068393);
            this.progressBar.setPerColor(-13451909);
        } else {
            this.progressText.setTextColor(-26368);
            this.progressBar.setBgColor(-8014);
            this.progressBar.setPerColor(-26368);
        }
        this.progressText.setText(usedPercent + "%");
        div(this.usedMemory * 100, totalMemory, 1);
        this.memoryText.setText("已用/总量【" + AppUtil.formetFileSize(this.usedMemory, false) + "/" + AppUtil.formetFileSize(totalMemory, false) + "】");
        // The color here keys off the free share, so it flips at more than 60 free, the opposite
        // side from the used-share test above.
        if (this.freePercent > 60) {
            this.spaceText.setTextColor(-13451909);
        } else {
            this.spaceText.setTextColor(-26368);
        }
        this.spaceText.setText(" " + this.percentValue);
    }

    /**
     * Relies on freePercent and percentValue from the latest updateSpace. Only spaceText is
     * null-checked, so spaceTextRight must be bound with it.
     */
    public void updateSpaceData() {
        // Shows both space texts and recolors them with the same free-share rule as updateSpace.
        if (this.spaceText != null) {
            this.spaceText.setVisibility(View.VISIBLE);
            this.spaceTextRight.setVisibility(View.VISIBLE);
            if (this.freePercent > 60) {
                this.spaceText.setTextColor(-13451909);
                this.spaceTextRight.setTextColor(-13451909);
            } else {
                this.spaceText.setTextColor(-26368);
                this.spaceTextRight.setTextColor(-26368);
            }
            this.spaceText.setText(" " + this.percentValue);
        }
    }

    /**
     * Shows cleanItemCount, which after updateCleanCards is the number of cards still left to
     * clean.
     */
    public void updateMainData() {
        if (this.mainCountLayout != null) {
            this.mainCountLayout.setVisibility(View.VISIBLE);
            this.scanNumberText.setVisibility(View.VISIBLE);
            this.scanNumberText.setText("" + this.cleanItemCount);
        }
    }

    /**
     * Going through Double.toString keeps the decimal form, so 0.1 stays 0.1 rather than its
     * binary expansion. Rounding is ROUND_HALF_UP: div(2, 3, 1) is 0.7 and div(1, 8, 2) is
     * 0.13. A negative scale throws, and a d2 of 0 makes BigDecimal.divide throw
     * ArithmeticException.
     */
    public static double div(double dividend, double divisor, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        }
        return new BigDecimal(Double.toString(dividend)).divide(new BigDecimal(Double.toString(divisor)), scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }


    /**
     * Multiplies by the display density: 16 dp at density 2.75 gives 44.0 pixels.
     */
    public static float dpToPixels(int dp, Context context) {
        return ((float) dp) * context.getResources().getDisplayMetrics().density;
    }

    /**
     * Callers get an empty string, not null, when external storage is unmounted or not writable.
     */
    public static String getSdPath() {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) && Environment.getExternalStorageDirectory().canWrite()) {
            return Environment.getExternalStorageDirectory().getPath();
        }
        return "";
    }

    /**
     * Picks the off clip when lightOff is true and the on clip otherwise. Callers always play the
     * sound before changing lightOff, so the clip matches the direction of the change.
     */
    private void playSwitchSound() {
        if (this.lightOff) {
            this.player = MediaPlayer.create(MainManagerAppApplication0.getAppContext(), R.raw.light_switch_off);
        } else {
            this.player = MediaPlayer.create(MainManagerAppApplication0.getAppContext(), R.raw.light_switch_on);
        }
        this.player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                mediaPlayer.release();
            }
        });
        this.player.start();
    }

    public static boolean isLightOff(MainFragment mainFragment) {
        return mainFragment.lightOff;
    }

    public static boolean setLightOff(MainFragment mainFragment, boolean lightOff) {
        mainFragment.lightOff = lightOff;
        return lightOff;
    }

    /**
     * From API 23 it gets CameraManager from the application context and turns the torch on for
     * camera id "0". Below that it opens the default Camera, sets torch mode and starts the
     * preview, which keeps the torch lit. Any exception, such as a missing camera, is printed and
     * swallowed, so callers go on.
     */
    @SuppressLint("NewApi")
    private void turnOnFlash() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                this.cameraManager = (CameraManager) MainManagerAppApplication0.getAppContext().getSystemService(Context.CAMERA_SERVICE);
                if (this.cameraManager != null) {
                    this.cameraManager.setTorchMode("0", true);
                }
            }
            else{
                this.camera = Camera.open();
                Camera.Parameters parameters = this.camera.getParameters();
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                this.camera.setParameters(parameters);
                this.camera.startPreview();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static bridges so the listeners and the runnable can reach the private torch and sound
     * methods.
     */
    public static void turnOnFlashFor(MainFragment mainFragment) {
        mainFragment.turnOnFlash();
    }

    public static void triggerSwitchSound(MainFragment mainFragment) {
        mainFragment.playSwitchSound();
    }

    public static CheckBox getCheckBox(MainFragment mainFragment) {
        return mainFragment.checkBox;
    }

    public static Target28Helper getPermissionHelper(MainFragment mainFragment) {
        return mainFragment.permissionHelper;
    }

    /**
     * For MSG_HIDE_TIP it clears the first-in-main flag, stored under a key that ends with
     * prefSuffix, so refreshSummary's second branch stops posting, then calls refreshCleanTotals.
     */
    private void onHideTipMessage(Message message) {
        // Only MSG_HIDE_TIP is acted on. Other codes are ignored.
        if (message.what == MSG_HIDE_TIP) {
            CleanPrefs.getInstance().putBoolean("clean_first_in_main_dont_show_text_color" + MainManagerAppApplication0.prefSuffix, false);
            refreshCleanTotals();
        }
    }

    private void refreshCleanTotals() {
        if (getActivity() != null) {
            CleanPrefs.getInstance().getLong("clean_wx_total_size", 0);
            CleanPrefs.getInstance().getLong("clean_video_total_size", 0);
        }
    }

    /**
     * Hides the image when no short-video name is set, but sets the drawable from ShortVideoHelper
     * in both cases.
     */
    private void updateShortVideo() {
        if (StringUtils.isEmpty(ShortVideoHelper.getShortVideoName())) {
            this.videoContentImage.setVisibility(View.GONE);
        } else {
            this.videoContentImage.setVisibility(View.VISIBLE);
        }
        this.videoContentImage.setImageDrawable(getResources().getDrawable(ShortVideoHelper.getCurrentDrawable(ShortVideoHelper.getShortVideoName(), MainManagerAppApplication0.getInstance())));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Clears isHidden once the fragment is both visible to the user and resumed after onPause
        // had set it.
        if (getUserVisibleHint() && isResumed() && this.isHidden) {
            this.isHidden = false;
        } else if (getUserVisibleHint()) {
            isResumed();
        }
    }

    /**
     * Chooses the unit and text for a byte size. 0 or less shows 0 MB; 500 shows 500 B; 1500 shows
     * 1.5 KB; 200000 shows 195 KB; 5000000 shows 4.8 MB; 2000000000 shows 1.86 GB. From 1000 to
     * 1023 the unit is already KB, so 1000 shows 1.0 KB.
     */
    public void changeSize2String(TextView sizeView, TextView unitView, long size) {
        if (this.oneDecimalFormat == null) {
            this.oneDecimalFormat = new DecimalFormat("0.0");
        }
        if (this.twoDecimalFormat == null) {
            this.twoDecimalFormat = new DecimalFormat("0.00");
        }
        if (size <= 0) {
            unitView.setText("MB");
            sizeView.setText(String.valueOf(0));
        } else if (size < 1000) {
            unitView.setText("B");
            sizeView.setText(String.valueOf(size));
        } else if (size < 1024000) {
            unitView.setText("KB");
            // At 100 KB and above the shift gives whole units, so 200000 shifted by 10 is 195 with
            // the fraction dropped; below that one decimal is kept.
            if (size >= 102400) {
                sizeView.setText(String.valueOf(size >> 10));
            } else {
                sizeView.setText(this.oneDecimalFormat.format(((float) size) / 1024.0f));
            }
        } else if (size < 1048576000) {
            unitView.setText("MB");
            if (size >= 104857600) {
                sizeView.setText(String.valueOf(size >> 20));
            } else {
                sizeView.setText(this.oneDecimalFormat.format(((float) (size >> 10)) / 1024.0f));
            }
        } else {
            unitView.setText("GB");
            // From ten binary gigabytes on, one decimal is kept, below that two; both divide the
            // size in whole binary megabytes by 1024.
            if (size >= 10737418240L) {
                sizeView.setText(this.oneDecimalFormat.format(((float) (size >> 20)) / 1024.0f));
            } else {
                sizeView.setText(this.twoDecimalFormat.format(((float) (size >> 20)) / 1024.0f));
            }
        }
    }

    /**
     * Holds the fragment only weakly, so a delayed message in the queue does not keep a destroyed
     * fragment alive; once the fragment is collected, messages are dropped without effect.
     */
    public static class MainHandler extends Handler {

        public WeakReference<MainFragment> fragmentRef;

        private MainHandler(MainFragment mainFragment) {
            this.fragmentRef = new WeakReference<>(mainFragment);
        }

        /**
         * Checks the reference on each message because the fragment can be gone by the time a
         * delayed message runs.
         */
        @Override
        public void handleMessage(Message message) {
            if (this.fragmentRef != null && this.fragmentRef.get() != null) {
                MainFragment.dispatchMessage(this.fragmentRef.get(), message);
            }
        }
    }

    /**
     * Static bridge so MainHandler can call the private message method.
     */
    public static void dispatchMessage(MainFragment mainFragment, Message message) {
        mainFragment.onHideTipMessage(message);
    }

    /**
     * Redraws each card from its stored state: -1 sets the default icon and counts as unscanned, 0
     * sets the attention icon and hides the badge, 1 sets the check icon, hides the badge and
     * counts as cleaned. It then writes the headline texts from the scan state.
     */
    private void updateCleanCards() {
        if (getActivity() != null) {
            // click_main_1 drives wxBadge, click_main_2
            // drives videoBadge, click_main_3 drives qqBadge, click_main_4 drives appBadge,
            // click_main_5 drives notifyBadge and click_main_6 drives rateBadge. This is the same
            // pairing the click handlers write. click_main_0 is the scan state and only feeds the
            // headline texts at the end.
            int scanState = PreferenceUtil.getInstance().getInteger("click_main_0", -1);
            int wxState = PreferenceUtil.getInstance().getInteger("click_main_1", -1);
            int videoState = PreferenceUtil.getInstance().getInteger("click_main_2", -1);
            int qqState = PreferenceUtil.getInstance().getInteger("click_main_3", -1);
            int picState = PreferenceUtil.getInstance().getInteger("click_main_4", -1);
            int stubbornState = PreferenceUtil.getInstance().getInteger("click_main_5", -1);
            int emptyFolderState = PreferenceUtil.getInstance().getInteger("click_main_6", -1);
            // Both counters start from zero here, so repeated calls do not pile up.
            this.unscannedCount = 0;
            this.cleanItemCount = 0;
            if (wxState == -1) {
                IconLoader.setLocalResource(getActivity(), this.wxBadge, R.drawable.default_icon);
                this.unscannedCount++;
            } else if (wxState == 0) {
                IconLoader.setLocalResource(getActivity(), this.wxBadge, R.drawable.attention);
                this.wxBadge.setBadgeShown(false);
            } else if (wxState == 1) {
                IconLoader.setLocalResource(getActivity(), this.wxBadge, R.drawable.dp_clean_nike);
                this.wxBadge.setBadgeShown(false);
                this.cleanItemCount++;
            }
            if (videoState == -1) {
                IconLoader.setLocalResource(getActivity(), this.videoBadge, R.drawable.default_icon);
                this.unscannedCount++;
            } else if (videoState == 0) {
                IconLoader.setLocalResource(getActivity(), this.videoBadge, R.drawable.attention);
                this.videoBadge.setBadgeShown(false);
            } else if (videoState == 1) {
                IconLoader.setLocalResource(getActivity(), this.videoBadge, R.drawable.dp_clean_nike);
                this.videoBadge.setBadgeShown(false);
                this.cleanItemCount++;
            }
            if (qqState == -1) {
                IconLoader.setLocalResource(getActivity(), this.qqBadge, R.drawable.default_icon);
                this.unscannedCount++;
            } else if (qqState == 0) {
                IconLoader.setLocalResource(getActivity(), this.qqBadge, R.drawable.attention);
                this.qqBadge.setBadgeShown(false);
            } else if (qqState == 1) {
                IconLoader.setLocalResource(getActivity(), this.qqBadge, R.drawable.dp_clean_nike);
                this.qqBadge.setBadgeShown(false);
                this.cleanItemCount++;
            }
            if (picState == -1) {
                IconLoader.setLocalResource(getActivity(), this.appBadge, R.drawable.default_icon);
                this.unscannedCount++;
            } else if (picState == 0) {
                IconLoader.setLocalResource(getActivity(), this.appBadge, R.drawable.attention);
                this.appBadge.setBadgeShown(false);
            } else if (picState == 1) {
                IconLoader.setLocalResource(getActivity(), this.appBadge, R.drawable.dp_clean_nike);
                this.appBadge.setBadgeShown(false);
                this.cleanItemCount++;
            }
            if (stubbornState == -1) {
                IconLoader.setLocalResource(getActivity(), this.notifyBadge, R.drawable.default_icon);
                this.unscannedCount++;
            } else if (stubbornState == 0) {
                IconLoader.setLocalResource(getActivity(), this.notifyBadge, R.drawable.attention);
                this.notifyBadge.setBadgeShown(false);
            } else if (stubbornState == 1) {
                IconLoader.setLocalResource(getActivity(), this.notifyBadge, R.drawable.dp_clean_nike);
                this.notifyBadge.setBadgeShown(false);
                this.cleanItemCount++;
            }
            if (emptyFolderState == -1) {
                IconLoader.setLocalResource(getActivity(), this.rateBadge, R.drawable.default_icon);
                this.unscannedCount++;
            } else if (emptyFolderState == 0) {
                IconLoader.setLocalResource(getActivity(), this.rateBadge, R.drawable.attention);
                this.rateBadge.setBadgeShown(false);
            } else if (emptyFolderState == 1) {
                IconLoader.setLocalResource(getActivity(), this.rateBadge, R.drawable.dp_clean_nike);
                this.rateBadge.setBadgeShown(false);
                this.cleanItemCount++;
            }
            // From here on cleanItemCount holds the number of items still left to clean.
            this.cleanItemCount = 6 - this.cleanItemCount;
            if (this.cleanItemCount < 0) {
                this.cleanItemCount = 0;
            }
            // With two cards at 1, the subtraction above leaves 4, so the headline asks for 4 more
            // items; with all six at 1 it shows the completion text.
            if (scanState == 1) {
                // This fragment is itself subscribed to ClickEvent with MAIN mode, so when posted
                // from the main thread Event runs right away and passes the event's boolean to
                // updateBadges.
                EventBus.getDefault().post(new ClickEvent("click_main_0", unscannedCount));
                if (this.cleanItemCount == 0) {
                    this.garbageText.setText("本次已全部完成，你好棒！");
                } else {
                    this.garbageText.setText("完成以下 " + this.cleanItemCount + " 项专清，效果最佳");
                }
                this.cleanButtonText.setText("立即清理");
            } else if (scanState == 0) {
                this.garbageText.setText("定期清理，心情棒棒");
                this.cleanButtonText.setText("立即清理");
            } else if (scanState == -1) {
                this.garbageText.setText("快去看看有多少垃圾");
                this.cleanButtonText.setText("开始扫描");
            }
        }
    }

    /**
     * Redraws everything that can change while another screen is open: cards, times and counts,
     * the short-video image, then the storage figures, with updateSpace first because
     * updateSpaceData reads what it computes.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (this.isFirst) {
            this.isFirst = false;
        }
        refreshSummary();
        updateShortVideo();
        updateSpace();
        updateSpaceData();
    }

    /**
     * Needs an attached activity, since updateCleanCards loads icons through it. Times and use
     * counts come from the keys the card handlers stamp on each click.
     */
    private void refreshSummary() {
        if (getActivity() != null) {
            setupStepView();
            updateCleanCards();
            this.wxTime.setText(DayChecker.getFriendlyTimeSpanByNowMy(PreferenceUtil.getInstance().getLong("click_main_1_time", 0L)));
            this.videoTime.setText(DayChecker.getFriendlyTimeSpanByNowMy(PreferenceUtil.getInstance().getLong("click_main_2_time", 0L)));
            this.qqTime.setText(DayChecker.getFriendlyTimeSpanByNowMy(PreferenceUtil.getInstance().getLong("click_main_3_time", 0L)));
            this.picTime.setText(DayChecker.getFriendlyTimeSpanByNowMy(PreferenceUtil.getInstance().getLong("click_main_4_time", 0L)));
            this.deepCleanTime.setText(DayChecker.getFriendlyTimeSpanByNowMy(PreferenceUtil.getInstance().getLong("click_main_5_time", 0L)));
            this.rateTime.setText(DayChecker.getFriendlyTimeSpanByNowMy(PreferenceUtil.getInstance().getLong("click_main_6_time", 0L)));
            this.wxCountText.setText("使用:" + PreferenceUtil.getInstance().getInteger("click_main_1_count", 0) + "次");
            this.videoText.setText("使用:" + PreferenceUtil.getInstance().getInteger("click_main_2_count", 0) + "次");
            this.qqText.setText("使用:" + PreferenceUtil.getInstance().getInteger("click_main_3_count", 0) + "次");
            this.picText.setText("使用:" + PreferenceUtil.getInstance().getInteger("click_main_4_count", 0) + "次");
            this.deepCleanText.setText("使用:" + PreferenceUtil.getInstance().getInteger("click_main_5_count", 0) + "次");
            this.rateText.setText("使用:" + PreferenceUtil.getInstance().getInteger("click_main_6_count", 0) + "次");
            // A stored video total of 30 MB shifts to 30, which is at most 50, so the hide message
            // is posted; a larger total posts it only while the first-in-main flag is still true,
            // its default.
            if (CleanPrefs.getInstance().getLong("clean_video_total_size", 0) >> 20 <= 50) {
                this.tipHandler.sendEmptyMessageDelayed(MSG_HIDE_TIP, 5000);

            } else if (CleanPrefs.getInstance().getBoolean("clean_first_in_main_dont_show_text_color" + MainManagerAppApplication0.prefSuffix, true)) {
                this.tipHandler.sendEmptyMessageDelayed(MSG_HIDE_TIP, 5000);
            }

        }
    }

    /**
     * Routes on the event's where string; the strings are distinct, so at most one branch runs for
     * an event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ClickEvent event) {
        if (event.getWhere().equals("click_main_0")) {
            updateBadges(event.getMessageBool());
        }
        if (event.getWhere().equals("update_evenbus_message")) {
            updateSpace();
        }
        if (event.getWhere().equals("update_evenbus_message_2")) {
            updateSpaceData();
        }
        if (event.getWhere().equals("update_evenbus_message_3")) {
            updateMainData();
        }
        if (event.getWhere().equals("update_evenbus_message_tile")) {
            // titleSpaceTwo appears only after updateSpace has produced a nonzero freePercent and
            // the event's int is above 249.
            if (this.titleSpaceTwo != null && this.freePercent > 0) {
                if (event.getMessageInt() > 249) {
                    this.titleSpaceTwo.setVisibility(View.VISIBLE);
                    this.titleSpaceTwo.setText("【" + AppUtil.formetFileSize(availableMemory, false) + "】");
                    if (this.freePercent > 60) {
                        this.titleSpaceTwo.setTextColor(-13451909);
                    } else {
                        this.titleSpaceTwo.setTextColor(-26368);
                    }
                } else {
                    this.titleSpaceTwo.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    /**
     * Marks the fragment hidden before the base class pauses; setUserVisibleHint clears it again.
     */
    @Override
    public void onPause() {
        this.isHidden = true;
        super.onPause();
    }

    /**
     * Also clears the permission helper's handler callbacks and drops it. The isRegistered guard
     * lets this run even when initData never registered.
     */
    @Override
    public void onDestroy() {
        // The blink loop would otherwise keep reposting itself after the fragment is gone.
        cancelSwitchLoop();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (this.permissionHelper != null) {
            this.permissionHelper.clearHandlerCallBack();
            this.permissionHelper = null;
        }
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle bundle) {
        super.onActivityCreated(bundle);
    }

    /**
     * Any scroll fades out the tip layout if it is bound and visible.
     */
    @Override
    public void scroll(int n) {

        if (this.tipLayout != null && this.tipLayout.getVisibility() == View.VISIBLE) {
            fadeOutView(this.tipLayout);
        }
    }

    /**
     * Fades the view from full to zero alpha over 600 ms, keeps the end state, and sets it GONE
     * when the animation ends. Because hideAnimation is never cleared, later calls return early.
     */
    private void fadeOutView(View view) {
        if (view != null && view.getVisibility() == View.VISIBLE) {
            if (this.hideAnimation != null) {
                return;
            }

            this.hideAnimation = new AlphaAnimation(1.0f, 0.0f);
            this.hideAnimation.setDuration(600);
            this.hideAnimation.setFillAfter(true);
            this.hideAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    view.setVisibility(View.GONE);

                }
            });
            view.startAnimation(this.hideAnimation);
        }
    }

    /**
     * Cancels any running fade-in, makes the view visible and fades it in over 600 ms, keeping the
     * end state.
     */
    private void fadeInView(View view) {
        if (view == null) {
            return;
        }
        if (this.showAnimation != null) {
            this.showAnimation.cancel();
        }
        view.setVisibility(View.VISIBLE);
        this.showAnimation = new AlphaAnimation(0.0f, 1.0f);
        this.showAnimation.setDuration(600);
        this.showAnimation.setFillAfter(true);
        view.startAnimation(this.showAnimation);
    }

    /**
     * Stamps the scan click time, raises the stored scan click count by one and clears the static
     * MainManagerActivity.scanPending flag.
     */
    private void onScanClick() {
        CleanPrefs.getInstance().putLong("clean_click_sacn_btn", System.currentTimeMillis());
        CleanPrefs.getInstance().putInt("clean_click_sacn_btn_number", CleanPrefs.getInstance().getInt("clean_click_sacn_btn_number", 0) + 1);
        MainManagerActivity.scanPending = false;
    }


    public void setComeFrom(String comeFrom) {
        this.comeFrom = comeFrom;
    }


    /**
     * A nonzero size picks the button background by whole binary megabytes: up to 600 gets the
     * yellow one and above that the red one, so 734003200 bytes, which is 700, gets red. A
     * negative size shifts below 300, gets yellow and shows 0 MB. A size of 0 resets the garbage
     * view and the button text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GarbageSizeEvent garbageSizeEvent) {
        this.garbageSize = garbageSizeEvent.getGarbageSize();
        if (this.garbageSize != 0) {
            if (this.garbageSize >> 20 < 300) {
                this.cleanButtonText.setBackgroundResource(R.drawable.mainmanager_btn_yellow_0);
            } else if (this.garbageSize >> 20 <= 600) {
                this.cleanButtonText.setBackgroundResource(R.drawable.mainmanager_btn_yellow_0);
            } else {
                this.cleanButtonText.setBackgroundResource(R.drawable.mainmanager_btn_red_0);
            }
            changeSize2String(this.sizeText, this.sizeUnitText, this.garbageSize);
            return;
        }
        resetGarbageView();
        this.cleanButtonText.setText(getResources().getString(R.string.appmanager_mainmanager_scan_garbage_0_1));
    }

    /**
     * Shows the garbage image and text, hides the page number and detail texts, and picks the text
     * from the stored day and today's cleaned total.
     */
    private void resetGarbageView() {
        this.garbageImage.setVisibility(View.VISIBLE);
        this.garbageText.setVisibility(View.VISIBLE);
        this.pageNumberLayout.setVisibility(View.GONE);
        this.detailText.setVisibility(View.GONE);
        this.cleanButtonText.setBackgroundResource(R.drawable.mainmanager_btn_yellow_0);
        // clean_last_click_clean_garbage holds a day number from TimeUtils.getTimeByDay. 0 means
        // none yet, so today is stored and the default text is shown.
        if (CleanPrefs.getInstance().getInt("clean_last_click_clean_garbage", 0) == 0) {
            CleanPrefs.getInstance().putInt("clean_last_click_clean_garbage", TimeUtils.getTimeByDay());
            this.garbageText.setText(getResources().getString(R.string.mainmanager_garbage_phone_clean1_0));
        } else if (TimeUtils.getTimeByDay() == CleanPrefs.getInstance().getInt("clean_last_click_clean_garbage", 0)) {
            // Only on the same day as the stored one is a positive total shown; otherwise the
            // default text is used.
            long todayTotal = CleanPrefs.getInstance().getLong("clean_today_total_clean_garbage", 0);
            if (todayTotal > 0) {
                this.garbageText.setText("今日累计清理" + AppUtil.formetSizeThreeNumber(todayTotal));
            } else {
                this.garbageText.setText(getResources().getString(R.string.mainmanager_garbage_phone_clean1_0));
            }
        } else {
            this.garbageText.setText(getResources().getString(R.string.mainmanager_garbage_phone_clean1_0));
        }
    }

    /**
     * Every click first fades the tip, clears the market image animation and runs InitTask;
     * FinishTask runs after the switch, so a case that returns early skips it.
     */
    @Override
    public void onClick(View view) {
        if (this.tipLayout != null && this.tipLayout.getVisibility() == View.VISIBLE) {
            fadeOutView(this.tipLayout);
        }
        this.businessMarketImage.clearAnimation();

        new TaskRunner().addTask(new InitTask())
                .start();
        switch (view.getId()) {
            case R.id.ai_item_main_content_app:
                // isFastClick drops rapid repeats before any permission dialog can open.
                if (AppUtil.isFastClick()) {
                    return;
                }
                // When a dialog is shown instead of passing, the id is parked and
                // dispatchPendingClick replays it from the helper callback. The scan case uses the
                // data-permission dialog as its second check, while the file, large-file and rate
                // cases check only the first.
                if (!this.permissionHelper.showHomePagePermissionDialog()) {
                    this.pendingClickId = R.id.ai_item_main_content_app;
                    return;
                }
                if (!this.permissionHelper.showAndroid11PermissionDialog()) {
                    this.pendingClickId = R.id.ai_item_main_content_app;
                    return;
                }
                onAppClick();
                break;
            case R.id.appmanager_mainmanager_scan_garbage_0_1_btn:
                if (AppUtil.isFastClick()) {
                    return;
                }
                if (!this.permissionHelper.showHomePagePermissionDialog()) {
                    this.pendingClickId = R.id.appmanager_mainmanager_scan_garbage_0_1_btn;
                    return;
                }
                if (!this.permissionHelper.showHomePageAndroid11DataPermissionDialog()) {
                    this.pendingClickId = R.id.appmanager_mainmanager_scan_garbage_0_1_btn;
                    return;
                }
                onScanGarbageClick();
                break;
            // Needs no permission: it marks the good badge as seen and opens the support dialog.
            case R.id.layout_good:
                if (AppUtil.isFastClick()) {
                    return;
                }
                IconLoader.setLocalResource(getActivity(), this.goodBadge, R.drawable.dp_clean_nike);
                this.goodBadge.setBadgeShown(false);
                showSupportDialog();
                break;
            case R.id.mainmanger_layoutid_all_file:
                if (AppUtil.isFastClick()) {
                    return;
                }
                if (!this.permissionHelper.showHomePagePermissionDialog()) {
                    this.pendingClickId = R.id.mainmanger_layoutid_all_file;
                    return;
                }
                onFileManagerClick();
                break;
            case R.id.mainmanger_layoutid_all_file_big:
                if (AppUtil.isFastClick()) {
                    return;
                }
                if (!this.permissionHelper.showHomePagePermissionDialog()) {
                    this.pendingClickId = R.id.mainmanger_layoutid_all_file_big;
                    return;
                }
                openLargeFiles();
                break;
            // Forwards to the scan button, so the scan case's fast-click and permission checks
            // apply; that nested onClick also runs InitTask and FinishTask inside this one.
            case R.id.mainmanger_layoutid_fragment_garbage_imge_0:
                this.scanLayout.performClick();
                break;
            case R.id.mainmanger_layoutid_fragment_main_content_rate_0:
                if (AppUtil.isFastClick()) {
                    return;
                }
                if (!this.permissionHelper.showHomePagePermissionDialog()) {
                    this.pendingClickId = R.id.mainmanger_layoutid_fragment_main_content_rate_0;
                    return;
                }
                onRateClick();
                break;
            case R.id.mainmanger_layoutid_fragment_main_content_wx_0:
                if (AppUtil.isFastClick()) {
                    return;
                }
                if (!this.permissionHelper.showHomePagePermissionDialog()) {
                    this.pendingClickId = R.id.mainmanger_layoutid_fragment_main_content_wx_0;
                    return;
                }
                if (!this.permissionHelper.showAndroid11PermissionDialog()) {
                    this.pendingClickId = R.id.mainmanger_layoutid_fragment_main_content_wx_0;
                    return;
                }
                onWxClick();
                break;
            case R.id.mainmanger_layoutid_fragment_main_notity_clean2_0:
                if (AppUtil.isFastClick()) {
                    return;
                }
                if (!this.permissionHelper.showHomePagePermissionDialog()) {
                    this.pendingClickId = R.id.mainmanger_layoutid_fragment_main_notity_clean2_0;
                    return;
                }
                if (!this.permissionHelper.showAndroid11PermissionDialog()) {
                    this.pendingClickId = R.id.mainmanger_layoutid_fragment_main_notity_clean2_0;
                    return;
                }
                onCleanNotifyClick();
                break;
            case R.id.mainmanger_layoutid_fragment_main_pagenumber_0:
                this.scanLayout.performClick();
                break;
            case R.id.mainmanger_layoutid_fragment_main_qq_contet_0:
                if (AppUtil.isFastClick()) {
                    return;
                }
                if (!this.permissionHelper.showHomePagePermissionDialog()) {
                    this.pendingClickId = R.id.mainmanger_layoutid_fragment_main_qq_contet_0;
                    return;
                }
                if (!this.permissionHelper.showAndroid11PermissionDialog()) {
                    this.pendingClickId = R.id.mainmanger_layoutid_fragment_main_qq_contet_0;
                    return;
                }
                onQqClick();
                break;
            case R.id.mainmanger_layoutid_fragment_main_video_conetent_big_0:
                if (AppUtil.isFastClick()) {
                    return;
                }
                if (!this.permissionHelper.showHomePagePermissionDialog()) {
                    this.pendingClickId = R.id.mainmanger_layoutid_fragment_main_video_conetent_big_0;
                    return;
                }
                if (!this.permissionHelper.showAndroid11PermissionDialog()) {
                    this.pendingClickId = R.id.mainmanger_layoutid_fragment_main_video_conetent_big_0;
                    return;
                }
                onVideoClick();
                break;
            // Stores today's day number, hides the floating views when they are bound, and stamps
            // the home time while clearing the home-key flag.
            case R.id.mainmanger_layoutid_topbar_business_market_0:
                CleanPrefs.getInstance().putInt("clean_main_top_float_day", TimeUtils.getTimeByDay());
                if (this.cleanPageLayout != null) {
                    this.cleanPageLayout.setVisibility(View.GONE);
                    this.topFloatIcon.setVisibility(View.GONE);
                }
                CleanPrefs.getInstance().putLong("isHomeTime", System.currentTimeMillis());
                CleanPrefs.getInstance().putBoolean("isPressHomeKey", false);
                break;
            // Forwards to the business layout so this id takes the market case above.
            case R.id.mainmanger_layoutid_topmarket_pop_0:
                this.businessLayout.performClick();
                break;
            default:
                break;
        }
        new TaskRunner().addTask(new FinishTask())
                .start();
    }

    /**
     * Above 1048576000 in one_clear_rubber_all the body reports the cleaned total; otherwise it
     * shows the longer default text. The closing sentence is appended in both cases.
     */
    private void showSupportDialog() {
        AlertDialog dialog = new MaterialAlertDialogBuilder(getActivity()).setPositiveButton("前往商店写评论支持", null).setNegativeButton(R.string.取消, null).create();
        dialog.setTitle(getString(R.string.text_likes));
        View contentView = getLayoutInflater().inflate(R.layout.dialog_share, null);
        dialog.setView(contentView);
        TextView textView = contentView.findViewById(R.id.tv_share);
        long cleanedTotal = PreferenceUtil.getInstance().getLong("one_clear_rubber_all", 0L);
        textView.setText((cleanedTotal > 1048576000 ? "\n今日已为你清理 " + AppUtil.formetFileSize(cleanedTotal, false) + "\n" : "\n任何软件都要经历孕育、诞生、成长、成熟阶段，目前正处于孕育阶段，哪怕每天工作到凌晨两三点，也尽最大努力做好这个产品。\n") + "\n若您试用后觉得软件不错，就支持一下作者，不久将来，它将会是越来越好的软件。\n");
        dialog.setOnShowListener(dialogInterface -> bindSupportDialog(dialog, dialogInterface));
        dialog.show();
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        attributes.width = (getResources().getDisplayMetrics().widthPixels / 10) * 9;
        dialog.getWindow().setAttributes(attributes);
    }
    /**
     * Same as onGoodDialogConfirm: closes, hands off to AppUtil.goodShow and logs only after the
     * agreement is accepted.
     */
    private void onSupportDialogConfirm(AlertDialog confirmDialog, View view) {
        confirmDialog.dismiss();
        AppUtil.goodShow(getActivity());
        if (UserAgreementUtil.isAuthUserAgreement()) {
            Analytics.onEvent("umeng_good_show");
        }
    }
    /**
     * Bound on show for the same reason as the other dialogs: the buttons exist only then, and own
     * listeners stop the automatic dismiss.
     */
    private void bindSupportDialog(AlertDialog confirmDialog, DialogInterface dialogInterface) {
        Button positiveButton = confirmDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        confirmDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(view -> confirmDialog.dismiss());
        positiveButton.setOnClickListener(view -> onSupportDialogConfirm(confirmDialog, view));
    }


}
