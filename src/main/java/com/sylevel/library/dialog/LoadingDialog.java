/*
 * A ProgressDialog whose content is replaced by the inflated progress_dialog layout, which shows
 * the given message. The text is held in a field until onCreate builds the view, and later
 * setMessage calls write straight into that TextView.
 */
package com.sylevel.library.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.sylevel.library.R;

public class LoadingDialog extends ProgressDialog {
    private Context context;
    private String message;
    private TextView messageView;

    public LoadingDialog(Context context, String message) {
        super(context, R.style.Theme_dialog_with_parent);
        this.context = context;
        this.message = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.progress_dialog, null);
        messageView = (TextView) view.findViewById(R.id.content);
        messageView.setText(message);
        setCanceledOnTouchOutside(false);
        setContentView(view);
    }

    /**
     * Call this only after onCreate has run, since messageView is assigned there and the progress
     * dialog's own message view is not used.
     */
    @Override
    public void setMessage(CharSequence message) {
        messageView.setText(message);
    }
}
