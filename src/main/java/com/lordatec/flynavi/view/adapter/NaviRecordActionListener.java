package com.lordatec.flynavi.view.adapter;

import com.lordatec.flynavi.model.POISearchResult;

/**
 * Receives row clicks from NaviRecordAdapter; calls happen only while a listener is set.
 */
public interface NaviRecordActionListener {

  void onStartPointClick(POISearchResult item);

  void onEndPointClick(POISearchResult item);

  void onDelete(POISearchResult item);
}
