/*
 * Deletes a file on removable storage through a document tree the user has granted. It maps the
 * file's absolute path onto that tree and walks DocumentFile children one path segment at a time.
 */
package lib.kit.app.common.core.utils;

import android.content.Context;
import android.net.Uri;
import android.provider.DocumentsContract;

import androidx.documentfile.provider.DocumentFile;

import java.io.File;

/**
 * 外置 SD 卡文件删除：File.delete() 删不掉时，经用户授权的文档树 Uri 删除。
 */
public class SdCardFileUtils {

    /**
     * The tree's document id is "volume:folder" (e.g. "1234-ABCD:" for the card root). The part
     * of the file's path after "/volume/" (and after the tree's folder) is walked down from the
     * tree root, and the document found is deleted (folders with their contents). Returns false
     * when the file is not under the tree or a step is missing.
     */
    public static boolean deleteFiles(File file, Uri treeUri, Context context) {
        try {
            // The limit of 2 keeps any further colons inside the folder part.
            String[] treeId = DocumentsContract.getTreeDocumentId(treeUri).split(":", 2);
            String path = file.getAbsolutePath();
            String volume = "/" + treeId[0] + "/";
            // The volume id must appear as a whole path segment. For tree id "XXXX-YYYY:Music" and
            // path /storage/XXXX-YYYY/Music/a/b.mp3, relative is "Music/a/b.mp3".
            int index = path.indexOf(volume);
            if (index < 0) {
                return false;
            }
            String relative = path.substring(index + volume.length());
            String folder = treeId.length > 1 ? treeId[1] : "";
            if (folder.length() > 0) {
                // A file outside the granted folder cannot be reached from this tree, so it
                // returns false. In the example, relative then becomes "a/b.mp3".
                if (!relative.startsWith(folder + "/")) {
                    return false;
                }
                relative = relative.substring(folder.length() + 1);
            }
            DocumentFile document = DocumentFile.fromTreeUri(context, treeUri);
            for (String name : relative.split("/")) {
                if (document == null) {
                    return false;
                }
                // Empty segments, from a doubled or trailing slash, are skipped, so the walk stays
                // on the same document.
                if (name.length() > 0) {
                    document = document.findFile(name);
                }
            }
            // The null check covers the last findFile, which the loop's own check never sees.
            return document != null && document.delete();
        } catch (Exception e) {
            // Any exception gives false, the same as a missing step.
            e.printStackTrace();
        }
        return false;
    }
}
