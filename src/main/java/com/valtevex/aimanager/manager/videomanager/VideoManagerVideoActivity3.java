/*
 * A screen with two video pages in a ViewPager and a tab row above it. Page 0 is
 * ShortVideoFragment and page 1 is VideoListFragment. initViews finds the tabs, the underline and
 * the pager and routes clicks to onClick. initData reads the start page from the intent extras and
 * then builds the adapter, so the pager must already be found by then. Tab clicks change the page,
 * and page events recolour the tabs through updateTabColors and move the underline through setXY.
 */
package com.valtevex.aimanager.manager.videomanager;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.valtevex.aimanager.R;
import com.valtevex.aimanager.manager.appmanager.AppMangerUnderLineView1;
import com.valtevex.aimanager.manager.mainmanager.activity.BaseFragmentActivity;

import shared.components.modules.manager.common.adapter.FragmentListPagerAdapter;
import cleaner.base.app.module.main.fragment.BaseFragment;
import shared.components.modules.manager.common.fragment.FragmentSelectListener;
import shared.components.modules.manager.video.VideoListFragment;
import shared.components.modules.manager.video.ShortVideoFragment;

import java.util.ArrayList;

import app.common.config.AppConstants;

public class VideoManagerVideoActivity3 extends BaseFragmentActivity implements FragmentSelectListener, View.OnClickListener {
    public static long lastBackTime;

    public FragmentListPagerAdapter pagerAdapter;

    private TextView adTitleView;
    private ImageView businessIcon;
    private BaseFragment selectedFragment;

    private View bottomLine;
    private int startPage = 0;
    private boolean firstResume = true;
    private ViewPager viewPager;

    private TextView allTab;
    private TextView nativeVideoTab;
    private TextView downloadTab;
    private AppMangerUnderLineView1 underLineView;

    /**
     * Index 0 highlights the native-video tab and index 1 highlights the download tab. allTab
     * stays grey in both cases, and any other index leaves the colours unchanged.
     */
    private void updateTabColors(int index) {
        if (index == 0) {
            allTab.setTextColor(getResources().getColor(R.color.mainmanager_color_999999_0));

            nativeVideoTab.setTextColor(getResources().getColor(R.color.warning_tip));

            downloadTab.setTextColor(getResources().getColor(R.color.mainmanager_color_999999_0));
        } else if (index == 1) {
            allTab.setTextColor(getResources().getColor(R.color.mainmanager_color_999999_0));

            nativeVideoTab.setTextColor(getResources().getColor(R.color.mainmanager_color_999999_0));

            downloadTab.setTextColor(getResources().getColor(R.color.warning_tip));
        }
    }

    @Override
    public void doSomeThingBeforeSetContentView() {

    }

    @Override
    public int getContentViewId() {
        return R.layout.videomanager_activity_clean_video_3;
    }

    @Override
    public void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // getInt returns 0 when the key is absent, so the first page is the default.
            startPage = bundle.getInt(AppConstants.SHOW_NATIVE_DOWN_VIDEO_KEY);
        }
        initFragments();
    }

    @Override
    public void initView() {
        initViews();
    }

    private void initViews() {
        TextView titleView = findViewById(R.id.filemanager_layoutid_document_textview_title_7);
        titleView.setText(getString(R.string.videomanager_big_video_3));
        RelativeLayout backLayout = findViewById(R.id.filemanager_layout_allfie_back_1);
        viewPager = findViewById(R.id.ai_appmanager_page_1);

        nativeVideoTab = findViewById(R.id.videomanager_layoutid_activity_clean_native_video_3);
        downloadTab = findViewById(R.id.videomanager_layoutid_activity_clean_download_3);
        allTab = findViewById(R.id.videomanager_layoutid_activity_clean_textview_3);
        underLineView = findViewById(R.id.ai_underline_view_1);
        // The count of 2 matches the two fragments the adapter gets in initFragments.
        underLineView.setCounts(2);

        bottomLine = findViewById(R.id.filemanager_layoutid_document_line_bottom_7);
        // The bottom divider line is hidden on this screen.
        bottomLine.setVisibility(View.GONE);
        businessIcon = findViewById(R.id.filemanager_layoutid_document_business_7);
        adTitleView = findViewById(R.id.mainmanger_layoutid_view_title_ad_content_0);
        adTitleView.setOnClickListener(this);
        businessIcon.setOnClickListener(this);
        backLayout.setOnClickListener(this);
        nativeVideoTab.setOnClickListener(this);
        allTab.setOnClickListener(this);
        downloadTab.setOnClickListener(this);
    }

    private void initFragments() {

        ShortVideoFragment shortVideoFragment = new ShortVideoFragment();
        VideoListFragment videoListFragment = new VideoListFragment();

        // The order of the list sets the page indexes that onClick, onPageSelected and
        // updateTabColors rely on.
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(shortVideoFragment);
        fragmentList.add(videoListFragment);

        pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager(), fragmentList);

        setupViewPager(startPage);
    }

    private void setupViewPager(int startPage) {
        // The listener is attached before setCurrentItem, so jumping to a non-zero startPage fires
        // onPageSelected and colours the tabs for that page.
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(new PageChangeListener());
        viewPager.setCurrentItem(startPage);
        // With two pages, a limit of 1 keeps both fragments alive as the user switches between
        // them.
        viewPager.setOffscreenPageLimit(1);
    }

    @Override
    public void setSelectedFragment(BaseFragment selectedFragment) {
        this.selectedFragment = selectedFragment;
    }

    public class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            // The underline follows the finger by receiving the left page index and the fraction
            // scrolled toward the next page.
            getUnderLineView(VideoManagerVideoActivity3.this).setXY(position, positionOffset);
        }

        @Override
        public void onPageSelected(int position) {
            // Only the two known pages recolour the tabs.
            if (position == 1) {
                selectTab(VideoManagerVideoActivity3.this, 1);
            } else if (position == 0) {
                selectTab(VideoManagerVideoActivity3.this, 0);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    @Override
    public void onClick(View v) {

        // Colours are set before setCurrentItem because ViewPager gives no selection callback when
        // the item is already current.
        switch (v.getId()) {
            case R.id.videomanager_layoutid_activity_clean_download_3:
                updateTabColors(1);
                viewPager.setCurrentItem(1);
                break;
            case R.id.videomanager_layoutid_activity_clean_native_video_3:
                updateTabColors(0);
                viewPager.setCurrentItem(0);
                break;
            // allTab leads to page 0, the same as the native-video tab.
            case R.id.videomanager_layoutid_activity_clean_textview_3:
                updateTabColors(0);
                viewPager.setCurrentItem(0);
                break;
            case R.id.filemanager_layout_allfie_back_1:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
    }


    /**
     * These static helpers let PageChangeListener reach the activity's underline and tab colouring
     * through the enclosing instance.
     */
    public static AppMangerUnderLineView1 getUnderLineView(VideoManagerVideoActivity3 activity) {
        return activity.underLineView;
    }


    public static void selectTab(VideoManagerVideoActivity3 videoActivity, int position) {
        videoActivity.updateTabColors(position);
    }

    @Override
    public void onPause() {
        super.onPause();
        // This is paired with PageStats.onResume under the same class-name key.
        app.core.base.clean.common.stats.PageStats.onPause(this, VideoManagerVideoActivity3.class.getSimpleName());
    }

    @Override
    public void onResume() {
        super.onResume();
        app.core.base.clean.common.stats.PageStats.onResume(this, VideoManagerVideoActivity3.class.getSimpleName());
        if (firstResume) {
            firstResume = false;
        }
    }
}
