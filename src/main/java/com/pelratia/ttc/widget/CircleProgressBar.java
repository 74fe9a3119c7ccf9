/*
 * Draws a square view with a background circle, a progress arc starting at the top, and a centred
 * percentage label. The constructor reads widths and a colour from XML attributes and builds three
 * paints. setProgress stores a clamped value, picks one of two colours for all three paints and
 * triggers a redraw. onDraw derives two radii from the view width and the stroke widths, drawing
 * the circle on one and the arc on the other. The battery flag changes colours only when
 * setProgress is next called.
 */
package com.pelratia.ttc.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.pelratia.ttc.R;

public class CircleProgressBar extends View {

    /**
     * 刻度画笔
     **/
    private Paint ringPaint;
    /**
     * 进度画笔 0-360
     **/
    private Paint progressPaint;
    /**
     * 文字画笔
     **/
    private Paint textPaint;
    /**
     * 圆圈宽度
     **/
    private int circleWidth;
    /**
     * 边框宽度
     **/
    private int borderWidth;
    /**
     * 最大进度
     **/
    private int max = 100;
    /**
     * 当前进度
     **/
    private int progress = 0;
    /**
     * 大刻度和文字颜色
     **/
    private int firstColor;
    /**
     * 小刻度和进度色
     **/
    private int secondColor;

    private float sweepAngle;

    /**
     * When true, progress below 50 rather than above 50 selects the first colour in setProgress.
     */
    private boolean battery;




    public CircleProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        //加载样式
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.circleProgressBar, defStyle, 0);
        // Only attributes present in the XML are visited, so a width or colour not set there keeps
        // its Java default of 0; indices other than 0, 2 and 3 are ignored.
        int n = a.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = a.getIndex(i);
            switch (attr) {
                case 0:
                    borderWidth = a.getDimensionPixelSize(attr, (int) TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP, 4.8f,
                            getResources().getDisplayMetrics()));// 默认为4.8DP
                    break;
                case 2:
                    // 默认为1.6DP
                    circleWidth = a.getDimensionPixelSize(attr, (int) TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP, 1.6f,
                            getResources().getDisplayMetrics()));
                    break;
                case 3:
                    firstColor = a.getColor(attr, Color.LTGRAY);
                    break;
            }
        }
        a.recycle();

        //小刻度画笔对象
        ringPaint = new Paint();
        ringPaint.setAntiAlias(true);
        ringPaint.setDither(true);
        // Widths are copied into the paints here; after construction only setCircleWidth changes a
        // stroke width, by updating the ring paint as well as its field.
        ringPaint.setStrokeWidth(circleWidth);
        ringPaint.setColor(firstColor);

        //进度画笔
        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);//设置画笔为抗锯齿
        progressPaint.setDither(true); // 防抖动
        progressPaint.setStrokeWidth(borderWidth);
        progressPaint.setColor(firstColor);

        //文本画笔
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setDither(true); // 防抖动
        textPaint.setTextAlign(Paint.Align.CENTER); //居中
        textPaint.setColor(firstColor);
        textPaint.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
        textPaint.setStrokeWidth(0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The mode of each spec is ignored and the smaller size becomes both sides, e.g. 300 by
        // 200 measures as 200 by 200.
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int minSize = Math.min(widthSize, heightSize);
        setMeasuredDimension(minSize, minSize);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int centre = getWidth() / 2;
        // Example with width 200, border 12 px and circle 4 px: centre 100, ringRadius 88,
        // arcRadius 88 + 6 - 2 - 3 = 89.
        int ringRadius = (int) (centre - progressPaint.getStrokeWidth()); //内圆半径
        int arcRadius = (int) (ringRadius + progressPaint.getStrokeWidth() / 2
                - ringPaint.getStrokeWidth() / 2);
        // The background circle is drawn at arcRadius and the progress arc at ringRadius, so the
        // two strokes sit at slightly different radii.
        arcRadius -= 3;
        //-------------- 背景圆 -------------------
        drawBackground(canvas, centre, arcRadius);
        //--------------- 文本值 ---------------
        drawText(canvas, centre, arcRadius);
        //--------------    画圆弧    -----------------
        drawProgressArc(canvas, centre, ringRadius);
    }

    private void drawBackground(Canvas canvas, int centre, int ringRadius) {
        ringPaint.setShader(null);
        ringPaint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(centre, centre, ringRadius, ringPaint);
    }

    /**
     * 从0到360度开始画圆弧
     *
     * @param canvas
     * @param centre
     * @param radius
     */
    private void drawProgressArc(Canvas canvas, int centre, int radius) {
        progressPaint.setStyle(Paint.Style.STROKE);
        RectF oval = new RectF(centre - radius, centre - radius, centre
                + radius, centre + radius);//根据进度画圆弧
        progressPaint.setStrokeCap(Paint.Cap.ROUND);

        // The angle grows linearly with progress, e.g. progress 25 of max 100 sweeps 90 degrees;
        // the float factor keeps fractional degrees.
        sweepAngle = 1.0f * progress * 360 / max;

        // A start angle of -90 degrees puts the arc's start at the top of the circle, and it
        // sweeps clockwise from there.
        canvas.drawArc(oval, -90, sweepAngle, false, progressPaint);
    }

    private void drawText(Canvas canvas, int centre, int radius) {


        // The percentage is truncated to an integer, so 2 of max 3 shows 66%.
        String percentStr = (int) (1.0f * progress * 100 / max) + "%";
        Rect bounds = new Rect();
        textPaint.getTextBounds(percentStr, 0, percentStr.length(), bounds);
        // The baseline is centre plus half the font height minus its descent, which centres the
        // text box vertically; with top -20 and bottom 5 it lands at centre + 7.
        Paint.FontMetricsInt fontMetricsInt = textPaint.getFontMetricsInt();
        // 计算偏移量，使得绘制基线在正中间
        int baseline = centre + (fontMetricsInt.bottom - fontMetricsInt.top) / 2
                - fontMetricsInt.bottom;

        canvas.drawText(percentStr, centre, baseline, textPaint);
    }

    public void setCircleWidth(int circleWidth) {
        // The argument is in dp and is converted to pixels before it reaches the ring paint.
        this.circleWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, circleWidth, getResources()
                .getDisplayMetrics());
        ringPaint.setStrokeWidth(this.circleWidth);
        invalidate();
    }

    public void setFirstColor(int firstColor) {
        this.firstColor = firstColor;
        // Only the ring paint changes; the text and arc colours stay, and the next setProgress
        // call replaces this colour.
        ringPaint.setColor(this.firstColor);
        invalidate();
    }

    public void setSecondColor(int secondColor) {
        this.secondColor = secondColor;
        // Writes the same ring paint that setFirstColor sets, so whichever runs last wins until
        // setProgress recolours it.
        ringPaint.setColor(this.secondColor);
        invalidate();
    }

    /**
     * 设置进度
     *
     * @param progress           0-100    实际值
     */
    public void setProgress(int progress) {
        // Integer scaling by max / 100; with the default max of 100 the value passes through, e.g.
        // 37 stays 37, and is then clamped to 0..100.
        progress = progress * max / 100; //最大进度值为给定的进度*进度条最大刻度值的百分比

        progress = progress < 0 ? 0 : progress;
        progress = progress > 100 ? 100 : progress;
        this.progress = progress;
        // Exactly 50 falls to the last branch in both modes; 70 without battery or 30 with battery
        // picks the first colour, while 30 without battery picks the second.
        if (this.progress > 50 && !battery) {
            ringPaint.setColor(Color.parseColor("#FF6046"));
            textPaint.setColor(Color.parseColor("#FF6046"));
            progressPaint.setColor(Color.parseColor("#FF6046"));
        } else if (this.progress < 50 && battery) {
            ringPaint.setColor(Color.parseColor("#FF6046"));
            textPaint.setColor(Color.parseColor("#FF6046"));
            progressPaint.setColor(Color.parseColor("#FF6046"));
        } else {
            ringPaint.setColor(Color.parseColor("#00DB79"));
            textPaint.setColor(Color.parseColor("#00DB79"));
            progressPaint.setColor(Color.parseColor("#00DB79"));
        }
        invalidate();
    }

    public void setIsBattery(boolean battery) {
        // Nothing is recoloured or redrawn here; the flag is read on the next setProgress call.
        this.battery = battery;

    }
}
