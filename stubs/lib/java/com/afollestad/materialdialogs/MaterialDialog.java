// Stand-in for material-dialogs' MaterialDialog, written from this app's callers: a framework
// Dialog, the screen's width, showing its title, then a progress wheel and content text, or a custom view.
package com.afollestad.materialdialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

public class MaterialDialog extends Dialog {

    private final View customView;

    protected MaterialDialog(Builder builder) {
        super(builder.context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Context context = builder.context;
        int pad = (int) (24 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        if (builder.backgroundColorRes != 0) {
            root.setBackgroundColor(context.getResources().getColor(builder.backgroundColorRes));
        }
        if (builder.title != null) {
            TextView title = new TextView(context);
            title.setText(builder.title);
            title.setTextSize(20);
            title.setPadding(0, 0, 0, pad / 2);
            root.addView(title);
        }
        if (builder.progress || builder.content != null) {
            LinearLayout row = new LinearLayout(context);
            row.setGravity(android.view.Gravity.CENTER_VERTICAL);
            if (builder.progress) {
                ProgressBar bar = new ProgressBar(context);
                bar.setIndeterminate(builder.indeterminate);
                row.addView(bar);
            }
            if (builder.content != null) {
                TextView content = new TextView(context);
                content.setText(builder.content);
                content.setPadding(builder.progress ? pad : 0, 0, 0, 0);
                row.addView(content);
            }
            root.addView(row);
        }
        customView = builder.customView;
        if (customView != null) {
            if (builder.wrapInScroll) {
                ScrollView scroll = new ScrollView(context);
                scroll.addView(customView);
                root.addView(scroll);
            } else {
                root.addView(customView);
            }
        }
        setContentView(root);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public View getCustomView() {
        return customView;
    }

    public static class Builder {

        protected final Context context;
        protected CharSequence title;
        protected CharSequence content;
        protected boolean progress;
        protected boolean indeterminate;
        protected View customView;
        protected boolean wrapInScroll;
        protected int backgroundColorRes;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder title(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder content(int contentRes) {
            return content(context.getText(contentRes));
        }

        public Builder content(CharSequence content) {
            this.content = content;
            return this;
        }

        /**
         * The max argument is ignored here, while the library uses it as the maximum of a
         * determinate progress bar.
         */
        public Builder progress(boolean indeterminate, int max) {
            this.progress = true;
            this.indeterminate = indeterminate;
            return this;
        }

        public Builder customView(int layoutRes, boolean wrapInScrollView) {
            this.customView = LayoutInflater.from(context).inflate(layoutRes, null);
            this.wrapInScroll = wrapInScrollView;
            return this;
        }

        public Builder backgroundColorRes(int colorRes) {
            this.backgroundColorRes = colorRes;
            return this;
        }

        /**
         * The callback is discarded, whereas the library's builder keeps it to report button
         * presses.
         */
        public Builder callback(ButtonCallback callback) {
            return this;
        }

        public MaterialDialog build() {
            return new MaterialDialog(this);
        }
    }

    /** Button clicks; the dialogs here show no buttons, so it is never called. */
    public static class ButtonCallback {
    }
}
