/*
 * Binds feed rows from MobileFinishNewsData into a multi-type list and registers itself as an
 * observer of the activity passed in, so that activity's resume and destroy events reach this
 * adapter. The row type each bean reports picks the layout, and both registered types use the one
 * layout given to the constructor.
 */
package com.valtevex.aimanager.assist.finish.adapter;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.valtevex.aimanager.assist.finish.bean.MobileFinishNewsData;
import com.valtevex.aimanager.assist.holder.CommonHolder;
import com.valtevex.aimanager.manager.target26.Target26HelperOld;

import java.util.List;

/**
 * Multi-item list adapter for DataBean rows. Each row's type comes from DataBean.getItemType (news
 * 0, ad or app 9), both shown with the given layout, and the adapter also watches the activity's
 * lifecycle.
 */
public class MobileFinishAdapter extends BaseMultiItemQuickAdapter<MobileFinishNewsData.DataBean, CommonHolder> implements LifecycleObserver {

    private AppCompatActivity activity;
    private Target26HelperOld target26Helper;
    private int firstVisible;
    private int lastVisible;

    private int layoutRes;
    private String reportSource;
    private String reportTitle;
    private String reportPage;
    private boolean reportPending;

    public MobileFinishAdapter(AppCompatActivity activity, List<MobileFinishNewsData.DataBean> data, int layoutRes, Target26HelperOld target26Helper) {
        super(data);
        this.activity = activity;
        // addObserver brings a new observer up to the activity's current state at once, so if the
        // activity is already resumed, onResume runs here, before layoutRes and target26Helper are
        // assigned.
        activity.getLifecycle().addObserver(this);
        this.layoutRes = layoutRes;
        this.target26Helper = target26Helper;
        // A bean whose getItemType returns -1 has no layout registered by these calls. A bean with
        // no title, no callbackExtra and a ContentType other than 2 or 4 is such a bean.
        addItemType(0, layoutRes);
        addItemType(9, layoutRes);
    }

    @Override
    public void convert(CommonHolder holder, MobileFinishNewsData.DataBean data) {

    }

    private void bindTextItem(CommonHolder holder, MobileFinishNewsData.DataBean data) {

    }


    private void bindImageItem(CommonHolder holder, MobileFinishNewsData.DataBean data) {

    }


    private void reportItemExposure(int position, MobileFinishNewsData.DataBean data) {

    }

    private void reportItemClick(int position, MobileFinishNewsData.DataBean data) {

    }

    public void setReportParameter() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
    }

    private void initReport() {
    }

    private void releaseReport() {
    }
}
