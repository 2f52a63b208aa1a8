/*
 * Draws a circular progress indicator: a background arc, an optional percentage with a separate
 * sign, an optional title, and a progress arc. The progress arc's sweep is progressSweepAngle
 * scaled by animatedProgress, a fraction. The initial values come from XML attributes.
 * setmBarProgress stores a fraction and calls startAnimation, which animates animatedProgress from
 * 0 to displayProgress over 800 ms and redraws on every frame. onMeasure forces a square view
 * based on the width, and onDraw relies on that when it sets centerY equal to centerX.
 */
package org.selvivik.gym.utils.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import java.text.DecimalFormat;

import org.selvivik.gym.R;

import uk.co.chrisjenx.calligraphy.TypefaceUtils;

public class MyCircleBar extends View {
    /**
     * Rebuilt on every draw while a gradient is enabled.
     */
    private Shader gradientShader; //渐变的颜色

    //圆心x坐标
    private int centerX;
    //圆心y坐标
    private int centerY;

    public MyCircleBar(Context context) {
        this(context, null);
    }

    /**
     * Starts equal to displayProgress, so without an animation the full progress is drawn.
     */
    private float animatedProgress = 0;

    public MyCircleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyCircleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //将自定义属性作为资源获取
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.MyCircleBar, defStyleAttr, 0);
        // Only attributes that actually have values are visited, so absent ones keep Java field
        // defaults (0, false, null) rather than the fallbacks passed to the getters.
        int n = typedArray.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = typedArray.getIndex(i);
            switch (attr) {
                case R.styleable.MyCircleBar_progress:
                    progress = typedArray.getFloat(attr, 0.0f);
                    break;
                case R.styleable.MyCircleBar_percentColor:
                    percentColor = typedArray.getColor(attr, Color.BLACK);
                    break;
                case R.styleable.MyCircleBar_percentPosition:
                    percentPosition = typedArray.getInt(attr, 1);
                    break;
                case R.styleable.MyCircleBar_percentTextSize:
                    percentTextSize = typedArray.getDimension(attr, 16);
                    break;
                case R.styleable.MyCircleBar_percentSignSize:
                    percentSignSize = typedArray.getDimension(attr, 16);
                    break;
                case R.styleable.MyCircleBar_showPercent:
                    showPercent = typedArray.getBoolean(attr, false);
                    break;
                case R.styleable.MyCircleBar_topTextSize:
                    topTextSize = typedArray.getDimension(attr, 16);
                    break;
                case R.styleable.MyCircleBar_topTextColor:
                    topTextColor = typedArray.getColor(attr, Color.BLACK);
                    break;
                case R.styleable.MyCircleBar_topTextPosition:
                    topTextPosition = typedArray.getInt(attr, 0);
                    break;
                case R.styleable.MyCircleBar_topText:
                    topText = typedArray.getString(attr);
                    break;
                case R.styleable.MyCircleBar_progressStrokeWidth:
                    progressStrokeWidth = typedArray.getDimension(attr, 5);
                    break;
                case R.styleable.MyCircleBar_circleStrokeWidth:
                    strokeWidth = typedArray.getDimension(attr, 5);
                    break;
                case R.styleable.MyCircleBar_arcColor:
                    arcColor = typedArray.getColor(attr, Color.TRANSPARENT);
                    break;
                case R.styleable.MyCircleBar_startAngle:
                    startAngle = typedArray.getInteger(attr, 0);
                    break;
                case R.styleable.MyCircleBar_sweepAngle:
                    sweepAngle = typedArray.getInteger(attr, 360);
                    break;
                case R.styleable.MyCircleBar_gradientStartColor:
                    gradientStartColor = typedArray.getColor(attr, Color.TRANSPARENT);
                    break;
                case R.styleable.MyCircleBar_gradientEndColor:
                    gradientEndColor = typedArray.getColor(attr, Color.TRANSPARENT);
                    break;
                case R.styleable.MyCircleBar_progressStartAngle:
                    progressStartAngle = typedArray.getInteger(attr, 0);
                    break;
                case R.styleable.MyCircleBar_progressSweepAngle:
                    progressSweepAngle = typedArray.getInteger(attr, 360);
                    break;
                case R.styleable.MyCircleBar_progressColor:
                    progressColor = typedArray.getColor(attr, Color.BLACK);
                    break;
            }
        }
        // The TypedArray must be recycled once it has been read.
        typedArray.recycle();

        // Two decimals; onDraw strips a trailing zero fraction.
        percentFormat = new DecimalFormat("0.00");
        displayProgress = progress / 1f;
        animatedProgress = displayProgress;

        // Digits and the percent sign are drawn with this asset font, loaded through Calligraphy's
        // TypefaceUtils.
        percentTypeface = TypefaceUtils.load(context.getAssets(), "fonts/DINEngschrift.otf");
    }

    /**
     * 进度圆弧的宽度，同时作为绘制区域的内边距
     */
    private float strokeWidth;

    /**
     * 开始绘制的角度
     */
    private int startAngle;
    /**
     * 扫过的角度
     */
    private int sweepAngle;

    /**
     * 圆圈的背景颜色
     */
    private int arcColor;
    /**
     * 开始渐变的颜色
     */
    private int gradientStartColor;
    /**
     * 结束渐变的颜色
     */
    private int gradientEndColor;

    private float rotateAngle;

    /**
     * 绘制进度条开始角度
     */
    private int progressStartAngle;
    /**
     * 绘制进度条扫过的角度
     */
    private int progressSweepAngle;
    /**
     * 进度条颜色
     */
    private int progressColor;


    /**
     * 当前进度
     */
    private float progress;
    /**
     * 当前进度值
     */
    private float displayProgress;
    /**
     * 进度百分比颜色
     */
    private int percentColor;
    /**
     * 进度百分比位置:0在上面，1在下面
     */
    private int percentPosition;
    /**
     * 进度百分比文字大小
     */
    private float percentTextSize;
    /**
     * 百分号大小
     */
    private float percentSignSize;
    /**
     * 背景圆弧的宽度
     */
    private float progressStrokeWidth;
    /**
     * 数字字体样式
     */
    private Typeface percentTypeface;
    /**
     * 是否显示进度百分比
     */
    private boolean showPercent;
    /**
     * 进度条显示文本
     */
    private String topText;
    /**
     * 百分比数字格式
     */
    private DecimalFormat percentFormat;
    /**
     * 标题颜色
     */
    private int topTextColor;
    /**
     * 标题大小
     */
    private float topTextSize;
    /**
     * 标题文本位置:0在上面，1在下面
     */
    private int topTextPosition;

    private Paint paint = new Paint();     //画笔
    private Matrix rotateMatrix = new Matrix(); //用于旋转渐变色

    //当被Android系统调用重绘的时候
    @Override
    protected void onDraw(Canvas canvas) {
        centerX = getWidth() / 2;
        // The view is square (see onMeasure), so the centre lies on the diagonal.
        centerY = centerX;

        // The paint is reused across draws, so the shader and typeface from the previous frame are
        // cleared first.
        paint.reset();
        paint.setTextSize(percentTextSize);
        paint.setStyle(Paint.Style.STROKE);  //画笔风格为空心
        paint.setAntiAlias(true);
        paint.setStrokeCap(Paint.Cap.ROUND);      //设置画笔为圆头笔
        paint.setColor(arcColor);                //设置画笔颜色为背景颜色
        paint.setStrokeWidth(progressStrokeWidth);  //设置背景圆弧的宽度


        // The box is inset by the progress stroke width and uses the width on both axes.
        canvas.drawArc(new RectF(strokeWidth, strokeWidth, getWidth() -
                        strokeWidth, getWidth() - strokeWidth)
                , startAngle, sweepAngle, false, paint);
        if (showPercent) {
            // Example: 0.5 formats as 50.00 and becomes 50, while 0.125 stays 12.50; the separator
            // comes from the format's symbols, so locales that use a comma also work.
            String percentStr = percentFormat.format(displayProgress * 100).replace(percentFormat.getDecimalFormatSymbols().getDecimalSeparator() + "00", "");
            paint.setColor(percentColor);//设置画笔颜色为百分比颜色
            paint.setStyle(Paint.Style.FILL);

            // The sign is measured at its own size before the number's typeface and size are
            // applied.
            paint.setTextSize(percentSignSize);
            Rect signBoundRect = new Rect();
            paint.getTextBounds("%", 0, "%".length(), signBoundRect);

            paint.setTypeface(percentTypeface);
            paint.setTextSize(percentTextSize);
            Rect boundRect = new Rect();
            paint.getTextBounds(percentStr, 0, percentStr.length(), boundRect);

            Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
            int offset = boundRect.height();
            int textPositionYOffset = 0;
            // The offset adds half of itself to the baseline. With a text height of 40, position 0
            // moves the text 20 up, 1 moves it 20 down, and any other value moves it 10 up.
            if (percentPosition == 0) {
                textPositionYOffset = -offset;
            } else if (percentPosition == 1) {
                textPositionYOffset = boundRect.height();
            } else {
                textPositionYOffset = -offset / 2;
            }
            // Subtracting fontMetrics top (negative) and bottom centres the glyph box on centerY
            // before the offset is applied.
            int baseline = (centerY + centerY + textPositionYOffset - fontMetrics.bottom - fontMetrics.top) / 2;
            // The number starts half of the combined number and sign width left of centre, and the
            // sign follows at centerX plus half the number's width.
            canvas.drawText(percentStr, centerX - (boundRect.width() + signBoundRect.width()) / 2, baseline, paint);

            paint.setTypeface(percentTypeface);
            paint.setTextSize(percentSignSize);
            canvas.drawText("%", centerX + boundRect.width() / 2, baseline, paint);
        }
        if (topText != null) {
            paint.setTextSize(topTextSize);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(topTextColor);//设置画笔颜色为标题颜色
            Rect boundRect2 = new Rect();
            paint.getTextBounds(topText, 0, topText.length(), boundRect2);

            Paint.FontMetricsInt fontMetrics2 = paint.getFontMetricsInt();
            // The title moves half of (its height + 20) down, or up when topTextPosition is 0.
            int offset2 = boundRect2.height() + 20;
            if (topTextPosition == 0) {
                offset2 = -offset2;
            }
            int baseline2 = (centerY + centerY + offset2 - fontMetrics2.bottom - fontMetrics2.top) / 2;
            canvas.drawText(topText, centerX - boundRect2.width() / 2, baseline2, paint);
        }
        // The gradient is used only when the start colour is not transparent; the shader then
        // overrides progressColor for the stroke.
        if (gradientStartColor != Color.TRANSPARENT) {
            //新建一个SweepGradient对象,SweepGradient来制作“圆旋转的”渐变色
            gradientShader = new SweepGradient(centerX, centerY, new int[]{gradientStartColor, gradientEndColor}, null); //上色器，扫描渐变
            paint.setShader(gradientShader); //设置渐变

            //旋转渐变，使其起点对齐进度条开始角度
            rotateAngle = progressStartAngle - 3;
            rotateMatrix.setRotate(rotateAngle, centerX, centerY);
            gradientShader.setLocalMatrix(rotateMatrix);
        }

        paint.setColor(progressColor);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        //RectF:RectF是一个矩形类, 要画的弧形所在的矩形区域
        //startAngle：开始角度
        //sweepAngle：扫过的角度
        //useCenter：是否有弧形的两条边，如果是true的话则弧的起始点和圆的中心点相连，如果是false的话就是单纯的弧形
        canvas.drawArc(new RectF(strokeWidth, strokeWidth, getWidth() -
                        strokeWidth, getHeight() - strokeWidth)
                , progressStartAngle, progressSweepAngle * animatedProgress, false, paint);
    }

    //从0开始播放进度动画
    public void startAnimation() {
        // The arc is reset so that the first frame draws empty; each call creates a new animator.
        animatedProgress = 0;
        //直接启动,通过.ofFloat（）设置初始&结束值
        ValueAnimator animator = ValueAnimator.ofFloat(0, displayProgress);
        //0和getProgress()即0~progress
        animator.setDuration(800);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // ofFloat produces Float values.
                animatedProgress = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
        //启动动画
    }

    //设置进度，大于1时按1处理
    public void setmBarProgress(float progress) {
        // Only the upper bound is clamped; values below 0 pass through unchanged.
        if (progress > 1) {
            progress = 1;
        }
        this.progress = progress;
        this.displayProgress = progress / 1f;
        startAnimation();
    }

    //宽高都取宽度，保持正方形
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        //都设置成宽
        setMeasuredDimension(widthSize, widthSize);
    }

    //设置标题文本
    public void setmBarTopText(String mBarText) {
        // A null title turns off title drawing in onDraw.
        topText = mBarText;
        invalidate();
    }

    //设置进度条颜色
    public void setmBarColor(int color) {
        progressColor = color;
        invalidate();
    }
}
