/*
 * Row view that inflates its own layout, takes its title from android:text and tracks two sizes.
 * size is set by setSize; chosenSize is kept in step with the check image by showChosen. A tap on
 * the check flips between nothing and the whole size and reports the difference, so a host can
 * keep a running total by adding each change. Once a click listener is set on the row, the check
 * is hidden and the chosen size comes only through setChosenSize, which reports nothing.
 */
package com.pelratia.ttc.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cleaner.util.SizeFormatter;
import com.pelratia.ttc.R;

/**
 * One row of the WeChat clean page: a title (android:text), the found size, the chosen size and a
 * check. Ticking chooses the whole size, unticking drops it; the listener gets the change as a
 * signed amount.
 */
public class SpreadItem extends RelativeLayout {

    private TextView tvTitle;
    private TextView tvSize;
    private TextView tvChosen;
    private ImageView ivCheck;

    /**
     * A new setSize does not touch chosenSize, so an earlier choice stays in place.
     */
    private double size;
    /**
     * Only showChosen writes this, so it always matches the text and the check image; above 0
     * means ticked.
     */
    private double chosenSize;
    private SpreadChosenListener chosenListener;

    public SpreadItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_spread_item, this, true);
        tvTitle = findViewById(R.id.tv_spread_title);
        tvSize = findViewById(R.id.tv_spread_size);
        tvChosen = findViewById(R.id.tv_spread_chosen);
        ivCheck = findViewById(R.id.iv_spread_check);

        // Reads only android:text from the layout attributes; recycle hands the TypedArray back
        // once the title is set.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        tvTitle.setText(a.getText(0));
        a.recycle();

        ivCheck.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // unticking reports minus the chosen size, ticking plus the whole size
                double change = chosenSize > 0 ? -chosenSize : size;
                showChosen(chosenSize > 0 ? 0 : size);
                if (chosenListener != null) {
                    chosenListener.onChosenChanged(SpreadItem.this, change);
                }
            }
        });
        // Starts at zero size and unticked, so both texts are filled before any data arrives.
        setSize(0);
        showChosen(0);
    }

    /**
     * An item that opens its own page gets its chosen size through setChosenSize, so it shows no
     * check.
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
        super.setOnClickListener(l);
        // Passing null shows the check again.
        ivCheck.setVisibility(l == null ? VISIBLE : GONE);
    }

    public void setChosenListener(SpreadChosenListener listener) {
        chosenListener = listener;
    }

    public void setSize(double size) {
        this.size = size;
        tvSize.setText(SizeFormatter.formatSize(size));
    }

    /**
     * Shows a chosen size set from outside; the listener is not told.
     */
    public void setChosenSize(double size) {
        // A size above 0 also ticks the check; a later tap then unticks it and reports minus this
        // amount.
        showChosen(size);
    }

    private void showChosen(double size) {
        chosenSize = size;
        tvChosen.setText(getContext().getString(R.string.spread_chosen_size, SizeFormatter.formatSize(size)));
        ivCheck.setImageResource(size > 0 ? android.R.drawable.checkbox_on_background
                : android.R.drawable.checkbox_off_background);
    }

    public interface SpreadChosenListener {
        /**
         * @param selectedSize change of the chosen size in bytes, negative when unticked
         */
        void onChosenChanged(View view, double selectedSize);
    }
}
