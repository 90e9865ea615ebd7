/*
 * A confirmation dialog with a title, a message and two buttons, set up through chainable setters
 * and an OnCloseListener. The message comes from a constructor, and the title and button labels
 * come from setters. initView reads all of them once during onCreate, so they must be set before
 * the dialog is first shown. The confirm button only notifies leftOnClick, while cancel closes the
 * dialog and then calls rightOnClick.
 */
package com.obritix.linkent.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.obritix.linkent.R;

/**
 *退出的dialog
 *
 */

public class LogOutDialog extends Dialog implements View.OnClickListener {
    private TextView contentTxt;//内容
    private TextView titleTxt;//标题
    private TextView submitTxt;//确定
    private TextView cancelTxt;//取消
    private Context mContext;
    private OnCloseListener listener;
    private String mContent;
    private String positiveName;
    private String negativeName;
    private String title;

    /**
     * 设置标题
     *
     * @param title
     * @return
     */
    public LogOutDialog setTitle(String title) {
        // For String arguments Java picks this overload over Dialog's setTitle(CharSequence), so
        // the text goes to the custom title view and not the window title. The method returns this
        // so calls can be chained.
        this.title = title;
        return this;
    }


    /**
     * 设置“确定”代表的选项
     *
     * @param name
     * @return
     */
    public LogOutDialog setPositiveButton(String name) {
        // A null or empty name leaves the layout's default label, because initView skips empty
        // values.
        this.positiveName = name;
        return this;
    }

    /**
     * 设置“取消”代表的选项
     *
     * @param name
     * @return
     */
    public LogOutDialog setNegativeButton(String name) {
        this.negativeName = name;
        return this;
    }

    /**
     * leftOnClick is called for the submit button and rightOnClick for the cancel button, and both
     * always receive true as the second argument.
     */
    public interface OnCloseListener {
        /**
         * 点击确定
         *
         * @param dialog
         * @param confirm
         */
        public void leftOnClick(Dialog dialog, boolean confirm);

        /**
         * 点击取消
         *
         * @param dialog
         * @param cancel
         */
        public void rightOnClick(Dialog dialog, boolean cancel);
    }

    public LogOutDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    public LogOutDialog(Context context, int themeResId, String Content) {
        super(context, themeResId);
        this.mContext = context;
        this.mContent = Content;
    }

    /**
     * Only this constructor sets a listener. With the others it stays null, so submit does nothing
     * and cancel only dismisses.
     */
    public LogOutDialog(Context context, int themeResId, String Content, OnCloseListener listener) {
        super(context, themeResId);
        this.mContext = context;
        this.mContent = Content;
        this.listener = listener;
    }

    protected LogOutDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_logout);
        // Touches outside the dialog do not close it.
        setCanceledOnTouchOutside(false);
        initView();
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {
                // Consuming back presses that have no repeat stops the back key from closing the
                // dialog, so only the buttons end it. Repeated events go on to the default
                // handling.
                return keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0;
            }
        });
    }

    private void initView() {
        contentTxt = findViewById(R.id.content);
        titleTxt = findViewById(R.id.logout_dialog_title);
        submitTxt = findViewById(R.id.submit);
        cancelTxt = findViewById(R.id.cancel);
        cancelTxt.setOnClickListener(this);
        submitTxt.setOnClickListener(this);
        // When the one-argument constructor was used, mContent is null and the TextView shows
        // empty text.
        contentTxt.setText(mContent);
        if (!TextUtils.isEmpty(positiveName))
            submitTxt.setText(positiveName);
        if (!TextUtils.isEmpty(negativeName))
            cancelTxt.setText(negativeName);
        if (!TextUtils.isEmpty(title))
            titleTxt.setText(title);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Submit does not dismiss the dialog; the listener has to call dismiss on the dialog
            // it receives if the dialog should close.
            case R.id.submit:
                if (listener != null) {
                    listener.leftOnClick(this, true);
                }
                break;
            case R.id.cancel:
                // Cancel dismisses before notifying the listener, so the callback runs while the
                // dialog is already closing.
                dismiss();
                if (listener != null) {
                    listener.rightOnClick(this, true);

                }
                break;
        }
    }
}
