/*
 * Holds one offline map row's name, status, size text and icon for OfflineMapAdapter to bind on
 * reuse.
 */
package com.lordatec.flynavi.view.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class OfflineMapViewHolder {

  final OfflineMapAdapter adapter;

  TextView cityNameText;

  TextView statusText;

  TextView percentText;

  ImageView arrowImage;

  OfflineMapViewHolder(OfflineMapAdapter adapter) {
    this.adapter = adapter;
  }
}
