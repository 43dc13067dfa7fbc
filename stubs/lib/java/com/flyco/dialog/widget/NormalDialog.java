// Stand-in for FlycoDialog's NormalDialog, written from this app's callers: a framework Dialog
// with a title, a content text and one or two buttons ("取消", "确定"; one button: "确定").
// Button i runs the i-th listener given to setOnBtnClickL, or dismisses when it has none.
package com.flyco.dialog.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.dialog.listener.OnBtnClickL;

public class NormalDialog extends Dialog {

    private String title = "温馨提示";
    private String content;
    private int btnNum = 2;
    private int style;
    private float titleTextSize = 22;
    private OnBtnClickL[] listeners = new OnBtnClickL[0];

    public NormalDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public NormalDialog content(String content) {
        this.content = content;
        return this;
    }

    public NormalDialog title(String title) {
        this.title = title;
        return this;
    }

    /**
     * Any btnNum other than 1 gives two buttons here, while FlycoDialog allows one to three
     * buttons and throws an IllegalStateException outside that range.
     */
    public NormalDialog btnNum(int btnNum) {
        this.btnNum = btnNum;
        return this;
    }

    public NormalDialog style(int style) {
        this.style = style;
        return this;
    }

    public NormalDialog titleTextSize(float titleTextSize) {
        this.titleTextSize = titleTextSize;
        return this;
    }

    public void setOnBtnClickL(OnBtnClickL... onBtnClickLs) {
        listeners = onBtnClickLs;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad / 2);
        TextView titleTv = new TextView(context);
        titleTv.setText(title);
        titleTv.setTextSize(titleTextSize);
        titleTv.setGravity(style == 1 ? Gravity.CENTER : Gravity.START);
        root.addView(titleTv);
        TextView contentTv = new TextView(context);
        contentTv.setText(content);
        contentTv.setPadding(0, pad, 0, pad);
        root.addView(contentTv);
        LinearLayout buttons = new LinearLayout(context);
        String[] texts = btnNum == 1 ? new String[]{"确定"} : new String[]{"取消", "确定"};
        for (int i = 0; i < texts.length; i++) {
            final int index = i;
            TextView button = new TextView(context);
            button.setText(texts[i]);
            button.setGravity(Gravity.CENTER);
            button.setPadding(0, pad / 2, 0, pad / 2);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (index < listeners.length && listeners[index] != null) {
                        listeners[index].onBtnClick();
                    } else {
                        dismiss();
                    }
                }
            });
            buttons.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(buttons);
        setContentView(root);
    }
}
