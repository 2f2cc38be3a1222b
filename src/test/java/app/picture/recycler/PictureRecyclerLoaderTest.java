package app.picture.recycler;

import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Arrays;

import static app.common.config.AppConstants.PICTURE_RECYCLER_PATH;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class PictureRecyclerLoaderTest {
    private static final long DAY = 24L * 60 * 60 * 1000;

    @Test
    public void purgesEntriesOfSevenDaysAndListsTheRestNewestFirst() throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory() + PICTURE_RECYCLER_PATH);
        long now = System.currentTimeMillis();
        File old = picture(folder, "old.jpg", now - 8 * DAY);
        File older = picture(folder, "a.jpg", now - 3 * DAY);
        File newer = picture(folder, "b.jpg", now - DAY);

        File[] listed = new PictureRecyclerLoader().getRecyclerPicture().blockingFirst();

        assertFalse(old.exists());
        assertEquals(Arrays.asList(newer, older), Arrays.asList(listed));
    }

    private static File picture(File folder, String name, long time) throws Exception {
        folder.mkdirs();
        File file = new File(folder, name);
        file.createNewFile();
        file.setLastModified(time);
        return file;
    }
}
