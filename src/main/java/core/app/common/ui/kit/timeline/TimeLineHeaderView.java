/*
 * The concrete decoration the Builder can build, since it has the public (Config) constructor that
 * build looks up; it draws plain text titles and filled circles.
 */
package core.app.common.ui.kit.timeline;

import android.graphics.Canvas;

/**
 * The week plan's time line: the day as a title in the left column and a round dot on the line,
 * filled with the row's colour (FLAG_DOT_RES) or with the line colour.
 */
public class TimeLineHeaderView extends TimeLineDecoration {

    public TimeLineHeaderView(Config config) {
        super(config);
    }

    @Override
    protected void drawTitle(Canvas canvas, String title, float x, float y) {
        canvas.drawText(title, x, y, titlePaint);
    }

    @Override
    protected void drawDot(Canvas canvas, WeekPlanItem item, float cx, float cy) {
        // The colour is set on every call because each row may carry its own colour.
        dotPaint.setColor((config.dotFlag & FLAG_DOT_RES) != 0 ? item.getColor() : config.lineColor);
        // The radius is five times the line width, e.g. a 2px line gives a 10px dot.
        canvas.drawCircle(cx, cy, config.lineWidth * 5, dotPaint);
    }
}
