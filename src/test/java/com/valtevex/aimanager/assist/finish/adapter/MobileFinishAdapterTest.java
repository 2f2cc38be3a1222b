/*
 * Tests the finish-screen adapter and its news bean. In the first test, a plain news item and an
 * item with content type 4 are both inflated from the layout id given to the constructor. Each
 * holder containing that layout's file-name view proves this. In the second test, a page holding a
 * bean with an empty ad content must serialize without throwing. Beans must also compare equal and
 * hash alike while their titles are null, so list lookup and set membership both find a fresh
 * empty bean.
 */
package com.valtevex.aimanager.assist.finish.adapter;

import android.widget.FrameLayout;

import com.valtevex.aimanager.R;
import com.valtevex.aimanager.assist.clear.CleanResultActivity;
import com.valtevex.aimanager.assist.finish.bean.MobileFinishNewsData;
import com.valtevex.aimanager.assist.holder.CommonHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import base.common.app.agreement.AgreementChecker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MobileFinishAdapterTest {

    @Test
    public void newsAndAdRowsGetTheGivenLayout() {
        AgreementChecker.authUserAgreement();
        // The activity serves only as the context the adapter inflates rows with.
        CleanResultActivity activity = Robolectric.buildActivity(CleanResultActivity.class).setup().get();
        MobileFinishNewsData.DataBean news = new MobileFinishNewsData.DataBean();
        news.setTitle("t");
        MobileFinishNewsData.DataBean ad = new MobileFinishNewsData.DataBean();
        ad.setContentType(4);
        // Both rows are expected to use item_folder_view_file whatever view type they get; the
        // last argument is passed as null.
        MobileFinishAdapter adapter = new MobileFinishAdapter(activity, new ArrayList<>(Arrays.asList(news, ad)), R.layout.item_folder_view_file, null);

        for (int i = 0; i < 2; i++) {
            // getItemViewType picks each row's kind, which is then handed to onCreateViewHolder;
            // the bare FrameLayout is only the parent for inflation.
            CommonHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), adapter.getItemViewType(i));
            assertNotNull(holder.itemView.findViewById(R.id.folder_view_file_name));
        }
    }

    @Test
    public void rowsWithAdContentOrNullTitlesSerializeAndCompare() throws Exception {
        MobileFinishNewsData.DataBean ad = new MobileFinishNewsData.DataBean();
        ad.setAdContent(new MobileFinishNewsData.DataBean.AdContent());
        MobileFinishNewsData page = new MobileFinishNewsData();
        page.setData(new ArrayList<>(Arrays.asList(ad)));
        // ObjectOutputStream throws NotSerializableException if any object reached from the page,
        // including the AdContent, is not Serializable; reaching the next line is the check.
        new ObjectOutputStream(new ByteArrayOutputStream()).writeObject(page);

        List<MobileFinishNewsData.DataBean> rows = new ArrayList<>(Arrays.asList(ad));
        // indexOf and HashSet.contains go through equals and hashCode. The row carries an
        // AdContent while the new bean does not, yet both must find it, so equality must not tell
        // the two apart by that ad content or fail on the null titles.
        assertEquals(0, rows.indexOf(new MobileFinishNewsData.DataBean()));
        assertTrue(new HashSet<>(rows).contains(new MobileFinishNewsData.DataBean()));
    }
}
