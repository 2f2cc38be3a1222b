package cleaner.base.app.module.main.fragment;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The empty folder screen (VideoManagerShortVideoOther); callers move to that class once it builds. Declared so that the pages that open it build and start it; its own issue fills it.
 */
public class EmptyFolderActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
