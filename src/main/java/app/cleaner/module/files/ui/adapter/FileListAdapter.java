/*
 * Binds FileItem rows into a list, each showing a title, path, size, date, a fixed "PDF" badge on
 * a tinted shape, and a checkbox. Tapping the row body opens the file through FileOpener. Tapping
 * the checkbox area forwards the click to the checkbox, whose listener reports the path and new
 * state through SelectionCallback and then tells the caller whether the header select-all should
 * be on. The item list and inflater come from BaseListAdapter, and add, removeItem and selectAll
 * edit that list directly; only removeItem refreshes the view.
 */
package app.cleaner.module.files.ui.adapter;

import app.cleaner.module.files.util.FileOpener;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.clean.biggarbage.FileItem;
import com.app.core.feature.common.util.AppUtil;

import com.valtevex.aimanager.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class FileListAdapter extends BaseListAdapter<FileItem> {

    /**
     * Used for resource lookups and by FileOpener.viewFile in the row click listener.
     */
    private Context context;
    /**
     * Receives every checkbox change; the listener calls it without a null check, so it must be
     * non-null.
     */
    private SelectionCallback callback;

    public FileListAdapter(Context context, List<FileItem> items,
                           SelectionCallback callback) {
        super(context, items);
        this.context = context;
        this.callback =callback;
    }

    @SuppressWarnings("deprecation")
    @Override
    public View getItemView(final int position, View convertView, ViewGroup parent) {
    	
    	// Recycled rows arrive with convertView set, so children are looked up again and every
    	// listener is replaced on each bind, which keeps them tied to the current position.
    	if (convertView == null) {
            convertView = inflater.inflate(R.layout.filemanager_deletefile_listview_item_7, null);
        }
    	
       FileItem item = items.get(position) ;
   	 // Rows whose item or title is null are returned without binding any field.
   	 if (item != null) {
		if (item.getFileTitle()!=null) {
			  RelativeLayout rlAll =findView(convertView, R.id.appmanager_layout_all_uninstall_1);
			   TextView tvName =findView(convertView, R.id.appmanager_layout_all_uninstall_name_1);
			   TextView tvPath =findView(convertView, R.id.appmanager_layout_all_uninstall_path);
			   TextView tvSize =findView(convertView, R.id.appmanager_layout_all_uninstall_desc_1);
			   RelativeLayout rlColor =findView(convertView, R.id.filemanager_layout_deletefile_icon_colorshape_7); 
			   TextView tvDate =findView(convertView, R.id.filemanager_layout_deletefile_icon_data_7);
		       RelativeLayout rlCheckbox =findView(convertView, R.id.ll_checkbox); 
	           TextView tvIcon =findView(convertView, R.id.filemanager_layout_deletefile_icon_uninstall_tv_7);
			GradientDrawable myGrad = null;
			// If the shape's background is not a GradientDrawable the cast throws and only the
			// tint is skipped; the badge text is still set.
			try {
				myGrad = (GradientDrawable) rlColor.getBackground();
				myGrad.setColor(context.getResources().getColor(
						R.color.wxmanager_textpdf_5));
				
			} catch (java.lang.ClassCastException e) {
			}
			
			tvIcon.setTextColor(context.getResources().getColor(R.color.mainmanager_white_0));
			tvIcon.setText("PDF");
			
           
               final CheckBox cbCheckBox = findView(convertView, R.id.appmanager_layout_checkbox_app_1);
               tvName.setText(items.get(position).getFileTitle());
               tvPath.setText("路径："+items.get(position).getFilePath()); 
               tvDate.setText(stringToDate(items.get(position).getDate()));
               tvSize.setText(""+AppUtil.formetFileSize(items.get(position).getFileSize(), false));
               
           	// Clicking a CheckBox toggles it before its listener runs, so isChecked in the
           	// listener below already holds the new state.
           	cbCheckBox.setChecked(items.get(position).isChecked());
     
    	
           // Widens the touch target: a tap on the surrounding layout runs the checkbox's own
           // click, which toggles it and fires its listener.
           rlCheckbox.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   cbCheckBox.performClick();
               }
           });
           rlAll.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
              	 FileOpener.viewFile(context, String.valueOf(new File(items.get(position).getFilePath())));
               }
           });
               cbCheckBox.setOnClickListener(new View.OnClickListener() {
    			@Override
    			public void onClick(View v) {
    				callback.unInstall(items.get(position).getFilePath(),
    						cbCheckBox.isChecked());
    				
    				// Unchecking one row always turns the header off; checking one turns it on
    				// only when the loop finds no unchecked item.
    				if (!cbCheckBox.isChecked()) {
               			
    					callback.changeHeadSelect(false);
               			
               		} else {
               			
               			// Reads each item's stored flag, not the widget, and sends
               			// changeHeadSelect(false) once per unchecked item; with three items and
               			// one unchecked, checkCount ends at 1 and no true is sent.
               			int checkCount = 0;
               			if (items.size()>0) {
               				for (FileItem deletefileInfo : items) {
           						if (!deletefileInfo.isChecked()) {
           							 callback.changeHeadSelect(false);
           							 checkCount ++;
           						}
           					}
               				
               				if (checkCount == 0 ) {//全选
       							 callback.changeHeadSelect(true);
       						}
						}
        			   
               		}
    				
    				
    				}
    			
    		});

    	
		}
   	
	}
           
            
            return  convertView;
    }

    // the date is given in seconds
    public static String stringToDate(Long seconds){
    	Date date = new Date(seconds * 1000);
    	SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    	return format.format(date);
    }


	/**
	 * Appends without notifyDataSetChanged, unlike removeItem.
	 */
	public void add(FileItem entry) {
		items.add(entry);
	}
	

	/**
	 * Matches by equals() and refreshes only when the item was present; an absent item leaves list
	 * and view untouched.
	 */
	public void removeItem(final FileItem item) {
    	if (items.contains(item)) {
    		items.remove(item);
    		notifyDataSetChanged();
		} 
    
	}

	/**
	 * Sets every item's flag but does not refresh, so visible checkboxes change on their next
	 * bind; an empty list is a no-op.
	 */
	public void selectAll(boolean isSelectAll) {
        if(items.size() > 0){
            for(FileItem item : items){
            	item.setChecked(isSelectAll);
            }
        }
	}
	
	/**
	 * unInstall gets each checkbox change with its file path; changeHeadSelect may be called
	 * several times for one click.
	 */
	public interface SelectionCallback {
		public void unInstall(final String filePath, boolean ischecked);
		public void changeHeadSelect(boolean ischecked);
	};

	
}
