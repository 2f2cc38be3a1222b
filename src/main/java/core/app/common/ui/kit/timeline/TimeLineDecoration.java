/*
 * Draws a time line in a RecyclerView's left margin from a list of WeekPlanItem, matched to rows
 * by adapter position. The Builder fills one Config, turning sp and dp into pixels with the
 * context's display metrics, and build creates the subclass by reflection. The constructor copies
 * colours and sizes into the paints once. getItemOffsets reserves the margin on every row. onDraw,
 * which runs beneath the row views, draws a segment of the line, a dot and, if flagged, the title
 * for each visible child. The items list is held by reference, so it must stay in step with the
 * adapter's rows.
 */
package core.app.common.ui.kit.timeline;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Draws a time line beside a list: a left column holding each row's title, a vertical line and a
 * dot per row. The Builder collects the look; build(cls) makes the decoration of the given
 * subclass through its (Config) constructor, and the subclass draws the title and the dot.
 */
public abstract class TimeLineDecoration extends RecyclerView.ItemDecoration {
    /**
     * The title stands in a column left of the rows.
     */
    public static final int FLAG_TITLE_TYPE_LEFT = 4;
    /**
     * The line runs from the first row to the last without a gap.
     */
    public static final int FLAG_LINE_BEGIN_TO_END = 64;
    /**
     * The dot is filled with the row's colour.
     */
    public static final int FLAG_DOT_RES = 0x1000;

    /**
     * Shared with subclasses, which read dotFlag and lineColor from it while drawing.
     */
    protected final Config config;
    protected final Paint titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Has no colour set here; the subclass sets its colour for each dot before drawing it.
     */
    protected final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Filled only by the Builder, so its sizes are already in pixels. Any field left unset stays
     * 0; without setLine, the margin is 0 and the stroke is a hairline.
     */
    public static class Config {
        public Context context;
        public List<WeekPlanItem> items;
        public int titleColor;
        public float titleSize;
        public int titleFlag;
        public float titleOffset;
        public int lineFlag;
        /**
         * Half the left margin: the margin is twice this value and the line sits at 1.5 times it.
         */
        public float lineOffset;
        public int lineColor;
        public float lineWidth;
        public int dotFlag;
    }

    /**
     * The title and line paints take their values only here, so later Config changes leave their
     * colour and width as they are. onDraw still reads the offsets and flags afresh on every
     * frame.
     */
    public TimeLineDecoration(Config config) {
        this.config = config;
        titlePaint.setColor(config.titleColor);
        titlePaint.setTextSize(config.titleSize);
        linePaint.setColor(config.lineColor);
        linePaint.setStrokeWidth(config.lineWidth);
    }

    protected abstract void drawTitle(Canvas canvas, String title, float x, float y);

    protected abstract void drawDot(Canvas canvas, WeekPlanItem item, float cx, float cy);

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Every row gets the same inset. For example, lineOffset 20px gives a 40px margin with the
        // line at x = 30px.
        outRect.left = (int) (config.lineOffset * 2);
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // A child that is being removed or is not yet laid out has position -1. Such children,
            // and rows beyond the end of items, are skipped, so a shorter items list draws nothing
            // beside the extra rows.
            int position = parent.getChildAdapterPosition(child);
            if (position < 0 || position >= config.items.size()) {
                continue;
            }
            WeekPlanItem item = config.items.get(position);
            float cy = (child.getTop() + child.getBottom()) / 2f;
            boolean first = position == 0;
            boolean last = position == config.items.size() - 1;
            // With FLAG_LINE_BEGIN_TO_END, the first row's segment starts at its dot centre and
            // the last row's segment ends at its dot centre, so the line does not reach past the
            // end dots. Otherwise each segment spans its row's full height, so neighbouring
            // segments meet.
            float top = (config.lineFlag & FLAG_LINE_BEGIN_TO_END) != 0 && first ? cy : child.getTop();
            float bottom = (config.lineFlag & FLAG_LINE_BEGIN_TO_END) != 0 && last ? cy : child.getBottom();
            canvas.drawLine(config.lineOffset * 1.5f, top, config.lineOffset * 1.5f, bottom, linePaint);
            // Drawn after the line segment so the dot covers it.
            drawDot(canvas, item, config.lineOffset * 1.5f, cy);
            if ((config.titleFlag & FLAG_TITLE_TYPE_LEFT) != 0) {
                // The baseline is moved down a third of the text size so the text sits about level
                // with the dot. For example, a 36px title puts the baseline 12px below cy.
                drawTitle(canvas, item.getTitle(), config.titleOffset, cy + config.titleSize / 3);
            }
        }
    }

    public static class Builder {
        /**
         * The same object is handed to every decoration that build makes, so setter calls made
         * after build still change the offsets and flags those decorations draw with.
         */
        private final Config config = new Config();

        public Builder(Context context, List<WeekPlanItem> items) {
            config.context = context;
            config.items = items;
        }

        /**
         * The title colour and its size in sp.
         */
        public Builder setTitle(int color, int sizeSp) {
            config.titleColor = color;
            // Sp units also follow the user's font scale, not only the screen density.
            config.titleSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sizeSp, config.context.getResources().getDisplayMetrics());
            return this;
        }

        /**
         * The title flag and its distance from the left edge in dp.
         */
        public Builder setTitleStyle(int flag, int offsetDp) {
            config.titleFlag = flag;
            config.titleOffset = dp(offsetDp);
            return this;
        }

        /**
         * The line flag, the width of the title column in dp, the line colour and its width in dp.
         */
        public Builder setLine(int flag, int offsetDp, int color, int widthDp) {
            config.lineFlag = flag;
            config.lineOffset = dp(offsetDp);
            config.lineColor = color;
            config.lineWidth = dp(widthDp);
            return this;
        }

        public Builder setDot(int flag) {
            config.dotFlag = flag;
            return this;
        }

        public TimeLineDecoration build(Class<? extends TimeLineDecoration> cls) {
            try {
                // getConstructor finds only public constructors. Any failure, including an
                // exception thrown inside the constructor, comes out as IllegalArgumentException
                // carrying the class name.
                return cls.getConstructor(Config.class).newInstance(config);
            } catch (Exception e) {
                throw new IllegalArgumentException(cls.getName() + " needs a public (Config) constructor", e);
            }
        }

        /**
         * Converts dp to pixels for this device. For example, 10dp at density 3.0 gives 30px.
         */
        private float dp(int dp) {
            return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, config.context.getResources().getDisplayMetrics());
        }
    }
}
