/*
 * Robolectric tests of GarbageListAdapter over WechatGarbageItem rows. The first counts
 * data-set-changed notifications while a row is bound; the second checks how checkedPositions is
 * re-keyed when a row is removed.
 */
package app.cleaner.module.files.ui.adapter;

import android.app.Activity;
import android.database.DataSetObserver;
import android.widget.ListView;

import com.valtevex.aimanager.manager.wxmanager.WechatGarbageItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class GarbageListAdapterTest {

    @Test
    public void bindingARowWithTheArrowDoesNotRefreshTheList() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<WechatGarbageItem> items = new ArrayList<>();
        items.add(new WechatGarbageItem("com.example.gone"));
        GarbageListAdapter adapter = new GarbageListAdapter(activity, items);
        // A one-element array lets the anonymous observer count its calls.
        final int[] changes = {0};
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                changes[0]++;
            }
        });

        // Binding row 0 with no view to recycle must leave the observer count at 0.
        adapter.getView(0, null, new ListView(activity));

        assertEquals(0, changes[0]);
    }

    @Test
    public void removingARowMovesLaterMarksWithTheirItems() {
        List<WechatGarbageItem> items = new ArrayList<>();
        for (String name : new String[]{"com.example.a", "com.example.b", "com.example.c"}) {
            items.add(new WechatGarbageItem(name));
        }
        GarbageListAdapter adapter = new GarbageListAdapter(Robolectric.buildActivity(Activity.class).setup().get(), items);
        // checkedPositions is keyed by row position; this marks position 2, the third item.
        adapter.checkedPositions.put(2, 2);

        adapter.removeInfo(items.get(0));

        // After row 0 is removed, the mark moves from key 2 to key 1, following item c to its new
        // position.
        assertEquals(Collections.singleton(1), adapter.checkedPositions.keySet());
    }
}
