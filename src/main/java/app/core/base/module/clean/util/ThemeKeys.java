/*
 * Constants shared by the theme and main-screen code. Two of them only pass on values from
 * AppConstants, so callers in this package need just this class.
 */
package app.core.base.module.clean.util;

import app.common.config.AppConstants;

/**
 * Theme and main-screen keys.
 */
public class ThemeKeys {
    /**
     * The theme colour stored under "update_evenbus_main_theme_save" until the user picks one; the
     * main screen parses it as a colour string.
     */
    public static final String DEFAULT_THEME_COLOR = AppConstants.COLOR_HEX_BLUE;
    /**
     * Same string as DEFAULT_THEME_COLOR; either name may be used where the default theme is read.
     */
    public static final String DEFAULT_THEME = DEFAULT_THEME_COLOR;

    /**
     * Value of the "clean_action" extra that opens the main screen on its third tab.
     */
    public static final String ACTION_OPEN_TAB = "clean_action_open_tab";

    /**
     * Set once the user has granted the floating window.
     */
    public static final String KEY_FLOAT_WINDOW_ENABLED = AppConstants.HAD_FLOAT_PERMISSION_KEY;
}
