/*
 * Holds the application's shared named values in one place: small integer constants, a color
 * string, file and folder names, and a long list of string keys. It also has a handful of public
 * static fields that any class can read and overwrite at run time. Nothing here reads or writes
 * storage; the class only supplies values, so behaviour depends on how callers use them. The final
 * fields with literal initialisers are compile-time constants, which Java copies into every class
 * that uses them. The non-final fields are looked up each time they are read. No field is computed
 * from another, so changing one leaves the others as they are.
 */
package app.common.config;

/**
 * The class declares no constructor, so Java gives it a public no-argument one. Every member is
 * static, so an instance would carry no state, and callers reach all values through the class
 * name.
 */
public class AppConstants {

    /**
     * Named integer literals whose names spell their values. Because they are static final ints
     * with literal initialisers they are inlined at compile time, so an edit here only reaches
     * other classes once those classes are recompiled.
     */
    public static final int VALUE_ZERO = 0;
    public static final int VALUE_ONE = 1;
    public static final int VALUE_TWO = 2;
    public static final int VALUE_ELEVEN = 11;
    public static final int VALUE_TWELVE = 12;
    public static final int VALUE_HUNDRED = 100;

    /**
     * Process-wide mutable flags. Java zero-initialises the three without an initialiser to false,
     * while sFlagC starts true. This class does not persist them, so they return to these defaults
     * whenever the class is loaded again in a new process.
     */
    public static boolean sFlagA;
    public static boolean sFlagB;
    public static boolean sFlagC = true;
    public static boolean sFlagD;
    /**
     * Thirteen mutable long fields, A through M, none given an initial value, so each reads 0
     * until some caller assigns it. A reader cannot tell an assigned 0 from one never written.
     * Like the flags, they reset with each new process.
     */
    public static long sTimestampA;
    public static long sTimestampB;
    public static long sTimestampC;
    public static long sTimestampD;
    public static long sTimestampE;
    public static long sTimestampF;
    public static long sTimestampG;
    public static long sTimestampH;
    public static long sTimestampI;
    public static long sTimestampJ;
    public static long sTimestampK;
    public static long sTimestampL;
    public static long sTimestampM;


    /**
     * Wherever these strings are matched, it is the value that counts, not the constant's name.
     * Renaming a constant changes nothing at run time, while editing its string means anything
     * saved or sent under the old text no longer matches.
     */
    public static final String HOT_KEY = "hot_key";
    public static final String EXIT_APP_KEY = "exit_app";

    /**
     * Color written as # followed by six hex digits for red, green and blue, with no alpha byte.
     * Android's Color.parseColor accepts this form and treats it as fully opaque.
     */
    public static final String COLOR_HEX_BLUE = "#51bdda";

    /**
     * The two mode values are 0 and 2, with no constant for 1. Compare against MODE_OFF and
     * MODE_ON by name, since a test such as value == 1 matches neither.
     */
    public static final int MODE_OFF = 0;
    public static final int MODE_ON = 2;

    /**
     * Keys in this group share the mobile_ prefix, but the class as a whole mixes clean_, mobile_,
     * key_ and unprefixed values, so no single prefix collects every key declared here.
     */
    public static final String COMPANY_NAME_KEY = "mobile_company_name";
    public static final String PRIVACY_INFO_URL_KEY = "mobile_privacy_info_url";
    /**
     * Opaque encoded strings, eight in all counting ENCRYPTED_PAYLOAD_1 declared at the end of the
     * class. Nothing in this class reads or decodes them, so keep each value character for
     * character; any changed character gives a different string.
     */
    public static final String ENCRYPTED_PAYLOAD_2 = "d94ZgyaZDz0Q4nLbHP8BpOmgbC+BVatMNMuzsq96HgrkJeO3JgMRpz2C/yp+2+IC";
    public static final String ENCRYPTED_PAYLOAD_3 = "khknWSjiZqz3VDEEyfcPDWxg5rlQ2B1XaV9OFAuHQdwopb04vmjPpmQ7X/NN5CZL";
    public static final String ENCRYPTED_PAYLOAD_4 = "khknWSjiZqz3VDEEyfcPDT81mVp0FhYCfNjHeHbefhSUIgjK1vIEVD1C2LsPRcoT";
    public static final String ENCRYPTED_PAYLOAD_5 = "d94ZgyaZDz0Q4nLbHP8BpAmIopF6cFY/W+LQlHjmIHMOfqlsE3JvVeV3cb7eUFzt";
    public static final String ENCRYPTED_PAYLOAD_6 = "khknWSjiZqz3VDEEyfcPDVjFoF/Q79gpIyLXld4WPwctVyNuR89HK31q1L0zjQGi";
    public static final String ENCRYPTED_PAYLOAD_7 = "d94ZgyaZDz0Q4nLbHP8BpGX9lfu15mcqd2KZibb+HhglGZdUGUQN1wyLCHcNGZsu";
    public static final String ENCRYPTED_PAYLOAD_8 = "d94ZgyaZDz0Q4nLbHP8BpCZWGCRQ7knHlVOBXUKWyHj3nnLiUjNEYFyDg+5VJFlU";
    public static final String SERVICE_AGREEMENT_NUMBER_KEY = "mobile_service_agreement_number";
    public static final String CURRENT_AGREEMENT_NUMBER_KEY = "mobile_current_agreement_number";

    public static final String IS_NEWS_RECOM_KEY = "key_is_news_recom";

    /**
     * Four message keys that differ only in their suffix: the first has none, then _2, _3 and _4.
     * For example, "update_evenbus_message" + "_" + 2 equals EVENBUS_MESSAGE_2_KEY, so code
     * building these by appending a suffix must leave the first one bare.
     */
    public static final String EVENBUS_MESSAGE_KEY = "update_evenbus_message";
    public static final String EVENBUS_MESSAGE_2_KEY = "update_evenbus_message_2";
    public static final String EVENBUS_MESSAGE_3_KEY = "update_evenbus_message_3";
    public static final String EVENBUS_MESSAGE_4_KEY = "update_evenbus_message_4";

    /**
     * EVENBUS_FILES_COUNT_KEY and EVENBUS_FILE_COUNT_KEY differ by one letter in both name and
     * value, so they are separate keys. The _path and _path_checked variants of the empty-count
     * key are also distinct strings.
     */
    public static final String EVENBUS_EMPTY_COUNT_KEY = "update_evenbus_empty_count";
    public static final String EVENBUS_FILES_COUNT_KEY = "update_evenbus_files_count";
    public static final String EVENBUS_EMPTY_COUNT_PATH_KEY = "update_evenbus_empty_count_path";
    public static final String EVENBUS_EMPTY_COUNT_PATH_CHECKED_KEY = "update_evenbus_empty_count_path_checked";
    public static final String EVENBUS_FILE_COUNT_KEY = "update_evenbus_file_count";
    public static final String IS_ANDROID11_KEY = "key_is_android11";
    /**
     * Each theme key has a _save twin with a longer string. The plain and _save forms never
     * compare equal, so each addresses its own entry.
     */
    public static final String EVENBUS_MAIN_THEME_KEY = "update_evenbus_main_theme";
    public static final String EVENBUS_MAIN_THEME_SAVE_KEY = "update_evenbus_main_theme_save";
    public static final String EVENBUS_MAIN_THEME_TITLE_KEY = "update_evenbus_main_theme_title";
    public static final String EVENBUS_MAIN_THEME_TITLE_SAVE_KEY = "update_evenbus_main_theme_title_save";


    public static final String THIRD_PARTY_APP_ID = "YOUR_APP_ID";

    /**
     * These three ALT constants hold exactly the same strings as EVENBUS_MESSAGE_KEY,
     * EVENBUS_MESSAGE_2_KEY and EVENBUS_MESSAGE_3_KEY, so each pair names a single entry. There is
     * no ALT counterpart for the _4 key.
     */
    public static final String EVENBUS_MESSAGE_ALT_KEY = "update_evenbus_message";
    public static final String EVENBUS_MESSAGE_2_ALT_KEY = "update_evenbus_message_2";
    public static final String EVENBUS_MESSAGE_3_ALT_KEY = "update_evenbus_message_3";
    public static final String SCAN_EMPTYFILE_TIME_KEY = "scan_emptyfile_time";

    public static final String UPGRADE_JSON_KEY = "upgrade_json";
    public static final String HAS_BIG_VERSION_KEY = "has_big_version";

    public static final String IS_TIME_TO_SHOW_DIALOG_KEY = "is_time_to_show_dialog";

    /**
     * A file name with a .db extension and no folder part, so the directory is decided wherever
     * the name is used.
     */
    public static final String DB_FILE_NAME = "O0O_O0O0_O0O0O_1170.db";

    //是否是第一次启动应用 true : 是  false : 否
    public static final String FIRST_OPEN_APP_KEY = "clean_first_open_app";

    /**
     * 是否是第一次进入mainactivity
     */
    public static final String FIRST_ENTER_MAIN_ACTIVITY_KEY = "clean_first_enter_mianactivity";

    public static final String WIFI_FIRST_KEY = "clean_wifi_first";

    public static final String SD_URI_KEY = "clean_sd_uri";

    /**
     * 是否已经过五分钟
     */
    public static final String FIVE_MINUTES_PAST_KEY = "five_minutes_past";

    /**
     * 是否弹框的时间key
     */
    public static final String UNINSTALL_DIALOG_TIME_KEY = "clean_uninstall_dialog_time";

    /**
     * 是否是按下home键进入
     */
    public static final String IS_PRESS_HOME_KEY = "isPressHomeKey";

    public static final String GENERIC_TAG_A = "O0o0o0o0o";

    public static final String IS_HOME_TIME_KEY = "isHomeTime";

    public static final String ONES_PATTERN = "111111111111111111111111111111";

    public static final String MAIN_AD_SWITCH_KEY = "clean_main_ad_switch";

    /**
     * Unlike the keys around it, this field is a non-final static String. The same is true of
     * sUpdateDbTimeKey, sMoveAdKey, sFinishDoneNewsSwitchKey, sXfkSwitchKey, sSplashAdSwitchKey,
     * sFinishAmountKey and sMobileUpdateDbTimeKey. None of them is inlined at compile time, and
     * any class may assign a new value. Readers get the field's current value rather than a copy
     * fixed at build time.
     */
    public static String sToMsgKey = "toMsg";

    public static final String KEY_GO_SETTING = "key_go_setting";

    /**
     * OPEN_SCREEN_AD_SWITCH_KEY and SPLASH_OPEN_AD_SWITCH_KEY are different strings, and
     * sSplashAdSwitchKey further down is a third. The three address separate entries despite their
     * similar names.
     */
    public static final String OPEN_SCREEN_AD_SWITCH_KEY = "clean_open_screen_ad_switch";
    public static final String SPLASH_OPEN_AD_SWITCH_KEY = "splash_open_ad_switch";
    public static final String OPEN_SCREEN_AD_TIME_KEY = "clean_open_screen_ad_time_key";

    public static final String FROM_KEY = "from";
    /**
     * Folder path that both starts and ends with a slash. It can sit between a root path that has
     * no trailing slash and a bare file name, giving one separator on each side.
     */
    public static final String DCIM_PHOTO_ALBUM_PATH = "/DCIM/小二清理相册/";
    /**
     * Starts with a slash because PictureRecyclerLoader appends it straight onto
     * Environment.getExternalStorageDirectory(), whose string form has no trailing separator. It
     * has no trailing slash, and the joined string is passed to File as the recycler folder
     * itself.
     */
    public static final String PICTURE_RECYCLER_PATH = "/ai/com.valtevex.aimanager/picturerecycler";
    /**
     * The suffix includes its leading dot, so appending it to a bare name gives name.cmrec with no
     * extra dot. An endsWith check must use the whole value.
     */
    public static final String RECYCLER_FILE_SUFFIX = ".cmrec";

    public static final String TYPE_JUMP_KEY = "type_jump";

    /**
     * Both update-time keys end in _time_long. This one has the clean_ prefix while
     * sMobileUpdateDbTimeKey has the mobile_ prefix, so they are two separate mutable keys.
     */
    public static String sUpdateDbTimeKey = "clean_update_db_time_long";

    /**
     * IS_DB_VERSION_KEY's value has no separators, while DB_VERSION_KEY holds key_db_version. The
     * two are different strings despite the similar names.
     */
    public static final String IS_DB_VERSION_KEY = "isdbversion";

    public static final String DB_VERSION_KEY = "key_db_version";

    public static String sMoveAdKey = "move_ad";

    public static final String FROM_SHORT_CUT_KEY = "key_from_short_cut";
    public static final String FROM_NOTIFY_BACK_GUIDE_KEY = "from_notify_back_guide";

    /**
     * 是否取push数据
     */
    public static final String GET_PUSH_DATA_SWITCH_KEY = "get_push_data_switch";
    public static final String PUSH_DATA_TIME_KEY = "clean_pushdata_time_long";

    public static String sFinishDoneNewsSwitchKey = "clean_finishdone_news_switch";

    public static final String PARAM1_KEY = "key_param1";

    public static final String MARKET_ICON_SWITCH_KEY = "clean_main_marketicon_switch";
    public static final String SEND_SHORTCUT_WHO_KEY = "clean_8_send_shortcust_who";

    /**
     * 用户协议
     */
    public static final String USER_AGREEMENT_KEY = "user_agreement";


    /**
     * Starts at 60 and, being non-final, may be reassigned by any class. Readers get its current
     * value, not 60 fixed at build time.
     */
    public static int sIntervalSeconds = 60;

    public static String sXfkSwitchKey = "clean_xfk_switch";

    public static String sSplashAdSwitchKey = "clean_splashad_switch";

    public static String sFinishAmountKey = "clean_finish_amount";
    public static final String VIVO_FLOAT_PERMISSION_KEY = "clean_vivo_float_permission_special";

    public static final String CLICK_DESKTOP_JURISDICTION_KEY = "clean_click_desktop_jurisdiction";

    public static final String THIRD_RED_BUTTON_KEY = "clean_third_red_button";
    public static final String THIRD_RED_BUTTON_GONE_KEY = "clean_third_red_button_gone";

    public static final String WX_TOTAL_SIZE_KEY = "clean_wx_total_size";
    public static final String QQ_TOTAL_SIZE_KEY = "clean_qq_total_size";
    public static final String VIDEO_TOTAL_SIZE_KEY = "clean_video_total_size";

    public static final String LAST_CLEANING_GARBAGE_KEY = "clean_last_cleaning_garbage";
    /**
     * Several values here and below are spelled differently from their constant names, such as
     * buttom, shortcust, mianactivity, sacn, recyler, destop, speen, optimeze, upglide, permiss
     * and scaned. Matching uses the value, so those spellings must be kept exactly as written.
     */
    public static final String FIRST_CLICK_CLEAN_BUTTON_KEY = "clean_first_click_clean_buttom";
    public static final String FIRST_CLICK_WX_BUTTON_KEY = "clean_first_click_wx_buttom";
    public static final String FIRST_CLICK_SPEED_BUTTON_KEY = "clean_first_click_speed_buttom";
    /**
     * The too-much-garbage keys are separate strings per source, and the new-user variant of the
     * WX key is a string of its own rather than a suffix rule applied at run time.
     */
    public static final String LAST_SEND_TOO_MUCH_GARBAGE_KEY = "clean_last_send_too_much_garbage";
    public static final String LAST_SEND_TOO_MUCH_WX_GARBAGE_KEY = "clean_last_send_too_much_wx_garbage";
    public static final String LAST_SEND_TOO_MUCH_WX_GARBAGE_NEW_USER_KEY = "clean_last_send_too_much_wx_garbage_new_user";
    public static final String LAST_SEND_TOO_MUCH_QQ_GARBAGE_KEY = "clean_last_send_too_much_qq_garbage";

    public static final String LAST_SEND_TOO_MUCH_MEMORY_KEY = "clean_last_send_too_much_memory";

    public static final String FIRST_NEWS_NOTICEBOARD_CLICK_KEY = "clean_first_news_homepage_noticeboardclean_click";

    public static final String SEND_UPDATE_TO_NOTIFY_KEY = "clean_send_update_to_notify";

    public static final String LAST_CLICK_CLEAN_GARBAGE_KEY = "clean_last_click_clean_garbage";
    public static final String TODAY_TOTAL_CLEAN_GARBAGE_KEY = "clean_today_total_clean_garbage";
    public static final String UNINSTALL_GARBAGE_TIME_KEY = "clean_uninstall_garbage_time";
    public static final String UNINSTALL_GARBAGE_KEY = "clean_uninstall_garbage_key";
    public static final String MAIN_APP_UNINSTALL_KEY = "clean_main_appmanager_mainmanager_app_uninstall_0_1";

    public static final String FIRST_IN_MAIN_TEXT_COLOR_KEY = "clean_first_in_main_dont_show_text_color";
    public static final String FIRST_IN_SHOW_NOTIFY_DOWN_KEY = "clean_first_in_show_notify_down";

    /** 深度清理 红点 **/
    public static final String WX_HOME_DEEPCLEAN_RED_POINT_KEY = "wxmanager_layoutid_home_deepclean_3_show_red_point";

    public static final String FLOAT_LAST_SHOW_GARBAGE_TIME_KEY = "clean_float_last_show_garbage_time";
    public static final String FLOAT_CLICK_MEMORY_SIZE_DISK_KEY = "clean_float_click_memory_size_disk";
    public static final String USER_UNCHECKED_MEMORY_KEY = "clean_user_unchecked_memory";
    public static final String FLOAT_LAST_SHOW_MEMORY_TIME_KEY = "clean_float_last_show_memory_time";
    public static final String MEMORY_CLEAN_LAST_KEY = "clean_memory_clean_last";
    public static final String MEMORY_RECORD_KEY = "clean_memory_record";
    /**
     * FIRST_CLICK_SCAN_BTN_KEY and CLICK_SCAN_BTN_NUMBER_KEY share the clean_click_sacn_btn stem,
     * the second adding _number. A prefix match on the first value therefore also matches the
     * second.
     */
    public static final String FIRST_CLICK_SCAN_BTN_KEY = "clean_click_sacn_btn";
    public static final String CLICK_SCAN_BTN_NUMBER_KEY = "clean_click_sacn_btn_number";
    public static final String CLICK_SCAN_GARBAGE_TIME_KEY = "clean_click_appmanager_mainmanager_scan_garbage_0_1_time";

    public static final String DAILY_SCAN_APP_CACHE_KEY = "clean_daily_scan_app_cache_in_system";

    /* 表示是否只显示桌面悬浮窗 */
    public static final String IS_ONLY_SHOW_DESKTOP_FLOAT_KEY = "clean_is_only_show_destop_float";

    public static final String FIRST_CLICK_SPLASH_BTN_TIME_KEY = "clean_first_click_splash_btn_time";

    public static String sMobileUpdateDbTimeKey = "mobile_update_db_time_long";

    public static final String FLOAT_POP_CLICK_TIMES_KEY = "clean_float_pop_click_times";

    /* 首次进入设置的时间戳 */
    public static final String FIRST_TIME_SETTING_KEY = "clean_first_time_setting";
    public static final String FIRST_TIME_MINE_KEY = "clean_first_time_mine";
    public static final String FIRST_LIVE_NOTIFY_CLEAN_BTN_KEY = "clean_first_live_notify_clean_btn";
    public static final String FIRST_NOTIFY_CLEAN_ANIM_BTN_CLICK_KEY = "clean_first_notify_clean_anim_first_btn_click";
    /* 是否是第一次进入通知清理主页 */
    public static final String FIRST_NOTIFY_CLEAN_MAIN_IN_KEY = "clean_first_notify_clean_main_in";
    /* 通知栏清理开关 */
    public static final String NOTIFY_CLEAN_SWITCH_KEY = "mainmanager_notify_clean_0_switch";
    public static final String NOTIFY_MAIN_ONKEY_CLEAN_KEY = "mainmanager_notify_clean_0_main_onkey_clean";
    public static final String NOTIFY_ANIM_SHOW_DIALOG_KEY = "clean_notify_anim_show_dialog";
    public static final String SHOW_VIDEO_NEW_KEY = "clean_show_video_new";
    public static final String FLOAT_LAST_SHOW_QQ_EASY_TIME_KEY = "clean_float_last_show_qq_easy_time";

    /**
     * 显示通知栏提示
     */
    public static final String NOTIFY_SHOW_SETTING_NOTICE_KEY = "clean_notify_show_setting_notice";

    public static final String TOP_FLOAT_DAY_KEY = "clean_main_top_float_day";
    public static final String TOP_BUBBLE_DAY_KEY = "clean_main_top_bubble_day";
    public static final String TOP_BUBBLE_HOUR_MEMORY_KEY = "clean_main_top_bubble_hour_memory";

    public static final String FLOAT_LAST_SHOW_CACHEVIDEO_TIME_KEY = "clean_float_last_show_cachevideo_time";
    public static final String USER_UNCHECKED_NOTIFY_KEY = "clean_user_unchecked_notify";

    public static final String PHOTO_RECYCLER_SHOWED_TOUR_KEY = "clean_photo_recyler_showed_tour";

    public static final String SHOW_NATIVE_DOWN_VIDEO_KEY = "clean_show_native_down_video";
    public static final String SHORT_VIDEO_MOST_GARBAGE_KEY = "clean_short_video_most_garbage";

    /* 新用户标记 */
    public static final String NEW_USER_FIRST_DAY_CLICK = "clean_newuser_first_day_click";

    public static final String NEW_USER_NOT_SCAN_IN_AN_HOUR_KEY = "clean_new_user_not_sacn_in_an_hour";

    public static final String WX_PAGE_FIRST_CLICK_CLEAN_BTN_KEY = "wx_page_first_click_clean_btn";

    public static final String MINE_FRAGMENT_URL_KEY = "clean_mine_fragment_url_key";
    public static final String WIFI_URL_SWITCH_KEY = "clean_wifi_url_switch";

    public static final String OPEN_SHOW_VIDEO_MSG_BACK_ANIM_KEY = "clean_open_show_video_msg_back_anim";


    public static final String OPEN_PHOTO_RECYCLER_KEY = "clean_open_photo_recycler";
    public static final String OPEN_FIRST_PHOTO_RECYCLER_KEY = "clean_open_first_photo_recycler";

    public static final String VIDEO_MEMORY_GOOD_KEY = "videomanager_memory_is_good_3ed";   //视频内存是否好
    public static final String BATTERY_OPTIMIZE_HAS_CLICKED_KEY = "mobile_home_battery_optimize_has_clicked";    // 电池优化 是否点击过
    public static final String BATTERY_OPTIMIZE_TIME_RECORD_KEY = "mobile_battery_optimize_time_record";
    public static final String BATTERY_OPTIMIZE_FINAL_COUNT_KEY = "mobile_battery_optimize_final_count";
    public static final String COOLING_HAVE_TEN_MINUTES_KEY = "whether_cooling_have_ten_minutes";    // 电池降温 , 是否到了10分钟
    public static final String COOLING_HAS_CLICKED_KEY = "mobile_home_cooling_whether_has_clicked";    // 电池降温 , 是否点击过
    /**
     * This value keeps the spelling optimeze while its neighbours use optimize. A search for one
     * spelling will not find the other.
     */
    public static final String BATTERY_OPTIMIZE_POINT_SHOW_NEXT_DAY_KEY = "mobile_home_battery_optimeze_point_show_next_day";
    public static final String BATTERY_OPTIMIZE_HOT_POINT_SHOW_KEY = "mobile_home_battery_optimize_hot_point_show";
    public static final String BATTERY_SHOW_CAN_BE_OPTIMIZE_KEY = "mobile_home_battery_show_can_be_optimize";    // 电池优化 , 显示--可以优化
    public static final String BATTERY_OPTIMIZE_NOT_CLICKED_KEY = "mobile_battery_optimize_is_not_clicked";
    public static final String BATTERY_SHOW_CAN_BE_OPTIMIZE_NEXT_DAY_KEY = "mobile_home_battery_show_can_be_optimize_next_day";
    public static final String BATTERY_NOTICE_TIME_KEY = "key_battery_notice_time";

    public static final String FINISH_CONFIG_KEY = "key_finish_config";

    public static final String FINISH_TRANSFORMATION_KEY = "key_finish_transformation";

    public static final String DENIED_PERMISSION_KEY = "key_denied_permission";
    public static final String CLEAN_VIRUS_DAY_KEY = "mobile_whether_clean_virus_day";

    /**
     * Some next-day keys extend another key's value with _next_day, here and for
     * BATTERY_SHOW_CAN_BE_OPTIMIZE_KEY. The shorter value is therefore a prefix of the longer one,
     * and startsWith on it matches both.
     */
    public static final String SHOW_KILL_PAGES_NEXT_DAY_KEY = "mobile_whether_show_kill_pages_next_day";
    public static final String SHOW_KILL_PAGES_KEY = "mobile_whether_show_kill_pages";

    public static final String SCANNED_VIRUS_APP_LIST_KEY = "mobile_scaned_virus_app_list";   // 已经扫描过的应用
    public static final String POWER_CONSUMPTION_REDUCE_KEY = "power_consumption_reduce";
    public static final String QQ_HEAD_CACHE_CHECKED_KEY = "clean_qq_head_cache_checked";
    public static final String QQ_GARBAGE_FILES_CHECKED_KEY = "clean_qq_garbage_files_checked";
    public static final String QQ_SHORT_VIDEO_CHECKED_KEY = "clean_qq_short_video_checked";
    public static final String QQ_TEMPCACHE_CHECKED_KEY = "qqmanager_tempcache_6_checked";
    public static final String QQ_SPACE_CACHE_CHECKED_KEY = "qqmanager_space_cache_6_checked";
    public static final String QQ_DEEP_VIDEO_KEY = "clean_qq_deep_video";
    public static final String QQ_DEEP_TALK_KEY = "clean_qq_deep_talk";
    public static final String QQ_DEEP_FILE_KEY = "clean_qq_deep_file";
    public static final String QQ_DEEP_PIC_KEY = "clean_qq_deep_pic";
    public static final String QQ_DEEP_EMOJI_KEY = "clean_qq_deep_emoji";

    public static final String WX_HEADIMAGE_CACHE_CHECKED_KEY = "clean_wx_headimage_cache_checked";
    public static final String WX_FACE_CACHE_CHECKED_KEY = "clean_wx_face_cache_checked";
    public static final String WX_SMALLAPP_CACHE_CHECKED_KEY = "clean_wx_smallapp_cache_checked";
    public static final String WX_FRIENDS_CACHE_CHECKED_KEY = "clean_wx_friends_cache_checked";
    public static final String WX_TO_CLEANDONE_DATA_KEY = "clean_wx_to_cleandone_data";
    public static final String WX_GARBAGE_FILES_CHECKED_KEY = "clean_wx_garbage_files_checked";
    public static final String QQ_TO_CLEANDONE_DATA_KEY = "clean_qq_to_cleandone_data";

    public static final String HOME_VIRUS_KILL_NUMBERS_KEY = "mobile_home_virus_kill_numbers";
    public static final String KILL_VIRUS_LAST_CLICK_TIME_KEY = "mobile_kill_virus_last_click_time";
    public static final String KILL_VIRUS_SCAN_KEY = "kill_virus_sacn_key";
    public static final String KILL_VIRUS_SCAN_NEXT_DAY_KEY = "kill_virus_scan_next_day";
    public static final String KILL_VIRUS_HAS_SCANNED_KEY = "kill_virus_has_scaned";

    public static final String IP_WHETHER_LEAK_KEY = "mobile_ip_whether_leak"; //, Ip是否泄露
    public static final String ADDRESS_BOOK_WHETHER_LEAK_KEY = "mobile_address_book_whether_leak";      // , 通讯录是否泄露
    public static final String MESSAGE_WHETHER_PEEP_KEY = "mobile_message_whether_peep";    // , 短信是否被窃取

    // 支付安全
    public static final String PAY_ENVIRONMENT_SECURITY_KEY = "mobile_pay_environment_security";
    // 网络安全
    public static final String ARP_ATTACK_KEY = "mobile_arp_attack";                // , ARP攻击
    public static final String DNS_SECURITY_KEY = "mobile_dns_security";                // , DNS安全
    public static final String SSL_SECURITY_KEY = "mobile_ssl_security";               // , SSL安全
    public static final String WIFI_ENCRYPT_KEY = "mobile_wifi_encrypt";               // , WIFI加固

    public static final String STRONG_ACCELERATION_LAST_CLICK_TIME_KEY = "mobile_strong_acceleration_last_click_time";
    public static final String STRONG_ACCELERATION_APP_SAVE_KEY = "mobile_strong_acceleration_app_save";

    public static final String IS_AUTHORIZATION_SUCCESS_KEY = "is_authorization_success";    // 是否已经授权权限


    public static final String FLOAT_SETTING_KEY = "float_setting";

    /**
     * The _OTHER key's value is the plain key's value plus _other. They are distinct strings, and
     * the plain value is a prefix of the other.
     */
    public static final String FINISH_GARBAGE_CLEAN_DATA_TIME_KEY = "mobile_finish_garbage_clean_data_time";
    public static final String FINISH_GARBAGE_CLEAN_DATA_TIME_OTHER_KEY = "mobile_finish_garbage_clean_data_time_other";

    public static final String HOME_KILL_VIRUS_DATA_TIME_KEY = "mobile_home_kill_virus_data_time";
    public static final String HOME_PIC_CLEAN_DATA_TIME_KEY = "mobile_home_pic_clean_data_time";

    public static final String LAST_GARBAGE_BACK_SCAN_SIZE_KEY  = "mobile_last_garbage_back_scan_size";
    public static final String GARBAGE_BACK_LAST_SCAN_TIME_KEY  = "mobile_garbage_back_last_scan_time";

    public static final String DELAY_CLICK_FAST_KEY  = "mobile_delay_click_fast";
    public static final String CLEAN_DELAY_CLICK_FAST_KEY  = "clean_delay_click_fast";

    /**
     * Each of these three keys has an _other twin below whose value adds the suffix _other. The
     * two sets are independent strings, so the plain key never matches an entry stored under its
     * twin.
     */
    public static final String CLEAN_SCAN_FINISH_TIME_KEY  = "key_clean_scan_finish_time";
    public static final String CLEAN_SCAN_FINISH_SIZE_KEY  = "key_clean_scan_finish_size";
    public static final String CLEAN_SCAN_RANDOM_SIZE_KEY  = "key_clean_scan_random_size";

    public static final String CLEAN_SCAN_FINISH_TIME_OTHER_KEY  = "key_clean_scan_finish_time_other";
    public static final String CLEAN_SCAN_FINISH_SIZE_OTHER_KEY  =  "key_clean_scan_finish_size_other";
    public static final String CLEAN_SCAN_RANDOM_SIZE_OTHER_KEY  =  "key_clean_scan_random_size_other";

    public static final String FINISH_SPEED_ACTIVITY_SWITCH_KEY = "finish_speen_activity_new_switch";
    public static final String FINISH_CLEAR_ACTIVITY_SWITCH_KEY = "finish_clear_activity_new_switch";
    public static final String FINISH_WEIXIN_ACTIVITY_SWITCH_KEY = "finish_weixin_activity_new_switch";

    public static final String IS_INTERVAL_FINISH_KEY  = "key_is_interval_finish";

    public static final String IS_FIRST_DONE_MAIN_NO_NET_KEY  = "clean_first_done_mainmanager_no_net_0";
    public static final String FIRST_DONE_SPEED_NO_NET_KEY  = "clean_first_done_speed_no_net";


    /**
     * Seven indexed keys, all_clear_rubber_0 to _6, plus ONE_CLEAR_RUBBER and the bare
     * ALL_CLEAR_RUBBER. The bare value is a prefix of every indexed one. A key for index n can be
     * built as "all_clear_rubber_" + n: for n = 3 that equals ALL_CLEAR_RUBBER_3, while n = 7
     * gives a string no constant holds.
     */
    public static final String ALL_CLEAR_RUBBER_0  = "all_clear_rubber_0";
    public static final String ONE_CLEAR_RUBBER  = "one_clear_rubber";
    public static final String ALL_CLEAR_RUBBER_1 = "all_clear_rubber_1";
    public static final String ALL_CLEAR_RUBBER_2  = "all_clear_rubber_2";
    public static final String ALL_CLEAR_RUBBER_3  = "all_clear_rubber_3";
    public static final String ALL_CLEAR_RUBBER_4  = "all_clear_rubber_4";
    public static final String ALL_CLEAR_RUBBER_5  = "all_clear_rubber_5";
    public static final String ALL_CLEAR_RUBBER_6  = "all_clear_rubber_6";
    public static final String ALL_CLEAR_RUBBER  = "all_clear_rubber";

    /**
     * There are four click_main_ families: plain, _again_time, _count and _time. Each covers
     * indices 0 to 6. For example, "click_main_" + 2 + "_count" equals CLICK_MAIN_2_COUNT.
     */
    public static final String CLICK_MAIN_0  = "click_main_0";
    public static final String CLICK_MAIN_1  = "click_main_1";
    public static final String CLICK_MAIN_2  = "click_main_2";
    public static final String CLICK_MAIN_3  = "click_main_3";
    public static final String CLICK_MAIN_4  = "click_main_4";
    public static final String CLICK_MAIN_5  = "click_main_5";
    public static final String CLICK_MAIN_6  = "click_main_6";


    public static final String CLICK_MAIN_0_AGAIN_TIME  = "click_main_0_again_time";
    public static final String CLICK_MAIN_1_AGAIN_TIME  = "click_main_1_again_time";
    public static final String CLICK_MAIN_2_AGAIN_TIME  = "click_main_2_again_time";
    public static final String CLICK_MAIN_3_AGAIN_TIME  = "click_main_3_again_time";
    public static final String CLICK_MAIN_4_AGAIN_TIME  = "click_main_4_again_time";
    public static final String CLICK_MAIN_5_AGAIN_TIME  = "click_main_5_again_time";
    public static final String CLICK_MAIN_6_AGAIN_TIME  = "click_main_6_again_time";


    public static final String CLICK_MAIN_0_COUNT  = "click_main_0_count";
    public static final String CLICK_MAIN_1_COUNT  = "click_main_1_count";
    public static final String CLICK_MAIN_2_COUNT  = "click_main_2_count";
    public static final String CLICK_MAIN_3_COUNT  = "click_main_3_count";
    public static final String CLICK_MAIN_4_COUNT  = "click_main_4_count";
    public static final String CLICK_MAIN_5_COUNT  = "click_main_5_count";
    public static final String CLICK_MAIN_6_COUNT  = "click_main_6_count";
    /**
     * Only the count family has index 10. Its value click_main_10_count starts with click_main_1,
     * the value of CLICK_MAIN_1, so a prefix match on that key picks up index 10 as well as the _1
     * keys.
     */
    public static final String CLICK_MAIN_10_COUNT  = "click_main_10_count";

    /**
     * For each index the _time and _again_time keys are distinct. click_main_0_time and
     * click_main_0_again_time differ after click_main_0_, so neither is a prefix of the other.
     */
    public static final String CLICK_MAIN_0_TIME   = "click_main_0_time";
    public static final String CLICK_MAIN_1_TIME   = "click_main_1_time";
    public static final String CLICK_MAIN_2_TIME   = "click_main_2_time";
    public static final String CLICK_MAIN_3_TIME   = "click_main_3_time";
    public static final String CLICK_MAIN_4_TIME   = "click_main_4_time";
    public static final String CLICK_MAIN_5_TIME   = "click_main_5_time";
    public static final String CLICK_MAIN_6_TIME   = "click_main_6_time";

    public static final String CLICK_AGREEMENT_BTN_TIME_KEY  = "clean_click_agreement_btn_time";
    public static final String CLICK_SPEED_BTN_TIME_KEY  = "clean_click_speed_btn_time";

    /**
     * first_init_rubber_page is a prefix of first_init_rubber_page_2, so only an exact comparison
     * tells the two apart.
     */
    public static final String FIRST_INIT_RUBBER_PAGE  = "first_init_rubber_page";
    public static final String FIRST_INIT_RUBBER_PAGE_2  = "first_init_rubber_page_2";
    public static final String FIRST_INIT_TIME_KEY  = "first_init_time";

    //视频垃圾显示
    public static final String BIG_GARBAGE_VIDEO_LAST_SHOT_SIZE_KEY  = "clean_biggarbage_video_last_shot_size";

    //微信垃圾显示
    public static final String BIG_GARBAGE_WX_LAST_SHOT_SIZE_KEY  = "clean_biggarbage_wx_last_shot_size";

    //qq垃圾显示
    public static final String BIG_GARBAGE_QQ_LAST_SHOT_SIZE_KEY  = "clean_biggarbage_qq_last_shot_size";

    //图片垃圾显示
    public static final String BIG_GARBAGE_PHOTO_LAST_SHOT_SIZE_KEY  = "clean_biggarbage_photo_last_shot_size";

    //音乐垃圾显示
    public static final String BIG_GARBAGE_MUSIC_LAST_SHOT_SIZE_KEY  = "clean_biggarbage_music_last_shot_size";

    //文件垃圾显示
    public static final String BIG_GARBAGE_FILE_LAST_SHOT_SIZE_KEY  = "clean_biggarbage_file_last_shot_size";

    //安装包垃圾显示
    public static final String BIG_GARBAGE_PKG_LAST_SHOT_SIZE_KEY  = "clean_biggarbage_pkg_last_shot_size";

    //应用垃圾显示
    public static final String BIG_GARBAGE_APP_LAST_SHOT_SIZE_KEY  = "clean_biggarbage_app_last_shot_size";

    /**
     * Despite the ACTION_ prefix these are plain app-defined strings, not Android Intent action
     * names such as android.intent.action.PACKAGE_ADDED. They only match code that uses these same
     * constants.
     */
    public static final String ACTION_PACKAGE_ADDED_TAG   = "action_package_added_tag";
    public static final String ACTION_PACKAGE_REMOVED_TAG  = "action_package_removed_tag";
    public static final String ACTION_PACKAGE_BACK_REMOVED_TAG  = "action_package_back_removed_tag";
    public static final String ACTION_PIC_SCAN_FINISH  = "action_pic_scan_finish";

    public static final String FROM_FINISH_FUNC_ENTRANCE_KEY  = "key_from_finish_func_entrance";
    public static final String IS_TO_SHOW_FLOAT_BUBBLE_RUBBISH_KEY  = "mobile_is_to_show_float_bubble_rubbish";

    public static final String FROM_WIDGET_COME_CLICK_KEY  = "from_widget_come_click";

    //电量优化开关
    public static final String POWER_SAVING_KEY  = "key_power_saving";

    public static final String POWER_CONSUMPTION_TOTAL_KEY  = "power_consumption_total";

    public static final String HOTNEWS_CHECK_AD_REQUEST_KEY = "clean_hotnews_check_ad_request_key";

    public static final String GAME_SPEED_SAVE_INFO_KEY = "mobile_game_speed_save_info";
    public static final String GAME_SPEED_HAS_UPGLIDE_TODAY_KEY = "mobile_game_speed_has_upglide_today";
    public static final String GAME_SPEED_UPDATE_VIDEO_ADCONFIG_KEY = "mobile_game_speed_update_video_adconfig";
    public static final String GAME_SPEED_UPGLIDE_GUIDE_KEY = "mobile_game_speed_upglide_guide_one_time_everyday";
    public static final String GAME_SPEED_PAGE_SUPER_SPEED_TIME_KEY = "mobile_game_speed_page_super_speed_time";

    public static final String ANDROID11_PERMISSION_SHOW_COUNT_KEY = "key_android11_permission_show_count";
    public static final String PHONE_PERMISSION_SHOW_COUNT_KEY = "key_phone_permission_show_count";
    public static final String STORAGE_PERMISSION_SHOW_COUNT_KEY = "key_storage_permission_show_count";
    public static final String STORAGE_PERMISSION_REQUEST_KEY = "mobile_storage_permiss_request";

    /**
     * PRIVACY_POLICY_URL_KEY is a different string from PRIVACY_INFO_URL_KEY near the top of the
     * class. These constants hold key names, not addresses.
     */
    public static final String STORAGE_PERMISSION_NEXT_DAY_KEY = "key_storage_permission_next_day";
    public static final String PHONE_PERMISSION_NEXT_DAY_KEY = "key_phone_permission_next_day";
    public static final String PRIVACY_POLICY_URL_KEY = "mobile_privacy_policy_url";
    public static final String AGREEMENT_URL_KEY = "mobile_agreement_url";
    public static final String THIRD_SDK_URL_KEY = "mobile_thirdsdk_url";

    public static final String HAD_FLOAT_PERMISSION_KEY = "clean_had_float_permission";
    public static final String APPMANAGER_DELETE_DIALOG_SHOW_KEY = "appmanager_delete_1_dialog_show";

    /**
     * Numbered 1 but declared after the other payloads. Its position has no effect, since static
     * final String constants with literal values do not depend on one another.
     */
    public static final String ENCRYPTED_PAYLOAD_1 = "khknWSjiZqz3VDEEyfcPDQD5UwRrSf8zTr9YGHR0TN8ZpgmMDkgXpJOMeNAvnkMZ";
}
