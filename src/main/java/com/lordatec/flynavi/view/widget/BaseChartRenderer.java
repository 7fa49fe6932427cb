/*
 * Draws a list of TrafficSlot items as a bar chart: it finds the slot that contains the calendar's
 * time, counts items and time labels, and draws each slot as a vertical bar coloured by its speed
 * level, with an optional glow overlay. Subclasses supply bar heights, segment counts, unit labels
 * and label text. setItems must be called before drawTimeLabel or drawBar, because both index the
 * list directly.
 */
package com.lordatec.flynavi.view.widget;

import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.MaskFilter;
import android.graphics.Paint;
import android.graphics.Shader;

import com.lordatec.flynavi.common.util.DateUtils;
import com.lordatec.flynavi.common.util.SpeedUtils;
import com.lordatec.flynavi.common.util.ViewUtils;

import java.util.Calendar;
import java.util.List;

public abstract class BaseChartRenderer implements ChartRenderer {
    public static final int[] COLORS = new int[]{-13448658, -22528, -1493749};

    protected float scale;

    protected List<TrafficSlot> items = null;
    /**
     * Stroke paint used only for the highlight overlay; its outer blur mask draws a glow outside
     * the stroke.
     */
    protected Paint paint = null;

    private int blurRadius = 18;
    private MaskFilter maskFilter = null;

    private int highlightColor = 0xffffffff;

    private Calendar calendar = Calendar.getInstance();

    public BaseChartRenderer() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        paint.setColor(0xffffffff);
        paint.setDither(true);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStyle(Paint.Style.STROKE);

        maskFilter = new BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.OUTER);
        paint.setMaskFilter(maskFilter);
    }

    @Override
    public final int getCurrentIndex() {
        boolean itemNull = items == null || items.isEmpty();
        if (!itemNull) {
            // Scans from the last item back, so when two slots share a boundary time the later
            // index wins; with no match or no items it returns 0.
            for (int i = items.size() - 1; i >= 0; i--) {
                boolean cur = i < items.size() && calendar.getTimeInMillis() >= items.get(i).getStartTime() && calendar.getTimeInMillis() <= items.get(i).getEndTime();
                if (cur) {
                    return i;
                }
            }
        }
        return 0;
    }

    @Override
    public final int getItemCount() {
        // n slots have n+1 boundaries, so for 3 items positions 0..2 label start times and
        // position 3 labels the last end time in drawTimeLabel.
        return items != null ? items.size() + 1 : 0;
    }

    @Override
    public float getItemWidthRatio(int position) {
        return position == 0 ? 0 : 1;
    }

    @Override
    public void setScale(float scale) {
        this.scale = scale;
    }

    @Override
    public final int getTotalCount() {
        return getSegmentCount();
    }

    @Override
    public final int getDataCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public final void drawLabel(Canvas canvas, int position, Paint paint) {
        boolean textNull = getLabel(position) != null;
        if (textNull) {
            Paint.FontMetrics fontMetrics = paint.getFontMetrics();
            canvas.save();
            // Moves the baseline so the text is centred vertically on the origin: with top -30 and
            // bottom 8 the shift is 11.
            canvas.translate(0, (-fontMetrics.bottom - fontMetrics.top) / 2);
            canvas.drawText(getLabel(position).toString(), 0, 0, paint);
            canvas.restore();
        }
    }

    protected abstract String getLabel(int position);

    @Override
    public final void drawTimeLabel(Canvas canvas, int position, Paint paint) {
        // Needs a non-empty list; a position equal to the item count shows the last slot's end
        // time.
        String text = position < items.size() ?
                DateUtils.format(items.get(position).getStartTime(), "HH:mm") :
                DateUtils.format(items.get(items.size() - 1).getEndTime(), "HH:mm");
        canvas.drawText(text, 0, 0, paint);
    }

    @Override
    public final void drawBar(Canvas canvas, int position, Paint paint, boolean highlight) {
        float barHeight = getBarHeight(position);
        // The speed is divided by 3.6 and rounded before SpeedUtils maps it to a level.
        int level = SpeedUtils.toLevel(SpeedUtils.round(items.get(position).getSpeed() / 3.6f));
        // levels 1..3 pick a color, anything else falls back to the first one
        int color = COLORS[0];
        if (level > 0 && level <= 3) {
            color = COLORS[level - 1];
        }
        // The bar runs toward negative y while the gradient is defined over 0..barHeight, so
        // MIRROR tiling reflects it onto the bar.
        int[] colors = new int[]{ViewUtils.getTranslucentColor(color), color, color};
        Shader shader = new LinearGradient(0, 0, 0, barHeight, colors, new float[]{0.1f, 0.5f, 1.0f},
                Shader.TileMode.MIRROR);
        paint.setShader(shader);
        // The caller's paint keeps this shader and colour after the call.
        paint.setColor(color);
        canvas.drawLine(0, 0, 0, -barHeight, paint);

        if (highlight) {
            // Copies the caller's stroke width so the glow covers the same bar.
            this.paint.setStrokeWidth(paint.getStrokeWidth());
            colors = new int[]{318767103, highlightColor, highlightColor};
            shader = new LinearGradient(0, 0, 0, barHeight, colors, new float[]{0.1f, 0.5f, 1.0f},
                    Shader.TileMode.MIRROR);
            this.paint.setShader(shader);

            canvas.drawLine(0, 0, 0, -barHeight, this.paint);
        }
    }

    /**
     * Keeps the reference without copying, so later edits to the list change counts and drawing.
     */
    public final void setItems(List items) {
        this.items = items;
    }
}
