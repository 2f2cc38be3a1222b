/*
 * Builds an AlertDialog for one junk row and reports the user's choice through
 * DetailPopupCallback. Both show overloads compose a message and then share builder, which adds
 * the cancel and clean buttons; only the second-level form may add a view button. The callback is
 * read when a button is pressed, so setting it after show still works, and with none set the
 * buttons just close the dialog.
 */
package common.cleaner.base.module.popup;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.valtevex.aimanager.assist.clear.bean.OneLevelGarbageInfo;
import com.valtevex.aimanager.assist.clear.bean.SecondLevelGarbageInfo;

import lib.cleaner.app.feature.common.util.FileUtils;

/**
 * The details of one junk row: what it is, its size and where it lies, with a button to clean it
 * alone and, for a folder, one to look at its files.
 */
public class DetailPopup {
    private final Context context;
    private DetailPopupCallback callback;

    public interface DetailPopupCallback {
        /**
         * item is the OneLevelGarbageInfo or SecondLevelGarbageInfo shown.
         */
        void clean(Object item);

        void skimFolder(SecondLevelGarbageInfo info);
    }

    public DetailPopup(Context context) {
        this.context = context;
    }

    public void setCallbacklistener(DetailPopupCallback callback) {
        this.callback = callback;
    }

    public void show(final OneLevelGarbageInfo info) {
        StringBuilder message = new StringBuilder();
        // The description line is added only when it has text, so a row without one starts with
        // its size.
        if (info.getDescp() != null && info.getDescp().length() > 0) {
            message.append(info.getDescp()).append('\n');
        }
        message.append("大小：").append(FileUtils.formetFileSize(info.getTotalSize(), false));
        // The path line is left out when there is no catalog.
        if (info.getGarbageCatalog() != null) {
            message.append("\n路径：").append(info.getGarbageCatalog());
        }
        builder(info.getAppGarbageName(), message, info).show();
    }

    public void show(final SecondLevelGarbageInfo info) {
        String message = "大小：" + FileUtils.formetFileSize(info.getGarbageSize(), false)
                + "\n文件数：" + info.getFilesCount()
                + "\n路径：" + info.getFilecatalog();
        AlertDialog.Builder builder = builder(info.getGarbageName(), message, info);
        // Without a folder path there is nothing to browse, so the view button is only added when
        // one is set.
        if (info.getFilecatalog() != null) {
            builder.setNeutralButton("查看", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (callback != null) {
                        callback.skimFolder(info);
                    }
                }
            });
        }
        builder.show();
    }

    private AlertDialog.Builder builder(String title, CharSequence message, final Object item) {
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setNegativeButton("取消", null)
                .setPositiveButton("清理", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (callback != null) {
                            // Hands back the same object that show received, so the callback tells
                            // the two kinds apart by its type.
                            callback.clean(item);
                        }
                    }
                });
    }
}
