/*
 * Opens a full-screen dialog over the caller's photo list and pages through it with a ViewPager.
 * The index and size labels follow the current page. After delete hands the current index to the
 * listener, the preview checks whether the list shrank. If it did, the pages are rebuilt and the
 * nearest remaining photo is shown. Every way the dialog closes, including the back key, reaches
 * PreviewHelper.onPreviewDismiss.
 */
package app.base.core.feature.preview;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.valtevex.aimanager.R;
import com.valtevex.aimanager.manager.wxmanager.WxManagerWxClearInfo5;

import java.util.List;

import app.base.core.feature.helper.PreviewHelper;
import app.base.core.feature.listener.ItemDeleteListener;
import app.base.core.feature.support.util.ImageLoadUtil;
import lib.cleaner.app.feature.common.util.FileUtils;

/**
 * Full-screen preview of a list of photos, swiped one by one, with a delete button. Delete hands
 * the index of the shown photo to the ItemDeleteListener, which takes it out of the list; the
 * preview then shows the next one, or closes when none is left.
 */
public class PhotoPreviewer {
    private Context context;
    private ItemDeleteListener deleteListener;
    private PreviewHelper previewHelper;
    /**
     * The caller's own list is kept by reference, so a delete shows up here only if the listener
     * removes the photo from this same list.
     */
    private List<WxManagerWxClearInfo5> photos;
    private Dialog dialog;
    private ViewPager pager;
    private TextView indexText;
    private TextView sizeText;

    public PhotoPreviewer(Context context, ItemDeleteListener deleteListener, PreviewHelper previewHelper) {
        this.context = context;
        this.deleteListener = deleteListener;
        this.previewHelper = previewHelper;
    }

    public void show(List<WxManagerWxClearInfo5> photos, int index) {
        // A null list or an index out of range opens nothing.
        if (photos == null || index < 0 || index >= photos.size()) {
            return;
        }
        this.photos = photos;
        // Each call builds a new dialog and replaces the fields.
        dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(R.layout.preview_photo_previewer_photo);
        pager = dialog.findViewById(R.id.preview_pager_photo);
        indexText = dialog.findViewById(R.id.preview_index_photo);
        sizeText = dialog.findViewById(R.id.preview_size_photo);
        pager.setAdapter(new PhotoPagerAdapter());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showInfo(position);
            }
        });
        // onPageSelected fires only when the current item changes, so opening at index 0 would
        // leave the labels empty without the showInfo call below.
        pager.setCurrentItem(index, false);
        showInfo(index);
        dialog.findViewById(R.id.preview_back_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.preview_delete_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteShown();
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                // Runs for every dismissal, including the one after the last photo is deleted.
                if (previewHelper != null) {
                    previewHelper.onPreviewDismiss();
                }
            }
        });
        dialog.show();
    }

    private void deleteShown() {
        int index = pager.getCurrentItem();
        // Comparing the size after the call with this value tells whether the listener removed
        // anything.
        int before = photos.size();
        if (deleteListener != null) {
            deleteListener.delete(index);
        }
        if (photos.isEmpty()) {
            dialog.dismiss();
            return;
        }
        if (photos.size() < before) {
            pager.getAdapter().notifyDataSetChanged();
            // Example: deleting the last of 5 photos at index 4 leaves 4 photos, and min(4, 3)
            // shows index 3; deleting index 1 keeps index 1, which is now the next photo.
            index = Math.min(index, photos.size() - 1);
            pager.setCurrentItem(index, false);
            showInfo(index);
        }
    }

    private void showInfo(int position) {
        // Example: position 2 of 7 photos shows 3/7.
        indexText.setText((position + 1) + "/" + photos.size());
        sizeText.setText(FileUtils.formetFileSize(photos.get(position).getSize(), false));
    }

    private class PhotoPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return photos.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the ImageView itself as the page key, so identity decides.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            ImageLoadUtil.displayImage(imageView, "file://" + photos.get(position).getFilePath(), R.drawable.wxmanager_pic_isnot_show_5, context);
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Rows move after a delete, so every page is made again.
            return POSITION_NONE;
        }
    }
}
