/*
 * List adapter for offline city maps. Each row shows the city name, a download status text and the
 * downloaded and total size in megabytes. The item's status code picks the status text, which
 * texts are visible, and whether the arrow or the download icon is shown.
 */
package com.lordatec.flynavi.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.model.NavInfo;

import java.math.BigDecimal;

public final class OfflineMapAdapter extends BaseListAdapter {

  private LayoutInflater inflater = null;

  /**
   * Factor of 1/1048576 that turns byte counts into megabytes.
   */
  private double bytesToMb = 1.0 / (1024 * 1024);

  public OfflineMapAdapter(Context context) {
    super(context);
    inflater = LayoutInflater.from(context);
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent) {
    NavInfo info = (NavInfo) getItem(position);
    OfflineMapViewHolder holder;
    if (convertView == null) {
      convertView = inflater.inflate(R.layout.view_offlinemap_plugin, null);
      holder = new OfflineMapViewHolder(this);
      holder.cityNameText = (TextView) convertView.findViewById(R.id.tvCityName);
      holder.statusText = (TextView) convertView.findViewById(R.id.tvStatus);
      holder.percentText = (TextView) convertView.findViewById(R.id.tvPercent);
      holder.arrowImage = (ImageView) convertView.findViewById(R.id.offlineMapRightImageView);
      convertView.setTag(holder);
    } else {
      holder = (OfflineMapViewHolder) convertView.getTag();
    }

    // Visibility and icon are reset on every bind, because rows are reused and the status cases
    // below hide texts or swap the icon.
    holder.statusText.setVisibility(View.VISIBLE);
    holder.cityNameText.setText(info.getDisplayName());
    holder.percentText.setVisibility(View.VISIBLE);
    holder.arrowImage.setImageResource(R.drawable.global_right_arrow);
    // download state of the city map
    switch (info.getStatus()) {
      // -1 hides both texts and shows the download icon in place of the arrow.
      case -1:
        holder.statusText.setVisibility(View.INVISIBLE);
        holder.percentText.setVisibility(View.INVISIBLE);
        holder.arrowImage.setImageResource(R.drawable.offline_map_download);
        break;

      case 0:
        holder.statusText.setText(context.getString(R.string.offline_map_wait));
        break;

      case 2:
        holder.statusText.setText(context.getString(R.string.offline_map_loading));
        break;

      // 1 hides the size text and shows only the finish label.
      case 1:
        holder.percentText.setVisibility(View.INVISIBLE);
        holder.statusText.setText(context.getString(R.string.offline_map_finish));
        break;

      case 5:
        holder.statusText.setText(context.getString(R.string.offline_map_unzip));
        break;

      case 3:
        holder.statusText.setText(context.getString(R.string.offline_map_pause));
        break;

      case 4:
        holder.statusText.setText(context.getString(R.string.download_failed));
        break;

    }

    // Sizes are rounded half up to one decimal: 5767168 bytes gives 5.5 and 10485760 gives 10.0,
    // shown as 5.5M/10.0M.
    double downloaded = info.getDownloadedSize() * bytesToMb;
    double total = info.getTotalSize() * bytesToMb;
    double d1 = new BigDecimal(downloaded).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
    double d2 = new BigDecimal(total).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
    holder.percentText.setText(String.valueOf(d1 + "M") + "/" + String.valueOf(d2 + "M"));

    return convertView;
  }

}
