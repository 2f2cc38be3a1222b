/*
 * Feeds two grid-type link beans to MainManagerMineUrlListAdapter0 in a hand-measured
 * RecyclerView. It checks each cell's title, tips badge and marker. The first bean has tips and
 * IsRedDot 1 and the second has neither, so one test covers both the shown and the hidden case.
 * The link helper sets the item type on every bean, because the row layout follows that type.
 */
package com.valtevex.aimanager.manager.mainmanager.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valtevex.aimanager.R;
import com.valtevex.aimanager.manager.mainmanager.entity.MainManagerMineUrlListInfo0;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/**
 * The Mine tab's link grid: each row takes the layout of its item type, and a cell shows its tips
 * badge only when it has tips, and its marker only when IsRedDot is 1.
 */
@RunWith(RobolectricTestRunner.class)
public class MainManagerMineUrlListAdapter0Test {

    @Test
    public void gridCellShowsBadgeForTipsAndMarkerForRedDot() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<MainManagerMineUrlListInfo0.ApkListBean> links = new ArrayList<>();
        // Tips set and red dot 1, so both the badge and the marker should show.
        links.add(link("清理", "新", 1));
        // Empty tips and red dot 0. An empty tips string counts as no tips, so the badge is
        // hidden.
        links.add(link("加速", "", 0));

        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new MainManagerMineUrlListAdapter0(activity, links));
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("清理", ((TextView) first.findViewById(R.id.mainmanger_layoutid_urllist_content_0)).getText().toString());
        TextView badge = first.findViewById(R.id.tv_red_point);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("新", badge.getText().toString());
        // myaccount_right_0 is the marker that follows IsRedDot.
        assertEquals(View.VISIBLE, first.findViewById(R.id.mainmanger_layoutid_mine_myaccount_right_0).getVisibility());

        View second = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals(View.GONE, second.findViewById(R.id.tv_red_point).getVisibility());
        // Both views are GONE rather than INVISIBLE, so they take no space in the cell.
        assertEquals(View.GONE, second.findViewById(R.id.mainmanger_layoutid_mine_myaccount_right_0).getVisibility());
    }

    /**
     * Builds one link bean. GRIDTYPE selects the grid cell layout that holds the badge and marker
     * ids read above.
     */
    private static MainManagerMineUrlListInfo0.ApkListBean link(String name, String tips, int redDot) {
        MainManagerMineUrlListInfo0.ApkListBean bean = new MainManagerMineUrlListInfo0.ApkListBean();
        bean.setItemType(MainManagerMineUrlListInfo0.ApkListBean.GRIDTYPE);
        bean.setSiteName(name);
        bean.setTips(tips);
        bean.setIsRedDot(redDot);
        return bean;
    }
}
