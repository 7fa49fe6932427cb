package com.lordatec.flynavi.view.adapter;

import com.lordatec.flynavi.model.LabeledItem;
import com.lordatec.flynavi.view.dialog.DismissCallback;

import java.util.List;

public interface ItemAddCallback {

  public abstract void addItem(LabeledItem item, DismissCallback listener);

  public abstract void addItems(List<LabeledItem> item, DismissCallback listener);
}
