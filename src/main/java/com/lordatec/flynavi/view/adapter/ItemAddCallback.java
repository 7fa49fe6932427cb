/*
 * Callback for picking one city or a list of cities, each call paired with a DismissCallback.
 */
package com.lordatec.flynavi.view.adapter;

import com.lordatec.flynavi.model.LabeledItem;
import com.lordatec.flynavi.view.dialog.DismissCallback;

import java.util.List;

public interface ItemAddCallback {

  public abstract void onCitySelected(LabeledItem item, DismissCallback listener);

  public abstract void onCitiesSelected(List item, DismissCallback listener);
}
