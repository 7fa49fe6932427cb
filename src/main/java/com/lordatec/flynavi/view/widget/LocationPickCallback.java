/*
 * Callback that receives the province section and city item chosen in a location picker.
 */
package com.lordatec.flynavi.view.widget;

import com.lordatec.flynavi.model.LabeledItem;
import com.lordatec.flynavi.model.RankingSection;

public interface LocationPickCallback {
	public void onLocationPicked(RankingSection provinceItem, LabeledItem cityItem);
}
