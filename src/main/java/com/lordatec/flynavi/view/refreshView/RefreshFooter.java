/*
 * Footer panel of a RefreshList for the push-up gesture. RefreshList grows it through
 * setVisibleHeight and moves it through setState, and the footer turns each state into arrow,
 * progress-bar and text changes. States go normal, then pull, then release once the height passes
 * triggerHeight, then refreshing, and back to normal through finishFooterRefresh. setReadyText and
 * setPushPrepareText swap the text resources, which show on the next matching state change because
 * setState skips repeated states.
 */
package com.lordatec.flynavi.view.refreshView;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.common.util.DateUtils;

import java.util.Date;

public class RefreshFooter extends LinearLayout {
    /**
     * State codes shared with RefreshList. The field starts at 0, which matches none of them, so
     * the first setState call always runs.
     */
    static final int STATE_PUSH_RELEASE_TO_REFRESH = 3;
    static final int STATE_PUSH_PULL_TO_REFRESH = 2;
    static final int STATE_PUSH_NORMAL = 1;
    static final int STATE_PUSH_REFRESHING = 4;

    private int state;
    /**
     * These hold string resource ids, not text; setState reads them when it changes the message.
     */
    private int readyText = R.string.refresh_header_real_photo_ready;
    private int loadingText = R.string.refresh_header_loading;
    private int pushNormalText = R.string.refresh_header_push_normal;

    /**
     * The arrow flips up when the pull passes the trigger and flips back when it drops below it.
     * Both animations are built once and reused.
     */
    private Animation rotateUpAnimation = createRotateAnimation(0.0F, -180.0F);
    private Animation rotateDownAnimation = createRotateAnimation(-180.0F, 0.0F);

    private TextView messageView;
    private TextView lastTimeView;
    private ImageView arrowView;
    private ProgressBar progressBar;

    private int triggerHeight;

    public RefreshFooter(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The height in pixels the footer must exceed before a release starts loading: 60dp, so
        // 120px on a screen with density 2.0.
        triggerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60.0f, context.getResources().getDisplayMetrics());

        LayoutInflater.from(context).inflate(R.layout.refresh_footer, this);

        // Top gravity keeps the content at the footer's top edge while its height is smaller than
        // the content.
        setGravity(Gravity.TOP);

        messageView = (TextView) findViewById(R.id.refresh_view_header_msg);
        lastTimeView = (TextView) findViewById(R.id.refresh_view_header_last_time);
        progressBar = (ProgressBar) findViewById(R.id.refresh_view_header_progressbar);
        arrowView = (ImageView) findViewById(R.id.refresh_view_header_arrow);
    }

    @Override
    protected void onFinishInflate() {
    }

    /**
     * Builds a 250 ms linear rotation about the view's centre (pivot type 1 is relative-to-self,
     * at 0.5 and 0.5). fillAfter holds the final angle, so the arrow stays flipped after the
     * animation ends.
     */
    private static Animation createRotateAnimation(float s, float e) {
        Animation animation = new RotateAnimation(s, e, 1, 0.5f, 1, 0.5f);
        animation.setInterpolator(new LinearInterpolator());
        animation.setDuration(250L);
        animation.setFillAfter(true);
        return animation;
    }

    public final int getTriggerHeight() {
        return triggerHeight;
    }

    /**
     * Negative heights are clamped to 0. The parent must supply FrameLayout.LayoutParams, or the
     * cast throws.
     */
    public final void setVisibleHeight(int height) {
        if (height < 0)
            height = 0;
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getLayoutParams();
        lp.height = height;
        setLayoutParams(lp);
        postInvalidate();
    }

    /**
     * Returns the laid-out height, which lags behind setVisibleHeight until the next layout pass.
     */
    public final int getVisibleHeight() {
        return getHeight();
    }

    /**
     * A repeated state returns at once, so animations are not restarted and text is not reset.
     * Refreshing hides the arrow and shows the progress bar; every other value, including unknown
     * ones, does the reverse.
     */
    public final void setState(int state) {
        if (state == this.state)
            return;
        if (state == STATE_PUSH_REFRESHING) {
            arrowView.clearAnimation();
            arrowView.setVisibility(View.INVISIBLE);
            progressBar.setVisibility(View.VISIBLE);
        } else {
            arrowView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.INVISIBLE);
        }
        switch (state) {
            default:
                break;
            // Pull and normal share the same text. The arrow rotates back down only when leaving
            // release, and any leftover rotation is cleared when leaving refreshing.
            case STATE_PUSH_PULL_TO_REFRESH:
            case STATE_PUSH_NORMAL:
                if (this.state == STATE_PUSH_RELEASE_TO_REFRESH) {
                    arrowView.startAnimation(rotateDownAnimation);
                }
                if (this.state == STATE_PUSH_REFRESHING) {
                    arrowView.clearAnimation();
                }
                messageView.setText(pushNormalText);
                break;
            case STATE_PUSH_RELEASE_TO_REFRESH:
                if (this.state != STATE_PUSH_RELEASE_TO_REFRESH) {
                    arrowView.clearAnimation();
                    arrowView.startAnimation(rotateUpAnimation);
                    messageView.setText(readyText);
                }
                break;
            case STATE_PUSH_REFRESHING:
                arrowView.clearAnimation();
                messageView.setText(loadingText);
                break;
        }
        // Stored last so the cases above can compare against the previous state.
        this.state = state;
    }

    public final int getState() {
        return state;
    }

    public final void setReadyText(int text) {
        readyText = text;
    }

    public final void setPushPrepareText() {
        pushNormalText = R.string.search_push_prepare;
    }

    /**
     * Writes the current time as MM-dd HH:mm into the last-time template. RefreshView calls this
     * once at startup and finishFooterRefresh calls it after each load.
     */
    public final void updateLastTime() {
        String lastTime = String.format(getContext().getString(R.string.refresh_header_last_time), DateUtils.format(
                new Date(), "MM-dd HH:mm"));
        lastTimeView.setText(lastTime);
    }

    public final void hideLastTime() {
        lastTimeView.setVisibility(View.GONE);
    }
}
