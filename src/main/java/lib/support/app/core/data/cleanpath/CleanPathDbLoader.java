/*
 * Loads the JSON table of junk folders once and serves it from a static field. Later calls reuse
 * that field until getCleanFilePathDb is called again, and every reload replaces it with a new
 * unmodifiable list.
 */
package lib.support.app.core.data.cleanpath;

import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valtevex.aimanager.R;

import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The clean-path table: folders on external storage that hold ad files or an app's junk, shipped
 * with the app as res/raw/clean_path.json.
 */
public class CleanPathDbLoader {
    /**
     * Compared with CleanPath.type. Any other type counts as junk rather than ads.
     */
    public static final String TYPE_AD = "ad";

    /**
     * Volatile, so a reader sees either null or a complete list built by another thread.
     */
    private static volatile List<CleanPath> cleanPaths;

    /**
     * One folder of the table. path is relative to the external storage root. pkg, when set, is
     * the app the folder belongs to: junk while the app is installed, a leftover once it is gone.
     */
    public static class CleanPath {
        /**
         * Gson fills these public fields by name from the JSON objects.
         */
        public String path;
        public String type;
        public String name;
        public String pkg;
    }

    /**
     * Reads the table again from the shipped file and keeps it. An unreadable file gives an empty
     * table.
     */
    public static List<CleanPath> getCleanFilePathDb() {
        List<CleanPath> paths = new ArrayList<>();
        // The stream is read as UTF-8, and try-with-resources closes it even when parsing fails.
        try (Reader reader = new InputStreamReader(Utils.getApp().getResources().openRawResource(R.raw.clean_path), "UTF-8")) {
            List<CleanPath> read = new Gson().fromJson(reader, new TypeToken<List<CleanPath>>() {
            }.getType());
            // Gson gives null for an empty file, so that case also ends as an empty table.
            if (read != null) {
                paths.addAll(read);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Readers cannot change the shared table.
        cleanPaths = Collections.unmodifiableList(paths);
        return cleanPaths;
    }

    /**
     * The table, read on first use.
     */
    public static List<CleanPath> getCleanPaths() {
        List<CleanPath> paths = cleanPaths;
        // If two threads make the first call at the same moment, each may read the file. Each one
        // still gets a complete table.
        return paths != null ? paths : getCleanFilePathDb();
    }
}
