/*
 * Callback interface that receives the name of the chosen city.
 */
package com.lordatec.flynavi.view.widget;

public abstract interface CitySelectListener {

	/**
	 * 当选择城市的时候回调城市名称
	 */
	public void onCitySelected(String name);

}
