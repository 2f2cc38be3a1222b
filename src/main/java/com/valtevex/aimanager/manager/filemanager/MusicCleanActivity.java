/*
 * Fills BaseFragmentActivity's hooks: getContentViewId gives the layout, initView sets the title
 * and back button, and initData adds the list fragment.
 */
package com.valtevex.aimanager.manager.filemanager;

import android.view.View;
import android.widget.TextView;

import com.valtevex.aimanager.R;
import com.valtevex.aimanager.manager.mainmanager.activity.BaseFragmentActivity;

import shared.components.modules.manager.video.VideoListFragment;

/**
 * Music: the music files found, with size; the selected ones are deleted (VideoListFragment of
 * kind KIND_MUSIC).
 */
public class MusicCleanActivity extends BaseFragmentActivity {

    /**
     * Which files the list shows, a VideoListFragment kind.
     */
    protected int getMediaKind() {
        // A subclass can override this and getTitleText to show another media kind on the same
        // screen.
        return VideoListFragment.KIND_MUSIC;
    }

    protected String getTitleText() {
        return "音乐";
    }

    @Override
    public void doSomeThingBeforeSetContentView() {
    }

    @Override
    public int getContentViewId() {
        return R.layout.videomanager_activity_media_3;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.filemanager_layoutid_document_textview_title_7)).setText(getTitleText());
        findViewById(R.id.filemanager_layout_allfie_back_1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The header's back button closes the screen directly with finish.
                finish();
            }
        });
    }

    @Override
    public void initData() {
        // The fragment is added only when the container is empty, so a recreated activity keeps
        // its restored fragment instead of stacking a second one.
        if (getSupportFragmentManager().findFragmentById(R.id.videomanager_media_container_3) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.videomanager_media_container_3, VideoListFragment.newInstance(getMediaKind())).commit();
        }
    }
}
