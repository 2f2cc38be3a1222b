/*
 * Shows a timeline list of week-plan items and turns a tap on a row's write button into opening
 * one of six tool screens. initView looks up the views, fills the adapter from
 * WeekPlanItem.initTimeInfo and adds a timeline decoration built from that same list. Before
 * opening a screen, each row's click handler checks a fast-click guard and then the permission
 * helper. When the helper's dialog check returns false, the item name is stored in pendingAction,
 * and the permission listener later replays it through dispatchPendingAction. Each open method
 * starts exactly one activity.
 */
package com.valtevex.aimanager.manager.mainmanager.mainline;

import core.app.common.ui.kit.timeline.BaseRecyclerAdapter;
import core.app.common.ui.kit.timeline.TimeLineDecoration;
import core.app.common.ui.kit.timeline.TimeLineHeaderView;
import core.app.common.ui.kit.timeline.WeekPlanItem;
import cleaner.base.app.module.main.fragment.BaseFragment;
import com.app.core.feature.common.util.AppUtil;
import app.core.base.module.clean.util.PreferenceUtil;
import app.core.base.module.clean.util.ThemeKeys;
import lib.cleaner.app.feature.common.util.TaskRunner;
import com.cleaner.app.task.steps.FinishTask;
import com.cleaner.app.task.steps.InitTask;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.valtevex.aimanager.R;
import com.valtevex.aimanager.manager.appmanager.AppCleanActivity;
import com.valtevex.aimanager.manager.filemanager.FileManagerActivity;
import com.valtevex.aimanager.manager.filemanager.filerecent.RecentFilesActivity;
import com.valtevex.aimanager.manager.filemanager.other.FileManagerHostActivity;
import com.valtevex.aimanager.manager.filemanager.other.LargeFileActivity;
import com.valtevex.aimanager.manager.target26.Target28Helper;
import com.valtevex.aimanager.manager.videomanager.other.VideoAudioActivity;

import java.util.List;

public class WeekPlanFragment extends BaseFragment {
 private BaseRecyclerAdapter<WeekPlanItem> adapter;
  /**
   * Created in initView and shared by every row's click handler and by dispatchPendingAction.
   */
  private Target28Helper permissionManager;
  /**
   * Item name saved when a tap is held back by the permission check; dispatchPendingAction reads
   * it and then overwrites it.
   */
  private String pendingAction;
  public View backgroundView;
  public RelativeLayout weekPlanBarView;
  public RecyclerView recyclerView;
  
  
  
  @Override
  public void initView() {
    backgroundView = obtainView(R.id.lay_bg);
    weekPlanBarView = (RelativeLayout) obtainView(R.id.weekplan_barview_0);
    recyclerView     = (RecyclerView) obtainView(R.id.rv_content);

    backgroundView.setBackgroundColor(getResources().getColor(R.color.main_bg_new));
    weekPlanBarView.setBackgroundColor(getResources().getColor(R.color.main_bg_new));
    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    // Every item uses the same layout, so there is one view type and each holder is a
    // WeekPlanViewHolder.
    adapter = new BaseRecyclerAdapter<WeekPlanItem>() {
      @Override
      public int getItemLayout(WeekPlanItem weekPlanItem, int position) {
        return R.layout.two_side_left_recycle_item;
      }

      @Override
      public ViewHolder<WeekPlanItem> onCreateViewHolder(View itemView, int viewType) {
        return new WeekPlanViewHolder(itemView);
      }
    };
    recyclerView.setAdapter(adapter);


    // The decoration receives the same list object that fills the adapter, so both work from the
    // same items in the same order.
    List<WeekPlanItem> timeLineList = WeekPlanItem.initTimeInfo();
    adapter.addAllData(timeLineList);
    TimeLineDecoration decoration = createItemDecoration(timeLineList);
    recyclerView.addItemDecoration(decoration);
    permissionManager = new Target28Helper(getActivity());
    // onGranted replays the held-back tap. onDenied replays it only when hasStoragePermission
    // still reports the permission held. The other two callbacks do nothing.
    permissionManager.setPermissionListener(new Target28Helper.PermissionListener() {
      @Override
      public void onAuthAgreement() {
      }

      @Override
      public void goSetting() {
      }

      @Override
      public void onGranted() {
        dispatchPendingAction();
      }

      @Override
      public void onDenied() {
        if (permissionManager.hasStoragePermission()) {
          dispatchPendingAction();
        }
      }
    });

  }

  @Override
  public void onRefreshData() {
  }

  @Override
  public void onResume() {
    super.onResume();
  }


  /**
   * Builds the timeline decoration with fixed title, line and dot settings and the header view
   * class; the numbers go to the builder unchanged.
   */
  private TimeLineDecoration createItemDecoration(List<WeekPlanItem> datas) {
    PreferenceUtil.getInstance().getString("update_evenbus_main_theme_save", ThemeKeys.DEFAULT_THEME);
    return new TimeLineDecoration.Builder(getContext(), datas)
            .setTitle(Color.parseColor("#8d9ca9"), 14)
            .setTitleStyle(4, 15)
            .setLine(64, 40, Color.parseColor("#757575"), 1)
            .setDot(16 * 256)
            .build(TimeLineHeaderView.class);
  }


  /**
   * Row holder whose four view fields are filled by the binding class and cleared again by its
   * unbind.
   */
  public class WeekPlanViewHolder extends BaseRecyclerAdapter.ViewHolder<WeekPlanItem> {
    @BindView(R.id.tv_name)
    public TextView mNameTv;

    @BindView(R.id.tv_detail)
    public TextView mDetailTv;

    @BindView(R.id.btn_go)
    public TextView mGoBtn;

    @BindView(R.id.btn_write)
    public TextView mWriteBtn;


    public WeekPlanViewHolder(View view) {
      super(view);
    }

    @Override
    public void bindItem(final WeekPlanItem item) {
      mNameTv.setText(item.getName());
      mDetailTv.setText(item.getDetail());
      setButtonColors(item.getColor());

      mWriteBtn.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          if(item==null ){
            return;
          }
          final String name = item.getName();
          // InitTask runs before the name switch and FinishTask after it, so an early return on a
          // fast click or a held-back permission skips FinishTask.
          new TaskRunner()
                  .addTask(new InitTask())
                  .start();
          if (name != null) {
            // Every case follows the same three steps. It ignores a repeated fast click, stores
            // the name and stops when the permission dialog check returns false, and otherwise
            // opens the matching screen. A name matching no case opens nothing but still runs
            // FinishTask.
            switch (name) {
              case "\u76f8\u518c\u56fe\u7247.\u624b\u52a8\u6e05":
                if (AppUtil.isFastClick()) {
                  return;
                }
                if (!permissionManager.showHomePagePermissionDialog()) {
                  // Stored so the listener's onGranted or onDenied can open this screen once the
                  // permission result arrives.
                  pendingAction = name;
                  return;
                }
                openPictureClean();
                break;
              case "\u89c6\u9891\u97f3\u9891.\u624b\u52a8\u6e05":
                if (AppUtil.isFastClick()) {
                  return;
                }
                if (!permissionManager.showHomePagePermissionDialog()) {
                  pendingAction = name;
                  return;
                }
                openVideoAudio();
                break;
              case "\u8d85\u5927\u6587\u4ef6.\u624b\u52a8\u6e05":
                if (AppUtil.isFastClick()) {
                  return;
                }
                if (!permissionManager.showHomePagePermissionDialog()) {
                  pendingAction = name;
                  return;
                }
                openLargeFiles();
                break;
              case "\u6700\u8fd1\u6587\u4ef6.\u624b\u52a8\u6e05":
                if (AppUtil.isFastClick()) {
                  return;
                }
                if (!permissionManager.showHomePagePermissionDialog()) {
                  pendingAction = name;
                  return;
                }
                openRecentFiles();
                break;
              case "\u6587\u4ef6\u7ba1\u7406.\u624b\u52a8\u6e05":
                if (AppUtil.isFastClick()) {
                  return;
                }
                if (!permissionManager.showHomePagePermissionDialog()) {
                  pendingAction = name;
                  return;
                }
                openFileManager();
                break;
              case "\u8f6f\u4ef6\u7ba1\u7406.\u624b\u52a8\u6e05":
                if (AppUtil.isFastClick()) {
                  return;
                }
                if (!permissionManager.showHomePagePermissionDialog()) {
                  pendingAction = name;
                  return;
                }
                openAppManager();
                break;
            }
          }

          new TaskRunner()
                  .addTask(new FinishTask())
                  .start();
         
        }
      });

    }

    /**
     * The go and write buttons always share the item's color.
     */
    private void setButtonColors(int color) {
      mGoBtn.setBackgroundColor(color);
      mWriteBtn.setBackgroundColor(color);
    }
  }

  @Override
  public int getContentViewId() {
    return R.layout.common_fragment;
  }

  @Override
  public boolean onBackPressed() {
    return false;
  }


  // Opens the screen the user picked before the storage permission was granted
  @SuppressLint("NonConstantResourceId")
  private void dispatchPendingAction() {
    // The same six names as the click handler map to the same open methods, so a replayed tap
    // reaches the screen the user first picked.
    if (pendingAction != null) {
      switch (pendingAction) {
        case "\u76f8\u518c\u56fe\u7247.\u624b\u52a8\u6e05":
          openPictureClean();
          break;
        case "\u89c6\u9891\u97f3\u9891.\u624b\u52a8\u6e05":
          openVideoAudio();
          break;
        case "\u8d85\u5927\u6587\u4ef6.\u624b\u52a8\u6e05":
          openLargeFiles();
          break;
        case "\u6700\u8fd1\u6587\u4ef6.\u624b\u52a8\u6e05":
          openRecentFiles();
          break;
        case "\u6587\u4ef6\u7ba1\u7406.\u624b\u52a8\u6e05":
          openFileManager();
          break;
        case "\u8f6f\u4ef6\u7ba1\u7406.\u624b\u52a8\u6e05":
          openAppManager();
          break;
      }
    }
    // Overwritten after use so the same stored name is not dispatched again by a later callback.
    pendingAction = "";
    // These helper calls run on every dispatch, whether or not a name was pending.
    permissionManager.refreshStoragePermissionState();
    permissionManager.clearHandlerCallBack();
    permissionManager.statisticAuthorizationUser();
  }

  private void openPictureClean() {
    Intent intent = new Intent(getActivity(), FileManagerHostActivity.class);
    // Only the picture entry passes the clean_comefrom extra to its activity. The other open
    // methods start their activities with no extras.
    intent.putExtra("clean_comefrom", "secondpicture");
    startActivity(intent);
  }

  private void openVideoAudio() {
    startActivity(new Intent(getActivity(), VideoAudioActivity.class));
  }

  private void openLargeFiles() {
    startActivity(new Intent(getActivity(), LargeFileActivity.class));
  }

  private void openRecentFiles() {
    startActivity(new Intent(getActivity(), RecentFilesActivity.class));
  }

  private void openFileManager() {
    startActivity(new Intent(getActivity(), FileManagerActivity.class));
  }

  private void openAppManager() {
    startActivity(new Intent(getActivity(), AppCleanActivity.class));
  }

}
