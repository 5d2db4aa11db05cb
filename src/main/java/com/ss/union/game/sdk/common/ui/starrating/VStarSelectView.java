/*
 * Draws five star ImageViews in a row and turns touches on the row into a rating counted in half
 * stars, from 0 (none) up to 10. A touch is hit-tested against each star's bounds and passed to
 * applySelection. That method sets the star images and calls updateSelection, which stores the
 * count and notifies the listener. Programmatic values take the same path through
 * setSelectHalfStarCount. Icon size and spacing are read only when the stars are built, so their
 * setters apply after rebuildStars. The drawable setters apply at the next selection change.
 */
package com.ss.union.game.sdk.common.ui.starrating;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ss.union.game.sdk.helper.util.DimensionUtils;
import com.ss.union.game.sdk.helper.util.ResourceUtils;

public class VStarSelectView extends LinearLayout {
    private static final int STAR_COUNT = 5;
    public static final int NO_SELECTION = 0;
    private static final String TAG = "RatingView";

    public interface OnStarSelectListener {
        void onStarSelected(int halfCount, boolean isFinished);
    }

    private boolean clearLeft;
    private Drawable fullSelectedDrawable;
    private boolean enableHalfSelect;
    private int iconSize;
    private int iconSpace;
    private float lastTouchX;
    private float lastTouchY;
    private boolean selectable;
    private Drawable halfSelectedDrawable;
    private OnStarSelectListener starSelectListener;
    private ImageView[] starViews;
    private Drawable unselectedDrawable;
    /**
     * The current rating in half stars, where 2 steps make one whole star.
     */
    private int selectHalfStarCount = NO_SELECTION;
    /**
     * Count restored by rebuildStars. It is set only through setSsvSelectHalfStarCount, not from
     * the XML initial count.
     */
    private int initialHalfStarCount = NO_SELECTION;

    public VStarSelectView(Context context) {
        this(context, null);
    }

    public VStarSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, getStyleableIds("VStarSelectView"));
        iconSize = typedArray.getDimensionPixelSize(
                getStyleableId("VStarSelectView_v_ssvIconSize"),
                DimensionUtils.dpToPx(32.0f));
        iconSpace = typedArray.getDimensionPixelSize(
                getStyleableId("VStarSelectView_v_ssvIconSpace"),
                DimensionUtils.dpToPx(16.0f));
        selectable = typedArray.getBoolean(getStyleableId("VStarSelectView_v_ssvSelectable"), true);
        enableHalfSelect = typedArray.getBoolean(getStyleableId("VStarSelectView_v_ssvEnableHalfSelect"), false);
        clearLeft = typedArray.getBoolean(getStyleableId("VStarSelectView_v_ssvClearLeft"), false);
        unselectedDrawable = typedArray.getDrawable(getStyleableId("VStarSelectView_v_ssvUnselectedDrawable"));
        if (unselectedDrawable == null) {
            unselectedDrawable = ResourceUtils.getDrawable("v_star_view_rating_gray");
        }
        halfSelectedDrawable = typedArray.getDrawable(getStyleableId("VStarSelectView_v_ssvHalfSelectedDrawable"));
        if (halfSelectedDrawable == null) {
            halfSelectedDrawable = ResourceUtils.getDrawable("v_star_view_rating_half");
        }
        fullSelectedDrawable = typedArray.getDrawable(getStyleableId("VStarSelectView_vss_vFullSelectedDrawable"));
        if (fullSelectedDrawable == null) {
            fullSelectedDrawable = ResourceUtils.getDrawable("v_star_view_rating_full");
        }
        // The XML initial count is applied just below, after the star views exist, because
        // applySelection indexes starViews.
        int initialCount = typedArray.getInt(getStyleableId("VStarSelectView_vss_vSelectHalfStarCount"), NO_SELECTION);
        typedArray.recycle();

        createStarViews();
        setSelectHalfStarCount(initialCount);
    }

    private int getStyleableId(String id) {
        return ResourceUtils.getIdentifier("styleable", id);
    }

    /**
     * Every star after the first gets iconSpace as a left margin, so the gaps fall only between
     * stars.
     */
    private void createStarViews() {
        starViews = new ImageView[STAR_COUNT];
        for (int i = 0; i < STAR_COUNT; i++) {
            ImageView imageView = new ImageView(getContext());
            LayoutParams layoutParams = new LayoutParams(iconSize, iconSize);
            if (i > 0) {
                layoutParams.leftMargin = iconSpace;
            }
            imageView.setLayoutParams(layoutParams);
            if (unselectedDrawable != null) {
                imageView.setImageDrawable(unselectedDrawable);
            }
            addView(imageView);
            starViews[i] = imageView;
        }
    }

    /**
     * This is the single place where the stored count changes and the listener fires. Both touch
     * and programmatic paths end here.
     */
    private void updateSelection(int halfCount, boolean isFinished) {
        selectHalfStarCount = halfCount;
        if (starSelectListener != null) {
            starSelectListener.onStarSelected(halfCount, isFinished);
        }
    }

    /**
     * starIndex is the zero-based star the selection ends on, and -1 clears everything. Stars
     * before it are full and stars after it are unselected. The reported count is starIndex*2 plus
     * 2 for a full star or 1 for a half star, so index 3 half gives 7.
     */
    private void applySelection(int starIndex, boolean isFullSelected, boolean isFinished) {
        if (starIndex == -1) {
            clearSelection(isFinished);
            return;
        }
        for (int i = 0; i < starViews.length; i++) {
            ImageView starView = starViews[i];
            if (i < starIndex) {
                starView.setImageDrawable(fullSelectedDrawable);
            } else if (i == starIndex) {
                starView.setImageDrawable(isFullSelected ? fullSelectedDrawable : halfSelectedDrawable);
            } else {
                starView.setImageDrawable(unselectedDrawable);
            }
        }
        updateSelection((starIndex * 2) + (isFullSelected ? 2 : 1), isFinished);
    }

    private boolean isTouchAction(MotionEvent event) {
        int action = event.getActionMasked();
        return action == MotionEvent.ACTION_DOWN ||
                action == MotionEvent.ACTION_UP ||
                action == MotionEvent.ACTION_MOVE ||
                action == MotionEvent.ACTION_CANCEL;
    }

    private int[] getStyleableIds(String id) {
        return ResourceUtils.getIdentifierArray("styleable", id);
    }

    public void clearSelection(boolean isFinished) {
        // When unselectedDrawable is null the images are left unchanged, but the stored count is
        // still reset to zero.
        for (ImageView starView : starViews) {
            if (unselectedDrawable != null) {
                starView.setImageDrawable(unselectedDrawable);
            }
        }
        updateSelection(NO_SELECTION, isFinished);
    }

    public int getSelectHalfStarCount() {
        return selectHalfStarCount;
    }

    /**
     * Rebuilds the star views so that new icon size, spacing and drawables take effect. It then
     * reapplies initialHalfStarCount, which also notifies the listener.
     */
    public void rebuildStars() {
        if (unselectedDrawable == null) {
            unselectedDrawable = ResourceUtils.getDrawable("v_star_view_rating_gray");
        }
        if (halfSelectedDrawable == null) {
            halfSelectedDrawable = ResourceUtils.getDrawable("v_star_view_rating_half");
        }
        if (fullSelectedDrawable == null) {
            fullSelectedDrawable = ResourceUtils.getDrawable("v_star_view_rating_full");
        }

        removeAllViews();
        createStarViews();
        setSelectHalfStarCount(initialHalfStarCount);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        if (!selectable) {
            return super.onTouchEvent(event);
        }
        if (!isTouchAction(event)) {
            return super.onTouchEvent(event);
        }

        float currentX = event.getX();
        float currentY = event.getY();
        // A new gesture is measured from its own first point, not from where the last one ended.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastTouchX = currentX;
            lastTouchY = currentY;
        }
        float deltaX = currentX - lastTouchX;
        float deltaY = currentY - lastTouchY;

        // Deltas are taken between consecutive events, not from where the gesture started.
        lastTouchX = currentX;
        lastTouchY = currentY;

        // On cancel these checks are skipped, so the gesture still ends below with isFinished
        // true.
        if (event.getActionMasked() != MotionEvent.ACTION_CANCEL) {
            // A move that is more than 20 px more vertical than horizontal is given back to the
            // parent so it can scroll.
            if (Math.abs(deltaY) - Math.abs(deltaX) > 20.0f) {
                requestDisallowInterceptTouchEvent(false);
                return super.onTouchEvent(event);
            }
            // A touch above or below the row is also left to the parent instead of changing the
            // rating.
            if (currentY < 0.0f || currentY > getHeight()) {
                requestDisallowInterceptTouchEvent(false);
                return super.onTouchEvent(event);
            }
        }

        requestDisallowInterceptTouchEvent(true);

        // Move events report isFinished false, and only up or cancel report true, so a listener
        // can tell dragging from release.
        boolean isFinished = event.getActionMasked() == MotionEvent.ACTION_UP ||
                event.getActionMasked() == MotionEvent.ACTION_CANCEL;
        boolean foundStar = false;

        for (int i = 0; i < starViews.length; i++) {
            ImageView starView = starViews[i];
            if (starView.getLeft() < currentX && starView.getRight() > currentX) {
                // With half-select off, any hit gives a full star. With it on, the left half of a
                // star gives a half star. For a 32 px star, x offset 10 gives a half star and 16
                // gives a full one.
                if (!enableHalfSelect || currentX - starView.getLeft() >= starView.getWidth() / 2.0f) {
                    applySelection(i, true, isFinished);
                } else {
                    applySelection(i, false, isFinished);
                }
                foundStar = true;
                break;
            }
        }

        // A touch in a gap between stars or past the last star keeps the rating but reports it
        // again. This lets an up or cancel in those places still deliver isFinished true.
        if (!foundStar) {
            // Only left of the first star can clear the rating, and only when clearLeft is set.
            if (currentX < starViews[0].getLeft()) {
                if (clearLeft) {
                    applySelection(-1, false, isFinished);
                } else {
                    updateSelection(getSelectHalfStarCount(), isFinished);
                }
            } else {
                updateSelection(getSelectHalfStarCount(), isFinished);
            }
        }
        return true;
    }

    public void setCanSelect(boolean canSelect) {
        this.selectable = canSelect;
    }

    public void setClearLeft(boolean clearLeft) {
        this.clearLeft = clearLeft;
    }

    public void setEnableHalfSelect(boolean enableHalfSelect) {
        this.enableHalfSelect = enableHalfSelect;
    }

    public void setFullSelectedDrawable(Drawable fullDrawable) {
        this.fullSelectedDrawable = fullDrawable;
    }

    public void setHalfSelectedDrawable(Drawable halfDrawable) {
        this.halfSelectedDrawable = halfDrawable;
    }

    public void setIconSize(int size) {
        this.iconSize = size;
    }

    public void setIconSpace(int space) {
        this.iconSpace = space;
    }

    public void setOnStarSelectListener(OnStarSelectListener listener) {
        this.starSelectListener = listener;
    }

    /**
     * The count is clamped to 0..10 and then turned into a star index and full or half flag. For
     * example, 7 gives index 3 half, and 0 gives index -1, which clears. The listener is told the
     * change is finished.
     */
    public void setSelectHalfStarCount(int halfCount) {
        int cappedCount = Math.max(Math.min(halfCount, 10), 0);
        boolean isFullStar = (cappedCount & 1) == 0;
        int starIndex = (cappedCount / 2) - (isFullStar ? 1 : 0);
        applySelection(starIndex, isFullStar, true);
    }

    public void setSsvSelectHalfStarCount(int halfCount) {
        this.initialHalfStarCount = halfCount;
    }

    public void setUnselectedDrawable(Drawable unselectedDrawable) {
        this.unselectedDrawable = unselectedDrawable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return true;
    }
}
