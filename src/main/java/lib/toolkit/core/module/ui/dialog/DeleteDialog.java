/*
 * Holds its own copy of the photo list and an index into it. show copies the list, sets the index
 * and draws; each button then either moves the index or removes the photo at it, and the dialog
 * draws again. Deletion removes the file, then tells the host, then closes the dialog when no
 * photo is left or redraws at the nearest remaining position. Whether a confirmation step comes
 * first depends on setShowDeleteDialog, which defaults to false.
 */
package lib.toolkit.core.module.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtevex.aimanager.R;
import com.valtevex.aimanager.manager.filemanager.FileDeleteHelper;
import com.valtevex.aimanager.manager.filemanager.FileManagerRecentFileContentInfo7;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.base.core.feature.support.util.ImageLoadUtil;
import lib.toolkit.core.module.ui.DialogHost;

/**
 * Full-screen preview of a group's photos, one at a time, with previous, next and delete. A
 * deleted photo goes from the disk and the media store, and the host is told.
 */
public class DeleteDialog extends Dialog implements View.OnClickListener {
    private final Context context;
    private final DialogHost dialogHost;
    /**
     * Whether delete asks first.
     */
    private boolean showDeleteDialog;
    /**
     * A private copy, so removing a photo here leaves the caller's list as it was.
     */
    private final List<FileManagerRecentFileContentInfo7> photos = new ArrayList<>();
    /**
     * Position of the shown photo, kept between 0 and photos.size() - 1 whenever showPhoto runs.
     */
    private int index;
    private ImageView imageView;
    private TextView indexView;

    public DeleteDialog(Context context, DialogHost dialogHost) {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        this.context = context;
        this.dialogHost = dialogHost;
        setContentView(R.layout.dialog_delete_photo_files);
        imageView = findViewById(R.id.delete_dialog_image_files);
        indexView = findViewById(R.id.delete_dialog_index_files);
        findViewById(R.id.delete_dialog_close_files).setOnClickListener(this);
        findViewById(R.id.delete_dialog_prev_files).setOnClickListener(this);
        findViewById(R.id.delete_dialog_next_files).setOnClickListener(this);
        findViewById(R.id.delete_dialog_delete_files).setOnClickListener(this);
    }

    public void setShowDeleteDialog(boolean showDeleteDialog) {
        this.showDeleteDialog = showDeleteDialog;
    }

    /**
     * Shows the photos, starting from photo.
     */
    public void show(List<FileManagerRecentFileContentInfo7> photos, FileManagerRecentFileContentInfo7 photo) {
        this.photos.clear();
        this.photos.addAll(photos);
        // indexOf gives -1 when photo is not in the list, so the preview then opens at the first
        // photo; the list must hold at least one photo, since showPhoto reads photos.get(index) at
        // once.
        index = Math.max(0, this.photos.indexOf(photo));
        showPhoto();
        show();
    }

    private void showPhoto() {
        FileManagerRecentFileContentInfo7 photo = photos.get(index);
        ImageLoadUtil.displayImageNoAnim(imageView, "file://" + photo.getFileUrl(), R.drawable.wxmanager_pic_isnot_show_5, context);
        // One-based for display: index 2 of five photos reads 3/5.
        indexView.setText((index + 1) + "/" + photos.size());
        // Previous is off on the first photo and next on the last; with a single photo both are
        // off.
        findViewById(R.id.delete_dialog_prev_files).setEnabled(index > 0);
        findViewById(R.id.delete_dialog_next_files).setEnabled(index < photos.size() - 1);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Previous and next check the bounds again besides the disabled buttons, so a click at
        // either end changes nothing.
        if (id == R.id.delete_dialog_close_files) {
            dismiss();
        } else if (id == R.id.delete_dialog_prev_files && index > 0) {
            index--;
            showPhoto();
        } else if (id == R.id.delete_dialog_next_files && index < photos.size() - 1) {
            index++;
            showPhoto();
        } else if (id == R.id.delete_dialog_delete_files) {
            if (showDeleteDialog) {
                // Deletion is handed to confirm as a Runnable, so nothing is removed here unless
                // confirm runs it; the 1 is passed as is.
                FileDeleteHelper.confirm(context, 1, new Runnable() {
                    @Override
                    public void run() {
                        deleteShown();
                    }
                });
            } else {
                deleteShown();
            }
        }
    }

    private void deleteShown() {
        // After the removal, index points at the photo that followed the deleted one, if there is
        // one.
        FileManagerRecentFileContentInfo7 photo = photos.remove(index);
        FileDeleteHelper.delete(context, new File(photo.getFileUrl()));
        if (dialogHost != null) {
            dialogHost.onItemDeleted(photo);
        }
        if (photos.isEmpty()) {
            dismiss();
            return;
        }
        // Keeps the following photo, or the new last one when the last was removed: deleting photo
        // 5 of 5 leaves index 4, clamped to 3, the last of the four left.
        index = Math.min(index, photos.size() - 1);
        showPhoto();
    }
}
