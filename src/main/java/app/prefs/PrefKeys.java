/*
 * Gathers application-wide identifiers as static fields of one class: mostly final string keys, a
 * few final int codes, some name fragments, and a group of non-final flags, strings and long slots
 * that any code can read and overwrite while running. Nothing here reads or writes storage;
 * callers hand these values to other APIs, so the exact text of each value, not the field name, is
 * what identifies an entry. The class has no methods and no initialisation beyond literals, so no
 * call order is required. The mutable statics are one shared copy for the whole process.
 */
package app.prefs;

public class PrefKeys {
    /**
     * Final String fields set from literals are compile-time constants, so their text is copied
     * into each class that reads them; after changing one, rebuild every referencing class or it
     * keeps using the old text.
     */
    public static final String exitApp = "exit_app";
    /**
     * statusNone and stateZero further down both equal 0, and modeTwo and stateTwo both equal 2,
     * so a comparison against either twin matches the same int; editing one does not update the
     * other.
     */
    public static final int statusNone = 0;
    /**
     * flagOne to flagFour are ordinary mutable statics, with flagFour starting true and the other
     * three false; they are neither volatile nor guarded by a lock, so a write from one thread is
     * not guaranteed to become visible to another without outside synchronization.
     */
    public static boolean flagOne = false;
    public static boolean flagTwo = false;
    public static boolean flagThree = false;
    public static boolean flagFour = true;
    public final static String cleanPushDataTimeLong = "clean_pushdata_time_long";
    public static final int modeTwo = 2;
    //热点开关
    public static final String hotKey = "hot_key";
    /**
     * Starts at 60 but is not final, so readers fetch it at run time instead of carrying a copied
     * literal, and any assignment changes the value seen by every later reader in the process.
     */
    public static int intervalSeconds = 60;
    /**
     * toMsg and the other non-final String fields here, such as cleanFinishAmount, moveAd and
     * cleanUpdateDbTimeLong, are not constant expressions, so they cannot be used as switch case
     * labels; reassigning one makes later lookups use the new text, while anything already built
     * from the old text keeps it.
     */
    public static String toMsg = "toMsg";
    //保存完成页面的金额
    public static String cleanFinishAmount = "clean_finish_amount";
    /**
     * cleanXfkSwitch and cleanSplashAdSwitch below are also non-final, so they follow the same
     * run-time reassignment rule as toMsg rather than the compile-time copying of the final keys.
     */
    public static String cleanXfkSwitch = "clean_xfk_switch";
    //保存广告开关
    public static String cleanSplashAdSwitch = "clean_splashad_switch";
    //悬浮窗设置
    public final static String floatSetting = "float_setting";
    public final static String upgradeJson = "upgrade_json";
    public static final String isTimeToShowDialog = "is_time_to_show_dialog";
    public static final String hasBigVersion = "has_big_version";
    public static final String getPushDataSwitch = "get_push_data_switch";
    /**
     * The text isdbversion has no separators, while keyDbVersion further down holds
     * key_db_version; the two strings differ, so they name distinct entries despite the related
     * field names.
     */
    public static final String isDbVersion="isdbversion";
    //用户协议
    public final static String userAgreement = "user_agreement";
    /**
     * The trailing _3ed is part of the identifier; dropping or altering it gives a string that
     * compares unequal to this one, so it would not match entries made under the current text.
     */
    public final static String videoManagerMemoryIsGood = "videomanager_memory_is_good_3ed";
    /**
     * The field name and the text differ in length and wording; code searching for this entry by
     * its text must use the full value, including the appmanager_mainmanager segment and the _0_1
     * ending.
     */
    public final static String cleanMainAppUninstall01 = "clean_main_appmanager_mainmanager_app_uninstall_0_1";
    //splash页面  参数
    public final static String splashOpenAdSwitch = "splash_open_ad_switch";
    public static String moveAd = "move_ad";
    //保存更新表时间
    public static String cleanUpdateDbTimeLong = "clean_update_db_time_long";
    //保存广告开关是否展示新闻
    public static String cleanFinishDoneNewsSwitch = "clean_finishdone_news_switch";
    //保存广告开关
    public final static String cleanMainAdSwitch = "clean_main_ad_switch";
    //市场图标显隐
    public final static String cleanMainMarketIconSwitch = "clean_main_marketicon_switch";
    //首页按钮红点
    public final static String cleanThirdRedButton = "clean_third_red_button";
    //首页按钮红点消失
    public final static String cleanThirdRedButtonGone = "clean_third_red_button_gone";
    //首页单选按钮内存锁
    public final static String cleanUserUncheckedMemory = "clean_user_unchecked_memory";
    //网页显示开关
    public static final String cleanWifiUrlSwitch = "clean_wifi_url_switch";
    public static final String cleanSdUri = "clean_sd_uri";
    //卸载提示搜索时间
    public static final String cleanUninstallDialogTime = "clean_uninstall_dialog_time";
    public static final String cleanWifiFirst = "clean_wifi_first";
    //我的fragment的url地址关键字
    public static final String cleanMineFragmentUrl = "clean_mine_fragment_url_key";
    //小火箭图标显示天数
    public static final String cleanMainTopFloatDay = "clean_main_top_float_day";
    //小火箭图标显示点击次数
    public static final String cleanFloatPopClickTimes = "clean_float_pop_click_times";
    //小气泡图标显示天数
    public static final String cleanMainTopBubbleDay = "clean_main_top_bubble_day";
    //小气泡图标显示hour_memory
    public static final String cleanMainTopBubbleHourMemory = "clean_main_top_bubble_hour_memory";
    //小火箭图标显示 点击多大内存才允许显示
    public static final String cleanFloatClickMemorySizeDisk = "clean_float_click_memory_size_disk";
    //小火箭图标显示 页面上次显示的时间
    public static final String cleanFloatLastShowCacheVideoTime = "clean_float_last_show_cachevideo_time";
    //小火箭图标显示 页面上次显示的时间
    public static final String cleanFloatLastShowMemoryTime = "clean_float_last_show_memory_time";
    /**
     * cleanUserUncheckedNotify pairs with cleanUserUncheckedMemory above; they share the
     * clean_user_unchecked_ prefix and differ only in the last word, so each holds a separate
     * entry.
     */
    public static final String cleanUserUncheckedNotify = "clean_user_unchecked_notify";
    //小火箭图标显示 页面上次显示的时间
    public static final String cleanFloatLastShowGarbageTime = "clean_float_last_show_garbage_time";
    public static final String cleanFirstInShowNotifyDown = "clean_first_in_show_notify_down";
    //定时推浮窗保存时间
    public static final String isHomeTime = "isHomeTime";
    //未进入首页正在使用app时5分钟后推时间
    public static final String fiveMinutesPast = "five_minutes_past";
    //上次总共清理出来的垃圾
    public static final String cleanLastClickCleanGarbage = "clean_last_click_clean_garbage";
    //经过今天清理完成后一共清理出来的垃圾
    public static final String cleanTodayTotalCleanGarbage = "clean_today_total_clean_garbage";
    //微信扫描完成后总共的大小
    public static final String cleanWxTotalSize = "clean_wx_total_size";
    //qq扫描完成后总共大小
    public static final String cleanQqTotalSize = "clean_qq_total_size";
    //视频扫描完成后总共大小
    public static final String cleanVideoTotalSize = "clean_video_total_size";

    //第一次点击清应用缓存按钮统计时间
    public static final String cleanFirstClickCleanButton = "clean_first_click_clean_buttom";
    //第一次点击微信主页清理按钮统计时间
    public static final String cleanFirstClickWxButton = "clean_first_click_wx_buttom";
    //第一次进入app是否发送过开机启动首次搜索统计
    public static final String cleanFirstEnterMainActivity = "clean_first_enter_mianactivity";
    //卸载提示软件上次搜索时间
    public static final String cleanUninstallGarbageTime = "clean_uninstall_garbage_time";
    //第一次点击速度优化按钮统计 timeline
    public static final String cleanFirstClickSpeedButton = "clean_first_click_speed_buttom";
    //统计用户第一次打开app的状态 相关记录
    public static final String cleanFirstOpenApp = "clean_first_open_app";

    //第一次 结束 内存 页面没网
    public static final String cleanFirstDoneMainNoNet = "clean_first_done_mainmanager_no_net_0";
    //提示语省多少电省多少费
    public static final String powerConsumptionReduce = "power_consumption_reduce";
    /**
     * bucketEleven, countTwelve and countHundred hold 11, 12 and 100 as final ints placed among
     * the string keys; like the keys they are compile-time constants, so referencing classes carry
     * these literal numbers.
     */
    public static final int bucketEleven = 11;
    //新用户第一天是否点击过清理按钮
    public static final String cleanNewUserFirstDayClick = "clean_newuser_first_day_click";
    /**
     * mainManagerNotifyOnkeyClean further down also begins with mainmanager_notify_clean_0_ but
     * has a different ending, so the two are separate keys, yet any prefix match on
     * mainmanager_notify_clean_0 selects both.
     */
    public static final String mainManagerNotifyCleanSwitch = "mainmanager_notify_clean_0_switch";
    //第一次从通知栏进入清理首页统计
    public static final String cleanFirstTimeMine = "clean_first_time_mine";
    //第一次从通知栏进入设置首页统计
    public static final String cleanFirstTimeSetting = "clean_first_time_setting";
    //卸载提示是否是待红点卸载
    public static final String cleanUninstallGarbageKey = "clean_uninstall_garbage_key";
    //记录wx页面第一次点击清理按钮统计
    public static final String wxPageFirstClickCleanBtn = "wx_page_first_click_clean_btn";

    public static final String cleanNotifyShowSettingNotice = "clean_notify_show_setting_notice";
    //第一次点击加速按钮时间
    public static final String cleanClickSpeedBtnTime = "clean_click_speed_btn_time";
    //第一次点击快速扫描按钮时间
    public static final String cleanClickScanGarbageTime = "clean_click_appmanager_mainmanager_scan_garbage_0_1_time";
    //第一次点击开屏清理时间
    public static final String cleanFirstClickSplashBtnTime = "clean_first_click_splash_btn_time";

    //通知栏清理 弹出动画统计
    public static final String cleanNotifyAnimShowDialog = "clean_notify_anim_show_dialog";
    //首页底部tab新闻 告示栏第一次点击
    public static final String cleanFirstNewsHomepageNoticeClick = "clean_first_news_homepage_noticeboardclean_click";
    //[用户表示]最后一次发送大量qq垃圾统计时间
    public static final String cleanLastSendTooMuchQqGarbage = "clean_last_send_too_much_qq_garbage";

    //[用户表示]最后一次发送大量垃圾统计时间
    public static final String cleanLastSendTooMuchGarbage = "clean_last_send_too_much_garbage";
    //[用户表示]点击用户扫描按钮时间
    public static final String cleanClickScanBtn = "clean_click_sacn_btn";

    //[用户表示]最后一次发送大量内存统计时间
    public static final String cleanLastSendTooMuchMemory = "clean_last_send_too_much_memory";
    //[用户表示]用户清理内存过多时间
    public static final String cleanMemoryRecord = "clean_memory_record";
    //[用户表示]清理内存太多的时间轴（新用户）
    public static final String cleanLastSendTooMuchWxGarbageNewUser = "clean_last_send_too_much_wx_garbage_new_user";
    //通知栏清理 记录是首次按钮第一次点击
    public static final String cleanFirstNotifyCleanAnimFirstBtnClick = "clean_first_notify_clean_anim_first_btn_click";
    public static final String mainManagerNotifyOnkeyClean = "mainmanager_notify_clean_0_main_onkey_clean";
    //通知栏用户点击清理按钮时间点统计
    public static final String cleanFirstLiveNotifyCleanBtn = "clean_first_live_notify_clean_btn";
    //悬浮窗点击通知栏进入清理主页
    public static final String cleanFirstNotifyCleanMainIn = "clean_first_notify_clean_main_in";
    //上次携带清理数据跳转到扫描页
    public static final String cleanLastCleaningGarbage = "clean_last_cleaning_garbage";
    //点击用户协议按钮时间
    public static final String cleanClickAgreementBtnTime = "clean_click_agreement_btn_time";
    //用户点击开屏页按钮时间
    public static final String cleanOpenScreenAdTimeKey = "clean_open_screen_ad_time_key";
    //首页已读,勾选框默认值
    public static final String cleanFirstInMainDontShowTextColor = "clean_first_in_main_dont_show_text_color";
    //日志上报从通知栏跳转
    public static final String cleanSendUpdateToNotify = "clean_send_update_to_notify";
    //开屏开关
    public static final String cleanOpenScreenAdSwitch = "clean_open_screen_ad_switch";
    /**
     * Several values spell words differently from their field names: sacn here and in
     * cleanClickScanBtn, cleanClickScanBtnNumber and killVirusScanKey, and buttom in the
     * first-click button keys. Lookups match the exact value text, so copy values instead of
     * retyping them from field names. Note also that clean_click_sacn_btn is a prefix of
     * clean_click_sacn_btn_number.
     */
    public static final String cleanNewUserNotScanInAnHour = "clean_new_user_not_sacn_in_an_hour";
    //第一次扫描后扫到最多垃圾
    public static final String cleanShortVideoMostGarbage = "clean_short_video_most_garbage";
    //日常进度条处于安卓系统阶段时间戳
    public static final String cleanDailyScanAppCacheInSystem = "clean_daily_scan_app_cache_in_system";

    //每天点击扫描按钮的次数统计
    public static final String cleanClickScanBtnNumber = "clean_click_sacn_btn_number";

    /**
     * stateOne, stateZero and stateTwo hold 1, 0 and 2; their declaration order has no effect,
     * since each is an independent constant read by value.
     */
    public static final int stateOne = 1;
    public static final int stateZero = 0;


    public static final int stateTwo = 2;


    /**
     * Eight clean_biggarbage_*_last_shot_size keys are spread through the class, for music, photo,
     * video, file, qq, app, pkg and wx; each is a separate entry, so covering another category
     * means adding a new distinct text.
     */
    public static final String cleanBigGarbageMusicLastShotSize = "clean_biggarbage_music_last_shot_size";
    //只显示桌面浮标
    public static final String cleanIsOnlyShowDesktopFloat = "clean_is_only_show_destop_float";
    //用户已经授予了悬浮窗权限
    public static final String cleanHadFloatPermission = "clean_had_float_permission";

    public static final int countTwelve = 12;
    //维沃手机特殊的请求悬浮窗权限
    public static final String cleanVivoFloatPermissionSpecial = "clean_vivo_float_permission_special";

    //存储权限弹窗按钮上次消失时间
    public static final String keyStoragePermissionNextDay = "key_storage_permission_next_day";

    //存储权限弹窗按钮累计消失次数
    public static final String keyStoragePermissionShowCount = "key_storage_permission_show_count";

    //电话权限弹窗按钮上次消失时间
    public static final String keyPhonePermissionNextDay = "key_phone_permission_next_day";

    //电话权限弹窗按钮累计消失次数
    public static final String keyPhonePermissionShowCount = "key_phone_permission_show_count";

    //android11权限弹窗按钮累计消失次数
    public static final String keyAndroid11PermissionShowCount = "key_android11_permission_show_count";
    //qq推荐深度清理次数
    public static final String cleanQqDeepTalk = "clean_qq_deep_talk";
    //8.0以上发送快捷方式第二次之后是否发送过
    public static final String cleanSendShortcutWho = "clean_8_send_shortcust_who";
    //热点ad个性化广告统计次数的记录
    public static final String cleanHotNewsCheckAdRequestKey = "clean_hotnews_check_ad_request_key";

    //QQ推荐深度清理图片
    public static final String cleanQqDeepPic = "clean_qq_deep_pic";
    //qq简易页面上次更新时间
    public static final String cleanFloatLastShowQqEasyTime = "clean_float_last_show_qq_easy_time";
    /**
     * The field name begins with key but the text begins with mobile_, matching the prefix of the
     * agreement and privacy URL keys that follow rather than the key_ prefix.
     */
    public static final String keyCompanyName = "mobile_company_name";
    public static final String mobileAgreementUrl = "mobile_agreement_url";
    public static final String mobilePrivacyInfoUrl = "mobile_privacy_info_url";
    /**
     * mobileCurrentAgreementNumber and mobileServiceAgreementNumber differ only in current versus
     * service, so they are two independent entries.
     */
    public static final String mobileCurrentAgreementNumber = "mobile_current_agreement_number";
    public static final String mobileServiceAgreementNumber = "mobile_service_agreement_number";
    public static final String keyIsNewsRecom = "key_is_news_recom";
    /**
     * encodedText1 to encodedText8 are opaque 64-character strings that nothing in this class
     * reads or transforms; any change to a single character changes what every consumer receives,
     * so keep them verbatim.
     */
    public static final String encodedText1 = "d94ZgyaZDz0Q4nLbHP8BpGX9lfu15mcqd2KZibb+HhglGZdUGUQN1wyLCHcNGZsu";
    public static final String encodedText2 = "khknWSjiZqz3VDEEyfcPDWxg5rlQ2B1XaV9OFAuHQdwopb04vmjPpmQ7X/NN5CZL";
    public static final String encodedText3 = "khknWSjiZqz3VDEEyfcPDT81mVp0FhYCfNjHeHbefhSUIgjK1vIEVD1C2LsPRcoT";
    public static final String encodedText4 = "d94ZgyaZDz0Q4nLbHP8BpOmgbC+BVatMNMuzsq96HgrkJeO3JgMRpz2C/yp+2+IC";
    public static final String encodedText5 = "d94ZgyaZDz0Q4nLbHP8BpAmIopF6cFY/W+LQlHjmIHMOfqlsE3JvVeV3cb7eUFzt";
    public static final String encodedText6 = "khknWSjiZqz3VDEEyfcPDQD5UwRrSf8zTr9YGHR0TN8ZpgmMDkgXpJOMeNAvnkMZ";
    public static final String encodedText7 = "d94ZgyaZDz0Q4nLbHP8BpCZWGCRQ7knHlVOBXUKWyHj3nnLiUjNEYFyDg+5VJFlU";
    public static final String encodedText8 = "khknWSjiZqz3VDEEyfcPDVjFoF/Q79gpIyLXld4WPwctVyNuR89HK31q1L0zjQGi";
    /**
     * Stored as a String rather than a number, so every character is kept exactly as written and
     * no numeric range or parsing applies to it.
     */
    public static final String hexConstant = "268a1c8a0a8b871007c77";
    public static final String cleanBigGarbagePhotoLastShotSize = "clean_biggarbage_photo_last_shot_size";

    /**
     * The field name leaves out the battery word that the text key_battery_notice_time contains,
     * so searching the code by text and by name turns up different hits.
     */
    public static final String keyNoticeTime = "key_battery_notice_time";
    public static final String cleanBigGarbageVideoLastShotSize = "clean_biggarbage_video_last_shot_size";
    //上次发送大量微信垃圾统计时间
    public static final String cleanLastSendTooMuchWxGarbage = "clean_last_send_too_much_wx_garbage";
    public static final String cleanBigGarbageFileLastShotSize = "clean_biggarbage_file_last_shot_size";

    public static final String cleanClickDesktopJurisdiction = "clean_click_desktop_jurisdiction";
    public static final String cleanBigGarbageQqLastShotSize = "clean_biggarbage_qq_last_shot_size";
    public static final String cleanBigGarbageAppLastShotSize = "clean_biggarbage_app_last_shot_size";
    //内存安全页面上次点击清理统计时间
    public static final String cleanMemoryCleanLast = "clean_memory_clean_last";
    public static final String cleanBigGarbagePkgLastShotSize = "clean_biggarbage_pkg_last_shot_size";
    public static final String keyDeniedPermission = "key_denied_permission";
    //微信深度清理主页显示的红点
    public static final String wxManagerHomeDeepCleanRedPoint = "wxmanager_layoutid_home_deepclean_3_show_red_point";
    //图库文件存储路径
    public static final String picturerecyclerPath = "/ai/com.valtevex.aimanager/picturerecycler";
    /**
     * Its text spells recyler, unlike the recycler in the field name and in
     * cleanOpenPhotoRecycler's text, so match on the exact value.
     */
    public static final String cleanPhotoRecyclerShowedTour = "clean_photo_recyler_showed_tour";
    //清理Qq 深清清理标准
    public static final String cleanQqDeepFile = "clean_qq_deep_file";
    public static final String cleanOpenShowVideoMsgBackAnim = "clean_open_show_video_msg_back_anim";
    //首次点击放大镜显示过图库推荐页
    public static final String cleanOpenPhotoRecycler = "clean_open_photo_recycler";
    //首次点击放大镜显示过图库Tip
    public static final String cleanOpenFirstPhotoRecycler = "clean_open_first_photo_recycler";
    //清理Qq 深清清理标准
    public static final String cleanQqDeepVideo = "clean_qq_deep_video";
    /**
     * Includes its leading dot, so appending it directly to a base name gives the full file name,
     * for example record becomes record.cmrec; adding a dot first would give record..cmrec.
     */
    public static final String cmrecSuffix = ".cmrec";

    //清理Qq 深清清理标准
    public static final String cleanQqDeepEmoji = "clean_qq_deep_emoji";

    public static final String keyFinishTransformation = "key_finish_transformation";

    /**
     * cacheLongOne to cacheLongEleven here, plus cacheLongTwelve and cacheLongThirteen at the end,
     * all start at 0 and are plain mutable longs. The language lets a write to a non-volatile long
     * be observed as two separate 32-bit halves, so concurrent access needs outside
     * synchronization.
     */
    public static long cacheLongOne = 0 ;

    public static long cacheLongTwo = 0;

    public static long cacheLongThree = 0;

    public static long cacheLongFour = 0;

    public static long cacheLongFive = 0;

    public static long cacheLongSix = 0;

    public static long cacheLongSeven = 0;

    //跳转类型
    public static final String typeJump = "type_jump";
    public static long cacheLongEight = 0;

    /**
     * A bare word with no prefix, unlike the prefixed keys around it, so it equals any other
     * literal "from" string used elsewhere and cannot be told apart from it by text.
     */
    public static final String from = "from";
    public static long cacheLongNine = 0;

    public static long cacheLongTen = 0 ;

    public static long cacheLongEleven = 0;

    //记录手机的是否按home键打开页面值
    public static final String isPressHomeKey = "isPressHomeKey";
    //电池最终优化的得分
    public static final String mobileBatteryOptimizeFinalCount = "mobile_battery_optimize_final_count";
    //电池冷却显示新标签时间
    public static final String mobileHomeBatteryOptimizeHotPointShow = "mobile_home_battery_optimize_hot_point_show";
    //是否有十分钟的时间摆出冷却页面
    public static final String whetherCoolingHaveTenMinutes = "whether_cooling_have_ten_minutes";
    //进入电池页面时的时间
    public static final String mobileBatteryOptimizeTimeRecord = "mobile_battery_optimize_time_record";
    //电池冷却是否点击按钮的标识
    public static final String mobileHomeCoolingHasClicked = "mobile_home_cooling_whether_has_clicked";
    //电池优化是否点击按钮的标识
    public static final String mobileHomeBatteryOptimizeHasClicked = "mobile_home_battery_optimize_has_clicked";
    //电池优化显示可优化提示的时间
    public static final String mobileHomeBatteryShowCanBeOptimize = "mobile_home_battery_show_can_be_optimize";
    //自动消失后第二天出现的标标签
    public static final String mobileHomeBatteryOptimizePointShowNextDay = "mobile_home_battery_optimeze_point_show_next_day";
    //自动消失后第二天出现的小电池提示的标签
    public static final String mobileHomeBatteryShowCanBeOptimizeNextDay = "mobile_home_battery_show_can_be_optimize_next_day";
    /**
     * The text contains is_not_clicked while the field name says NotClicked, and it lacks the
     * mobile_home_ prefix its neighbours use; match on the exact value.
     */
    public static final String mobileBatteryOptimizeNotClicked = "mobile_battery_optimize_is_not_clicked";

    // 设备开关配置下发完成
    public static final String keyFinishConfig = "key_finish_config";

    // 间隔时间是否完成
    public static final String keyIsIntervalFinish = "key_is_interval_finish";
    public static final String keyDbVersion = "key_db_version";
    //上次点击病毒扫描时间
    public static final String mobileKillVirusLastClickTime = "mobile_kill_virus_last_click_time";
    //IP是否泄露
    public static final String mobileIpWhetherLeak = "mobile_ip_whether_leak";
    public static final String mobileWhetherShowKillPages = "mobile_whether_show_kill_pages";
    /**
     * powerConsumptionTotal and powerConsumptionReduce, declared earlier, share the
     * power_consumption_ prefix but are two separate entries.
     */
    public static final String powerConsumptionTotal = "power_consumption_total";
    /**
     * Its text is mobileWhetherShowKillPages's text with _next_day appended. The same suffix ends
     * the permission, battery and killVirusScanNextDay keys, so a suffix match on _next_day picks
     * up all of those entries as well.
     */
    public static final String mobileWhetherShowKillPagesNextDay = "mobile_whether_show_kill_pages_next_day";
    //手机通讯录是否存在被窃取风险
    public static final String mobileAddressBookWhetherLeak = "mobile_address_book_whether_leak";
    /*支付环境安全*/
    public static final String mobilePayEnvironmentSecurity = "mobile_pay_environment_security";
    /*SSL漏洞检测*/
    public static final String mobileSslSecurity = "mobile_ssl_security";
    /*WIFI加密检测*/
    public static final String mobileWifiEncrypt = "mobile_wifi_encrypt";
    /*ARP攻击检测*/
    public static final String mobileArpAttack = "mobile_arp_attack";
    public static final String mobileDnsSecurity = "mobile_dns_security";
    //QQ空间缓存上次选中
    public static final String qqManagerSpaceCacheChecked = "qqmanager_space_cache_6_checked";
    //QQ临时缓存上次选中
    public static final String qqManagerTempCacheChecked = "qqmanager_tempcache_6_checked";

    public static final String killVirusScanKey = "kill_virus_sacn_key";
    //病毒清除数量
    public static final String mobileHomeVirusKillNumbers = "mobile_home_virus_kill_numbers";
    public static final String killVirusScanNextDay = "kill_virus_scan_next_day";
    /**
     * The text spells scaned; as with the other spelling differences, match the exact value rather
     * than the field name.
     */
    public static final String killVirusHasScanned = "kill_virus_has_scaned";
    //上次手机加速时间
    public static final String mobileStrongAccelerationLastClickTime = "mobile_strong_acceleration_last_click_time";
    //首页上次病毒扫描时间
    public static final String mobileHomeKillVirusDataTime = "mobile_home_kill_virus_data_time";

    //是否授权成功了
    public static final String isAuthorizationSuccess = "is_authorization_success";

    public static final String mobileGameSpeedSaveInfo = "mobile_game_speed_save_info";
    //悬浮球显示上升引导当天只显示一次
    public static final String mobileGameSpeedHasUpglideToday = "mobile_game_speed_has_upglide_today";
    //记录用户是否选择了直接使用极速
    public static final String mobileGameSpeedPageSuperSpeedTime = "mobile_game_speed_page_super_speed_time";
    //广告配置更新
    public static final String mobileGameSpeedUpdateVideoAdConfig = "mobile_game_speed_update_video_adconfig";
    /**
     * actionPackageRemovedTag, actionPackageBackRemovedTag and actionPackageAddedTag further down
     * are distinct texts; the removed pair differ only by back_, so a substring match on
     * removed_tag selects both.
     */
    public static final String actionPackageRemovedTag = "action_package_removed_tag";
    public static final String actionPackageBackRemovedTag = "action_package_back_removed_tag";
    /**
     * keyCleanScanFinishSize, keyCleanScanFinishTime, keyCleanScanRandomSize and
     * mobileFinishGarbageCleanDataTime each have a counterpart further down whose text adds
     * _other; the two members of each pair are independent entries.
     */
    public static final String keyCleanScanFinishSize = "key_clean_scan_finish_size";
    public static final String keyCleanScanFinishTime = "key_clean_scan_finish_time";
    public static final String keyCleanScanRandomSize = "key_clean_scan_random_size";
    /**
     * Non-final like cleanUpdateDbTimeLong, whose text differs only in starting with clean_
     * instead of mobile_; the two are separate entries, and either can be reassigned at run time.
     */
    public static String mobileUpdateDbTimeLong = "mobile_update_db_time_long";
    public static final String mobileFinishGarbageCleanDataTime = "mobile_finish_garbage_clean_data_time";
    /**
     * The text spells speen where the field name has Speed; its siblings
     * finishWeixinActivityNewSwitch and finishClearActivityNewSwitch share the same
     * finish_*_activity_new_switch shape.
     */
    public static final String finishSpeedActivityNewSwitch = "finish_speen_activity_new_switch";
    public static final String finishWeixinActivityNewSwitch = "finish_weixin_activity_new_switch";
    //数据库文件名
    public static final String dbFileName = "O0O_O0O0_O0O0O_1170.db";

    public static final String finishClearActivityNewSwitch = "finish_clear_activity_new_switch";
    /**
     * Thirty '1' characters held as text; read as a decimal number it has 30 digits, beyond the 19
     * digits of Long.MAX_VALUE, so Long.parseLong on it would throw NumberFormatException.
     */
    public static final String digitsPattern = "111111111111111111111111111111";
    /**
     * mobileDelayClickFast and cleanDelayClickFast further down differ only in the mobile_ versus
     * clean_ prefix, so they are separate entries.
     */
    public static final String mobileDelayClickFast = "mobile_delay_click_fast";
    public static final String mobileHomePicCleanDataTime = "mobile_home_pic_clean_data_time";
    //是否从手机通知栏点击进入引导页
    public static final String fromNotifyBackGuide = "from_notify_back_guide";
    //是否要显示浮窗气泡
    public static final String mobileIsToShowFloatBubbleRubbish = "mobile_is_to_show_float_bubble_rubbish";
    //相册文件夹，DCIM/小二清理相册/
    public static final String dcimAlbumPath = "/DCIM/小二清理相册/";


    // 参数1
    public static final String keyParam1 = "key_param1";
    public static final String actionPicScanFinish = "action_pic_scan_finish";
    public static final String mobileGarbageBackLastScanTime = "mobile_garbage_back_last_scan_time";
    public static final String mobileLastGarbageBackScanSize = "mobile_last_garbage_back_scan_size";
    public static final String keyFromFinishFuncEntrance = "key_from_finish_func_entrance";
    public static final String fromWidgetComeClick = "from_widget_come_click";
    public static final String keyCleanScanRandomSizeOther = "key_clean_scan_random_size_other";
    public static final String keyCleanScanFinishSizeOther = "key_clean_scan_finish_size_other";
    public static final String mobileFinishGarbageCleanDataTimeOther = "mobile_finish_garbage_clean_data_time_other";
    /**
     * allClearRubber and its numbered variants form a run of texts from _0 to _6, with _3 declared
     * further down after mobileMessageWhetherPeep; the bare all_clear_rubber text is a prefix of
     * all seven numbered ones.
     */
    public static final String allClearRubber = "all_clear_rubber";
    public static final String allClearRubber0 = "all_clear_rubber_0";
    public static final String allClearRubber1 = "all_clear_rubber_1";
    public static final String allClearRubber2 = "all_clear_rubber_2";
    public static final String allClearRubber4 = "all_clear_rubber_4";
    public static final String allClearRubber5 = "all_clear_rubber_5";
    public static final String allClearRubber6 = "all_clear_rubber_6";
    public static final String oneClearRubber = "one_clear_rubber";
    /**
     * clickMain0 to clickMain6 hold click_main_ followed by a digit, and each is a prefix of the
     * matching _count, _time and _again_time texts below. A prefix match on click_main_1 therefore
     * selects five entries, because click_main_10_count also starts with it.
     */
    public static final String clickMain0 = "click_main_0";
    public static final String clickMain1 = "click_main_1";
    public static final String clickMain2 = "click_main_2";
    public static final String clickMain3 = "click_main_3";
    public static final String clickMain4 = "click_main_4";
    public static final String clickMain5 = "click_main_5";
    public static final String clickMain6 = "click_main_6";
    /**
     * The _count texts here cover 0 to 5 and 10, with click_main_6_count declared further down;
     * there is no 7, 8 or 9 entry. Code building a key as click_main_ + n + _count only finds a
     * field for those numbers; for example, n = 7 gives click_main_7_count, which no field holds.
     */
    public static final String clickMain0Count = "click_main_0_count";
    public static final String clickMain1Count = "click_main_1_count";
    public static final String clickMain2Count = "click_main_2_count";
    public static final String clickMain3Count = "click_main_3_count";
    public static final String clickMain4Count = "click_main_4_count";
    public static final String clickMain5Count = "click_main_5_count";
    public static final String clickMain10Count = "click_main_10_count";
    /**
     * The _time texts run from 0 to 6 with no gaps, unlike the _count set, so a key built as
     * click_main_ + n + _time matches a field for each n from 0 to 6.
     */
    public static final String clickMain0Time = "click_main_0_time";
    public static final String clickMain1Time = "click_main_1_time";
    public static final String clickMain2Time = "click_main_2_time";
    public static final String clickMain3Time = "click_main_3_time";
    public static final String clickMain4Time = "click_main_4_time";
    public static final String clickMain5Time = "click_main_5_time";
    public static final String clickMain6Time = "click_main_6_time";
    public static final String firstInitTime = "first_init_time";
    /**
     * Each _again_time text inserts again_ before time, so it differs from the plain _time key of
     * the same number, and the two hold separate values.
     */
    public static final String clickMain0AgainTime = "click_main_0_again_time";
    public static final String clickMain1AgainTime = "click_main_1_again_time";
    public static final String clickMain2AgainTime = "click_main_2_again_time";
    public static final String clickMain3AgainTime = "click_main_3_again_time";
    public static final String clickMain4AgainTime = "click_main_4_again_time";
    public static final String clickMain5AgainTime = "click_main_5_again_time";
    public static final String clickMain6AgainTime = "click_main_6_again_time";
    /**
     * firstInitRubberPage's text is a prefix of firstInitRubberPage2's, which only adds _2.
     */
    public static final String firstInitRubberPage = "first_init_rubber_page";
    public static final String firstInitRubberPage2 = "first_init_rubber_page_2";
    public static final String keyGoSetting = "key_go_setting";
    public static final String mobileStoragePermissRequest = "mobile_storage_permiss_request";
    public static final String cleanQqShortVideoChecked = "clean_qq_short_video_checked";
    public static final String cleanQqHeadCacheChecked = "clean_qq_head_cache_checked";
    /**
     * Mixes the capital letter O, the lowercase letter o and the digit 0, so exact comparison
     * depends on case and on telling the letter from the digit.
     */
    public static final String oPattern = "O0o0o0o0o";
    public static final String mobileThirdSdkUrl = "mobile_thirdsdk_url";
    public static final String updateEvenbusMessage = "update_evenbus_message";
    /**
     * Holds the same text as updateEvenbusMessage, so both names address one entry; as equal
     * compile-time constant strings they are the same interned object, and == between them is
     * true.
     */
    public static final String updateEvenbusMessageOther = "update_evenbus_message";
    public static final String updateEvenbusMessageTile = "update_evenbus_message_tile";
    public static final String updateEvenbusMessage2 = "update_evenbus_message_2";
    /**
     * Same text as updateEvenbusMessage2, so, like the unnumbered pair, both names refer to one
     * entry and compare equal with ==.
     */
    public static final String updateEvenbusMessage2Other = "update_evenbus_message_2";
    /**
     * update_evenbus_empty_count is a prefix of the _path and _path_checked texts that follow, so
     * a prefix match on it returns all three.
     */
    public static final String updateEvenbusEmptyCount = "update_evenbus_empty_count";
    public static final String updateEvenbusEmptyCountPath = "update_evenbus_empty_count_path";
    public static final String updateEvenbusEmptyCountPathChecked = "update_evenbus_empty_count_path_checked";
    public static final String cleanWxFaceCacheChecked = "clean_wx_face_cache_checked";
    public static final String cleanWxSmallAppCacheChecked = "clean_wx_smallapp_cache_checked";
    public static final String cleanWxGarbageFilesChecked = "clean_wx_garbage_files_checked";
    public static final String actionPackageAddedTag = "action_package_added_tag";
    public static final String keyIsAndroid11 = "key_is_android11";
    public static final String mobileScanedVirusAppList = "mobile_scaned_virus_app_list";
    public static final String cleanShowVideoNew = "clean_show_video_new";
    //微信显示原生下载视频
    public static final String cleanShowNativeDownVideo = "clean_show_native_down_video";
    public static final String updateEvenbusMessage3 = "update_evenbus_message_3";
    /**
     * Same text as updateEvenbusMessage3, so both names refer to one entry.
     */
    public static final String updateEvenbusMessage3Other = "update_evenbus_message_3";
    public static final String scanEmptyFileTime = "scan_emptyfile_time";
    /**
     * updateEvenbusFilesCount and updateEvenbusFileCount differ only by the s in files, so they
     * are two separate entries that are easy to confuse.
     */
    public static final String updateEvenbusFilesCount = "update_evenbus_files_count";
    public static final String updateEvenbusFileCount = "update_evenbus_file_count";

    public static final String keyPowerSaving = "key_power_saving";
    public static final int countHundred = 100;
    //微信大文件缓存记录
    public static final String cleanBigGarbageWxLastShotSize = "clean_biggarbage_wx_last_shot_size";
    //第一次点击清加速按钮统计 无网状态
    public static final String cleanFirstDoneSpeedNoNet = "clean_first_done_speed_no_net";
    /**
     * Unlike messages 2 and 3, this text has no second field holding the same value.
     */
    public static final String updateEvenbusMessage4 = "update_evenbus_message_4";
    //第一次扫描的时间
    public static final String keyCleanScanFinishTimeOther = "key_clean_scan_finish_time_other";
    public static final String clickMain6Count = "click_main_6_count";
    public static final String cleanWxHeadImageCacheChecked = "clean_wx_headimage_cache_checked";
    //删除应用dialog显示状态记录
    public static final String appManagerDeleteDialogShow = "appmanager_delete_1_dialog_show";
    /**
     * cleanWxToCleanDoneData and cleanQqToCleanDoneData differ only in wx versus qq and are
     * separate entries.
     */
    public static final String cleanWxToCleanDoneData = "clean_wx_to_cleandone_data";
    public static final String cleanQqToCleanDoneData = "clean_qq_to_cleandone_data";
    //手机信息是否被偷窥
    public static final String mobileMessageWhetherPeep = "mobile_message_whether_peep";
    public static final String allClearRubber3 = "all_clear_rubber_3";
    public static final String cleanWxFriendsCacheChecked = "clean_wx_friends_cache_checked";
    //每天只首次启动病毒扫描页
    public static final String mobileWhetherCleanVirusDay = "mobile_whether_clean_virus_day";
    /**
     * Its text differs from mobilePrivacyInfoUrl's mobile_privacy_info_url, so the policy URL and
     * the info URL are held under separate keys.
     */
    public static final String mobilePrivacyPolicyUrl = "mobile_privacy_policy_url";
    //是否从快捷方式进入引导页
    public static final String keyFromShortCut = "key_from_short_cut";
    public static final String mobileStrongAccelerationAppSave = "mobile_strong_acceleration_app_save";
    public static final String cleanDelayClickFast = "clean_delay_click_fast";
    //也是游戏加速,第一次使用且当天使用只是显示一次上滑提升手机流程的引导页
    public static final String mobileGameSpeedUpglideGuideEveryday = "mobile_game_speed_upglide_guide_one_time_everyday";
    public static final String cleanQqGarbageFilesChecked = "clean_qq_garbage_files_checked";
    /**
     * These last two slots sit after every key, away from the other eleven; declaration position
     * has no effect, and each still starts at 0.
     */
    public static long cacheLongTwelve = 0;
    public static long cacheLongThirteen = 0;


}
