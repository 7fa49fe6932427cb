/*
 * List adapter for saved navigation records. getView inflates a row or reuses one, then fills in
 * the start time, start and end titles, distance, duration and points. It attaches click listeners
 * that pass the row's record to the NaviRecordActionListener set through setActionListener.
 * Numbers inside the distance, duration and points texts are styled larger, darker and bold.
 */
package com.lordatec.flynavi.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.common.util.BoldSpan;
import com.lordatec.flynavi.common.util.ColorSpan;
import com.lordatec.flynavi.common.util.DateUtils;
import com.lordatec.flynavi.common.util.FormatUtils;
import com.lordatec.flynavi.common.util.SizeSpan;
import com.lordatec.flynavi.common.util.TextSpan;
import com.lordatec.flynavi.common.util.ViewUtils;
import com.lordatec.flynavi.model.POI;
import com.lordatec.flynavi.model.POISearchResult;

public final class NaviRecordAdapter extends BaseListAdapter {

  private LayoutInflater inflater = null;

  NaviRecordActionListener actionListener = null;

  public NaviRecordAdapter(Context context) {
    super(context);
    inflater = LayoutInflater.from(context);
  }

  /**
   * Returns a new size, color and bold span set on each call; getView requests one set for each
   * text it styles.
   */
  private TextSpan[] createSpans() {
    return new TextSpan[] { new SizeSpan(1.2f), new ColorSpan(getContext().getResources().getColor(R.color.black_level_deep)),
        new BoldSpan() };
  }

  public final void setActionListener(NaviRecordActionListener actionListener) {
    this.actionListener = actionListener;
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent) {
    POISearchResult record = (POISearchResult) getItem(position);
    NaviRecordViewHolder holder;
    // With no row to reuse, inflate one and cache its views in a holder kept as the view tag;
    // otherwise take the holder back from the tag.
    if (convertView == null) {
      holder = new NaviRecordViewHolder(this);
      convertView = inflater.inflate(R.layout.view_item_navi_record, null);
      holder.timeText = (TextView) convertView.findViewById(R.id.naviRecordTimeTextView);
      holder.deleteButton = (Button) convertView.findViewById(R.id.naviRecordDeleteButton);
      holder.startTitleText = (TextView) convertView.findViewById(R.id.naviRecordStartTitleTextView);
      holder.endTitleText = (TextView) convertView.findViewById(R.id.naviRecordEndTitleTextView);
      holder.distanceText = (TextView) convertView.findViewById(R.id.naviRecordDistanceTextView);
      holder.useTimeText = (TextView) convertView.findViewById(R.id.naviRecordUseTimeTextView);
      holder.pointText = (TextView) convertView.findViewById(R.id.naviRecordPointTextView);
      holder.startLayout = convertView.findViewById(R.id.naviRecordStartLayout);
      holder.endLayout = convertView.findViewById(R.id.naviRecordEndLayout);
      convertView.setTag(holder);
    } else {
      holder = (NaviRecordViewHolder) convertView.getTag();
    }

    holder.timeText.setText(DateUtils.format(Long.valueOf(record.getStartTime()), getContext().getString(R.string.global_date_time_format)));
    // Listeners are attached again on every bind, so a recycled row reports its current record and
    // not the one it showed before.
    holder.deleteButton.setOnClickListener(new NaviRecordDeleteClickListener(this, record));

    holder.startTitleText.setText(record.getStartPoi().getTitle());
    holder.startLayout.setOnClickListener(new NaviRecordStartClickListener(this, record));

    POI endPoi = record.getEndPoi();
    // When the end point has the generic map point title and a non-empty snippet, the snippet is
    // shown instead of the title; otherwise the title is shown.
    if (context.getString(R.string.console_map_point).equals(endPoi.getTitle()) && !TextUtils.isEmpty(endPoi.getSnippet())) {
      holder.endTitleText.setText(record.getEndPoi().getSnippet());
    } else {
      holder.endTitleText.setText(record.getEndPoi().getTitle());
    }
    holder.endLayout.setOnClickListener(new NaviRecordEndClickListener(this, record));

    // FormatUtils formats the distance, and the numbers in the resulting string get the spans.
    holder.distanceText.setText(ViewUtils.applySpansToNumbers(
        context.getString(R.string.navi_record_distance, FormatUtils.formatDistance(record.getDistance())), createSpans()));
    // Use time is held in milliseconds and passed in whole seconds, so 90000 ms reaches
    // formatDuration as 90.
    holder.useTimeText.setText(ViewUtils.applySpansToNumbers(
        context.getString(R.string.navi_record_use_time, DateUtils.formatDuration(Long.valueOf(record.getUseTimeMillis()) / 1000)), createSpans()));
    holder.pointText.setText(ViewUtils.applySpansToNumbers(context.getString(R.string.navi_record_points, String.valueOf(record.getPoints())),
        createSpans()));

    return convertView;
  }

}
