/*
 * An activity that shows a CleanFragment and keeps its own list as a stack of added fragments for
 * back navigation. initView reads the "clean_comefrom" extra, creates the fragment with it and
 * pushes it through addFragmentNoAmin. Back presses and closeFragment pop the top fragment while
 * more than one remains, and otherwise the activity finishes. A static Handler holds the activity
 * only weakly and passes messages to handleCloseMessage. Its queue is cleared once, when the
 * activity is finishing or destroyed.
 */
package com.valtevex.aimanager.manager.videomanager.other;

import android.os.Handler;
import android.os.Message;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.valtevex.aimanager.R;
import com.valtevex.aimanager.assist.picclean.BaseSwitchAdActivity;

import shared.components.modules.clean.fragment.CleanFragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class VideoManagerShortVideoOther extends BaseSwitchAdActivity {
    private final int maxStackSize = 3;
    private final int closeMessageWhat = 5;
    public MessageHandler handler;
    private boolean isDestroyed = false;
    private boolean handlerReleased;
    /**
     * The last element is treated as the top fragment, the one visible in R.id.container.
     */
    private List<Fragment> fragmentStack = new ArrayList<>();
    public List<String> selectedPaths = new ArrayList<>();
    private CleanFragment cleanFragment;

    private String comeFrom;

    public VideoManagerShortVideoOther() {
    }

    private void handleCloseMessage(Message msg) {
        if (!isDestroyed) {
            if (msg.what == closeMessageWhat) {
            }
        }
    }

    /**
     * A fragment that is already added is shown again but not pushed a second time. A new fragment
     * is added to the container and appended. In both cases the current top is hidden only when
     * the stack already holds two or more entries.
     */
    public void addFragmentNoAmin(Fragment fragment) {
        if (fragment == null) return;
        if (fragment != null && fragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().show(fragment).commit();
            if (fragmentStack.size() > 1) {
                getSupportFragmentManager().beginTransaction().hide(fragmentStack.get(fragmentStack.size() - 1)).commit();
            }
        } else {
            getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
            if (fragmentStack.size() > 1) {
                getSupportFragmentManager().beginTransaction().hide(fragmentStack.get(fragmentStack.size() - 1)).commit();
            }
            fragmentStack.add(fragment);
        }
    }

    private void releaseHandler() {
        // The flag makes clearing happen once, because both onPause (when finishing) and onDestroy
        // call this.
        if (!handlerReleased) {
            handlerReleased = true;
            if (handler != null) {
                // A null token removes every pending callback and message on this handler.
                handler.removeCallbacksAndMessages(null);
            }
        }
    }

    @Override
    public void initView() {

        if (getIntent() != null && getIntent().getExtras() != null) {
            // comeFrom becomes "" when the key is missing but stays null when there are no extras
            // at all.
            comeFrom = getIntent().getExtras().getString("clean_comefrom", "");
        }
        cleanFragment = new CleanFragment();
        cleanFragment.setComeFrom(comeFrom);
        addFragmentNoAmin(cleanFragment);
        initData();
    }

    public void initData() {
    }

    @Override
    public void initPresenter() {
        // The handler may not exist yet when releaseHandler runs, which is why that method checks
        // for null.
        handler = new MessageHandler(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_emptyfile_cache;
    }

    @Override
    public void refresh() {
        super.refresh();
    }

    @Override
    public void onBackPressed() {
        if (fragmentStack != null && fragmentStack.size() > 1) {
            closeFragment(fragmentStack.get(fragmentStack.size() - 1));
        } else {
            super.onBackPressed();
        }
    }

    /**
     * With the stack [A, B], closing B removes it from the manager and the list and then shows A.
     * With one entry or none, the activity finishes instead.
     */
    public void closeFragment(Fragment fragment) {
        if (fragment == null) return;
        if (fragmentStack.size() > 1) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.remove(fragment);
            transaction.commit();
            fragmentStack.remove(fragment);
            Fragment topFragment = fragmentStack.get(fragmentStack.size() - 1);
            getSupportFragmentManager().beginTransaction().show(topFragment).commit();
        } else {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        isDestroyed = true;
        releaseHandler();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isFinishing()) {
            releaseHandler();
        }
    }

    @Override
    public boolean isCanShowSplash() {
        return true;
    }

    public static class MessageHandler extends Handler {
        /**
         * A weak reference lets a queued message outlive the activity without keeping it
         * reachable, and handleMessage drops messages once it has been cleared.
         */
        public WeakReference<VideoManagerShortVideoOther> activityRef;

        private MessageHandler(VideoManagerShortVideoOther activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (activityRef != null && activityRef.get() != null) {
                VideoManagerShortVideoOther.dispatchMessage(activityRef.get(), msg);
            }
        }
    }

    public static void dispatchMessage(VideoManagerShortVideoOther activity, Message msg) {
        activity.handleCloseMessage(msg);
    }

}
