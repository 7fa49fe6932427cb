package com.lordatec.flynavi.view.adapter;

import com.lordatec.flynavi.model.POISearchResult;

public interface NaviRecordActionListener {

  void onStart(POISearchResult item);

  void onEnd(POISearchResult item);

  void onDelete(POISearchResult item);
}
