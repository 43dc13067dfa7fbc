package com.eltatro.lczydl.fads_app.view.SegmentControl;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltatro.lczydl.fads_app.R;

/**
 * A row of segments whose texts come from the "texts" attribute, separated by "|". One segment is
 * selected at a time; tapping one selects it and tells the listener its index.
 */
public class SegmentControl extends LinearLayout {

    public interface OnSegmentControlClickListener {
        void onSegmentControlClick(int index);
    }

    private OnSegmentControlClickListener onSegmentControlClickListener;
    private final int color;

    public SegmentControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        color = getResources().getColor(R.color.main_tone);
        float density = getResources().getDisplayMetrics().density;
        GradientDrawable border = new GradientDrawable();
        border.setStroke((int) density, color);
        border.setCornerRadius(4 * density);
        setBackground(border);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SegmentControl);
        String texts = a.getString(R.styleable.SegmentControl_texts);
        a.recycle();
        if (texts != null) {
            for (String text : texts.split("\\|")) {
                final int index = getChildCount();
                TextView segment = new TextView(context);
                segment.setText(text);
                segment.setGravity(Gravity.CENTER);
                segment.setPadding(0, (int) (6 * density), 0, (int) (6 * density));
                segment.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setCurrentIndex(index);
                        if (onSegmentControlClickListener != null) {
                            onSegmentControlClickListener.onSegmentControlClick(index);
                        }
                    }
                });
                addView(segment, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            }
        }
        setCurrentIndex(0);
    }

    public void setOnSegmentControlClickListener(OnSegmentControlClickListener listener) {
        onSegmentControlClickListener = listener;
    }

    public void setCurrentIndex(int index) {
        for (int i = 0; i < getChildCount(); i++) {
            TextView segment = (TextView) getChildAt(i);
            segment.setSelected(i == index);
            segment.setBackgroundColor(i == index ? color : Color.TRANSPARENT);
            segment.setTextColor(i == index ? Color.WHITE : color);
        }
    }
}
