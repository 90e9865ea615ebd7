/*
 * Shows download-progress text in a dialog that neither an outside touch nor the back key can
 * close, so it stays until code dismisses it. contentTxt is looked up in onCreate, which runs on
 * the first show, so calling setProgress before show throws a NullPointerException.
 */
package com.obritix.linkent.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import com.obritix.linkent.R;

public class UpDataDialog extends Dialog {
    private TextView contentTxt;//内容
    private Context mContext;
    public UpDataDialog(Context context) {
        super(context, R.style.logout_dialog);
        this.mContext = context;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_updata);
        setCanceledOnTouchOutside(false);
        initView();
        setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {
                // Back presses without repeat are consumed here, so back never closes the dialog.
                return keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0;
            }
        });
    }

    private void initView() {
        contentTxt = findViewById(R.id.tv_progress);
    }
    public void setProgress(String t){
        contentTxt.setText(t);
    }
}
