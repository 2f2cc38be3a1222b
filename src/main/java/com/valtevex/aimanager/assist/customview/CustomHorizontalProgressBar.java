/*
 * 绘制一根横向进度条：先画一条整宽的淡色渐变背景，再按 currentCount / maxCount 的比例画一段深色渐变的进度。onMeasure 记下宽和高，onDraw
 * 用这两个值和缓存的渐变来作画。setCurrentCount 把进度限制在最大值以内并请求重绘，所以可以在调用它之前先调用 setMaxCount 设好上限。
 */
package com.valtevex.aimanager.assist.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.valtevex.aimanager.R;

/**
 * description: 自定义进度条
 */
public class CustomHorizontalProgressBar extends View {
    private int measuredWidth;//自定义的宽度和背景的高度
    private int measuredHeight;
    private float currentCount;//实际进度
    private float maxCount = 100; //最大值，默认为100
    private Context context;

    public CustomHorizontalProgressBar(Context context) {
        super(context);
        initContext(context);
    }

    public CustomHorizontalProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initContext(context);
    }

    public CustomHorizontalProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initContext(context);
    }

    /**
     * 把 dp 换算成像素并四舍五入。例如密度为 2.75 时，18dp 得 49.5，加 0.5 后取整为 50。负数减 0.5，使取整朝远离零的方向进行。
     */
    private int dpToPx(int dp) {
        float density = getContext().getResources().getDisplayMetrics().density;
        // dp>=0 ? 0.5f : -0.5f 这个相当于 四舍五入
        return (int) (dp * density + (dp >= 0 ? 0.5f : -0.5f));
    }

    private void initContext(Context context) {
        this.context = context;
    }

    private LinearGradient bgLinearGradient;
    /**
     * 只在第一次调用时创建，宽度取当时的 getWidth()，高度取 measuredHeight，之后一直沿用这个对象；所以第一次绘制必须在测量之后进行，渐变的范围才正确。
     */
    private LinearGradient getBgLinearGradient() {
        if (bgLinearGradient == null) {
            bgLinearGradient = new LinearGradient(0, 0, getWidth(), measuredHeight,
                    new int[]{context.getResources().getColor(R.color.color_4d4536f5),
                            context.getResources().getColor(R.color.color_4d33a5fb)},
                    null, Shader.TileMode.CLAMP);
        }
        return bgLinearGradient;
    }

    private LinearGradient linearGradient;
    /**
     * 进度部分使用的渐变，和背景一样懒加载并缓存；它横跨整个控件的宽度，所以进度越长，露出的颜色越靠近终点色。
     */
    private LinearGradient getLinearGradient() {
        if (linearGradient == null) {
            linearGradient = new LinearGradient(0, 0, getWidth(), measuredHeight,
                    new int[]{context.getResources().getColor(R.color.color_4536f5),
                            context.getResources().getColor(R.color.color_33a5fb)},
                    null, Shader.TileMode.CLAMP);
        }
        return linearGradient;
    }

    public float getCurrentCount() {
        return currentCount;
    }

    public float getMaxCount() {
        return maxCount;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 每次绘制都新建 Paint。下面的 setColor 会被随后设置的 shader 覆盖，实际颜色来自渐变。
        Paint paint = new Paint();
        paint.setAntiAlias(true); // 设置画笔为抗锯齿

        int borderRadius = measuredHeight /2;

        paint.setColor(getResources().getColor(R.color.color_c2e1fe));
        paint.setShader(getBgLinearGradient());
        RectF bgLeftRect = new RectF(0, 0,
                measuredWidth, measuredHeight);
        canvas.drawRect(bgLeftRect, paint);//绘制背景

        // 例如 currentCount=30、maxCount=100、measuredWidth=300 时，percent=0.3，进度矩形宽 90px。
        float percent = currentCount / maxCount; // 计算百分比
        RectF bgRightRect = new RectF(0, 0,
                measuredWidth*percent, measuredHeight);
        paint.setColor(getResources().getColor(R.color.white));
        paint.setShader(getLinearGradient());
        canvas.drawRect(bgRightRect, paint);// 绘制自定义的进度条
        //未满时再绘制进度条最前端的一段
        if (maxCount != currentCount) {
            RectF bgRightEndRect = new RectF((measuredWidth*percent - borderRadius), 0,
                    measuredWidth*percent, measuredHeight);
            paint.setShader(getLinearGradient());
            canvas.drawRect(bgRightEndRect, paint);// 绘制自定义的进度条
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);//获取宽的模式和尺寸
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);//获取高的模式和尺寸
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // 宽度为 EXACTLY 或 AT_MOST 时都占满父布局给出的尺寸；宽度为 UNSPECIFIED 时宽为 0，这时什么也画不出来。
        if (widthMode == MeasureSpec.EXACTLY || widthMode == MeasureSpec.AT_MOST) {//判断宽的模式来设置宽的大小
            measuredWidth = widthSize;
        } else {
            measuredWidth = 0;
        }
        // 高度为 wrap_content（AT_MOST）或未限定时，使用默认的 18dp；只有 EXACTLY 时才采用 xml 中设置的高。
        if (heightMode == MeasureSpec.AT_MOST || heightMode == MeasureSpec.UNSPECIFIED) {
            measuredHeight = dpToPx(18);
        } else {//使用在xml中设置的高
            measuredHeight = heightSize;
        }

        setMeasuredDimension(measuredWidth, measuredHeight);//给出测量结果
    }

    public void setCurrentCount(float currentCount) {//进度条进度
        // 只限制上限，超过 maxCount 的值按 maxCount 处理，负值原样保存。postInvalidate 允许在非 UI 线程调用。
        this.currentCount = currentCount > maxCount ? maxCount : currentCount;
        postInvalidate();
    }

    public void setMaxCount(float maxCount) {//进度条的最大值
        // 这里不会重绘，也不会重新限制已经保存的 currentCount；新的上限要到下一次绘制时才生效。
        this.maxCount = maxCount;
    }
}
