/*
 * Vertical strip of letters drawn top to bottom in equal-height slots; touching or dragging over
 * it reports the slot under the finger to a LetterSelectListener. onDraw computes the slot height
 * from the current view height, and indexForY divides the touch position by that same height, so
 * touch mapping follows the last drawn layout. A letter is reported once per change of slot, and
 * lifting or cancelling the touch clears the selection so the same letter can fire again.
 */
package com.lordatec.flynavi.view.widget.letter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.common.util.ViewUtils;

public class LetterScroller extends View {

    private String[] letters;
    private int letterCount;
    private Paint paint = null;
    private int horizontalPadding = 10;
    private int defaultHeight = 480;
    private int letterHeight = 0;
    /**
     * -1 stands for no touch in progress and differs from every real slot, so the first touch of a
     * gesture always reports.
     */
    private int selectedIndex = -1;
    private LetterSelectListener listener = null;

    public LetterScroller(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LetterScroller(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // letters is still null here, so the count starts at 0 until setLetters is called.
        letterCount = letters == null ? 0 : letters.length;
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(ViewUtils.dpToPx(super.getContext(), 12.0F));
        paint.setColor(getContext().getResources().getColor(R.color.black_level_dark));
    }

    /**
     * Clamps a negative y to 0 and an index past the end to the last slot. For example, 26 letters
     * in a 520px strip give 20px slots, so y=45 maps to 2 and y=600 maps to 25.
     */
    private int indexForY(float y) {
        float _y = 0;
        if (y >= 0) {
            _y = y;
        }

        int index = (int) (_y / letterHeight);
        if (index >= letterCount) {
            index = letterCount - 1;
        }
        return index;
    }

    public final void setOnLetterSelectListener(LetterSelectListener listener) {
        this.listener = listener;
    }

    public final void setLetters(String[] data) {
        letters = data;
        // data must be non-null; invalidate redraws the strip so the new slot height is applied.
        letterCount = letters.length;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (letters != null && letterCount > 0) {
            // Integer slot height, computed without the top padding, which is applied by the
            // translate below.
            letterHeight = (super.getHeight() - super.getPaddingBottom()) / letterCount;
            int width = super.getWidth();
            float baselineX = width / 2;
            int textHeight = (int) (-paint.ascent() + paint.descent());
            // Moves the origin down by the top padding plus one text height, so letter i's
            // baseline sits i slots below that and the first letter is fully visible.
            canvas.translate(0, getPaddingTop() + textHeight);
            for (int i = 0; i < letterCount; i++) {
                canvas.drawText(letters[i], baselineX, i * letterHeight, paint);
            }
        }
    }

    @Override
    protected void onMeasure(int wSpec, int hSpec) {
        super.onMeasure(wSpec, hSpec);
        int wM = MeasureSpec.getMode(wSpec);
        int wS = MeasureSpec.getSize(wSpec);
        int hM = MeasureSpec.getMode(hSpec);
        int hS = MeasureSpec.getSize(hSpec);
        int width = wS;
        int height = hS;
        // Without an exact width, the strip takes the first letter's text width plus 10px on each
        // side, capped by an AT_MOST limit; without an exact height it asks for 480px, also
        // capped.
        if (wM != MeasureSpec.EXACTLY) {
            int textWidth = 0;
            if (letters != null && letterCount != 0) {
                textWidth = (int) paint.measureText(letters[0]);
            }
            width = textWidth + horizontalPadding * 2;
            if (wM == MeasureSpec.AT_MOST) {
                width = Math.min(width, wS);
            }
        }
        if (hM != MeasureSpec.EXACTLY) {
            height = defaultHeight;
            if (hM == MeasureSpec.AT_MOST) {
                height = Math.min(height, hS);
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                int index = indexForY(y);
                // Only a change of slot is reported, so dragging within one letter fires once.
                if (index != selectedIndex) {
                    selectedIndex = index;
                    selectLetter(selectedIndex);
                }
                break;

            case MotionEvent.ACTION_MOVE:
                index = indexForY(y);
                if (index != selectedIndex) {
                    selectedIndex = index;
                    selectLetter(selectedIndex);
                }
                break;

            case MotionEvent.ACTION_UP:
                selectedIndex = -1;
                break;

            case MotionEvent.ACTION_CANCEL:
                selectedIndex = -1;
                break;

            default:
                break;
        }
        // Consuming every event keeps the rest of the gesture coming to this view.
        return true;
    }

    private void selectLetter(int index) {
        if (listener != null) {
            listener.onLetterSelected(index);
        }
    }
}
