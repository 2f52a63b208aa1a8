/*
 * Shows a centered dialog with a title, one edit box and cancel and done buttons, and reports the
 * user's choice through an InputListener. Each constructor stores the optional title, initial
 * text, input type and length limit in fields before calling initViews, because initViews reads
 * those fields. Confirmation comes either from the done button or from the keyboard's done action,
 * and both call the same onConfirm. The caller then reads the entry with getText, and neither path
 * closes the dialog by itself.
 */
package com.sylevel.library.ui;

import android.support.v7.app.AppCompatActivity;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.sylevel.library.R;
import com.sylevel.library.dialog.SizedDialog;

public class InputDialog extends SizedDialog implements TextView.OnEditorActionListener
{
    /**
     * Kept as a field because getText, setText, setHint and show all work on it after initViews.
     */
    private EditText editText;
    private String title;
    private String content;
    //默认不限制输入类型
    private int inputType = -1;
    //默认不限制最大长度
    private int maxLength = -1;
    /**
     * Can be set directly or through setListener. When it is null, no one hears about button or
     * keyboard actions, and cancel just closes the dialog.
     */
    public InputListener listener;

    /**
     * Leaves title and content null. With -1 kept in inputType and maxLength, the edit box keeps
     * its layout's input type and gets no length filter.
     */
    public InputDialog(AppCompatActivity activity)
    {
        super(activity, R.style.Dialog_center);
        initViews();
    }

    public InputDialog(AppCompatActivity activity, String title, String content)
    {
        super(activity, R.style.Dialog_center);
        this.title = title;
        this.content = content;
        initViews();
    }

    public InputDialog(AppCompatActivity activity, String title, String content, int inputType)
    {
        super(activity, R.style.Dialog_center);
        this.title = title;
        this.content = content;
        this.inputType = inputType;
        initViews();
    }

    public InputDialog(AppCompatActivity activity, String title, String content, int inputType, int maxLength)
    {
        super(activity, R.style.Dialog_center);
        this.title = title;
        this.content = content;
        this.inputType = inputType;
        this.maxLength = maxLength;
        initViews();
    }

    private void initViews()
    {
        initLayout(R.layout.dialog_input, false);

        // The layout must be set first, since each findViewById below looks up a view inside it.
        TextView titleView = (TextView) findViewById(R.id.dialogInputTitle);
        editText = (EditText) findViewById(R.id.dialogInputText);
        Button cancelBtn = (Button) findViewById(R.id.dialogInputCancelBtn);
        Button doneBtn = (Button) findViewById(R.id.dialogInputDoneBtn);

        //设置属性及其默认值
        editText.setText(content);
        titleView.setText(title);
        //全选编辑框的内容
        editText.setSelectAllOnFocus(true);
        //添加编辑事件监听
        editText.setOnEditorActionListener(this);
        //如果有输入类型的限制
        if (inputType != -1)
        {
            // Only a value other than -1 overrides the input type from the layout. For example,
            // passing InputType.TYPE_CLASS_NUMBER turns the box into a number field.
            editText.setInputType(inputType);
        }

        if (maxLength != -1)
        {
            // Replaces any filters the layout set with a single LengthFilter. With maxLength 6,
            // typed or pasted text is cut off after 6 characters.
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }

        //添加取消按钮的监听
        cancelBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // With a listener, cancel only reports onCancel and leaves the dialog open, so the
                // listener has to dismiss it. Without a listener, the dialog closes itself.
                if (null != listener)
                {
                    listener.onCancel();
                } else
                {
                    dismiss();
                }
            }
        });
        //添加确定按钮的监听
        doneBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Done never dismisses here, and with no listener set the click has no effect.
                if (null != listener)
                {
                    listener.onConfirm();
                }
            }
        });

        // Asks for the soft keyboard to be shown when the dialog window gets focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

    }

    public String getText()
    {
        return editText.getText().toString();
    }

    public void setText(String content)
    {
        // Updates the field too, so content keeps matching what the box shows.
        this.content = content;
        editText.setText(content);
    }

    public void setHint(String hint)
    {
        editText.setHint(hint);
    }


    /**
     * 调出Dialog并设置编辑录入框选定编辑内容
     */
    @Override
    public void show()
    {
        super.show();
        // Called after super.show so the text is selected once the dialog is on screen, in
        // addition to the select-on-focus setting from initViews.
        editText.selectAll();
    }


    /**
     * 关闭对话框
     */
    @Override
    public void dismiss()
    {
        super.dismiss();

    }


    /**
     * 设置监听事件
     *
     * @param listener 按钮的回调
     */
    public void setListener(InputListener listener)
    {
        this.listener = listener;
    }

    /**
     * 输入框回车时的调用,点击确定按钮或者软键盘回车都可以实现相同的点击事件接口
     *
     * @return 是否已处理该编辑动作
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
    {
        // Only the done action is handled and consumed. Other actions return false, so the edit
        // box applies its default handling.
        if (actionId == EditorInfo.IME_ACTION_DONE)
        {
            if (null != listener)
            {
                listener.onConfirm();
            }
            return true;
        }
        return false;
    }

    /**
     * 取消与确定按钮的回调接口
     */
    public interface InputListener
    {
        void onCancel();

        void onConfirm();
    }
}
