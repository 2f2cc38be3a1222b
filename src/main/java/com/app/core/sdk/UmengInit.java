/*
 * Starts UMConfigure for a phone device, taking the channel from the channel_id string resource.
 * The caller decides when this runs.
 */
package com.app.core.sdk;

import android.content.Context;

import com.umeng.commonsdk.UMConfigure;
import com.valtevex.aimanager.R;

/**
 * Analytics start, run only after the user agreement is accepted.
 */
public class UmengInit {

    public void UMinit(Context context) {
        UMConfigure.init(context, "YOUR_UMENG_APPKEY", context.getString(R.string.channel_id), UMConfigure.DEVICE_TYPE_PHONE, "");
    }
}
