/*
 * Shows WechatGarbageItem rows, each with a fixed file icon on a tinted shape, its name, a
 * remaining-size line, and either a check image or an arrow depending on showIcon. Checked state
 * lives in checkedPositions, keyed by row position rather than stored on the items, so getView
 * reads marks by position and removeInfo shifts them when a row goes. Row views are recycled
 * through a ViewHolder kept in the view's tag. setList and setShowIcon only swap fields, and the
 * rows reflect them at the next rebind.
 */
package app.cleaner.module.files.ui.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.prefs.AppContextHolder;

import com.valtevex.aimanager.R;
import com.valtevex.aimanager.manager.wxmanager.WechatGarbageItem;

import java.util.HashMap;
import java.util.List;

public class GarbageListAdapter extends BaseAdapter{
	/**
	 * Null when built with the one-argument constructor; getCount then reports 0 until setList
	 * supplies a list, while getItem and getView assume it is set.
	 */
	public List<WechatGarbageItem> items;
	public Context context;
    public LayoutInflater inflater;
    /**
     * False by default, so rows start with the arrow showing and the check image hidden.
     */
    private boolean showIcon =false;
    
    /**
     * Keys are row positions, not items, and only the presence of a key is read. removeInfo moves
     * the marks below a removed row up with their items.
     */
    public HashMap<Integer, Integer> checkedPositions = new HashMap();

    /**
     * Leaves items null, so setList must run before any row is requested.
     */
    public GarbageListAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }
    
    public GarbageListAdapter(Context context, List<WechatGarbageItem> items) {
    	this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

	@Override
	public int getCount() {
		// A null list counts as empty, so the ListView asks for no rows.
		return items == null?0:items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position, so ids shift when rows are removed.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
        // On first use of a row view every child is looked up once and stored in the tag; later
        // binds read the holder back and skip the lookups.
        if (convertView == null) {
        	convertView = inflater.inflate(R.layout.filemanager_rootpath_more_list_7, null);
    		holder = new ViewHolder();
    		
    		holder.icon =  convertView.findViewById(butterknife.R.id.icon);
    		holder.itemLayout = convertView.findViewById(R.id.filemanager_layoutid_rootpath_fileitem_7);
    		holder.name = convertView.findViewById(R.id.name);
    		holder.desc = convertView.findViewById(R.id.desc);
    		
    		holder.colorShapeLayout = convertView
					.findViewById(R.id.filemanager_layout_bigfiles_rip_icon_7);
    		holder.primaryLayout = convertView
					.findViewById(R.id.filemanager_layout_bigfiles_rip_icon_7s);// 默认显示的布局
    		holder.colorLayout = convertView
					.findViewById(R.id.filemanager_layoutid_rootpath_list_color_7);
    		holder.moreFileLayout = convertView
					.findViewById(R.id.filemanager_layoutid_rootpath_more_file_7);// 更多文件按钮布局
    		holder.uninstallText = convertView
					.findViewById(R.id.filemanager_layout_deletefile_icon_uninstall_tv_7);// 显示图标

    		holder.lineClickLayout = convertView.findViewById(R.id.wxmanager_layoutid_item_line_click_5);
    		holder.checkImage = convertView.findViewById(R.id.wxmanager_layoutid_item_img_click_5);
    		holder.arrowLayout =  convertView.findViewById(R.id.arrow_rlyt);
    		convertView.setTag(holder);
		} else {
			 holder = (ViewHolder) convertView.getTag();
		}

        		String name = items.get(position).getName();
        		
            holder.name.setText(name);

            WechatGarbageItem info = items.get(position);
            
			GradientDrawable myGrad = null;
			// If the background is not a GradientDrawable the cast throws and the tint is skipped.
			try {
				myGrad = (GradientDrawable) holder.colorShapeLayout.getBackground();
				myGrad.setColor(context.getResources().getColor(
						R.color.wxmanager_textfile_5));
			} catch (java.lang.ClassCastException e) {
			}
			// Every bind resets the row to the primary layout, so a recycled view never keeps the
			// more-files layout visible.
			showFirstLayout(holder.primaryLayout, holder.moreFileLayout);
			
			holder.icon.setImageDrawable(context.getResources().getDrawable(
					R.drawable.wxmanager_file_pic_5));
		
    		holder.desc.setText("残留大小 "+AppContextHolder.formetSizeThreeNumber(info.getAllSize()));
    		// Only the presence of the key matters; after marking rows 0 and 2, row 1 shows the
    		// unchecked image.
    		if (checkedPositions.containsKey(position)){
    			holder.checkImage.setImageResource(R.drawable.mobile_garbage_checkbox_checked_danger);
    		}else {
    			holder.checkImage.setImageResource(R.drawable.appmanager_checkbox_unchecked_1);

    		}
    		
    		// Both views are set on every bind because a recycled row may carry either state.
    		if (isShowIcon()) {
    			holder.checkImage.setVisibility(View.VISIBLE);
    			holder.arrowLayout.setVisibility(View.GONE);
			}else{
				holder.arrowLayout.setVisibility(View.VISIBLE);
    			holder.checkImage.setVisibility(View.GONE);
			}
    		
        return convertView;
	}
	public class ViewHolder {
		public RelativeLayout moreFileLayout;
		public RelativeLayout colorShapeLayout;
		public RelativeLayout colorLayout;
		public RelativeLayout primaryLayout;// 默认布局
		public RelativeLayout itemLayout;
		public ImageView icon;
		public TextView uninstallText;
		public TextView name;
		public TextView desc;
		public RelativeLayout lineClickLayout;
		public ImageView checkImage; 
		public RelativeLayout arrowLayout; 
    }
	

	/**
	 * Removes by equals() and refreshes. The removed row's mark goes and later marks move up one.
	 */
	public void removeInfo(WechatGarbageItem info) {
		// The index is taken before removal so the marks can be shifted relative to it; -1 means
		// the item was not found.
		int removed = items.indexOf(info);
		items.remove(info);
		HashMap<Integer, Integer> kept = new HashMap<>();
		for (Integer position : checkedPositions.keySet()) {
			// With marks {0, 2, 3} and removed index 2 the result is {0, 2}: 0 stays, 2 is
			// dropped, 3 moves to 2. When removed is -1 every mark is kept.
			if (removed < 0 || position < removed) kept.put(position, position);
			else if (position > removed) kept.put(position - 1, position - 1);
		}
		// The new map is filled first and copied back, so checkedPositions is not changed while
		// its key set is being iterated.
		checkedPositions.clear();
		checkedPositions.putAll(kept);
		// Redraws the rows so they show the shifted marks.
		notifyDataSetChanged();
	}

	/**
	 * Replaces the list reference without refreshing and without clearing checkedPositions, so
	 * existing marks apply to the new rows by position.
	 */
	public void setList(List<WechatGarbageItem> items) {
		this.items = items;
	}
	
	
	
	/**
	 * INVISIBLE hides the more-files layout but keeps its space in the row.
	 */
	private void showFirstLayout(RelativeLayout primaryLayout,
			RelativeLayout moreLayout) {
		primaryLayout.setVisibility(View.VISIBLE);
		moreLayout.setVisibility(View.INVISIBLE);
	}

	/**
	 * Reverse of showFirstLayout: the primary layout is hidden and the more-files layout shown.
	 */
	private void showSecondLayout(RelativeLayout primaryLayout,
			RelativeLayout moreLayout) {
		primaryLayout.setVisibility(View.INVISIBLE);
		moreLayout.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Only stores the flag; rows switch between check image and arrow when next bound.
	 */
	public void setShowIcon(boolean showIcon) {
		this.showIcon = showIcon;
	} 
	
	public boolean isShowIcon() {
		return showIcon;
	}
}
