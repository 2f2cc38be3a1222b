/*
 * Runs the app's main tabbed screen: a ViewPager of MainFragment, WeekPlanFragment, an optional
 * ToolFragment when isXiaoer is true, and MineFragment, switched from a custom bottom tab bar.
 * initData uses views found in initView, so initView must run first; initData then reads the start
 * intent and posts initPager to the decor view. Tab taps arrive through call, which moves the
 * pager; PageChangeListener then stores currentFragment, and setBottomIndex restyles the status
 * bar and tab icons for that fragment's type. EventBus ClickEvents toggle badge dots, and back
 * presses go through a two-press exit check.
 */
package com.valtevex.aimanager.manager.mainmanager.activity;

import app.core.base.module.clean.adapter.MainPagerAdapter;
import com.app.core.feature.common.util.AppUtil;
import app.core.base.module.clean.tools.DateUtils;
import com.gyf.immersionbar.ImmersionBar;
import app.core.base.module.clean.fragment.ToolFragment;
import cleaner.base.app.module.main.fragment.BaseFragment;
import cleaner.base.app.module.main.fragment.MainFragment;
import cleaner.base.app.module.main.fragment.MineFragment;
import app.core.base.module.clean.callback.SelectedFragmentCallback;
import app.core.base.module.clean.callback.PageSwitcher;
import app.core.base.module.clean.util.BackPressUtil;
import com.app.core.feature.common.util.ThreadUtil;
import app.core.base.module.clean.util.DayChecker;
import app.core.base.module.clean.util.PreferenceUtil;
import app.core.base.module.clean.util.CleanPrefs;
import app.core.base.module.clean.util.ThemeKeys;
import app.core.base.module.clean.util.BootUtil;
import app.core.base.module.clean.analytics.AnalyticsAgent;
import app.core.base.module.clean.manager.AppManager;
import app.core.base.common.event.ClickEvent;
import app.core.base.module.permission.ActivityPermissionHelper;
import app.core.base.common.UserAgreementUtil;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.valtevex.aimanager.MainManagerAppApplication0;
import com.valtevex.aimanager.R;
import com.valtevex.aimanager.manager.mainmanager.mainline.WeekPlanFragment;
import com.valtevex.aimanager.manager.mainmanager.receiver.MainManagerHomeWatcherReceiver0;
import com.valtevex.aimanager.manager.mainmanager.util.NoScrollViewPager;
import com.valtevex.aimanager.manager.mainmanager.view.MainBottomTabBar;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainManagerActivity extends BaseFragmentActivityImmersionBar implements PageSwitcher, MainBottomTabBar.TabCallBack {

    /**
     * Static, so shared by every instance; set true in getContentViewId and false in onDestroy,
     * finish and saveExitData.
     */
    public static boolean isPageAlive = false;
    public static boolean isFirstLaunch = false;
    /**
     * Cleared by the home tab when a scan is started from it.
     */
    public static boolean scanPending = false;

    /**
     * Null until the posted initPager runs, and nulled again by finish, so call checks it before
     * use.
     */
    private NoScrollViewPager viewPager;

    private MainBottomTabBar bottomTabBar;

    /**
     * Page indices depend on isXiaoer: with it true the order is Main 0, WeekPlan 1, Tool 2, Mine
     * 3; with it false ToolFragment is left out and Mine moves to index 2.
     */
    public MainPagerAdapter pagerAdapter;

    public FragmentManager fragmentManager;

    private RelativeLayout rlAlbum;

    private RelativeLayout mainDot, myDot;

    /**
     * The fragment that setBottomIndex styles for; it is taken from pagerAdapter.getItem, so it
     * follows the index layout described on pagerAdapter.
     */
    public Fragment currentFragment;

    private String comeFrom;
    /**
     * Starts as "" but readIntentAndSettings overwrites it with getStringExtra, which can give
     * null; every check calls equals on the constant, so null only means no match.
     */
    private String action = "";
    private long gerbageSize;

    /**
     * Read once when the activity is constructed; it decides both whether the ToolFragment page
     * exists and whether the tool icon and label are shown.
     */
    private boolean isXiaoer = AppUtil.isXiaoer();
    /**
     * Replaced in setBottomIndex by a preference string; the highlight methods pass it to
     * Color.parseColor, which throws IllegalArgumentException on a string it cannot parse.
     */
    private String themeColor = "#51bdda";

    private SelectedFragmentCallback selectedFragmentCallback;

    private ImageView mineIcon, barDot2, toolIcon, serviceIcon, homeIcon, myDotImage;

    private RelativeLayout RlayoutEnter, rl;

    private TextView mainRed, albumRed, myRed;

    private TextView tvHome, tvRubber, tvAlbum, tvMine;

    /**
     * Created in initData with request code 11; onActivityResult dereferences it, so it must exist
     * before any result arrives.
     */
    public ActivityPermissionHelper mPermissionHelper;

    /**
     * Looks up the tab views and sets their starting state; it must run before initData and the
     * highlight methods, which use these fields.
     */
    @SuppressLint("WrongViewCast")
    private void initTabBar() {
        bottomTabBar = findViewById(R.id.bottom_tab_bar);
        RlayoutEnter = findViewById(R.id.mainmanger_layoutid_main_bottom_album_0);
        rl = findViewById(R.id.mainmanger_layoutid_main_bottom_album_0);
        homeIcon = findViewById(R.id.mainmanger_layoutid_main_bottom_0);
        serviceIcon = findViewById(R.id.mainmanger_layoutid_main_bottom_bar_iv2_0);
        toolIcon = findViewById(R.id.mainmanger_layoutid_main_bottom_album_img_0);
        mineIcon = findViewById(R.id.mainmanger_layoutid_main_bottom_my_image_0);
        // Home starts selected so the bar matches page 0 before the pager exists.
        homeIcon.setSelected(true);
        serviceIcon.setSelected(false);
        toolIcon.setSelected(false);
        mineIcon.setSelected(false);
        tvHome = findViewById(R.id.mainmanger_layoutid_main_bottom_bar_0);
        tvRubber = findViewById(R.id.mainmanger_layoutid_main_bottom_bar_textview_0);
        tvAlbum = findViewById(R.id.mainmanger_layoutid_main_bottom_album_bar_0);
        tvMine = findViewById(R.id.mainmanger_layoutid_main_bottom_my_textview_0);

        ImageView barDot = findViewById(R.id.mainmanger_layoutid_main_bottom_bar_dot_0);
        barDot2 = findViewById(R.id.mainmanger_layoutid_main_bottom_bar_dot2_0);
        albumRed = findViewById(R.id.mainmanger_layoutid_main_bottom_album_red_text_0);
        mainRed = findViewById(R.id.mainmanger_layoutid_main_bottom_main_red_text);
        myRed = findViewById(R.id.mainmanger_layoutid_main_bottom_my_red_text);
        rlAlbum = findViewById(R.id.mainmanger_layoutid_main_bottom_album_dot_0);
        mainDot = findViewById(R.id.mainmanger_layoutid_main_bottom_main_dot);
        myDot = findViewById(R.id.mainmanger_layoutid_main_bottom_my_dot);
        myDotImage = findViewById(R.id.mainmanger_layoutid_main_bottom_my_dot_0);
        // Routes taps on the tab bar to call(position, itemid) on this activity.
        bottomTabBar.setCallBack(this);
        if (isXiaoer) {
            toolIcon.setVisibility(View.VISIBLE);
            tvAlbum.setVisibility(View.VISIBLE);
        } else {
            toolIcon.setVisibility(View.GONE);
            tvAlbum.setVisibility(View.GONE);
        }
    }

    /**
     * Chooses the starting tab and currentFragment. With action equal to ACTION_OPEN_TAB, index 2
     * is chosen: ToolFragment when isXiaoer is true, MineFragment when it is false. Any exception
     * from setBottomIndex, such as a themeColor that Color.parseColor rejects, is caught and
     * dropped, leaving the icons as they were.
     */
    private void selectInitialTab() {
        // Page 0 is the default, matching the pager's initial item.
        currentFragment = pagerAdapter.getItem(0);
        if (ThemeKeys.ACTION_OPEN_TAB.equals(action)) {
            if (ThemeKeys.ACTION_OPEN_TAB.equals(action)) {
                bottomTabBar.setSelected(2);
                currentFragment = pagerAdapter.getItem(2);
            } else {
                bottomTabBar.setSelected(1);
                currentFragment = pagerAdapter.getItem(1);
            }
        } else {
            bottomTabBar.setSelected(0);
        }
        try {
            setBottomIndex();
        } catch (Exception e) {
        }
    }


    /**
     * Called from setBottomIndex when currentFragment is a WeekPlanFragment.
     */
    private void highlightService() {
        StateListDrawable serviceStates = serviceIcon.getDrawable() instanceof StateListDrawable ? (StateListDrawable) serviceIcon.getDrawable() : null;
        // With a StateListDrawable, selecting the view picks the selected state and themeColor tints
        // it. The other tabs are reset only when that state's drawable is Animatable. Without one,
        // fixed bitmaps and text colors are set instead.
        if (serviceStates != null) {
            serviceIcon.setSelected(true);
            serviceIcon.setColorFilter(Color.parseColor(themeColor), PorterDuff.Mode.SRC_ATOP);
            Drawable current = serviceStates.getCurrent();
            if (current instanceof Animatable) {
                ((Animatable) current).start();
                homeIcon.setSelected(false);
                toolIcon.setSelected(false);
                mineIcon.setSelected(false);
                tvHome.setTextColor(Color.parseColor("#000000"));
                tvRubber.setTextColor(Color.parseColor(themeColor));
                tvAlbum.setTextColor(Color.parseColor("#000000"));
                tvMine.setTextColor(Color.parseColor("#000000"));
                homeIcon.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_ATOP);
                toolIcon.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_ATOP);
                mineIcon.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_ATOP);
            }
        } else {
            // The service tab gets its selected bitmap here while the other tabs get their normal
            // ones.
            homeIcon.setImageBitmap(AppUtil.readBitMap(this, R.drawable.home_normal));
            tvHome.setTextColor(-10066330);
            serviceIcon.setImageBitmap(AppUtil.readBitMap(this, R.drawable.service_selected));
            tvRubber.setTextColor(-10066330);
            if (isXiaoer) {
                toolIcon.setImageBitmap(AppUtil.readBitMap(this, R.drawable.tool_normal));
                tvAlbum.setTextColor(-10066330);
            }

            mineIcon.setImageBitmap(AppUtil.readBitMap(this, R.drawable.mine_normal));
            tvMine.setTextColor(-10066330);
        }
    }


    /**
     * Called from setBottomIndex when currentFragment is a MainFragment; it follows the same two
     * branches as highlightService, with home as the selected tab.
     */
    private void highlightHome() {
        StateListDrawable homeStates = homeIcon.getDrawable() instanceof StateListDrawable ? (StateListDrawable) homeIcon.getDrawable() : null;
        if (homeStates != null) {
            homeIcon.setSelected(true);
            homeIcon.setColorFilter(Color.parseColor(themeColor), PorterDuff.Mode.SRC_ATOP);
            Drawable current = homeStates.getCurrent();
            if (current instanceof Animatable) {
                ((Animatable) current).start();
                serviceIcon.setSelected(false);
                toolIcon.setSelected(false);
                mineIcon.setSelected(false);
                tvHome.setTextColor(Color.parseColor(themeColor));
                tvRubber.setTextColor(Color.parseColor("#000000"));
                tvAlbum.setTextColor(Color.parseColor("#000000"));
                tvMine.setTextColor(Color.parseColor("#000000"));
                serviceIcon.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_ATOP);
                toolIcon.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_ATOP);
                mineIcon.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_ATOP);
            }
        } else {
            // In this branch only mineIcon's selected flag is cleared; the home bitmap itself
            // carries the selected look.
            homeIcon.setImageBitmap(AppUtil.readBitMap(this, R.drawable.home_selected));
            tvHome.setTextColor(-10066330);
            serviceIcon.setImageBitmap(AppUtil.readBitMap(this, R.drawable.service_normal));
            tvRubber.setTextColor(-10066330);
            if (isXiaoer) {
                toolIcon.setImageBitmap(AppUtil.readBitMap(this, R.drawable.tool_normal));
                tvAlbum.setTextColor(-10066330);
            }
            mineIcon.setSelected(false);
            mineIcon.setImageBitmap(AppUtil.readBitMap(this, R.drawable.mine_normal));
            tvMine.setTextColor(-10066330);
        }
    }

    /**
     * Called from setBottomIndex when currentFragment is a ToolFragment, so it only runs when
     * isXiaoer added that page.
     */
    private void highlightTool() {
        StateListDrawable toolStates = toolIcon.getDrawable() instanceof StateListDrawable ? (StateListDrawable) toolIcon.getDrawable() : null;
        if (toolStates != null) {
            toolIcon.setSelected(true);
            toolIcon.setColorFilter(Color.parseColor(themeColor), PorterDuff.Mode.SRC_ATOP);
            Drawable current = toolStates.getCurrent();
            if (current instanceof Animatable) {
                ((Animatable) current).start();
                homeIcon.setSelected(false);
                serviceIcon.setSelected(false);
                mineIcon.setSelected(false);
                tvHome.setTextColor(Color.parseColor("#000000"));
                tvRubber.setTextColor(Color.parseColor("#000000"));
                tvAlbum.setTextColor(Color.parseColor(themeColor));
                tvMine.setTextColor(Color.parseColor("#000000"));
                homeIcon.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_ATOP);
                serviceIcon.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_ATOP);
                mineIcon.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_ATOP);
            }
        } else {
            homeIcon.setImageBitmap(AppUtil.readBitMap(this, R.drawable.home_normal));
            tvHome.setTextColor(-10066330);
            serviceIcon.setImageBitmap(AppUtil.readBitMap(this, R.drawable.service_normal));
            tvRubber.setTextColor(-10066330);
            // Tool views are GONE when isXiaoer is false, so their bitmap and color are set only
            // when it is true; the selected label gets its own color constant here.
            if (isXiaoer) {
                toolIcon.setImageBitmap(AppUtil.readBitMap(this, R.drawable.tool_selected));
                tvAlbum.setTextColor(-13451909);
            }

            mineIcon.setImageBitmap(AppUtil.readBitMap(this, R.drawable.mine_normal));
            tvMine.setTextColor(-10066330);
        }
    }

    /**
     * Called from setBottomIndex when currentFragment is a MineFragment; mine is the selected tab
     * in both branches.
     */
    private void highlightMine() {
        StateListDrawable mineStates = mineIcon.getDrawable() instanceof StateListDrawable ? (StateListDrawable) mineIcon.getDrawable() : null;
        if (mineStates != null) {
            mineIcon.setSelected(true);
            mineIcon.setColorFilter(Color.parseColor(themeColor), PorterDuff.Mode.SRC_ATOP);
            Drawable current = mineStates.getCurrent();
            if (current instanceof Animatable) {
                ((Animatable) current).start();
                homeIcon.setSelected(false);
                serviceIcon.setSelected(false);
                toolIcon.setSelected(false);
                tvHome.setTextColor(Color.parseColor("#000000"));
                tvRubber.setTextColor(Color.parseColor("#000000"));
                tvAlbum.setTextColor(Color.parseColor("#000000"));
                tvMine.setTextColor(Color.parseColor(themeColor));
                homeIcon.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_ATOP);
                serviceIcon.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_ATOP);
                toolIcon.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_ATOP);
            }
        } else {
            homeIcon.setImageBitmap(AppUtil.readBitMap(this, R.drawable.home_normal));
            tvHome.setTextColor(-10066330);
            serviceIcon.setImageBitmap(AppUtil.readBitMap(this, R.drawable.service_normal));
            tvRubber.setTextColor(-10066330);
            if (isXiaoer) {
                toolIcon.setImageBitmap(AppUtil.readBitMap(this, R.drawable.tool_normal));
                tvAlbum.setTextColor(-10066330);
            }

            mineIcon.setImageBitmap(AppUtil.readBitMap(this, R.drawable.mine_selected));
            tvMine.setTextColor(-10066330);
        }
    }

    /**
     * Delivered on the main thread because it changes views. getWhere must not be null, since
     * equals is called on it. For "click_main_0", a count of 0 hides mainDot, and a count of 3
     * shows it with the text "3". "click_main_7" only hides myDot.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ClickEvent messageEvent) {
        if (messageEvent.getWhere().equals("click_main_0")) {
            if (messageEvent.getMessageInt() == 0) {
                mainDot.setVisibility(View.GONE);
            } else {
                mainDot.setVisibility(View.VISIBLE);
                mainRed.setText("" + messageEvent.getMessageInt());
            }
            // The threshold 1000 * 1024 * 1024 is 1,048,576,000, computed as an int that fits
            // below 2,147,483,647, then widened for the long comparison. Only totals above it can
            // show myDot.
            if (PreferenceUtil.getInstance().getLong("one_clear_rubber_all", 0L) > 1000 * 1024 * 1024) {
                // With the total over the threshold, myDot is shown only when
                // DayChecker.isAfterADay returns true for this key; otherwise it is hidden.
                if (DayChecker.isAfterADay("showred_my_first_by_everyday")) {
                    myDot.setVisibility(View.VISIBLE);
                } else {
                    myDot.setVisibility(View.GONE);
                }
            } else {
                myDot.setVisibility(View.GONE);
            }

        }
        if (messageEvent.getWhere().equals("click_main_7"))
            myDot.setVisibility(View.GONE);
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Uses the same status bar style that setBottomIndex gives MainFragment, so the first
        // screen matches tab 0.
        ImmersionBar.with(this).statusBarColor(R.color.main_bg_new).statusBarDarkFont(true, 1f).keyboardEnable(true).init();
    }

    @Override
    public int getContentViewId() {
        // The flag is set when the base class asks for the layout, before any view exists.
        isPageAlive = true;
        return R.layout.mainmanager_fragment_viewpager_main_0;
    }

    @Override
    public void doSomeThingBeforeSetContentView() {
    }

    @Override
    public void initData() {
        // The start intent's extras are read before the pager is built from them below.
        readIntentAndSettings();
        // Paired with the isRegistered-guarded unregister in onDestroy.
        EventBus.getDefault().register(this);
        if (!isXiaoer) {
            RlayoutEnter.setVisibility(View.GONE);
        } else {
            RlayoutEnter.setVisibility(View.VISIBLE);
        }
        // Posting defers initPager to a later main-thread message, after the content view is
        // attached; until it runs, viewPager and pagerAdapter are null.
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                initPager();
                boolean clean_first_time_mine_result = CleanPrefs.getInstance().getBoolean("clean_first_time_mine", true);
            }
        });
        mPermissionHelper = new ActivityPermissionHelper(this, 11);
    }

    /**
     * Fills comeFrom, action and gerbageSize from the start intent, defaulting gerbageSize to 0.
     * It also updates launch preferences, and does nothing when getIntent is null.
     */
    private void readIntentAndSettings() {
        if (getIntent() != null) {
            comeFrom = getIntent().getStringExtra("clean_comefrom");
            action = getIntent().getStringExtra("clean_action");
            gerbageSize = getIntent().getLongExtra("gerbageSize", 0);

            // The first-open time is written only while the stored value is 0 or 1, so the first
            // launch stores the current millis and later launches keep it.
            if (CleanPrefs.getInstance().getLong("clean_first_open_app", 0) <= 1) {
                CleanPrefs.getInstance().putLong("clean_first_open_app", System.currentTimeMillis());
            }

            // When DateUtils.getTimeByDay is larger than the stored int, the gone flag is set and
            // the new value stored, so this happens once each time that value grows.
            if (DateUtils.getTimeByDay() > CleanPrefs.getInstance().getInt("clean_third_red_button", 0)) {
                CleanPrefs.getInstance().putBoolean("clean_third_red_button_gone", true);
                CleanPrefs.getInstance().putInt("clean_third_red_button", DateUtils.getTimeByDay());
            }
            CleanPrefs.getInstance().getBoolean("clean_first_enter_mianactivity", true);
            AppUtil.isRunning(MainManagerAppApplication0.getInstance(), "com.valtevex.aimanager.wxapi.AiManagerAliveService");
            if (CleanPrefs.getInstance().getBoolean(ThemeKeys.KEY_FLOAT_WINDOW_ENABLED, false) || CleanPrefs.getInstance().getBoolean("float_setting")) {
                boolean serviceRunning = AppUtil.isRunning(MainManagerAppApplication0.getInstance(), "com.valtevex.aimanager.manager.service.FloatService");
            }

        }
    }

    public void cleanAutoCheckUpDate() {
    }

    /**
     * Builds the pages in a fixed order and attaches them to viewPager, then picks the starting
     * tab. Run from the posted runnable in initData, and again from onNewIntent when the pager
     * references are null.
     */
    private void initPager() {
        viewPager = findViewById(R.id.ai_appmanager_page_1);
        // The field is kept so that onNewIntent can tell whether the pager was ever built.
        if (fragmentManager == null) {
            fragmentManager = getSupportFragmentManager();
        }
        List<BaseFragment> fragmentList = new ArrayList<>();
        MainFragment mainFragment = new MainFragment();
        // comeFrom is passed only at creation; a later value from onNewIntent reaches MainFragment
        // only if the pager is rebuilt.
        mainFragment.setComeFrom(comeFrom);
        fragmentList.add(mainFragment);

        fragmentList.add(new WeekPlanFragment());

        if (isXiaoer) {
            fragmentList.add(new ToolFragment());
        }

        MineFragment mineFragment = new MineFragment();
        fragmentList.add(mineFragment);
        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager(), 1, fragmentList);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setNoScroll(true);
        viewPager.setScrollAnim(false);
        viewPager.setOnPageChangeListener(new PageChangeListener());
        // ViewPager keeps one page on each side of the current one alive; other pages may have
        // their views destroyed.
        viewPager.setOffscreenPageLimit(1);
        selectInitialTab();
    }

    @Override
    public void initView() {
        initTabBar();
    }

    /**
     * Every result, whatever its requestCode, goes to the permission helper. authUserAndroid11
     * runs and the first toast shows only when isPermissions reports success; otherwise the other
     * toast shows.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mPermissionHelper.savePermissions(requestCode, resultCode, data);
        if (mPermissionHelper.isPermissions()) {
            UserAgreementUtil.authUserAndroid11();
            Toast.makeText(this, "\u6388\u6743\u6210\u529f\uff01", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "\u6388\u6743\u5931\u8d25\uff01", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Only comeFrom is refreshed from the new intent; action keeps its value from the start
     * intent, so the tab reselection below uses that older action.
     */
    @Override
    public void onNewIntent(Intent intent) {
        try {
            if (intent.getExtras() != null) {
                comeFrom = intent.getExtras().getString("clean_comefrom");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A null fragmentManager or pagerAdapter, for example after finish cleared them, means the
        // pager must be built again.
        if (fragmentManager == null || pagerAdapter == null) {
            initPager();
        } else {
            if (ThemeKeys.ACTION_OPEN_TAB.equals(action)) {
                if (ThemeKeys.ACTION_OPEN_TAB.equals(action)) {
                    bottomTabBar.setSelected(2);
                } else {
                    bottomTabBar.setSelected(1);
                }
            }
        }
        super.onNewIntent(intent);
    }

    /**
     * Records when the screen was left and resets the home-key flag before EventBus unregistering
     * and base teardown.
     */
    @Override
    public void onDestroy() {
        isPageAlive = false;
        CleanPrefs.getInstance().putLong("isHomeTime", System.currentTimeMillis());
        CleanPrefs.getInstance().putBoolean("isPressHomeKey", false);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The home-key receiver is registered in onResume and removed here, so it is active only
        // while the activity is resumed.
        MainManagerHomeWatcherReceiver0.unregisterHomeKeyReceiver(this);
        AnalyticsAgent.onPause(this, MainManagerActivity.class.getSimpleName());
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsAgent.onResume(this, MainManagerActivity.class.getSimpleName());
        MainManagerHomeWatcherReceiver0.registerHomeKeyReceiver(this);
        // Resets the running total that Event compares against its threshold, when
        // DayChecker.isAfterADay returns true for this key.
        if (DayChecker.isAfterADay("first_by_oneday_clear_0")) {
            PreferenceUtil.getInstance().setLong("one_clear_rubber_all", 0L);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed by returning true, so the default finish never runs; goback
        // decides whether to exit.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goback();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void call(int position, int itemid) {
        if (viewPager != null) {
            // false jumps straight to the page without a smooth scroll.
            viewPager.setCurrentItem(itemid, false);
        }
    }

    /**
     * Picks status bar style and tab highlight from currentFragment's runtime type and returns
     * early while it is null. Types not listed leave everything unchanged.
     */
    public void setBottomIndex() {
        if (currentFragment == null) {
            return;
        }
        // themeColor is re-read from preferences on every tab change, so a new theme color takes effect on
        // the next switch. The highlight methods parse it as a color string.
        themeColor = PreferenceUtil.getInstance().getString("update_evenbus_main_theme_save", ThemeKeys.DEFAULT_THEME_COLOR);
        if (currentFragment instanceof MainFragment) {
            ImmersionBar.with(this).fitsSystemWindows(false)
                    .statusBarColor(R.color.main_bg_new)
                    .statusBarDarkFont(true, 1f)
                    .keyboardEnable(true)
                    .init();
            highlightHome();
        } else if (currentFragment instanceof WeekPlanFragment) {
            // WeekPlanFragment gets the light status bar when isXiaoer is true, and a themeColor
            // bar with light icons when it is false.
            if (isXiaoer) {
                ImmersionBar.with(this).fitsSystemWindows(false)
                        .statusBarColor(R.color.main_bg_new)
                        .statusBarDarkFont(true, 1f)
                        .keyboardEnable(true)
                        .init();
            } else {
                ImmersionBar.with(this).fitsSystemWindows(true)
                        .statusBarColor(themeColor)
                        .statusBarDarkFont(false, 1f)
                        .keyboardEnable(true)
                        .init();
            }
            highlightService();

        } else if (currentFragment instanceof ToolFragment) {
            ImmersionBar.with(this).fitsSystemWindows(true)
                    .statusBarColor(themeColor)
                    .statusBarDarkFont(false, 1f)
                    .keyboardEnable(true)
                    .init();

            highlightTool();
        } else if (currentFragment instanceof MineFragment) {
            ImmersionBar.with(this).fitsSystemWindows(false).statusBarColor(R.color.backgroundColor)
                    .statusBarDarkFont(true, 1f).keyboardEnable(true).init();
            highlightMine();
        }
    }

    /**
     * Deletes entries in the picture recycler folder for which DateUtils.getOffectDay against now
     * returns 7 or more.
     */
    public void clearPictureRecycler() {
        ThreadUtil.executeNormalTask("deletePictureRecycler", new Runnable() {
            @Override
            public void run() {
                // Work runs through ThreadUtil under the given task name rather than on the calling
                // thread.
                File file = new File(Environment.getExternalStorageDirectory() + "/ai/com.valtevex.aimanager/picturerecycler");
                File[] files = file.listFiles(new FileFilter() {
                    @Override
                    public boolean accept(File pathname) {
                        return DateUtils.getOffectDay(System.currentTimeMillis(), pathname.lastModified()) >= 7;
                    }
                });
                // listFiles returns null when the folder is missing or cannot be read, so nothing
                // is deleted then.
                if (files != null) {
                    for (File data : files
                    ) {
                        if (data.exists()) {
                            data.delete();
                        }
                    }
                }
            }
        });
    }

    /**
     * After each selection, updates currentFragment and styling, then hides the badge of the tab
     * just opened. WeekPlan and Mine also write clean_first_time_mine as false.
     */
    public class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageSelected(int position) {
            if (pagerAdapter != null) {
                // Without an adapter the previous currentFragment is kept, so styling falls back
                // to the last tab.
                currentFragment = pagerAdapter.getItem(position);
            }
            try {
                setBottomIndex();
            } catch (Exception e) {
            }

            if (currentFragment instanceof MainFragment) {
                // The home tab keeps its badge.
            } else if (currentFragment instanceof WeekPlanFragment) {
                barDot2.setVisibility(View.GONE);
                CleanPrefs.getInstance().putBoolean("clean_first_time_mine", false);
            } else if (currentFragment instanceof ToolFragment) {
                rlAlbum.setVisibility(View.GONE);
            } else if (currentFragment instanceof MineFragment) {
                myDotImage.setVisibility(View.GONE);
                CleanPrefs.getInstance().putBoolean("clean_first_time_mine", false);
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    /**
     * Nulling the pager references makes onNewIntent take the initPager path on this instance.
     */
    @Override
    public void finish() {
        isPageAlive = false;
        pagerAdapter = null;
        viewPager = null;
        fragmentManager = null;
        super.finish();
    }

    /**
     * BackPressUtil gets the first chance to handle back. Otherwise two presses within 2000 ms
     * exit: a press at 0 ms shows the toast, one at 1500 ms exits, and one at 2500 ms shows the
     * toast again. lastBackTime starts at 0, so the first press always shows the toast.
     */
    public void goback() {
        if (!BackPressUtil.handleBackPress(this)) {
            if (System.currentTimeMillis() - lastBackTime > 2000) {
                Toast.makeText(this, getResources().getString(R.string.mainmanager_exit_toast_0), Toast.LENGTH_SHORT).show();
                lastBackTime = System.currentTimeMillis();
            } else {
                saveExitData();
            }
        }
    }

    private long lastBackTime;

    /**
     * Clears BootUtil.ca and writes the exit flags before AppManager finishes every activity, so
     * they are set before any activity teardown runs.
     */
    public void saveExitData() {
        BootUtil.ca = null;
        CleanPrefs.getInstance().putBoolean("exit_app", true);
        isPageAlive = false;
        MainManagerAppApplication0.shouldAliveService = false;
        AppManager.getAppManager().finishAllActivity();
    }

    @Override
    public void setSelectedFragment(SelectedFragmentCallback callback) {
        this.selectedFragmentCallback = callback;
    }

    public native String stringFromJNI();
}
