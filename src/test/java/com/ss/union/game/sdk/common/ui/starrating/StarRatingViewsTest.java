/*
 * Drives VStarSelectView and VStarRatingView inside a running AppActivity. Each view is laid out
 * with setContentView and an idle main looper, and touches are sent as synthetic MotionEvents.
 * Each listener report is recorded as a string. Counts are in half stars, so a full star is 2 and
 * the five stars top out at 10. A star's look is checked by the drawable resource id Robolectric
 * recorded when loading it.
 */
package com.ss.union.game.sdk.common.ui.starrating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StarRatingViewsTest {
    /**
     * Label text colour once a rating is chosen; GREY below, with alpha 0x4d, is the colour of the
     * default prompt.
     */
    private static final int ORANGE = Color.parseColor("#fa9a00");
    private static final int GREY = Color.parseColor("#4d2b2318");

    private Activity activity;
    /** Each selection the listener got, as "halfCount/isFinished". */
    private final List<String> selections = new ArrayList<>();
    private final VStarSelectView.OnStarSelectListener recorder =
            (halfCount, isFinished) -> selections.add(halfCount + "/" + isFinished);

    @Before
    public void startApp() {
        // setup runs create, start and resume, so ApplicationHolder is initialised and has a
        // resumed activity for the views' resource lookups.
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    private <T extends View> T show(T view, int width) {
        activity.setContentView(view, new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Runs the pending layout pass, so the stars' getLeft and getWidth hold real values before
        // any touch.
        shadowOf(Looper.getMainLooper()).idle();
        return view;
    }

    private VStarSelectView showStars(AttributeSet attrs, int width) {
        VStarSelectView stars = show(new VStarSelectView(activity, attrs), width);
        // The listener is set after layout, so only selections made after the view is shown are
        // recorded.
        stars.setOnStarSelectListener(recorder);
        return stars;
    }

    private static void touch(View view, int action, float x) {
        // Half the view's height keeps the touch vertically inside the row of stars.
        touch(view, action, x, view.getHeight() / 2f);
    }

    private static void touch(View view, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    private static View star(VStarSelectView stars, int index) {
        return stars.getChildAt(index);
    }

    private static int drawableOf(VStarSelectView stars, int index) {
        return shadowOf(((ImageView) star(stars, index)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void touchSelectsFullStarsAndUpFinishes() {
        VStarSelectView stars = showStars(null, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 20 px past the third star's left edge lands inside it, so three full stars, 6 halves,
        // are selected.
        float thirdStar = star(stars, 2).getLeft() + 20;

        touch(stars, MotionEvent.ACTION_DOWN, thirdStar);
        touch(stars, MotionEvent.ACTION_UP, thirdStar);

        // DOWN reports the count unfinished and UP reports the same count finished.
        assertEquals(Arrays.asList("6/false", "6/true"), selections);
        assertEquals(R.drawable.v_star_view_rating_full, drawableOf(stars, 2));
        assertEquals(R.drawable.v_star_view_rating_gray, drawableOf(stars, 3));

        // A finger lifted below the row does not make the next tap look like a vertical swipe.
        float firstStar = star(stars, 0).getLeft() + 20;
        // This UP lands 24 px below the view's bottom edge; the next DOWN on the first star must
        // still select it, giving 2 halves.
        touch(stars, MotionEvent.ACTION_UP, firstStar, stars.getHeight() + 24);
        touch(stars, MotionEvent.ACTION_DOWN, firstStar);
        assertEquals(2, stars.getSelectHalfStarCount());
    }

    @Test
    public void halfSelectTakesTheLeftHalfOfAStar() {
        VStarSelectView stars = showStars(null, ViewGroup.LayoutParams.WRAP_CONTENT);
        stars.setEnableHalfSelect(true);

        // 4 px into the second star is in its left half: one full star plus a half gives 2 + 1 =
        // 3.
        touch(stars, MotionEvent.ACTION_DOWN, star(stars, 1).getLeft() + 4);
        assertEquals(3, stars.getSelectHalfStarCount());
        assertEquals(R.drawable.v_star_view_rating_half, drawableOf(stars, 1));
    }

    @Test
    public void touchLeftOfTheRowClearsOnlyWithClearLeft() {
        // Full width leaves at least 10 px before the first star, so the touch below still lands
        // on the view but left of the row.
        VStarSelectView stars = showStars(null, ViewGroup.LayoutParams.MATCH_PARENT);
        stars.setSelectHalfStarCount(6);
        float leftOfRow = star(stars, 0).getLeft() - 10;

        // Without clearLeft the count stays 6, yet the UP is still reported as a finished
        // selection of 6.
        touch(stars, MotionEvent.ACTION_UP, leftOfRow);
        assertEquals(6, stars.getSelectHalfStarCount());

        stars.setClearLeft(true);
        touch(stars, MotionEvent.ACTION_UP, leftOfRow);
        // The reports in order: the setter's 6/true, the first UP's unchanged 6/true, and the
        // clearing UP's 0/true.
        assertEquals(Arrays.asList("6/true", "6/true", "0/true"), selections);
        assertEquals(R.drawable.v_star_view_rating_gray, drawableOf(stars, 2));
    }

    @Test
    public void selectionFromCodeClampsAndRebuildAppliesSetters() {
        VStarSelectView stars = showStars(null, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Out-of-range counts are clamped: 12 becomes the top of 10, and -1 below becomes 0.
        stars.setSelectHalfStarCount(12);
        assertEquals(10, stars.getSelectHalfStarCount());
        stars.setSelectHalfStarCount(7);
        // 7 halves make three full stars and a half on the fourth, index 3.
        assertEquals(R.drawable.v_star_view_rating_half, drawableOf(stars, 3));
        stars.setSelectHalfStarCount(-1);
        assertEquals(0, stars.getSelectHalfStarCount());
        assertEquals(R.drawable.v_star_view_rating_gray, drawableOf(stars, 0));

        // Neither setter changes the shown stars by itself; rebuildStars and a layout pass apply
        // both, giving 20 px icons and 4 halves.
        stars.setIconSize(20);
        stars.setSsvSelectHalfStarCount(4);
        stars.rebuildStars();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(20, star(stars, 0).getWidth());
        assertEquals(4, stars.getSelectHalfStarCount());
    }

    @Test
    public void xmlAttributesReachTheStarView() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.vss_vSelectHalfStarCount, "3")
                .addAttribute(R.attr.v_ssvSelectable, "false")
                .addAttribute(R.attr.v_ssvIconSize, "24dp")
                .addAttribute(R.attr.v_ssvIconSpace, "4dp")
                .build();
        VStarSelectView stars = showStars(attrs, ViewGroup.LayoutParams.WRAP_CONTENT);

        assertEquals(3, stars.getSelectHalfStarCount());
        // At Robolectric's default density of 1, 24dp is 24 px, and the second star begins after
        // one icon and one space: 24 + 4 = 28.
        assertEquals(24, star(stars, 0).getWidth());
        assertEquals(28, star(stars, 1).getLeft());

        // With selectable false, a touch changes nothing and reports nothing, while the count of 3
        // from XML stays.
        touch(stars, MotionEvent.ACTION_UP, star(stars, 4).getLeft() + 20);
        assertEquals(3, stars.getSelectHalfStarCount());
        assertTrue(selections.isEmpty());
    }

    @Test
    public void ratingViewShowsLabelOrDefaultAndForwards() {
        VStarRatingView rating = show(new VStarRatingView(activity), ViewGroup.LayoutParams.MATCH_PARENT);
        rating.setOnStarSelectListener(recorder);
        // The rating view holds two label views, one above and one below the stars; by default
        // only the upper one is shown.
        TextView upper = rating.findViewById(R.id.v_tv_star_desc);
        assertEquals(View.GONE, rating.findViewById(R.id.v_tv_star_desc1).getVisibility());
        assertEquals(View.VISIBLE, upper.getVisibility());
        // With nothing selected the label shows its default prompt in GREY; a count of 6 shows
        // that count's own text in ORANGE.
        assertEquals("点击星星评分", upper.getText().toString());
        assertEquals(GREY, upper.getCurrentTextColor());

        rating.setSelectHalfStarCount(6);
        assertEquals("还可以", upper.getText().toString());
        assertEquals(ORANGE, upper.getCurrentTextColor());

        rating.resetStars();
        assertEquals("点击星星评分", upper.getText().toString());
        assertEquals(GREY, upper.getCurrentTextColor());
        // The setter reports 6/true, while resetStars reports 0 as unfinished.
        assertEquals(Arrays.asList("6/true", "0/false"), selections);
    }

    @Test
    public void ratingViewXmlPutsItsOwnDefaultTextBelowAndTakesClicks() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.v_srvDefaultDescText, "Rate the game")
                .addAttribute(R.attr.v_isTextBottom, "true")
                .build();
        // v_isTextBottom moves the label to the lower view and hides the upper one, and
        // v_srvDefaultDescText replaces the default prompt.
        VStarRatingView rating = show(new VStarRatingView(activity, attrs), ViewGroup.LayoutParams.MATCH_PARENT);
        rating.setOnDescClickListener(v -> selections.add("click"));
        TextView lower = rating.findViewById(R.id.v_tv_star_desc1);

        assertEquals(View.GONE, rating.findViewById(R.id.v_tv_star_desc).getVisibility());
        assertEquals("Rate the game", lower.getText().toString());
        // The description click listener is attached to the lower label when the text sits at the
        // bottom.
        lower.performClick();
        assertEquals(Arrays.asList("click"), selections);
    }
}
