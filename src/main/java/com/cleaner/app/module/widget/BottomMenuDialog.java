/*
 * A plain Dialog built on the given context, adding no content or behaviour of its own.
 */
package com.cleaner.app.module.widget;

import android.app.Dialog;
import android.content.Context;

/**
 * A menu dialog at the bottom of the screen. The home tab keeps a field of this type; its menu is
 * the popup window instead.
 */
public class BottomMenuDialog extends Dialog {

    public BottomMenuDialog(Context context) {
        super(context);
    }
}
