/*
 * Shows a row of selectable stars together with a text line describing the current rating. The
 * layout is inflated into this vertical container, and the constructor then registers this view as
 * the star row's listener. Each selection change therefore flows from VStarSelectView into
 * onStarSelected, which updates the text and forwards the same half-star count and finished flag
 * to any outside listener. Reads and writes of the rating go straight to the inner star row.
 */
package com.ss.union.game.sdk.common.ui.starrating;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ss.union.game.sdk.helper.util.ResourceUtils;

public class VStarRatingView extends LinearLayout implements VStarSelectView.OnStarSelectListener {
    /**
     * One label per whole star, indexed through toLabelIndex.
     */
    private static final String[] RATING_LABELS = {"讨厌", "不喜欢", "还可以", "很不错", "棒极了"};
    private static final String DEFAULT_DESC_TEXT = "点击星星评分";
    private TextView mStarRatingDescription;
    private VStarSelectView mStarSelectView;
    private VStarSelectView.OnStarSelectListener mOnStarSelectListener;
    /**
     * Text shown while nothing is selected. It comes from the XML attribute, or from
     * DEFAULT_DESC_TEXT when that attribute is empty or missing.
     */
    private String mDefaultDescText;

    public VStarRatingView(Context context) {
        this(context, null);
    }

    public VStarRatingView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);

        LayoutInflater.from(context).inflate(ResourceUtils.getLayoutResId("v_view_star_rating"), this, true);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, getStyleableIds("VStarRatingView"));
        mDefaultDescText = typedArray.getString(getStyleableId("VStarRatingView_v_srvDefaultDescText"));

        boolean isTextBottom = typedArray.getBoolean(getStyleableId("VStarRatingView_v_isTextBottom"), false);

        // The layout holds two description TextViews, and the attribute picks which one is used
        // and made visible.
        if (isTextBottom) {
            mStarRatingDescription = findViewById(ResourceUtils.getViewId("v_tv_star_desc1"));
        } else {
            mStarRatingDescription = findViewById(ResourceUtils.getViewId("v_tv_star_desc"));
        }

        if (mStarRatingDescription != null) {
            mStarRatingDescription.setVisibility(View.VISIBLE);
        }
        // This must happen before the call below, which puts mDefaultDescText into the
        // description.
        if (TextUtils.isEmpty(mDefaultDescText)) {
            mDefaultDescText = DEFAULT_DESC_TEXT;
        }
        // This shows the default text in its unselected color. No outside listener can be set yet,
        // so nothing is forwarded.
        onStarSelected(VStarSelectView.NO_SELECTION, false);

        typedArray.recycle();

        // The listener is attached only after inflation. Any initial count that the star row
        // applies in its own constructor reaches no listener, so the text stays at the default.
        mStarSelectView = findViewById(ResourceUtils.getViewId("v_star_select_view"));
        if (mStarSelectView != null) {
            mStarSelectView.setOnStarSelectListener(this);
        }
    }

    private int getStyleableId(String attr) {
        return ResourceUtils.getIdentifier("styleable", attr);
    }

    private int[] getStyleableIds(String attr) {
        return ResourceUtils.getIdentifierArray("styleable", attr);
    }

    @Override
    public void onStarSelected(int halfCount, boolean isFinished) {
        // Zero, the cleared state, shows the default text. Any positive count shows the label for
        // the star it falls on.
        if (halfCount > 0) {
            if (mStarRatingDescription != null) {
                mStarRatingDescription.setTextColor(Color.parseColor("#fa9a00"));
                mStarRatingDescription.setText(RATING_LABELS[toLabelIndex(halfCount)]);
            }
        } else {
            if (mStarRatingDescription != null) {
                mStarRatingDescription.setText(mDefaultDescText);
                mStarRatingDescription.setTextColor(Color.parseColor("#4d2b2318"));
            }
        }

        // The count is forwarded unchanged, so outside listeners see half-star units and also get
        // the move-time (unfinished) updates.
        if (mOnStarSelectListener != null) {
            mOnStarSelectListener.onStarSelected(halfCount, isFinished);
        }
    }

    public void resetStars() {
        if (mStarSelectView != null) {
            // Passing false marks the clear as not a finished gesture. The resulting
            // onStarSelected call still restores the default text.
            mStarSelectView.clearSelection(false);
        }
    }

    /**
     * Maps half-star counts 1 to 10 onto labels 0 to 4 by rounding up to whole stars. For example,
     * 7 gives 7/2 = 3 with nothing subtracted because 7 is odd, so label 3. A count of 8 gives 4 -
     * 1 = 3, also label 3, while 2 gives 1 - 1 = 0.
     */
    public int toLabelIndex(int selectedHalfCount) {
        return selectedHalfCount == 0 ? 0 : selectedHalfCount / 2 - (selectedHalfCount % 2 == 0 ? 1 : 0);
    }

    public int getSelectHalfStarCount() {
        // Without a star row, this reports the same value as an empty selection.
        return mStarSelectView != null ? mStarSelectView.getSelectHalfStarCount() : VStarSelectView.NO_SELECTION;
    }

    public void setOnDescClickListener(View.OnClickListener listener) {
        if (mStarRatingDescription != null) {
            mStarRatingDescription.setOnClickListener(listener);
        }
    }

    public void setOnStarSelectListener(VStarSelectView.OnStarSelectListener listener) {
        this.mOnStarSelectListener = listener;
    }

    public void setSelectHalfStarCount(int halfCount) {
        if (mStarSelectView != null) {
            mStarSelectView.setSelectHalfStarCount(halfCount);
        }
    }
}
