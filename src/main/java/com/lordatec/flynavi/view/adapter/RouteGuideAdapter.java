/*
 * Turns a list of route segments into guide rows showing a turn icon, name, distance, average
 * speed and a traffic bar. setList records the longest segment, and each bar is scaled against it.
 * updateMetrics derives bar widths from the screen width. setSelection marks the current segment:
 * earlier rows are greyed with no traffic, the current row is highlighted and may show a
 * caller-given distance, and later rows show dark text with traffic. Turn icon bitmaps are decoded
 * once per icon index and cached.
 */
package com.lordatec.flynavi.view.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.common.util.ResourceIdUtils;
import com.lordatec.flynavi.common.util.TrafficInfoParser;
import com.lordatec.flynavi.common.util.UserDisplayUtils;
import com.lordatec.flynavi.model.RouteSegment;
import com.lordatec.flynavi.view.widget.TMCBar;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 路径引导适配器
 */
public final class RouteGuideAdapter extends BaseListAdapter {

    private LayoutInflater inflater = null;
    /**
     * Decoded turn bitmaps keyed by the icon index as a string, so each icon resource is decoded
     * at most once per adapter.
     */
    private Map bitmapCache = null;
    // 转向图标ID
    private int[] turnImageIds = null;
    private int maxDistance;
    private int selectedIndex = -1;
    /**
     * Distance shown on the selected row in place of that segment's own distance, whenever it is
     * greater than 0.
     */
    private int selectedDistance = -1;
    private int itemWidth = 0;
    /**
     * A third of itemWidth, added to every bar so even the shortest segment gets a bar of that
     * length.
     */
    private int barOffset;

    /**
     * 构造
     *
     * @param context 上下文
     */
    public RouteGuideAdapter(Context context) {
        super(context);
        inflater = LayoutInflater.from(context);
        bitmapCache = new HashMap();

        turnImageIds = ResourceIdUtils.getDrawableResourceIds(context,
                R.array.route_guide_turn_image);

        updateMetrics();
    }

    /**
     * 设置选中的下标和距离
     *
     * @param position 下标
     * @param distance 距离
     */
    public final synchronized void setSelection(int position, int distance) {
        // Synchronized so the distance and index are written together. The redraw then recolours
        // every row relative to the new index.
        this.selectedDistance = distance;
        selectedIndex = position;
        notifyDataSetChanged();
    }

    @Override
    public final void setList(List list) {
        // Expects a non-null list. One pass keeps the largest distance; for example, segments of
        // 300, 1200 and 800 give 1200.
        int _maxDistance = 0;
        for (Iterator iterator = list.iterator(); iterator
                .hasNext();
             ) {
            RouteSegment info = (RouteSegment) iterator.next();
            _maxDistance = _maxDistance < info.getDistance() ? info
                    .getDistance() : _maxDistance;
        }

        // Set before super.setList notifies the views, so the redraw already uses the new maximum.
        maxDistance = _maxDistance;
        super.setList(list);
    }

    /**
     * 更新屏幕相关尺寸
     */
    public final void updateMetrics() {
        // Example: a 1080-pixel-wide screen gives itemWidth 270 and barOffset 90.
        itemWidth = context.getResources().getDisplayMetrics().widthPixels
                / 4;
        barOffset = itemWidth / 3;
        notifyDataSetChanged();
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        RouteGuideViewHolder holder = null;

        if (convertView == null) {
            holder = new RouteGuideViewHolder();
            convertView = inflater.inflate(R.layout.view_item_route_guide,
                    null);

            holder.icon = (ImageView) convertView
                    .findViewById(R.id.ivRGTrun);
            holder.name = (TextView) convertView
                    .findViewById(R.id.tvRGName);
            holder.distance = (TextView) convertView
                    .findViewById(R.id.tvRGDistance);
            holder.speed = (TextView) convertView
                    .findViewById(R.id.tvRGSpeed);
            holder.bar = (TMCBar) convertView
                    .findViewById(R.id.tbarRG);
            holder.item = (LinearLayout) convertView
                    .findViewById(R.id.llRGItem);

            convertView.setTag(holder);
        } else {
            holder = (RouteGuideViewHolder) convertView.getTag();
        }

        RouteSegment info = (RouteSegment) getItem(position);
        int icon = info.getTurnIcon();
        // Out-of-range turn codes fall back to the first icon; for example, -1 or a code equal to
        // the array length both use index 0.
        if (icon < 0 || icon >= turnImageIds.length) {
            icon = 0;
        }

        Bitmap bitmap = (Bitmap) bitmapCache.get(String.valueOf(icon));
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(context.getResources(),
                    turnImageIds[icon]);
            bitmapCache.put(String.valueOf(icon), bitmap);
        }
        holder.icon.setImageBitmap(bitmap);

        holder.name.setText(info.getName());

        int dist = info.getDistance();

        double speed = 0.0d;
        // Speed is only computed when time exceeds 1. It is distance over time scaled by 3.6, then
        // rounded half-up to one decimal.
        if (info.getTime() > 1) {
            speed = info.getDistance() / info.getTime() * 3.6d;

            java.math.BigDecimal bg = new BigDecimal(speed);
            speed = bg.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();

            // Values above 120 become 0, so that row shows the no-value text just like a missing
            // speed.
            speed = speed > 120d ? 0 : speed;
        }

        if (speed <= 0) {
            holder.speed.setText(context
                    .getString(R.string.global_no_value));
        } else {
            // Drops a trailing ".0", so 45.0 becomes "45" while 45.5 stays "45.5". Only this
            // numeric part gets the larger text size span.
            String speedStr = String.valueOf(speed).replace(".0", "");
            String targetStr = speedStr
                    + context.getString(R.string.unit_speed);
            SpannableStringBuilder builder = new SpannableStringBuilder(
                    targetStr);
            builder.setSpan(
                    new AbsoluteSizeSpan(context.getResources()
                            .getDimensionPixelSize(
                                    R.dimen.list_text_size_large)), 0,
                    speedStr.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.speed.setText(builder);
        }

        // Integer arithmetic maps each distance to a length between barOffset and itemWidth. With
        // itemWidth 270 and a maximum of 1000, a 500 segment gives 500*270/1000 = 135, then *2/3 =
        // 90, then +90 = 180, and the longest segment gives 270.
        holder.bar.setExceptLength(info.getDistance() * itemWidth
                / maxDistance * 2 / 3 + barOffset);
        // The selected row is highlighted and shows traffic, and selectedDistance replaces the
        // segment's own distance when it is positive.
        if (position == selectedIndex) {
            holder.name.setTextColor(context.getResources().getColor(
                    R.color.black_level_dark));
            holder.distance.setTextColor(context.getResources().getColor(
                    R.color.black_level_dark));
            holder.speed.setTextColor(context.getResources().getColor(
                    R.color.black_level_dark));
            holder.bar
                    .setRouteInfo(TrafficInfoParser
                            .parseSectionTraffic((RouteSegment) getItem(position)));
            holder.item.setBackgroundResource(R.drawable.global_layout_bg_pressed);

            dist = selectedDistance > 0 ? selectedDistance : dist;
        } else if (position < selectedIndex) {
            // Rows before the selected index are greyed and transparent, and their traffic is
            // cleared.
            holder.name.setTextColor(context.getResources().getColor(
                    R.color.black_level_light));
            holder.distance.setTextColor(context.getResources().getColor(
                    R.color.black_level_light));
            holder.speed.setTextColor(context.getResources().getColor(
                    R.color.black_level_light));
            holder.item.setBackgroundColor(context.getResources().getColor(
                    R.color.transparent));
            holder.bar.setRouteInfo(null);
        } else {
            // Rows after the selection land here, and so does every row when selectedIndex is -1,
            // since no position equals or is below it.
            holder.name.setTextColor(context.getResources().getColor(
                    R.color.black_level_dark));
            holder.distance.setTextColor(context.getResources().getColor(
                    R.color.black_level_dark));
            holder.speed.setTextColor(context.getResources().getColor(
                    R.color.black_level_dark));
            holder.item.setBackgroundColor(context.getResources().getColor(
                    R.color.transparent));
            holder.bar
                    .setRouteInfo(TrafficInfoParser
                            .parseSectionTraffic((RouteSegment) getItem(position)));
        }

        // Set after the branches because the selected row may have swapped in selectedDistance.
        holder.distance.setText(UserDisplayUtils.formatDistance(context,
                dist));

        return convertView;
    }
}
