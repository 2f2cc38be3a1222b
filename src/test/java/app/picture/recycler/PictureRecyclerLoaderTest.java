/*
 * Checks that getRecyclerPicture emits an empty array, not an error, when the recycler path under
 * external storage is a plain file.
 */
package app.picture.recycler;

import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import app.common.config.AppConstants;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class PictureRecyclerLoaderTest {

    @Test
    public void recyclerThatCannotBeListedShowsEmpty() throws Exception {
        // A plain file where the folder belongs: it cannot be created, and listing it gives null.
        File recycler = new File(Environment.getExternalStorageDirectory() + AppConstants.PICTURE_RECYCLER_PATH);
        recycler.getParentFile().mkdirs();
        recycler.createNewFile();

        // blockingFirst waits for the first emitted array, whose length must be 0.
        assertEquals(0, new PictureRecyclerLoader().getRecyclerPicture().blockingFirst().length);
    }
}
