/*
 * Binds app-site entries into a RecyclerView where each entry picks one of two layouts by its item
 * type: a grid tile with name, badge text and large image, or a list row with icon, name, tips and
 * hint dividers. The constructor registers both layouts and keeps the list it hands to the
 * superclass, so the list-row branch can read its size when choosing which hint view to show.
 */
package com.valtevex.aimanager.manager.mainmanager.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.valtevex.aimanager.R;
import com.valtevex.aimanager.manager.mainmanager.entity.MainManagerMineUrlListInfo0;

import com.chad.library.adapter.base.BaseViewHolder;
import app.base.core.feature.support.util.ImageLoadUtil;

import java.util.ArrayList;
import java.util.List;

public class MainManagerMineUrlListAdapter0  extends BaseMultiItemQuickAdapter<MainManagerMineUrlListInfo0.ApkListBean, BaseViewHolder> {
    public Context context;
    /**
     * Holds the same list given to super; the list branch reads its size to decide which hint
     * divider a row shows.
     */
    public List<MainManagerMineUrlListInfo0.ApkListBean> apkList;

    public MainManagerMineUrlListAdapter0(Context context, ArrayList<MainManagerMineUrlListInfo0.ApkListBean> apkListBeans) {
        super(apkListBeans);
        addItemType(MainManagerMineUrlListInfo0.ApkListBean.GRIDTYPE, R.layout.mainmanager_urllist_grid_0);
        addItemType(MainManagerMineUrlListInfo0.ApkListBean.LISTTYPE, R.layout.mainmanager_myaccount_0);
        this.context = context;
        this.apkList = apkListBeans;
    }

    @Override
    public void convert(BaseViewHolder helper, MainManagerMineUrlListInfo0.ApkListBean item) {
        switch (item.getItemType()) {
            case MainManagerMineUrlListInfo0.ApkListBean.GRIDTYPE:
                // The tips badge shows only for non-empty tips; here setGone(id, true) makes the
                // view visible and false removes it from layout, and the else branch is needed
                // because a recycled tile may still carry an earlier badge.
                if (!TextUtils.isEmpty(item.getTips())) {
                    helper.setGone(R.id.tv_red_point, true)
                            .setText(R.id.tv_red_point, item.getTips());
                } else {
                    helper.setGone(R.id.tv_red_point, false);
                }

                // The right-side marker shows only when isRedDot is exactly 1; any other value,
                // including 0, hides it.
                helper.setText(R.id.mainmanger_layoutid_urllist_content_0, item.getSiteName())
                        .setGone(R.id.mainmanger_layoutid_mine_myaccount_right_0, item.getIsRedDot() == 1);
                ImageLoadUtil.displayImage(helper.getView(R.id.mainmanger_layoutid_urllist_grid_0), item.getBigImgUrl(), R.drawable.mainmanager_pic_0, context);
                break;
            case MainManagerMineUrlListInfo0.ApkListBean.LISTTYPE:
                // With more than four entries, the row whose position minus one equals 4 (position
                // 5) shows the photo_suggest7 hint and hides the account hint, and every other row
                // gets the opposite.
                if (apkList.size() > 4) {
                    if ((helper.getPosition() - 1) == 4) {
                        helper.setGone(R.id.filemanager_layoutid_photo_suggest7_hint_7, true).
                                setGone(R.id.mainmanger_layoutid_mine_myaccount_hint_0, false);
                    } else {
                        helper.setGone(R.id.filemanager_layoutid_photo_suggest7_hint_7, false).
                                setGone(R.id.mainmanger_layoutid_mine_myaccount_hint_0, true);
                    }
                } else {
                    // With four or fewer entries only the row at position 1 is touched, hiding
                    // both hints; other rows keep what their layout or an earlier binding set.
                    if ((helper.getPosition() - 1) == 0) {
                        helper.setGone(R.id.filemanager_layoutid_photo_suggest7_hint_7, false).
                                setGone(R.id.mainmanger_layoutid_mine_myaccount_hint_0, false);
                    }
                }
                // This sentinel site URL selects a bundled drawable instead of loading imgUrl.
                if ("openMarketAvtivity".equals(item.getSiteUrl())) {
                    helper.setImageResource(R.id.mainmanger_layoutid_mine_myaccount_img_0, R.drawable.mainmanager_mine_app_market_0);
                } else {
                    ImageLoadUtil.displayImage(helper.getView(R.id.mainmanger_layoutid_mine_myaccount_img_0), item.getImgUrl(), R.drawable.mainmanager_pic_0, context);
                }
                helper.setText(R.id.mainmanger_layoutid_mine_myaccount_textview_0, item.getSiteName())
                        .setText(R.id.mainmanger_layoutid_mine_myaccount_content_0, item.getTips())
                        .setGone(R.id.mainmanger_layoutid_mine_myaccount_right_0, item.getIsRedDot() == 1);
                break;
        }
    }
}
