/*
 * Holds one row of the week plan; its fields are set once in the constructor and never change.
 * initTimeInfo builds the fixed plan, in which list order is row order: index 0 is the first row
 * drawn by the time line. Every entry gets the same theme colour, so with FLAG_DOT_RES all dots
 * look alike.
 */
package core.app.common.ui.kit.timeline;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

import app.core.base.module.clean.util.ThemeKeys;

/**
 * One entry of the week plan: its day (title), its task (name, which the week plan page matches
 * to open the task's screen), a line about it (detail) and its colour.
 */
public class WeekPlanItem {
    private final String title;
    private final String name;
    private final String detail;
    private final int color;

    public WeekPlanItem(String title, String name, String detail, int color) {
        this.title = title;
        this.name = name;
        this.detail = detail;
        this.color = color;
    }

    /**
     * The six tasks of the week, Monday to Saturday.
     */
    public static List<WeekPlanItem> initTimeInfo() {
        // The theme string must parse as a colour; otherwise Color.parseColor throws
        // IllegalArgumentException and no list is returned.
        int color = Color.parseColor(ThemeKeys.DEFAULT_THEME_COLOR);
        // A new list is built on each call, so a caller may change its copy without affecting any
        // other caller.
        List<WeekPlanItem> items = new ArrayList<>();
        items.add(new WeekPlanItem("周一", "\u76f8\u518c\u56fe\u7247.\u624b\u52a8\u6e05", "清理相似、模糊和截屏图片", color));
        items.add(new WeekPlanItem("周二", "\u89c6\u9891\u97f3\u9891.\u624b\u52a8\u6e05", "清理不再需要的视频和音频", color));
        items.add(new WeekPlanItem("周三", "\u8d85\u5927\u6587\u4ef6.\u624b\u52a8\u6e05", "找出占空间最多的大文件", color));
        items.add(new WeekPlanItem("周四", "\u6700\u8fd1\u6587\u4ef6.\u624b\u52a8\u6e05", "整理最近新增的文件", color));
        items.add(new WeekPlanItem("周五", "\u6587\u4ef6\u7ba1\u7406.\u624b\u52a8\u6e05", "按类别查看手机里的文件", color));
        items.add(new WeekPlanItem("周六", "\u8f6f\u4ef6\u7ba1\u7406.\u624b\u52a8\u6e05", "卸载不用的软件和安装包", color));
        return items;
    }

    public String getTitle() {
        return title;
    }

    public String getName() {
        return name;
    }

    public String getDetail() {
        return detail;
    }

    public int getColor() {
        return color;
    }
}
