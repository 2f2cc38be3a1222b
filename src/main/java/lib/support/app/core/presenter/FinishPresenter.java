/*
 * Starts the result activity from the activity the presenter holds, handing the bundle on as its
 * extras.
 */
package lib.support.app.core.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.valtevex.aimanager.assist.clear.CleanResultActivity;

/**
 * Opens the finish page (CleanResultActivity) of a scan screen. The bundle goes to the page as its
 * extras: "from" (10002 for the junk scan), "size" when something was cleaned.
 */
public class FinishPresenter {
    /**
     * The activity the result page is started from. It must be live when startFinishActivity is
     * called.
     */
    private final Activity activity;

    public FinishPresenter(Activity activity) {
        this.activity = activity;
    }

    /**
     * The finish page shows no news and no ads, so there is nothing to load ahead.
     */
    public void preloadNewsAndAdByConfig(int from, int config) {
    }

    /**
     * config picks the kind of finish page; there is one kind.
     */
    public void startFinishActivityByConfig(Bundle bundle, int config) {
        startFinishActivity(bundle);
    }

    public void startFinishActivity(Bundle bundle) {
        Intent intent = new Intent(activity, CleanResultActivity.class);
        // A null bundle starts the page with no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivity(intent);
    }
}
