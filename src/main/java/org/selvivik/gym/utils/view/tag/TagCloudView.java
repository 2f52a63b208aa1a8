/*
 * Builds one child view per Tag and positions them all inside onMeasure: setTags inflates a check
 * or text item (type 0), a number input (1), a begin/end date pair that opens pickers (2, 3) or a
 * two-number input (4). Collapsed, the children wrap into rows left-to-right or right-to-left;
 * expanded, they share one row with an optional hint view and an arrow at the right. The
 * checkPosition field decides which CheckBox is checked and, in single-choice mode, which tag
 * alone stays visible; clicks and setCheckPosition change it and request a new layout. Picked
 * dates fill beginTime and endTime.
 */
package org.selvivik.gym.utils.view.tag;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.sylevel.library.utils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.selvivik.gym.R;

/**
 *  标签云布局(支持伸展功能)
 */
public class TagCloudView extends ViewGroup {

    /**
     * Passed to the listener for hint and date events; the layout helpers treat -2 the same way
     * when deciding whether one tag is selected.
     */
    private static final int NO_POSITION = -1;

    private static final int DEFAULT_TEXT_SIZE = 14;

    private static final int DEFAULT_BACKGROUND = R.drawable.tag_background;

    /**
     * When an attribute is absent these defaults are used as raw pixels, since
     * getDimensionPixelSize returns its default value unconverted.
     */
    private static final int DEFAULT_SPACING = 6;

    private static final int DEFAULT_PADDING = 8;

    private static final int DEFAULT_MARGIN = 5;

    private static final int DEFAULT_ITEM_LAYOUT = R.layout.item_tag;

    private static final int DEFAULT_ARROW = R.drawable.arrow_right;

    private static final boolean DEFAULT_ENABLE_FLAG = false;

    private static final boolean DEFAULT_TRUE_FLAG = true;

    private static final boolean DEFAULT_SHOW_FLAG = true;

    private static final String ELLIPSIS_TEXT = " … ";

    private static final boolean DEFAULT_SHOW_HINT = true;

    private static final String LOG_TAG = "TagCloudView";

    /**
     * View tag marking the children counted by getTextTotalWidth: tag items and inputs, but not
     * the arrow or hint.
     */
    private static final int TEXT_TAG_MARKER = 1;

    //标签集合
    private List<Tag> tags;
    //当前选中的位置
    private int checkPosition = NO_POSITION;
    //inputview
    private EditText inputView;
    /**
     * Set by a type-4 tag, read by getDoubleInputBegin and getDoubleInputEnd, and emptied by
     * setCheckPosition(NO_POSITION).
     */
    private EditText beginCountInput;
    private EditText endCountInput;
    //布局方向(默认从左到右)
    private int layoutDirection = 0;

    /**
     * Replaced on every expanded measure pass; hintView is set to null when the row fits without
     * it.
     */
    private ImageView arrowView = null;
    private int hintWidth = 0;
    private int hintHeight = 0;
    private TextView hintView = null;

    //以下为布局文件属性
    private LayoutInflater inflater;
    private float textSize;
    private int textColor;
    private int tagBackground;
    private int tagSpacing;
    private int tagPadding;
    private int tagMargin;
    private boolean canTagClick;
    private int arrowResource;
    private boolean expanded;
    private boolean showArrow;
    private boolean showHint;
    private String hintText;
    private int itemLayout;
    private boolean singleChoice;
    private boolean canCheck;
    /**
     * Spec sizes from the latest onMeasure, read by the layout helpers during that same pass.
     */
    private int specWidth;
    private int specHeight;
    private int arrowWidth;
    private int arrowHeight;


    /**
     * While expanded and tags aren't clickable, every touch is claimed here, so no tag, hint or
     * input child receives it; setmCanTagClick changes the flag read on each event.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        //点击标签是否可以做出响应
        if(!canTagClick && expanded){
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    private OnTagClickListener tagClickListener;

    public TagCloudView(Context context) {
        this(context,null);
    }

    public TagCloudView(Context context,AttributeSet attributeSet){
        this(context,attributeSet,0);
    }

    public TagCloudView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        inflater = LayoutInflater.from(context);

        TypedArray a = context.getTheme().obtainStyledAttributes(attributeSet, R.styleable.TagCloudView, defStyle, defStyle);

        // Read as a plain integer and later applied as sp through COMPLEX_UNIT_SP.
        textSize = a.getInteger(R.styleable.TagCloudView_sv_textSize, DEFAULT_TEXT_SIZE);

        textColor = a.getColor(R.styleable.TagCloudView_sv_textColor, getResources().getColor(R.color.tag_selector));

        tagBackground = a.getResourceId(R.styleable.TagCloudView_sv_tagBackground, DEFAULT_BACKGROUND);

        tagSpacing = a.getDimensionPixelSize(R.styleable.TagCloudView_sv_tagSpacing, DEFAULT_SPACING);
        tagPadding = a.getDimensionPixelSize(R.styleable.TagCloudView_sv_tagPadding, DEFAULT_PADDING);

        tagMargin = a.getDimensionPixelSize(R.styleable.TagCloudView_sv_tagMargin, DEFAULT_MARGIN);
        // Tags respond to touches unless the attribute turns this off.
        canTagClick = a.getBoolean(R.styleable.TagCloudView_sv_canTagClick, DEFAULT_SHOW_FLAG);
        arrowResource = a.getResourceId(R.styleable.TagCloudView_sv_arrowResource, DEFAULT_ARROW);
        expanded = a.getBoolean(R.styleable.TagCloudView_sv_expan, DEFAULT_ENABLE_FLAG);
        showArrow = a.getBoolean(R.styleable.TagCloudView_sv_showArrow, DEFAULT_TRUE_FLAG);
        showHint = a.getBoolean(R.styleable.TagCloudView_sv_showHint, DEFAULT_SHOW_HINT);
        hintText = a.getString(R.styleable.TagCloudView_sv_hint);
        itemLayout = a.getResourceId(R.styleable.TagCloudView_sv_tagLalout, DEFAULT_ITEM_LAYOUT);
        canCheck = a.getBoolean(R.styleable.TagCloudView_sv_canCheck, DEFAULT_ENABLE_FLAG);
        singleChoice = a.getBoolean(R.styleable.TagCloudView_sv_singleChoice, DEFAULT_ENABLE_FLAG);
        // 0 means left-to-right; any other gravity value makes the wrapping layout start from the
        // right edge.
        layoutDirection = a.getInt(R.styleable.TagCloudView_android_gravity, 0);

        a.recycle();
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return super.generateLayoutParams(attrs);
    }

    /**
     * Measures and also positions the children, since the helpers call layout on each one, which
     * is why onLayout is empty. The measured width is always the spec size; the height comes from
     * the helper unless the mode is EXACTLY, and an AT_MOST spec does not clamp it.
     */
    @SuppressLint("DrawAllocation")
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int desiredHeight = 0;
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        specWidth = MeasureSpec.getSize(widthMeasureSpec);
        specHeight = MeasureSpec.getSize(heightMeasureSpec);

        // Children must be measured first because both layout helpers and getTextTotalWidth read
        // their measured sizes.
        measureChildren(widthMeasureSpec, heightMeasureSpec);

        //展开状态下预先添加箭头和提示view
        addArrowAndHint(widthMeasureSpec,heightMeasureSpec);
        int startX=0;
        if (layoutDirection == 0){
            startX = 0;
        }else{
            startX = specWidth;
        }
        // Both helpers replace this start height with the first child's height plus spacing, so it
        // survives only when no child sets the row; with no children the result is tagMargin +
        // tagSpacing.
        int startY = tagMargin;
        if(!expanded){
            desiredHeight = layoutFlowChildren(startX,startY);
        }else{
            desiredHeight = layoutWithArrowAndHint(startX,startY);
        }

        //高度为EXACTLY时使用指定高度
        int measuredHeight = desiredHeight;
        if(heightMode  == MeasureSpec.EXACTLY){
            measuredHeight = specHeight;
        }
        setMeasuredDimension(specWidth,measuredHeight);
    }

    //添加一个箭头和提示view
    private void addArrowAndHint(int widthMeasureSpec,int heightMeasureSpec){
        // Only the expanded row uses an arrow and hint; the flow layout never adds them.
        if(!expanded){
            return;
        }
        // The arrow and hint of the last pass are replaced, not added to.
        removeView(arrowView);
        removeView(hintView);
        if(showArrow){
            // A fresh ImageView is built on each expanded pass and measured against the parent
            // specs before being added, so its size is known for the right-side reserve and
            // vertical centering below.
            arrowView = new ImageView(getContext());
            arrowView.setImageResource(arrowResource);
            arrowView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
            arrowView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            measureChild(arrowView, widthMeasureSpec, heightMeasureSpec);
            arrowWidth = arrowView.getMeasuredWidth();
            arrowHeight = arrowView.getMeasuredHeight();
            addView(arrowView);
        }
        //添加提示语view
        if(showHint){
            // The hint reuses the tag item layout, whose root must be a TextView for this cast;
            // background, text size and color are applied only when that layout is the default
            // one.
            hintView = (TextView) inflater.inflate(itemLayout,null);
            if(itemLayout == DEFAULT_ITEM_LAYOUT){
                hintView.setBackgroundResource(tagBackground);
                hintView.setTextSize(TypedValue.COMPLEX_UNIT_SP,textSize);
                hintView.setTextColor(textColor);
            }
            LayoutParams hintParam = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
            hintView.setLayoutParams(hintParam);
            // A null or empty sv_hint falls back to ELLIPSIS_TEXT.
            hintView.setText(hintText == null ? ELLIPSIS_TEXT : hintText.equals("") ? ELLIPSIS_TEXT : hintText);
            measureChild(hintView,widthMeasureSpec,heightMeasureSpec);
            hintHeight = hintView.getMeasuredHeight();
            hintWidth = hintView.getMeasuredWidth();
            addView(hintView);
            // Tapping the hint reports NO_POSITION rather than a tag index.
            hintView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(tagClickListener!=null)
                        tagClickListener.onTagClick(TagCloudView.this, NO_POSITION);
                }
            });
        }
    }

    //展开状态下的单行布局(右侧带箭头和提示view)
    private int layoutWithArrowAndHint(int startX,int startY){
        // Places every child on one row and returns that row's height plus bottom spacing;
        // hintStart tracks the right edge of the last tag that fit.
        int desiredWidth = startX;
        int desiredHeight = startY;
        // The hint follows the last tag laid out, not the cursor, which may have run past the edge.
        int hintStart = startX;
        //标签总宽度未超出时不显示提示view
        if(getTextTotalWidth() < specWidth - arrowWidth){
            // Example: tags of 100 and 80 px with spacing 6 and padding 8 total 208; in a 400 px
            // view with a 30 px arrow, 208 < 370, so the hint is removed and its width is no
            // longer reserved.
            removeView(hintView);
            hintView = null;
            hintWidth = 0;
        }
        // getChildCount includes the arrow and hint, which addArrowAndHint appended after the
        // tags, so they pass through this loop too; their own layout calls after the loop set
        // their final bounds.
        for(int i = 0;i<getChildCount();i++){
            View child = getChildAt(i);
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // Check state is re-derived from checkPosition on every measure, so a CheckBox at any
            // other index is unchecked here even if the user toggled it.
            if(child instanceof CheckBox){
                if(i == checkPosition){
                    ((CheckBox)child).setChecked(true);
                }else{
                    ((CheckBox)child).setChecked(false);
                }
            }
            //当是单选时且有选中的标签,只显示选中的标签
            if(singleChoice && checkPosition != NO_POSITION && checkPosition!=-2){
                // The selected tag is drawn alone at the left, from x = tagSpacing + tagPadding,
                // and every other child gets an empty rect.
                if(i == checkPosition){
                    desiredWidth = childWidth + tagSpacing;
                    desiredHeight = childHeight + tagSpacing;
                    child.layout(desiredWidth - childWidth + tagPadding,desiredHeight - childHeight,desiredWidth + tagPadding,desiredHeight);
                    hintStart = desiredWidth;
                }else{
                    child.layout(0,0,0,0);
                }
            }else{
                // Tags share one row. The cursor grows before the fit test, so once a tag
                // overflows every later one fails too and is not laid out in this pass. A shown
                // hint and the arrow keep their room at the right.
                desiredWidth += childWidth + tagSpacing;
                // Row height is taken from the first child only; each child's top is derived from
                // it, so all bottoms line up.
                if(i == 0){
                    desiredHeight = childHeight + tagSpacing;
                }
                // Example: specWidth 400, hint 40, arrow 30, spacing 6, padding 8 and 100 px tags:
                // the cursor reaches 106, 212 and 318; tests of 120 and 226 stay within 330, but
                // 332 exceeds it, so the third tag is skipped. The laid tags span x 14–114 and
                // 120–220.
                if(desiredWidth + tagPadding + tagSpacing > specWidth - (hintView == null ? 0 : hintWidth + arrowWidth)){
                    continue;
                }
                child.layout(desiredWidth - childWidth + tagPadding,desiredHeight - childHeight,desiredWidth + tagPadding,desiredHeight);
                hintStart = desiredWidth;
            }
        }
        if(hintView!=null){
            // The hint sits tagSpacing + tagMargin after hintStart, bottom-aligned with the row.
            hintView.layout(hintStart + tagSpacing + tagMargin,desiredHeight - hintHeight,hintStart + tagSpacing + tagMargin + hintWidth,desiredHeight);
        }
        desiredHeight+=tagSpacing;
        if(arrowView!=null){
            // desiredHeight now includes the bottom spacing; the arrow is centered in that height
            // and inset tagSpacing from the right edge.
            arrowView.layout(specWidth - arrowWidth - tagSpacing,(desiredHeight - arrowHeight)/2,specWidth - tagSpacing,(desiredHeight - arrowHeight) / 2 + arrowHeight);
        }
        return desiredHeight;
    }

    //普通流式布局
    private int layoutFlowChildren(int startX,int startY){
        // Wraps children into rows and returns the total height. desiredWidth is a cursor at the
        // current tag edge and desiredHeight the current row's bottom; each new row adds tagMargin
        // plus the height of the child that wrapped, not the tallest one.
        int desiredWidth = startX;
        int desiredHeight = startY;
        for(int i = 0;i< getChildCount();i++){
            View child = getChildAt(i);
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            if(child instanceof CheckBox){
                if(i==checkPosition){
                    ((CheckBox)child).setChecked(true);
                }else{
                    ((CheckBox)child).setChecked(false);
                }
            }
            if(singleChoice && checkPosition != NO_POSITION && checkPosition != -2){
                if(i == checkPosition){
                    desiredWidth = tagSpacing + childWidth;
                    desiredHeight = tagSpacing + childHeight;
                    child.layout(desiredWidth - childWidth + tagPadding,desiredHeight - childHeight,desiredWidth + tagPadding,desiredHeight);
                }else{
                    child.layout(0,0,0,0);
                }
            }else{
                if(i == 0){
                    desiredHeight = tagSpacing + childHeight;
                }
                if(layoutDirection == 0){
                    desiredWidth += tagSpacing + childWidth;
                    // Example: specWidth 300, spacing 6, padding 8, margin 5, 120×40 tags: the
                    // first lies at x 14–134, y 6–46; the second's cursor 252 tests 266 and lies
                    // at 140–260; the third's cursor 378 fails, so it restarts at 126 on a row
                    // ending at 91, lying at 14–134, y 51–91. The final height is 97.
                    if(desiredWidth + tagPadding + tagSpacing > specWidth){
                        desiredWidth = tagSpacing + childWidth;
                        desiredHeight += tagMargin + childHeight;
                        child.layout(tagSpacing + tagPadding,desiredHeight - childHeight,desiredWidth + tagPadding,desiredHeight);
                    }else{
                        child.layout(desiredWidth - childWidth + tagPadding,desiredHeight - childHeight,desiredWidth + tagPadding,desiredHeight);
                    }
                }else{
                    // The cursor is the next tag's right edge before padding. Example with
                    // specWidth 300 and 120 px tags: 294 gives x 166–286 and leaves 174; 168 gives
                    // 40–160 and leaves 48; 42 would need a left edge below 0, so the tag moves to
                    // a new row at 172–292 and leaves 180.
                    desiredWidth = desiredWidth - tagSpacing;
                    if(desiredWidth - childWidth - tagPadding < 0){
                        desiredWidth = specWidth;
                        desiredHeight += tagMargin + childHeight;
                        child.layout(desiredWidth - childWidth - tagPadding,desiredHeight - childHeight,desiredWidth - tagPadding,desiredHeight);
                    }else{
                        child.layout(desiredWidth - childWidth - tagPadding, desiredHeight - childHeight, desiredWidth - tagPadding, desiredHeight);
                    }
                    desiredWidth = desiredWidth - childWidth;
                }
            }
        }
        // Adds bottom spacing below the last row.
        desiredHeight+=tagSpacing;
        return desiredHeight;
    }

    //子控件已在onMeasure中完成布局
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    //计算全部的textView的width
    private int getTextTotalWidth(){
        // Sums each marked child's width plus tagSpacing and adds tagPadding twice; with no
        // children it returns 0 without padding.
        int childCount = getChildCount();
        if(childCount == 0){
            return 0;
        }
        int totalWidth = 0;
        for(int i=0;i<getChildCount();i++){
            View view =getChildAt(i);
            // The marker check casts the view tag to Integer, so any non-null tag set on a child
            // must be an Integer.
            if(view.getTag()!=null&&((Integer) view.getTag()) == TEXT_TAG_MARKER){
                totalWidth += view.getMeasuredWidth() + tagSpacing;
            }
        }
        return totalWidth + tagPadding * 2;
    }

    //设置静态标签
    public void setTags(String[] tags){
        // Wraps each string as a type-0 tag; unlike the list overload, a null array is not
        // accepted, since the for-each dereferences it.
        List<Tag> tagList = new ArrayList<>();
        for(String tag: tags){
            tagList.add(new Tag(tag,0));
        }
        setTags(tagList);
    }

    //根据标签类型创建子控件
    public void setTags(List<Tag> tags){
        // Rebuilds every child from the list. removeAllViews also drops the arrow and hint, which
        // the next expanded measure re-adds; a null or empty list leaves the view empty.
        this.tags = tags;
        removeAllViews();
        if(tags!=null&&tags.size()>0){
            for(int i=0;i<tags.size();i++){
                final Tag tag = tags.get(i);
                View childView = null;
                //type
                switch (tag.getType()){
                    // Type 0 inflates itemLayout: a CheckBox root becomes a checkable tag, another
                    // TextView root a plain label, and any other root is added without text.
                    case 0:
                        childView = inflater.inflate(itemLayout,null);
                        if(childView instanceof CheckBox){
                            final CheckBox temp = (CheckBox) childView;
                            temp.setText(tag.getLabel());
                            temp.setTag(TEXT_TAG_MARKER);
                            temp.setBackgroundResource(tagBackground);
                            temp.setTextSize(TypedValue.COMPLEX_UNIT_SP,textSize);
                            // The attribute text color is applied only to non-checkable tags, and
                            // a box is enabled only if canCheck is true when it is built.
                            if(!canCheck){
                                temp.setTextColor(textColor);
                            }
                            temp.setEnabled(canCheck);
                            // This is the tag's list index, while layout compares checkPosition
                            // with child indices, so the two agree only while every earlier tag
                            // produced a child.
                            final int position = i;
                            childView.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if(canCheck&&v instanceof  CheckBox){
                                        // Without single choice a click always selects this tag;
                                        // the next layout pass unchecks every other box, so at
                                        // most one box stays checked either way.
                                        if(!singleChoice){
                                            checkPosition = position;
                                            ((CheckBox)v).setChecked(true);
                                        }else{
                                            // CompoundButton toggles its state before calling the
                                            // click listener, so isChecked already holds the new
                                            // state: checked selects this tag, unchecked clears
                                            // the selection.
                                            final CheckBox tempCheckBox = (CheckBox)v;
                                            if(tempCheckBox.isChecked()){
                                                checkPosition = position;
                                            }else{
                                                checkPosition = NO_POSITION;
                                            }
                                            tempCheckBox.setChecked(tempCheckBox.isChecked());
                                        }
                                        // The new measure pass re-syncs check states and, in
                                        // single-choice mode, hides or restores the other tags.
                                        requestLayout();
                                        // Choosing a plain tag also unchecks both date boxes.
                                        if(beginTimeBox != null && endTimeBox != null){
                                            beginTimeBox.setChecked(false);
                                            endTimeBox.setChecked(false);
                                        }
                                    }
                                    // The listener hears the click even when checking is off.
                                    if(tagClickListener!=null){
                                        tagClickListener.onTagClick(TagCloudView.this, position);
                                    }
                                }
                            });
                        }else if(childView instanceof TextView){
                            final TextView text = (TextView) childView;
                            text.setText(tag.getLabel());
                            text.setTag(TEXT_TAG_MARKER);
                        }
                        break;
                    // Type 1 builds a single number input; with several such tags only the last
                    // one is kept in inputView and read by getInputCount and getInputText.
                    case 1:
                        childView = inflater.inflate(R.layout.item_tag_input,null);
                        inputView = (EditText) childView;
                        inputView.setTag(TEXT_TAG_MARKER);
                        inputView.setBackgroundResource(tagBackground);
                        inputView.setHint(tag.getLabel());
                        break;
                    // Types 2 and 3 share one layout; the captured type decides whether the
                    // pickers show year-month-day (2) or month-day (3) when they are first built.
                    case 2:
                    case 3:
                        childView = inflater.inflate(R.layout.item_tag_time,null);
                        beginTimeBox = (CheckBox) childView.findViewById(R.id.beginTime);
                        endTimeBox = (CheckBox) childView.findViewById(R.id.endTime);
                        beginTimeBox.setTag(TEXT_TAG_MARKER);
                        beginTimeBox.setBackgroundResource(tagBackground);
                        beginTimeBox.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showBeginTimePicker(tag.getType());
                            }
                        });
                        endTimeBox.setTag(TEXT_TAG_MARKER);
                        endTimeBox.setBackgroundResource(tagBackground);
                        endTimeBox.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The end box opens the begin picker first while no begin date is
                                // set; that picker then chains on to the end picker.
                                if(StringUtils.isEmpty(beginTime)){
                                    showBeginTimePicker(tag.getType());
                                }else{
                                    showEndTimePicker(tag.getType());
                                }
                            }
                        });
                        break;
                    // Type 4 builds two number inputs whose hints come from the tag's hintBegin
                    // and hintend.
                    case 4:
                        childView = inflater.inflate(R.layout.item_tag_double_input,null);
                        beginCountInput = (EditText) childView.findViewById(R.id.beginCount);
                        endCountInput = (EditText) childView.findViewById(R.id.endCount);
                        beginCountInput.setTag(TEXT_TAG_MARKER);
                        beginCountInput.setBackgroundResource(tagBackground);
                        beginCountInput.setHint(tag.getHintBegin());
                        endCountInput.setTag(TEXT_TAG_MARKER);
                        endCountInput.setBackgroundResource(tagBackground);
                        endCountInput.setHint(tag.getHintend());
                        break;
                }
                // A type outside 0–4 produces no child, which shifts later child indices away from
                // their tag indices.
                if(childView!=null){
                    childView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
                addView(childView);
                }
            }
        }
        postInvalidate();
    }

    /**
     * Returns -1 when there is no type-1 input or it is empty; any other text must parse as an
     * int, or Integer.parseInt throws NumberFormatException.
     */
    public int getInputCount(){
        if(inputView==null){
            return -1;
        }else{
            return StringUtils.isEmpty(inputView.getText().toString())?-1:Integer.parseInt(inputView.getText().toString());
        }
    }

    /**
     * Same rules as getInputCount, for the first field of the type-4 input.
     */
    public int getDoubleInputBegin(){
        if(beginCountInput==null){
            return -1;
        }else{
            return StringUtils.isEmpty(beginCountInput.getText().toString())?-1:Integer.parseInt(beginCountInput.getText().toString());
        }
    }

    public int getDoubleInputEnd(){
        if(endCountInput==null){
            return -1;
        }else{
            return StringUtils.isEmpty(endCountInput.getText().toString())?-1:Integer.parseInt(endCountInput.getText().toString());
        }
    }

    public int getCheckPosition() {
        return checkPosition;
    }

    /**
     * Any value is stored; NO_POSITION also empties both count inputs, the single input and the
     * date boxes and strings, and the requested layout re-syncs check states.
     */
    public void setCheckPosition(int checkPosition) {
        this.checkPosition = checkPosition;
        if(checkPosition == NO_POSITION){
            if(endCountInput!=null){
                endCountInput.setText("");
            }
            if(beginCountInput!=null){
                beginCountInput.setText("");
            }
            if(beginTimeBox!=null){
                beginTimeBox.setText("选择开始时间");
                beginTime = "";
            }
            if(endTimeBox!=null){
                endTimeBox.setText("选择截止时间");
                endTime = "";
            }
            if(inputView!=null){
                inputView.setText("");
            }
        }
        this.requestLayout();
    }

    /**
     * Ignored while single choice holds any selection other than NO_POSITION. Otherwise every
     * child is rebuilt through setTags, so newly inflated inputs replace the old ones and typed
     * text is not carried over.
     */
    public void setExpanded(boolean expanded){
        if(singleChoice && checkPosition!=NO_POSITION){
            return;
        }
        this.expanded = expanded;
        setTags(tags);
        requestLayout();
    }

    public boolean isExpanded(){
        return expanded;
    }

    public void setOnTagClickListener(OnTagClickListener l){
        this.tagClickListener = l;
    }

    public static interface OnTagClickListener{
        void onTagClick(View view,int position);
    }

    /**
     * Needs a type-1 tag, as inputView stays null otherwise; unlike getInputCount it returns the
     * raw text.
     */
    public String getInputText() {
        return inputView.getText().toString();
    }

    /**
     * Formatted picker dates; null until a date is picked, and reset to empty when
     * setCheckPosition(NO_POSITION) finds the date boxes.
     */
    private String beginTime;
    private String endTime;
    /**
     * Each picker is built once on first use and then reused, so the type passed on later calls
     * changes nothing.
     */
    private TimePickerView beginPicker;
    private TimePickerView endPicker;
    /**
     * Created by whichever picker fires first and shared by both, so its pattern is kept for every
     * later selection.
     */
    private SimpleDateFormat dateFormat;
    private CheckBox beginTimeBox;
    private CheckBox endTimeBox;

    public String getBeginTime() {
        return beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    /**
     * Clears checkPosition without requesting layout, so the views reflect it on the next measure
     * pass.
     */
    private void showBeginTimePicker(final int type) {
        checkPosition = NO_POSITION;
        if(type == 3){
            if (beginPicker == null) {
                beginPicker = new TimePickerView.Builder(findActivity(getContext()), new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        if(dateFormat == null){
                            dateFormat = new SimpleDateFormat("MM-dd");
                        }
                        beginTime = dateFormat.format(date);
                        beginTimeBox.setText(beginTime);
                        // With no end date yet the end picker opens straight after; otherwise the
                        // listener is told with NO_POSITION.
                        if (StringUtils.isEmpty(endTime)) {
                            showEndTimePicker(type);
                        } else if(tagClickListener!=null){
                            tagClickListener.onTagClick(TagCloudView.this, NO_POSITION);
                            checkPosition = NO_POSITION;
                        }
                    }
                }).setType(new boolean[]{false, true, true, false, false, false})
                        .setCancelText("取消").setSubmitText("确定").setContentSize(14).setTitleSize(20).setTitleText("开始时间")
                        .setOutSideCancelable(false).isCyclic(true).setTitleColor(Color.BLACK).setSubmitColor(getResources().getColor(R.color.title_bg))
                        .setCancelColor(getResources().getColor(R.color.title_bg)).setLabel("年", "月", "日", "时",
                                "分", "秒").isCenterLabel(true).build();
            }
            beginPicker.show();
        }else{
            if (beginPicker == null) {
                beginPicker = new TimePickerView.Builder(findActivity(getContext()), new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        if(dateFormat == null){
                            dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                        }
                        beginTime = dateFormat.format(date);
                        beginTimeBox.setText(beginTime);
                        if (StringUtils.isEmpty(endTime)) {
                            showEndTimePicker(type);
                        } else if(tagClickListener!=null){
                            tagClickListener.onTagClick(TagCloudView.this, NO_POSITION);
                            checkPosition = NO_POSITION;
                        }
                    }
                }).setType(new boolean[]{true, true, true, false, false, false})
                        .setCancelText("取消").setSubmitText("确定").setContentSize(14).setTitleSize(20).setTitleText("开始时间")
                        .setOutSideCancelable(false).isCyclic(true).setTitleColor(Color.BLACK).setSubmitColor(getResources().getColor(R.color.title_bg))
                        .setCancelColor(getResources().getColor(R.color.title_bg)).setLabel("年", "月", "日", "时",
                                "分", "秒").isCenterLabel(true).build();
            }
            beginPicker.show();
        }
    }

    private void showEndTimePicker(final int type) {
        if(type == 3){
            if(endPicker==null){
                endPicker = new TimePickerView.Builder(findActivity(getContext()), new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        if(dateFormat == null){
                            dateFormat = new SimpleDateFormat("MM-dd");
                        }
                        endTime = dateFormat.format(date);
                        // Both date boxes show as checked once the range is complete.
                        beginTimeBox.setChecked(true);
                        endTimeBox.setChecked(true);
                        endTimeBox.setText(endTime);
                        if(tagClickListener!=null){
                            tagClickListener.onTagClick(TagCloudView.this,NO_POSITION);
                            checkPosition = NO_POSITION;
                        }
                    }
                }).setType(new boolean[]{false, true, true, false, false, false})
                        .setCancelText("取消").setSubmitText("确定").setContentSize(14).setTitleSize(20).setTitleText("结束时间")
                        .setOutSideCancelable(false).isCyclic(true).setTitleColor(Color.BLACK).setSubmitColor(getResources().getColor(R.color.title_bg))
                        .setCancelColor(getResources().getColor(R.color.title_bg)).setLabel("年", "月", "日", "时",
                                "分", "秒").isCenterLabel(true).build();
            }
            endPicker.show();
        }else{
            if(endPicker==null){
                endPicker = new TimePickerView.Builder(findActivity(getContext()), new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        if(dateFormat == null){
                            dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                        }
                        endTime = dateFormat.format(date);
                        endTimeBox.setText(endTime);
                        beginTimeBox.setChecked(true);
                        endTimeBox.setChecked(true);
                        if(tagClickListener!=null){
                            tagClickListener.onTagClick(TagCloudView.this,NO_POSITION);
                            checkPosition = NO_POSITION;
                        }
                    }
                }).setType(new boolean[]{true, true, true, false, false, false})
                        .setCancelText("取消").setSubmitText("确定").setContentSize(14).setTitleSize(20).setTitleText("结束时间")
                        .setOutSideCancelable(false).isCyclic(true).setTitleColor(Color.BLACK).setSubmitColor(getResources().getColor(R.color.title_bg))
                        .setCancelColor(getResources().getColor(R.color.title_bg)).setLabel("年", "月", "日", "时",
                                "分", "秒").isCenterLabel(true).build();
            }
            endPicker.show();
        }
    }

    /**
     * Walks ContextWrapper base contexts until an Activity is found, since the picker builder
     * takes an Activity; returns null when the chain ends without one.
     */
    private Activity findActivity(Context context) {
        if (context == null) {
            return null;
        } else if (context instanceof Activity) {
            return (Activity) context;
        } else if (context instanceof ContextWrapper) {
            return findActivity(((ContextWrapper) context).getBaseContext());
        } else {
            return null;
        }
    }

    /**
     * Existing boxes keep the enabled state given when setTags built them; their click handler
     * reads this field on each click.
     */
    public void setCanCheck(boolean canCheck) {
        this.canCheck = canCheck;
        requestLayout();
    }

    /**
     * Read by onInterceptTouchEvent on each touch event.
     */
    public void setmCanTagClick(boolean canTagClick){
        this.canTagClick = canTagClick;
        requestLayout();
    }
}
