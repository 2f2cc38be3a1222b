/*
 * Builds the storage-summary screen, a four-column grid of size categories (photo, video, music,
 * file, wx, qq, optional app, pkg) with a footer showing used and free storage. A refresh message,
 * posted on resume or lazy load, runs loadData, which resets every item's finished flag and starts
 * one background task per category. Each task sums its bytes into shared size fields, updates its
 * GarbageItem, and posts its own message code to MessageHandler. When every item reports finished,
 * msgDone re-enables loading and sets notice markers, 1 for the dominant category and 2 for the
 * one that grew most. Tapping a category opens its screen and stores the current total as the new
 * baseline.
 */
package app.clean.biggarbage;

import app.core.base.clean.model.AppInfo;
import app.core.base.clean.common.bean.GarbageItem;
import cleaner.base.app.module.main.fragment.BaseFragment;
import app.core.base.clean.common.stats.PageStats;
import app.core.base.common.UserAgreementUtil;

import app.core.base.clean.common.util.AppCacheDao;
import app.prefs.AppContextHolder;
import app.core.base.clean.common.util.SpHelper;
import app.core.base.clean.common.util.TaskExecutor;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valtevex.aimanager.MainManagerAppApplication0;
import com.valtevex.aimanager.R;
import com.valtevex.aimanager.manager.appmanager.AppCleanActivity;
import com.valtevex.aimanager.manager.appmanager.AppPackageInfo;
import com.valtevex.aimanager.manager.filemanager.AllFilesActivity;
import com.valtevex.aimanager.manager.filemanager.DocumentFileActivity;
import com.valtevex.aimanager.manager.filemanager.MusicCleanActivity;
import com.valtevex.aimanager.manager.filemanager.other.LargeFileActivity;
import com.valtevex.aimanager.manager.filemanager.UninstallRemainActivity;
import com.valtevex.aimanager.manager.filemanager.filerecent.RecentFilesActivity;
import com.valtevex.aimanager.manager.filemanager.filesearcher.FileSearchActivity;
import com.valtevex.aimanager.manager.filemanager.other.FileManagerHostActivity;
import com.valtevex.aimanager.manager.mainmanager.adapter.MainManagerBigGarbageAdapter0;
import com.valtevex.aimanager.manager.mainmanager.view.CircleProgressView;
import com.valtevex.aimanager.manager.qqmanager.QqCleanActivity;
import com.valtevex.aimanager.manager.videomanager.VideoManagerMusicLoader3;
import com.valtevex.aimanager.manager.videomanager.VideoManagerVideoActivity3;
import com.valtevex.aimanager.manager.wxmanager.WxCleanActivity;
import com.valtevex.aimanager.manager.wxmanager.WxCacheInfo;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.core.base.clean.scan.FileTypeInfo;

/**
 * Main-thread UI and worker tasks share the size fields and GarbageItem objects. Workers write
 * them, then hand control back through handler, so only handleScanMessage decides when all scans
 * are done.
 */
public class BigGarbageFragment extends BaseFragment  implements View.OnClickListener
{

    /**
     * Created in initView on that thread's looper, so every scan result and refresh request is
     * processed there and never on a worker thread.
     */
    public MessageHandler handler;

    private LinearLayout searchLayout;//搜索布局
    private RelativeLayout allFilesLayout;//全部文件布局
    private RelativeLayout recentLayout;//最近文件
    private RelativeLayout uninstallRemainLayout;//卸载残留
    private RelativeLayout uninstallBigFilesLayout;//大文件
    private TextView progressText;//进度数字

    /**
     * Grid data in display order. handleScanMessage checks every entry's finished flag, so only
     * categories added here gate msgDone.
     */
    public ArrayList<GarbageItem> items;
    public MainManagerBigGarbageAdapter0 adapter;


    private CircleProgressView progressBar;//进度
    private TextView memoryText;//存储提示

    /**
     * Static, so shared by every instance of this fragment. loadData overwrites both fields before
     * use, and markLargestNonAppItem compares category sizes against fractions of totalStorage.
     */
    public static long totalStorage = 1;
    public static long freeStorage;//剩余空间

    /**
     * Each scan posts its own code. handleScanMessage treats all eight the same way, so a code
     * only has to differ from refreshMsg and msgDone.
     */
    private final int msgPkg = 5;
    private final int msgApp = 4;
    private final int msgMusic = 3;
    private final int msgPhoto = 2;
    private final int msgVideo = 1;
    private final int msgDoc = 6;
    private final int msgWx = 7;
    private final int msgQq = 8;
    private final int msgDone = 99;


    /**
     * Byte totals for the last scan. Each task zeroes its own field before summing, so the values
     * from a previous run are never added to.
     */
    private long pkgSize = 0;
    private long appSize = 0;
    private long musicSize = 0;
    private long videoSize = 0;
    private long photoSize = 0;
    private long docSize = 0;

    /**
     * Per-type wx sub-totals. scanPath adds to them, the wx item total is their sum, and
     * onItemClick uses them to pick a start page and build the sizeString extra.
     */
    private long wxVideoSize = 0;
    private long wxImageSize = 0;
    private long wxFileSize = 0;
    private long wxVoiceSize = 0;
    private long wxEmojiSize = 0;
    private long wxDownloadSize = 0;

    /**
     * Per-type qq sub-totals, filled by scanPath with any code other than 7 and used in the same
     * way as the wx fields.
     */
    private long qqShortVideoSize = 0;
    private long qqDiskCacheSize = 0;
    private long qqImagesSize = 0;
    private long qqFavoriteSize = 0;
    private long qqEmotionSize = 0;
    private long qqPttSize = 0;
    private long qqFileRecvSize = 0;

    /**
     * Direct handles to the entries in items, so each worker updates its own category without
     * searching the list. appItem stays null when the app category is switched off.
     */
    private GarbageItem pkgItem;
    private GarbageItem appItem;
    private GarbageItem musicItem;
    private GarbageItem videoItem;
    private GarbageItem photoItem;
    private GarbageItem fileItem;
    private GarbageItem wxItem;
    private GarbageItem qqItem;

    private boolean refreshing = false;
    private final int refreshMsg = 100;

    private boolean dataLoaded = false;
    private boolean contentViewRequested;
    public boolean loadEnabled=true;
    /**
     * Names of the wx root's subdirectories that are exactly 32 characters long. Each scan clears
     * and refills it, and it is used to expand the placeholder paths.
     */
    public List<String> folderNames;//微信缓存文件夹名


    /**
     * Binds the search and footer views, builds the category items with their stored baselines,
     * and installs the grid, the footer span rule and the item click handling. No scan starts
     * here; scans wait for a refresh message.
     */
    @Override
    public void initView() {
        handler = new MessageHandler(this);

        searchLayout= (LinearLayout) obtainView(R.id.mainmanger_layoutid_fragment_big_search_0);//搜索布局
        RecyclerView bigGarbageRecyclerView = (RecyclerView) obtainView(R.id.mainmanger_layoutid_fragment_big_gigarbage_0);
        bigGarbageRecyclerView.setItemAnimator(null);
        searchLayout.setOnClickListener(this);

        View bottom = LayoutInflater.from(getActivity()).inflate(R.layout.mainmanager_biggarbage_bottom_0, null);
        allFilesLayout= bottom.findViewById(R.id.rl_mainmanager_all_file_0);//全部文件
        memoryText= bottom.findViewById(R.id.tv_use_memrsize);//存储提示
        recentLayout= bottom.findViewById(R.id.rl_mainmanager_recent_file_0s);//最近文件
        progressBar = bottom.findViewById(R.id.mainmanger_layoutid_biggargage_rp_0);//进度
        progressText= bottom.findViewById(R.id.mainmanger_layoutid_biggargage_rp_text_0);//数字
        uninstallRemainLayout= bottom.findViewById(R.id.mainmanger_layoutid_biggargage_uninstall_remain_0);
        uninstallBigFilesLayout= bottom.findViewById(R.id.mainmanger_layoutid_biggargage_uninstall_big_files_0);
        allFilesLayout.setOnClickListener(this);
        recentLayout.setOnClickListener(this);
        uninstallRemainLayout.setOnClickListener(this);
        uninstallBigFilesLayout.setOnClickListener(this);

        // The list is created only when absent, and each of the entries below is appended to it.
        if (items == null) {
            items = new ArrayList<>();
        }
        // The last argument is the stored baseline for growth. A stored value of -1, the default
        // when the key is missing, tells each scan to adopt its first result as the baseline.
        photoItem = new GarbageItem("photo", "相册",
                0, false, 0, R.drawable.mainmanager_photo_0, SpHelper.getInstance().getLong("clean_biggarbage_photo_last_shot_size",-1));
        // The photo red point shows until the photo entry has been tapped once, which writes
        // "gone" under the "hoticon" key.
        String g = SpHelper.getInstance().getString("hoticon", "");
        if (g.equals("gone")) {
            photoItem.setRed_point(false);
        } else {
            photoItem.setRed_point(true);
        }
        items.add(photoItem);

        videoItem = new GarbageItem("video", "视频",
                0, false, 0, R.drawable.mainmanager_filemanager_video_0, SpHelper.getInstance().getLong("clean_biggarbage_video_last_shot_size",-1));
        items.add(videoItem);

        musicItem = new GarbageItem("music", "音乐",
                0, false, 0, R.drawable.mainmanager_music_clean_0, SpHelper.getInstance().getLong("clean_biggarbage_music_last_shot_size",-1));
        items.add(musicItem);

        fileItem = new GarbageItem("file", "文档",
                0, false, 0, R.drawable.mainmanager_cleanfile_0, SpHelper.getInstance().getLong("clean_biggarbage_file_last_shot_size",-1));
        items.add(fileItem);

        wxItem = new GarbageItem("wx", "微信",
                0, false, 0, R.drawable.mainmanager_big_garbage_wx_0, SpHelper.getInstance().getLong("clean_biggarbage_wx_last_shot_size",-1));
        items.add(wxItem);

        qqItem = new GarbageItem("qq", "QQ",
                0, false, 0, R.drawable.mainmanager_big_garbage_qq_0, SpHelper.getInstance().getLong("clean_biggarbage_qq_last_shot_size",-1));
        items.add(qqItem);

        // The app category exists only while this flag is true. scanUninstalledApps reads the same
        // key, so the two stay in step.
        if (SpHelper.getInstance().getBoolean("clean_main_appmanager_mainmanager_app_uninstall_0_1", true)) {
            appItem = new GarbageItem("app", "应用",
                    0, false, 0, R.drawable.mainmanager_app_uninstall_0, SpHelper.getInstance().getLong("clean_biggarbage_app_last_shot_size",-1));
            items.add(appItem);
        }

        pkgItem = new GarbageItem("pkg", "安装包",
                0, false, 0, R.drawable.mainmanager_file_app_manager_0, SpHelper.getInstance().getLong("clean_biggarbage_pkg_last_shot_size",-1));
        items.add(pkgItem);


        // The footer is the adapter's footer view, not an entry in items. That keeps positions
        // passed to onItemClick aligned with indices in items.
        adapter = new MainManagerBigGarbageAdapter0(getActivity(), items);
        GridLayoutManager grid = new GridLayoutManager(getActivity(), 4);
        bigGarbageRecyclerView.setAdapter(adapter);
        adapter.addFooterView(bottom);
        bigGarbageRecyclerView.setLayoutManager(grid);
        if (SpHelper.getInstance().getBoolean("clean_uninstall_garbage_key", false)) {
            uninstallRemainLayout.setVisibility(View.VISIBLE);
        }

        // The footer takes all 4 columns and every category takes 1. For example, 8 categories
        // fill two rows and the footer sits on a third row of its own.
        grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (adapter.getItemViewType(position) == BaseQuickAdapter.FOOTER_VIEW) {
                    return 4;
                }
                return 1;
            }
        });
        adapter.notifyDataSetChanged();

        // Each branch starts the screen for the category, then copies the current total into the
        // baseline and its preference key. This makes growth count from the moment the user last
        // looked.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A null list or a null entry ignores the tap. The switch below matches only the
                // eight known tags.
                if(items==null || items.get(position)==null) return;
                switch (items.get(position).getTag()) {
                    case "app":
                        Intent appIntent = new Intent(getActivity(), AppCleanActivity.class);
                        appIntent.putExtra("clean_action", 0);
                        startActivity(appIntent);
                        // Sets the baseline to the current total, so markLargestItem sees zero
                        // growth for this category until a later scan finds more.
                        items.get(position).setLastSize(items.get(position).getTotalSize());
                        SpHelper.getInstance().putLong("isHomeTime", System.currentTimeMillis());
                        SpHelper.getInstance().putBoolean("isPressHomeKey", false);
                        SpHelper.getInstance().putLong("clean_biggarbage_app_last_shot_size",items.get(position).getTotalSize());
                        break;
                    case "photo":
                        Log.e("jms","photo 1");
                        // Persists the photo entry's visited state, so the next initView builds it
                        // without the red point.
                        SpHelper.getInstance().putString("hoticon", "gone");
                        startActivity(new Intent(getActivity(), FileManagerHostActivity.class));
                        SpHelper.getInstance().putLong("isHomeTime", System.currentTimeMillis());
                        SpHelper.getInstance().putBoolean("isPressHomeKey", false);
                        items.get(position).setRed_point(false);
                        items.get(position).setLastSize(items.get(position).getTotalSize());//刷新上次检测的数值
                        SpHelper.getInstance().putLong("clean_biggarbage_photo_last_shot_size",items.get(position).getTotalSize());
                        Log.e("jms","photo 2");
                        break;

                    case "video":
                        startActivity(new Intent(getActivity(), VideoManagerVideoActivity3.class));
                        items.get(position).setLastSize(items.get(position).getTotalSize());
                        SpHelper.getInstance().putLong("isHomeTime", System.currentTimeMillis());
                        SpHelper.getInstance().putBoolean("isPressHomeKey", false);
                        SpHelper.getInstance().putLong("clean_biggarbage_video_last_shot_size",items.get(position).getTotalSize());
                        break;
                    case "music":
                        startActivity(new Intent(getActivity(), MusicCleanActivity.class));
                        items.get(position).setLastSize(items.get(position).getTotalSize());
                        SpHelper.getInstance().putLong("clean_biggarbage_music_last_shot_size",items.get(position).getTotalSize());
                        break;
                    case "pkg":
                        Intent pkgIntent = new Intent(getActivity(), AppCleanActivity.class);
                        pkgIntent.putExtra("clean_action", 1);
                        startActivity(pkgIntent);
                        items.get(position).setLastSize(items.get(position).getTotalSize());
                        SpHelper.getInstance().putLong("isHomeTime", System.currentTimeMillis());
                        SpHelper.getInstance().putBoolean("isPressHomeKey", false);
                        SpHelper.getInstance().putLong("clean_biggarbage_pkg_last_shot_size",items.get(position).getTotalSize());
                        break;
                    case "file":
                        startActivity(new Intent(getActivity(), DocumentFileActivity.class));
                        items.get(position).setLastSize(items.get(position).getTotalSize());
                        SpHelper.getInstance().putLong("clean_biggarbage_file_last_shot_size",items.get(position).getTotalSize());
                        break;
                    case "wx":
                        // Chooses the first non-empty wx type in the order image, video, voice,
                        // file plus download. For example, image 0, video 0 and voice 4096 give
                        // page 2; if all are 0 the page stays 0.
                        int wxPage = 0;
                        Intent wxIntent = new Intent(getActivity(), WxCleanActivity.class);

                        if (wxImageSize > 0) {
                            wxPage = 0;
                        } else if (wxVideoSize > 0) {
                            wxPage = 1;
                        } else if (wxVoiceSize > 0) {
                            wxPage = 2;
                        } else if (wxFileSize + wxDownloadSize > 0) {
                            wxPage = 3;
                        }
                        wxIntent.putExtra("setPage", wxPage);
                        //总共wxVideoSize,wxImageSize+wxFileSize,wxVoiceSize,wxEmojiSize,wxDownloadSize
                        String wxSizes = wxVideoSize + "," + (wxImageSize + wxFileSize) + "," + wxVoiceSize + "," + wxEmojiSize + "," + wxDownloadSize;
                        // Sends five comma-separated byte counts in the order shown in the comment
                        // above. Image and file sizes are merged into the second slot, so the
                        // receiving screen must read the same order.
                        wxIntent.putExtra("sizeString", wxSizes);
                        wxIntent.putExtra("deepTitle", "微信文件");
                        wxIntent.putExtra("clean_comefrom", "bigGarbageFragment");
                        startActivity(wxIntent);
                        items.get(position).setLastSize(items.get(position).getTotalSize());
                        SpHelper.getInstance().putLong("clean_biggarbage_wx_last_shot_size",items.get(position).getTotalSize());
                        break;
                    case "qq":
                        // page and smallPage follow a fixed priority list. For example, short
                        // video 0, disk cache 0 and images 10 MB give page 1 and smallPage 1. With
                        // every size 0, both stay 0.
                        int page=0;
                        int smallPage=0;

                        Intent qqIntent = new Intent(getActivity(), QqCleanActivity.class);

                        if (qqShortVideoSize > 0) {
                            //第一页
                        } else if (qqDiskCacheSize > 0) {
                            page=1;
                        } else if(qqImagesSize>0){
                            page=1;
                            smallPage=1;
                        } else if (qqFavoriteSize > 0) {
                            page=2;
                        } else if (qqEmotionSize > 0) {
                            page=2;
                            smallPage=1;
                        } else if (qqPttSize > 0) {
                            page=3;
                        } else if (qqFileRecvSize > 0) {
                            page=4;
                        }


                        qqIntent.putExtra("setPage", page);
                        qqIntent.putExtra("setSmallPage", smallPage);
                        //总共qqShortVideoSize,qqDiskCacheSize+qqImagesSize,qqFavoriteSize+qqEmotionSize,qqPttSize,qqFileRecvSize
                        String qqSizes = qqShortVideoSize + "," + (qqDiskCacheSize + qqImagesSize) + "," + (qqFavoriteSize + qqEmotionSize) + "," + qqPttSize + "," + qqFileRecvSize;
                        // Sends five values; disk cache plus images and favorite plus emotion are
                        // merged into single slots.
                        qqIntent.putExtra("sizeString", qqSizes);
                        qqIntent.putExtra("deepTitle", "QQ文件");
                        qqIntent.putExtra("clean_comefrom", "bigGarbageFragment");
                        startActivity(qqIntent);
                        items.get(position).setLastSize(items.get(position).getTotalSize());
                        SpHelper.getInstance().putLong("clean_biggarbage_qq_last_shot_size",items.get(position).getTotalSize());
                        break;
                }
                // Clears any marker on the tapped entry, whatever its tag, so it stops being
                // highlighted until the next msgDone recomputes markers.
                items.get(position).setNotice(0);
                adapter.notifyDataSetChanged();

            }
        });
    }



    /**
     * Posts a refresh only while the fragment is visible. handleScanMessage also drops the request
     * when a scan is already running.
     */
    @Override
    public void onLazyLoad() {
        if(visibleToUser)
        {
            handler.sendEmptyMessage(refreshMsg);
        }
    }

    /**
     * Records that the layout was requested, then returns the layout used by initView's obtainView
     * lookups.
     */
    @Override
    public int getContentViewId() {
        contentViewRequested = true;

        return R.layout.mainmanager_fragment_file_big_garbage_0;
    }

    @Override
    public void initData() {

    }

    /**
     * 重新加载数据
     */
    private void loadData() {
        // Called only from the refreshMsg branch after loadEnabled has been cleared, so at most
        // one round of scans runs at a time.
        dataLoaded = false;


        // Every finished flag goes false before any task starts. Without this, msgDone could fire
        // on the first message of a new round using old flags.
        if(items!=null)
        {
            for (GarbageItem item : items) {
                item.setScanFinish(false);
                item.setNotice(0);
            }
            if(adapter!=null) adapter.notifyDataSetChanged();
        }

        // External storage is used when available; otherwise the internal figures are used. The
        // footer and the thresholds in markLargestNonAppItem both use this same pair.
        if (AppContextHolder.externalMemoryAvailable()) {
            totalStorage = AppContextHolder.getTotalExternalMemorySize();
            freeStorage = AppContextHolder.getAvailableExternalMemorySize();
        } else {
            totalStorage = AppContextHolder.getTotalInternalMemorySize();
            freeStorage = AppContextHolder.getAvailableInternalMemorySize();
        }
        long usedStorage = totalStorage - freeStorage;
        memoryText.setText("已用" + AppContextHolder.formetFileSize(usedStorage, false) + ", 剩余" + AppContextHolder.formetFileSize(freeStorage, false));
        // Integer percent, rounded down: total 64 GiB and free 16 GiB give 48*100/64 = 75.
        int usedPercent = (int) (usedStorage * 100 / totalStorage);
        progressBar.setProgerss(usedPercent);

        // 60 percent or less uses the green palette and anything higher uses orange, so 60 is
        // green and 61 is orange.
        if(usedPercent<=60) {
            progressText.setTextColor(0xFF32BD7B);
            progressBar.setBgColor(0xFFC1EBD7);
            progressBar.setPerColor(0xFF32BD7B);
        }else{
            progressText.setTextColor(0xFFFF9900);
            progressBar.setBgColor(0xFFFFE0B2);
            progressBar.setPerColor(0xFFFF9900);
        }

        progressText.setText(usedPercent + "%");

        // The eight calls only queue tasks and return at once. Results arrive in any order as
        // messages, and completion is decided by the finished flags, not by call order.
        scanPhotos();//扫描相册
        scanVideos();//扫描视频
        scanMusic();//扫描音乐
        scanDocuments();//扫描文档
        scanWeChatFiles();//扫描微信
        getQqDeepSize();//扫描qq
        scanUninstalledApps();//扫描应用
        scanUnusedPackages();//扫描安装包

    }

    //扫描视频
    private void scanVideos() {
        // Runs on a worker thread. The finished flag and the message are set outside the try, so a
        // failed query still counts as done, with whatever bytes were summed before the failure.
        TaskExecutor.executeNormalTask(new Runnable() {
            @Override
            public void run() {
                videoSize = 0;
                try {
                    ContentResolver resolver = getActivity().getContentResolver();
                    // Loads the video list, per the code's own Music or Video list call, and sums
                    // each non-null entry's size.
                    List<VideoManagerMusicLoader3.MusicInfo> infos = new VideoManagerMusicLoader3().getMusicOrVideoList(true, false, 0, resolver);
                    for (int i = 0; i < infos.size(); i++) {
                        if (infos.get(i) == null) continue;
                        videoSize += infos.get(i).getSize();
                    }
                    infos.clear();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The flag is set before the message is posted, so handleScanMessage always sees
                // this item as finished when msgVideo arrives.
                videoItem.setScanFinish(true);

                videoItem.setTotalSize(videoSize);
                // The baseline is set when none was stored (-1) or when the new total is smaller,
                // so growth is never measured from a figure above the current one.
                if (videoItem.getLastSize() == -1 || videoItem.getTotalSize() < videoItem.getLastSize()) {
                    videoItem.setLastSize(videoItem.getTotalSize());

                    SpHelper.getInstance().putLong("clean_biggarbage_video_last_shot_size", videoItem.getTotalSize());
                }
                // Hands control back to the main looper, where handleScanMessage checks whether
                // every category has finished.
                handler.sendEmptyMessage(msgVideo);

            }
        });
    }

    //扫描音乐
    private void scanMusic() {
        // Same pattern as scanVideos, but the second flag of getMusicOrVideoList is true, which
        // selects the music list here.
        TaskExecutor.executeNormalTask(new Runnable() {
            @Override
            public void run() {
                musicSize = 0;
                try {
                    ContentResolver resolver = getActivity().getContentResolver();
                    VideoManagerMusicLoader3 mediaScanner = new VideoManagerMusicLoader3();
                    List<VideoManagerMusicLoader3.MusicInfo> infos = mediaScanner.getMusicOrVideoList(true, true, 0, resolver);
                    for (int i = 0; i < infos.size(); i++) {
                        if (infos.get(i) == null) continue;
                        musicSize += infos.get(i).getSize();
                    }
                    infos.clear();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                musicItem.setScanFinish(true);

                musicItem.setTotalSize(musicSize);
                // Same baseline rule as the other scans: adopt the total when no baseline exists
                // or when it dropped. For example, a baseline of 800 MB and a total of 600 MB
                // lowers the baseline to 600 MB.
                if (musicItem.getLastSize() == -1 || musicItem.getTotalSize() < musicItem.getLastSize()) {
                    musicItem.setLastSize(musicItem.getTotalSize());

                    SpHelper.getInstance().putLong("clean_biggarbage_music_last_shot_size", musicItem.getTotalSize());
                }
                handler.sendEmptyMessage(msgMusic);

            }
        });
    }


    //扫描文档
    private void scanDocuments() {
        // A TimerTask is used here only as a Runnable. The whole body sits in one try whose
        // exceptions are ignored, so a failure anywhere skips the rest of the body.
        TaskExecutor.executeNormalTask(new TimerTask() {
            @Override
            public void run() {
                try {
                    docSize = 0;
                    // Returns early when the fragment is detached. This return comes before
                    // fileItem is marked finished.
                    if (getActivity() == null || getActivity().getContentResolver() == null) return;
                    ContentResolver resolver = getActivity().getContentResolver();
                    // Builds one MIME type per extension through MimeTypeMap, seven entries that
                    // line up with the seven "= ?" placeholders in the selection below.
                    String[] types = new String[]{
                            MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                                    "pdf".toLowerCase()),
                            MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                                    "text".toLowerCase()),
                            MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                                    "txt".toLowerCase()),
                            MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                                    "doc".toLowerCase()),
                            MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                                    "docx".toLowerCase()),
                            MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                                    "xls".toLowerCase()),
                            MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                                    "xlsx".toLowerCase()), };
                    // Only SIZE is read by feedDocCursor. The other columns are fetched but not
                    // used.
                    String[] projection = new String[]{
                            MediaStore.Files.FileColumns._ID,
                            MediaStore.Files.FileColumns.DATA,
                            MediaStore.Files.FileColumns.MIME_TYPE,
                            MediaStore.Files.FileColumns.TITLE,
                            MediaStore.Files.FileColumns.SIZE,
                            MediaStore.Files.FileColumns.DATE_MODIFIED };
                    // The "external" volume of MediaStore.Files covers every indexed file, not
                    // just media, so document types can be selected by MIME type.
                    Uri uri = MediaStore.Files.getContentUri("external");// 获取sd卡中所有文档文件
                    try {
                        // The seven OR-ed equality tests match any row whose MIME type equals one
                        // of the seven values in types, in any order.
                        Cursor c =  resolver
                                .query(uri,
                                        projection,
                                        MediaStore.Files.FileColumns.MIME_TYPE
                                                + " = ?" + " OR "
                                                + MediaStore.Files.FileColumns.MIME_TYPE
                                                + " = ?" + " OR "
                                                + MediaStore.Files.FileColumns.MIME_TYPE
                                                + " = ?" + " OR "
                                                + MediaStore.Files.FileColumns.MIME_TYPE
                                                + " = ?" + " OR "
                                                + MediaStore.Files.FileColumns.MIME_TYPE
                                                + " = ?" + " OR "
                                                + MediaStore.Files.FileColumns.MIME_TYPE
                                                + " = ?" + " OR "
                                                + MediaStore.Files.FileColumns.MIME_TYPE
                                                + " = ?", types, null);


                        // An exception from the query or from summing is ignored here, so the
                        // folder walk below still runs and adds its ppt sizes.
                        feedDocCursor(c);
                    }catch (Exception e)
                    {

                    }

                    // Presentations are not in the MIME list, so they are counted only by walking
                    // these two download folders under external storage.
                    String weixinPath = Environment.getExternalStorageDirectory()
                            .getAbsolutePath() + "/Tencent/MicroMsg/Download";
                    String qqPath = Environment.getExternalStorageDirectory()
                            .getAbsolutePath() + "/Tencent/QQfile_recv";
                    getSomePathPPT(weixinPath);
                    getSomePathPPT(qqPath);

                    // Marked finished only after both the MediaStore sum and the two folder walks
                    // have added to docSize.
                    fileItem.setScanFinish(true);

                    fileItem.setTotalSize(docSize);
                    if (fileItem.getLastSize() == -1 || fileItem.getTotalSize() < fileItem.getLastSize()) {
                        fileItem.setLastSize(fileItem.getTotalSize());

                        SpHelper.getInstance().putLong("clean_biggarbage_file_last_shot_size", fileItem.getTotalSize());
                    }
                    handler.sendEmptyMessage(msgDoc);

                } catch (Exception e) {
                }
            }
        });

    }
    /**
     * Adds the SIZE column of every row to docSize and always closes the cursor, including when
     * parsing fails. A null cursor adds nothing.
     */
    private void feedDocCursor(Cursor cursor)
    {
        if (cursor == null) return;
        try {
            if (cursor.moveToFirst()) {
                // 获取索引，以后每次取只需传入索引即可，节省了时间
                int sizeIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns.SIZE);
                do {

                    // Reads the size as text and parses it as a long, so a value that is not
                    // numeric throws out of the loop. The finally block still closes the cursor.
                    docSize += Long.parseLong(cursor.getString(sizeIndex));
                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
        }
    }
    //扫描微信
    private void scanWeChatFiles() {
        // All six wx sub-totals are zeroed first. If the root directory is missing, the item still
        // finishes with a total of 0.
        TaskExecutor.executeNormalTask(new Runnable() {
            @Override
            public void run() {
                wxVideoSize = 0;
                wxImageSize = 0;
                wxFileSize = 0;
                wxVoiceSize = 0;
                wxEmojiSize = 0;
                wxDownloadSize = 0;

                File weChat = new File(Environment.getExternalStorageDirectory() + "/Tencent/MicroMsg");
                if (weChat.exists()) {
                    //类型：6视频 5图片 9文件 8语音 2表情 10下载
                    List<FileTypeInfo> fileTypeList = new ArrayList<>();
                    // Paths are relative to external storage. The segment "ssssss" is a
                    // placeholder that the loop below replaces with each account folder name.
                    fileTypeList.add(new FileTypeInfo(6, "/Android/data/com.tencent.mm/files/VideoCache"));
                    fileTypeList.add(new FileTypeInfo(6, "/Tencent/MicroMsg/ssssss/video"));
                    fileTypeList.add(new FileTypeInfo(5, "/Tencent/MicroMsg/ssssss/image2"));
                    fileTypeList.add(new FileTypeInfo(9, "/Tencent/MicroMsg/WeiXin"));
                    fileTypeList.add(new FileTypeInfo(8, "/Tencent/MicroMsg/ssssss/voice2"));
                    fileTypeList.add(new FileTypeInfo(2, "/Tencent/MicroMsg/ssssss/emoji"));
                    fileTypeList.add(new FileTypeInfo(10, "/Tencent/MicroMsg/Download"));
                    fileTypeList.add(new FileTypeInfo(10, "/Tencent/MicroMsg/game"));
                    fileTypeList.add(new FileTypeInfo(10, "/Tencent/MicroMsg/music"));


                    // The public field is reused across scans, cleared instead of replaced, and
                    // the code fills it from this scan alone.
                    if (folderNames == null)
                        folderNames = new ArrayList<>();
                    else
                        folderNames.clear();

                    // Only direct children of the root with names exactly 32 characters long
                    // become account folders. listFiles can return null, and then no folder is
                    // found.
                    File[] wxDirs = weChat.listFiles();
                    if (wxDirs != null) {
                        for (int j = 0; j < wxDirs.length; j++) {
                            if (wxDirs[j].getName().length() == 32) {
                                folderNames.add(wxDirs[j].getName());
                            }
                        }
                    }


                    //把路径中的ssssss替换成各个账号文件夹名
                    for (int i = 0; i < fileTypeList.size(); i++) {
                        // Placeholder entries are replaced by one copy per folder appended to the
                        // end, then the original is removed and i is stepped back. For example, 9
                        // entries with 4 placeholders and 2 folders become 9 - 4 + 8 = 13 entries.
                        if (fileTypeList.get(i).getFilePath().contains("ssssss")) {
                            if (folderNames != null && folderNames.size() > 0) {
                                for (String folder : folderNames) {
                                    String folderPath = fileTypeList.get(i).getFilePath().replace("ssssss", folder);
                                    fileTypeList.add(new FileTypeInfo(fileTypeList.get(i).getType(), folderPath));
                                }
                            }
                            // Removal also happens when no folder was found, so placeholder paths
                            // are never scanned as literal directories.
                            fileTypeList.remove(i);
                            i--;
                        }
                    }


                    // Code 7 makes scanPath add to the wx fields. Each entry's type picks which
                    // field gets the bytes, and directories that do not exist add nothing.
                    for (int i = 0; i < fileTypeList.size(); i++) {
                        scanPath(new File(Environment.getExternalStorageDirectory() + fileTypeList.get(i).getFilePath()), 7, fileTypeList.get(i));
                    }

                }

                wxItem.setScanFinish(true);

                // The item total is the sum of all six sub-totals, so it matches the figures sent
                // later in the sizeString extra.
                wxItem.setTotalSize(wxVideoSize + wxImageSize + wxFileSize + wxVoiceSize + wxEmojiSize + wxDownloadSize);
                if (wxItem.getLastSize() == -1 || wxItem.getTotalSize() < wxItem.getLastSize()) {
                    wxItem.setLastSize(wxItem.getTotalSize());

                    SpHelper.getInstance().putLong("clean_biggarbage_wx_last_shot_size",wxItem.getTotalSize());
                }
                handler.sendEmptyMessage(msgWx);

            }
        });
    }


    //扫描相片
    private void scanPhotos() {
        // Resets photoSize, then sums it on the worker thread through sumPhotoSizes, which ignores
        // its own errors, so this task always reaches the finish step.
        TaskExecutor.executeNormalTask(new Runnable() {
            @Override
            public void run() {
                photoSize = 0;
                sumPhotoSizes();

                photoItem.setScanFinish(true);

                photoItem.setTotalSize(photoSize);
                // Same baseline rule as the other categories: adopt the total on first use (-1) or
                // whenever it is lower than the stored baseline.
                if (photoItem.getLastSize() == -1 || photoItem.getTotalSize() < photoItem.getLastSize()) {
                    photoItem.setLastSize(photoItem.getTotalSize());

                    SpHelper.getInstance().putLong("clean_biggarbage_photo_last_shot_size", photoItem.getTotalSize());

                }
                handler.sendEmptyMessage(msgPhoto);

            }
        });
    }


    //扫描安装包
    private void scanUnusedPackages() {
        // The string argument to executeNormalTask appears to be a task label. The work is summing
        // cached package entries from AppCacheDao.
        TaskExecutor.executeNormalTask("-FileManagerBigPictureFragmentMainManager-getUnusedPkgListSize-758--",new Runnable() {
            @Override
            public void run() {
                try {
                    AppCacheDao cacheDao = new AppCacheDao(MainManagerAppApplication0.getInstance());
                    // Asks AppCacheDao for package entries with the argument 3 and sums
                    // getTotalSize over the non-null entries.
                    List<AppPackageInfo> packages = cacheDao.QueryAPkFile(3);
                    pkgSize = 0;
                    if (packages != null) {
                        for (AppPackageInfo info : packages) {
                            if (info == null) continue;
                            pkgSize += info.getTotalSize();
                        }
                        packages.clear();
                    }
                } catch (Exception e) {
                }

                // Runs even if the query threw, since the catch above is empty, so pkgItem always
                // finishes, possibly with a partial total.
                pkgItem.setScanFinish(true);

                pkgItem.setTotalSize(pkgSize);
                if (pkgItem.getLastSize() == -1 || pkgItem.getTotalSize() < pkgItem.getLastSize()) {
                    pkgItem.setLastSize(pkgItem.getTotalSize());

                    SpHelper.getInstance().putLong("clean_biggarbage_pkg_last_shot_size", pkgItem.getTotalSize());
                }
                handler.sendEmptyMessage(msgPkg);

            }
        });
    }


    //qq深度扫描
    public void getQqDeepSize() {
        // Mirrors the wx scan with qq paths and codes. Every sub-total is zeroed first, and the
        // item finishes with 0 when neither root directory exists.
        TaskExecutor.executeNormalTask("-FileManagerBigPictureFragmentMainManager-getQqDeepSize-935--",new Runnable() {
            @Override
            public void run() {
                qqShortVideoSize = 0;
                qqDiskCacheSize = 0;
                qqImagesSize = 0;
                qqFavoriteSize = 0;
                qqEmotionSize = 0;
                qqPttSize = 0;
                qqFileRecvSize = 0;

                File qqDir = new File(Environment.getExternalStorageDirectory() + "/Tencent/MobileQQ");
                File qqDataDir = new File(Environment.getExternalStorageDirectory() + "/Android/data/com.tencent.mobileqq/Tencent/MobileQQ");

                // Either the public root or the one under Android/data is enough to start. Entries
                // under a missing root simply add nothing in scanPath.
                if (qqDir.exists() || qqDataDir.exists()) {
                    //类型：107短视频 105磁盘缓存 106图片 109收藏 110表情 111语音 108接收的文件
                    List<FileTypeInfo> allList = new ArrayList<>();
                    // Codes map to fields inside scanPath's non-7 branch. Several codes list more
                    // than one path, and their bytes add into the same field.
                    allList.add(new FileTypeInfo(107, "/Tencent/MobileQQ/shortvideo"));
                    allList.add(new FileTypeInfo(107, "/Android/data/com.tencent.mobileqq/Tencent/MobileQQ/shortvideo"));
                    allList.add(new FileTypeInfo(107, "/Android/data/com.tencent.mobileqq/cache/superplayer/ssssss"));

                    allList.add(new FileTypeInfo(105, "/Tencent/MobileQQ/diskcache"));

                    allList.add(new FileTypeInfo(106, "/Tencent/QQ_Images"));
                    allList.add(new FileTypeInfo(109, "/Tencent/QQ_Favorite"));
                    allList.add(new FileTypeInfo(110, "/Tencent/MobileQQ/.emotionsm"));
                    allList.add(new FileTypeInfo(111, "/Tencent/MobileQQ/ssssss/ptt"));
                    allList.add(new FileTypeInfo(108, "/Tencent/QQfile_recv"));
                    allList.add(new FileTypeInfo(108, "/Android/data/com.tencent.mobileqq/Tencent/QQfile_recv"));
                    // A local list that hides the wx folderNames field, so this scan leaves that
                    // field untouched.
                    List<String> folderNames = new ArrayList<>();
                    String matchStr = "[0-9]*";
                    Pattern pattern = Pattern.compile(matchStr);
                    File[] accountDirs = qqDir.listFiles();
                    if (accountDirs != null) {
                        for (int j = 0; j < accountDirs.length; j++) {
                            // Account folders are names of 5 to 16 characters made up only of
                            // digits. For example, "12345" matches, "1234" is too short and
                            // "abc12" fails the pattern.
                            if (!TextUtils.isEmpty(accountDirs[j].getName()) && accountDirs[j].getName().length() >= 5 && accountDirs[j].getName().length() <= 16) {
                                Matcher m = pattern.matcher(accountDirs[j].getName());
                                if (m.matches()) {
                                    folderNames.add(accountDirs[j].getName());
                                }
                            }
                        }
                    }


                    // Same placeholder expansion as the wx scan: per-folder copies are appended,
                    // the original is removed, and i is stepped back so the shifted element is
                    // still checked.
                    for (int i = 0; i < allList.size(); i++) {
                        if (allList.get(i).getFilePath().contains("ssssss")) {
                            if (folderNames.size() > 0) {
                                for (String folder : folderNames) {
                                    String folderPath = allList.get(i).getFilePath().replace("ssssss", folder);
                                    allList.add(new FileTypeInfo(allList.get(i).getType(), folderPath));
                                }
                            }
                            allList.remove(i);
                            i--;
                        }
                    }
                    // Code 8 only needs to differ from 7. scanPath treats every other code as qq
                    // and files bytes by the entry's type.
                    for (int i = 0; i < allList.size(); i++) {
                        scanPath(new File(Environment.getExternalStorageDirectory() + allList.get(i).getFilePath()), 8, allList.get(i));
                    }


                }

                qqItem.setScanFinish(true);

                // The sum of all seven sub-totals, the same values packed into the qq sizeString
                // extra in onItemClick.
                qqItem.setTotalSize(qqShortVideoSize + qqDiskCacheSize + qqImagesSize + qqFavoriteSize + qqEmotionSize + qqPttSize + qqFileRecvSize);
                if (qqItem.getLastSize() == -1 || qqItem.getTotalSize() < qqItem.getLastSize()) {
                    qqItem.setLastSize(qqItem.getTotalSize());

                    SpHelper.getInstance().putLong("clean_biggarbage_qq_last_shot_size", qqItem.getTotalSize());
                }
                handler.sendEmptyMessage(msgQq);

            }
        });
    }

    //扫描应用
    private void scanUninstalledApps() {
        // When the category is off, no task runs and msgApp is posted at once from the caller's
        // thread. appItem is null in that case, which the null check allows for.
        if (SpHelper.getInstance().getBoolean("clean_main_appmanager_mainmanager_app_uninstall_0_1", true)) {
            TaskExecutor.executeNormalTask("-FileManagerBigPictureFragmentMainManager-getUninstallAppListSize-794--",new Runnable() {
                @Override
                public void run() {
                    // getUserApp returns 0 when the agreement check fails, and that 0 still passes
                    // through the same baseline and finish steps.
                    appSize = getUserApp();

                    appItem.setScanFinish(true);

                    appItem.setTotalSize(appSize);
                    if (appItem.getLastSize() == -1 || appItem.getTotalSize() < appItem.getLastSize()) {
                        appItem.setLastSize(appItem.getTotalSize());
                        SpHelper.getInstance().putLong("clean_biggarbage_app_last_shot_size", appItem.getTotalSize());

                    }
                    handler.sendEmptyMessage(msgApp);

                }
            });
        } else {
            if (appItem != null) appItem.setScanFinish(true);
            handler.sendEmptyMessage(msgApp);
        }
    }

    /**
     * Static, with a weak reference, so queued scan messages do not keep the fragment alive.
     * Messages that arrive after it has been collected are dropped.
     */
    public static class MessageHandler extends Handler {
        public WeakReference<BigGarbageFragment> fragmentRef;

        private MessageHandler(BigGarbageFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            if (fragmentRef != null && fragmentRef.get() != null) fragmentRef.get().handleScanMessage(msg);
        }
    }

    /**
     * 所有扫描动作完成后，占用最大的垃圾种类添加标识；比上次检测增长50MB以上的垃圾种类添加标识。
     */
    private void handleScanMessage(Message msg) {
        // Runs on the looper of the thread that created handler. That thread is the only place
        // loadEnabled and the finished checks are read and changed.
        switch (msg.what) {
            case refreshMsg:

                // loadEnabled stays false from here until msgDone, so extra refresh requests
                // during a scan are ignored instead of starting a second round.
                if(getActivity()!=null && loadEnabled==true)
                {
                    loadEnabled=false;
                    loadData();
                }
            break;

            // All eight scan codes share one check. Each arrival tests whether every item in items
            // is finished, and only the last one posts msgDone.
            case msgVideo:
            case msgPhoto:
            case msgMusic:
            case msgApp:
            case msgPkg:

            case msgDoc:
            case msgWx:
            case msgQq:
                boolean isFinish = true;
                for (GarbageItem item : items) {
                    if (!item.isScanFinish()) {
                        isFinish = false;
                        break;
                    }
                }


                // msgDone is posted, not handled inline, so it is processed later as a separate
                // message.
                if (isFinish) handler.sendEmptyMessage(msgDone);
                break;

            case msgDone:
                //扫瞄完成
                {
                    // Re-arms refreshes. Markers are set in this order: a category picked by both
                    // methods ends with notice 2, because markLargestItem runs last and overwrites
                    // the 1.
                    loadEnabled=true;
                    markLargestNonAppItem();
                    markLargestItem();
                    adapter.notifyDataSetChanged();
                }


                break;
        }

        // Runs after every message, refresh included, so scan progress and markers show in the
        // grid without a separate refresh call.
        if(adapter!=null ) adapter.notifyDataSetChanged();

    }

    /**
     * Marks with notice 2 every item whose tag matches the single category with the largest growth
     * over its baseline, but only when that growth reaches 50 MiB.
     */
    private void markLargestItem() {
        if (items == null) return;
        String tag = "";
        long maxGrowth = 0;
        for (GarbageItem item : items) {
            // Clears only earlier notice-2 markers. Notice 1 values set just before by
            // markLargestNonAppItem are left alone.
            if (item.getNotice() == 2) item.setNotice(0);
            // Growth is measured against the last shot size, which is lowered whenever a scan
            // finds less and reset when the user opens the item. So this is growth since the
            // lowest or last viewed value. Only positive growth can win, because maxGrowth starts
            // at 0.
            if (item.getTotalSize() - item.getLastSize() > maxGrowth) {
                tag = item.getTag();
                maxGrowth = item.getTotalSize() - item.getLastSize();
            }
        }
        // Shifting right by 20 converts bytes to whole MiB, rounding down: 60,000,000 bytes gives
        // 57 and meets the limit, while 52,000,000 gives 49 and does not.
        long growthMiB = maxGrowth >> 20;
        if (growthMiB >= 50 && !TextUtils.isEmpty(tag)) {
            for (GarbageItem item : items) {
                if (tag.equals(item.getTag())) item.setNotice(2);
            }
        }
    }

    /**
     * Picks one category for notice 1. The largest non-app category wins if it exceeds one
     * twentieth of totalStorage; otherwise the app category wins if it holds at least a third.
     */
    private void markLargestNonAppItem() {
        if (items == null) return;
        String tag = "";
        long maxSize = 0;
        String nonAppTag = "";
        for (GarbageItem item : items) {
            // Clears earlier notice-1 markers first, so at most one category carries notice 1
            // after this call.
            if (item.getNotice() == 1) item.setNotice(0);//恢复原状
            if ("app".equals(item.getTag())) continue;//除掉APP的数值，APP的占位还有特殊含义


            // A strict greater-than keeps the first item on equal sizes, and a total of 0 never
            // wins since maxSize starts at 0.
            if (item.getTotalSize() > maxSize) {
                nonAppTag = item.getTag();
                maxSize = item.getTotalSize();
            }
        }


        // Integer division by 20: with totalStorage at 64 GiB the limit is about 3.2 GiB, and the
        // largest non-app category must be strictly above it.
        if (maxSize > totalStorage / 20)//大于1/20
        {

            tag = nonAppTag;
        } else {

            // Checked only when no non-app category passed. For example, with 64 GiB total the app
            // category needs at least about 21.3 GiB.
            if (appItem != null && appItem.getTotalSize() >= totalStorage / 3)
                tag = "app";
        }
        // An empty tag means neither rule matched, so no item gets notice 1 this round.
        if (!TextUtils.isEmpty(tag)) {
            for (GarbageItem item : items) {
                if (tag.equals(item.getTag())) item.setNotice(1);
            }
        }
    }

    /**
     * Each resume while visible asks for a new scan round. The request is queued, so it runs after
     * super.onResume has returned.
     */
    @Override
    public void onResume() {
        if(visibleToUser)
        {
            handler.sendEmptyMessage(refreshMsg);
        }
        PageStats.onResume(getActivity(),BigGarbageFragment.class.getSimpleName());
        super.onResume();

    }
    /**
     * Calls super first, then reports the pause to PageStats under the same name used in onResume.
     */
    @Override
    public void onPause() {
        super.onPause();
        PageStats.onPause(getActivity(),BigGarbageFragment.class.getSimpleName());
    }

    @Override
    public boolean onBackPressed() {

        return false;
    }

    /**
     * Handles the search bar and the four footer rows. Grid taps go through onItemClick instead.
     */
    @Override
    public void onClick(View v)
    {
        if(getActivity()==null) return;
        // Ignores the click when isFastClick reports true, so a quick double tap does not start
        // the same screen twice.
        if(AppContextHolder.isFastClick()) return;

        switch(v.getId())
        {
            case R.id.rl_mainmanager_all_file_0:
                startActivity(new Intent(getActivity(),AllFilesActivity.class));
                break;
            case R.id.mainmanger_layoutid_biggargage_uninstall_big_files_0:
                startActivity(new Intent(getActivity(), LargeFileActivity.class));
                break;
            case R.id.mainmanger_layoutid_biggargage_uninstall_remain_0:
                Intent remainIntent = new Intent(getActivity(), UninstallRemainActivity.class);
                remainIntent.putExtra("clean_comefrom", "FileManagerBigPictureFragmentMainManager");
                startActivity(remainIntent);
                break;
            case R.id.rl_mainmanager_recent_file_0s:
                startActivity(new Intent(getActivity(), RecentFilesActivity.class));
                break;
            case R.id.mainmanger_layoutid_fragment_big_search_0:
                startActivity(new Intent(getActivity(),FileSearchActivity.class));
                break;

        }
    }


    //遍历扫描微信、qq文件，fileCode为7时按微信统计，否则按qq统计
    private void scanPath(File dir, int fileCode, FileTypeInfo fileTypeInfo) {
        // Walks dir recursively and adds each counted file's length to one sub-total chosen by
        // fileCode and the entry type. It stops early once the fragment is detached, leaving
        // partial sums.
        if (getActivity() == null)
            return;

        if (dir == null)
            return;

        //过滤短视频缩略图目录
        if (dir.getAbsolutePath().contains("/MobileQQ/shortvideo/thumbs")) {
            return;
        }

        // listFiles returns null for a missing path, a plain file or an unreadable directory, so
        // each of these adds nothing.
        File[] files = dir.listFiles();
        if (files == null)
            return;

        // Code 7 selects the wx fields and any other code selects the qq fields. The type is taken
        // from fileTypeInfo and stays the same through the whole recursion.
        if (fileCode == 7) {//微信
            for (File file : files) {
                if (getActivity() == null)
                    return;
                if (file == null)
                    continue;
                // Subdirectories inherit the parent's type, so everything below a mapped path
                // counts toward the same sub-total.
                if (file.isDirectory()) {
                    scanPath(file, fileCode, fileTypeInfo);
                    continue;
                }

                // Marker files and files shorter than 5 bytes are skipped in both branches and add
                // nothing to any total.
                if (".nomedia".equals(file.getName())) {
                    continue;
                }

                if (file.length() < 5L)
                    continue;

                switch (fileTypeInfo.getType()) {
                    case 5://图片
                        wxImageSize += file.length();
                        break;
                    case 6://视频
                        // Any name containing ".jpg" is left out of the video total, even if
                        // ".jpg" is not the extension.
                        if (!file.getName().contains(".jpg")) {
                            wxVideoSize += file.length();
                        }
                        break;
                    case 2://表情
                        // An emoji file counts when it is itself a "_cover" file or has a sibling
                        // named path plus "_cover". For example, a.gif and a.gif_cover both count,
                        // but b.gif with no cover does not.
                        if (file.getAbsolutePath().endsWith("_cover")) {
                            wxEmojiSize += file.length();
                        } else {
                            File cover = new File(file.getAbsolutePath() + "_cover");
                            if (cover.exists()) {
                                wxEmojiSize += file.length();
                            }
                        }
                        break;
                    case 8://语音
                        wxVoiceSize += file.length();
                        break;
                    case 9://文件
                        wxFileSize += file.length();
                        break;

                    case 10://下载
                        wxDownloadSize += file.length();
                        break;
                }
            }
        } else {
            //QQ
            for (File file : files) {
                if (getActivity() == null)
                    return;
                if (file == null)
                    continue;
                if (file.isDirectory()) {
                    scanPath(file, fileCode, fileTypeInfo);
                    continue;
                }

                if (".nomedia".equals(file.getName())) {
                    continue;
                }

                if (file.length() < 5L)
                    continue;

                // Type codes with no case here match nothing, so their files are skipped but their
                // subdirectories are still walked.
                switch (fileTypeInfo.getType()) {
                    case 107://短视频
                        //过滤短视频缩略图
                        if (file.getName().contains(".jpg")) {
                            // This continue applies to the enclosing for loop, so the file is
                            // skipped and the loop moves to the next file.
                            continue;
                        }
                        qqShortVideoSize += file.length();
                        break;
                    case 106://图片
                        qqImagesSize += file.length();
                        break;
                    case 109://收藏
                        qqFavoriteSize += file.length();
                        break;
                    case 110://表情
                        qqEmotionSize += file.length();
                        break;
                    case 111://语音
                        qqPttSize += file.length();
                        break;
                    case 108://接收的文件
                        qqFileRecvSize += file.length();
                        break;
                    case 105://磁盘缓存
                        qqDiskCacheSize += file.length();
                        break;
                }
            }
        }
    }
    /**
     * Sums the MediaStore SIZE column for image rows whose DATA path still exists on disk, adding
     * into photoSize. The descending sort does not affect the sum.
     */
    private void sumPhotoSizes()
    {
        try {
            String[] projection = {MediaStore.Images.Media.DATA,MediaStore.Images.Media.SIZE};
            // try-with-resources closes the cursor. A null cursor is allowed and simply adds
            // nothing, and any failure leaves photoSize at what was summed so far.
            try (Cursor cursor = getActivity().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, MediaStore.Images.Media.DATE_MODIFIED + " desc")) {
                if (cursor != null && cursor.moveToFirst()) {
                    int dataIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    int sizeIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.SIZE);
                    do {
                        try {
                            String filePath = cursor.getString(dataIndex);
                            if (filePath != null) {
                                File file = new File(filePath);
                                // Rows whose file has been deleted but are still indexed are left
                                // out. Each row's errors are ignored, so one bad row does not stop
                                // the loop.
                                if (file.exists()) {
                                    photoSize += cursor.getLong(sizeIndex);

                                }
                            }
                        } catch (Exception e) {

                        }
                    } while (cursor.moveToNext());
                }
            }
        } catch (Exception e) {

        }

    }
    //遍历文档中的一些ppt文件
    public void getSomePathPPT(String folderPath)
    {
        // Recursively adds the length of every file ending in .ppt or .pptx under folderPath to
        // docSize. A missing or empty folder adds nothing.
        File folder = new File(folderPath);
        File[] files =null;
        if(folder.exists())
        {
            files=folder.listFiles();
        }
        // A folder that is not there leaves files null, and an empty folder has length 0; both
        // return before the loop.
        if(files==null || files.length<=0) return;

        for(int i=0;i<files.length;i++)
        {
            if(files[i]==null) continue;
            else if(files[i].isDirectory())
            {
                getSomePathPPT(files[i].getAbsolutePath());
            }else
            {
                // The lowercase check accepts any letter case, so "SLIDES.PPTX" counts as well.
                if(files[i].getAbsolutePath().toLowerCase().endsWith(".ppt") || files[i].getAbsolutePath().toLowerCase().endsWith(".pptx"))
                {
                    docSize += files[i].length();
                }
            }
        }

    }
    //这个方法运行在线程中。
    public long getUserApp() {
        // Returns 0 without any scan until the user agreement is accepted.
        long totalSize = 0;
        if (!UserAgreementUtil.isAuthUserAgreement())
            return 0;
        try {

            // Each app's size plus its cache garbage is summed. Cache entries are matched by
            // package name, and the first match sets the app's downCount.
            List<AppInfo> apps = AppContextHolder.getUserApp(getActivity());

            List<WxCacheInfo> caches =new AppCacheDao(MainManagerAppApplication0.getInstance()).getAppCache(-1);
            if (apps != null) {
                // The cache list is scanned in full for each app, stopping at the first match.
                // Apps with no matching entry keep whatever downCount they already had.
                if (caches != null && caches.size() > 0) {
                    for (int j = 0; j < apps.size(); j++) {//app列表
                        for (int i = 0; i < caches.size(); i++) {//缓存列表
                            if (apps.get(j).getPackName().equals(caches.get(i).getPackageName())) {
                                apps.get(j).setDownCount(caches.get(i).getGarbageSize());
                                break;
                            }
                        }
                    }
                }
                // For example, an app of 50 MB with 8 MB of matched garbage adds 58 MB to the
                // total.
                for (int i = 0; i < apps.size(); i++) {
                    totalSize += apps.get(i).getSize();
                    totalSize += apps.get(i).getDownCount();
                }
            }
            // Any exception, including from these lines, is caught below, and the running total is
            // returned as it stands.
            apps.clear();
            apps = null;
        } catch (Exception e) {
        }
        return totalSize;
    }
}
