/*
 * Two linked wheels for choosing a province and one of its cities, fed from CityRepository. The
 * constructor fills the province wheel, selects its first entry and builds the city wheel from
 * that province. A LocationPickerWheelListener is attached to the province wheel and given this
 * picker, which exposes setCities for rebuilding the city wheel. selectLocation moves both wheels
 * to entries matched by name, and the two getters read the current wheel positions back through
 * their adapters.
 */
package com.lordatec.flynavi.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.model.LabeledItem;
import com.lordatec.flynavi.model.RankingSection;
import com.lordatec.flynavi.provider.CityRepository;
import com.lordatec.flynavi.view.widget.wheelView.WheelAdapter;
import com.lordatec.flynavi.view.widget.wheelView.WheelView;

import java.util.List;

public class LocationPicker extends LinearLayout {
	/**
	 * 省份选择控件
	 */
	private WheelView provinceWheel = null;
	/**
	 * 城市选择控件
	 */
	WheelView cityWheel = null;
	/**
	 * 城市数据提供器
	 */
	private CityRepository locationProvider = null;
	/**
	 * 省份数据适配器
	 */
	@SuppressWarnings("rawtypes")
	WheelAdapter provinceAdapter = null;
	/**
	 * 城市数据适配器
	 */
	@SuppressWarnings("rawtypes")
	private WheelAdapter cityAdapter = null;
	/**
	 * 文字大小
	 */
	private int textSize = 0;

	/**
	 * 构造函数
	 */
	public LocationPicker(Context context, AttributeSet attrs) {
		super(context, attrs);

		// 调整文字大小
		this.textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, context.getResources()
				.getDisplayMetrics());

		// 获取城市数据提供器
		this.locationProvider = CityRepository.getInstance(context);
		// 载入布局
		LayoutInflater.from(context).inflate(R.layout.view_location_picker, this, true);

		// 初始化控件
		this.provinceWheel = (WheelView) this.findViewById(R.id.vProvince);
		// Both wheels get the same size, 15 dp converted to pixels from the display metrics, e.g.
		// 30 px at a density of 2.
		this.provinceWheel.textSize = this.textSize;
		this.cityWheel = (WheelView) this.findViewById(R.id.vCity);
		this.cityWheel.textSize = this.textSize;
		this.provinceAdapter = new WheelAdapter(this.locationProvider.getProvinces(), (byte) 0);
		this.provinceWheel.setAdapter(this.provinceAdapter);
		this.provinceWheel.setCurrentItem(0);
		this.provinceWheel.addChangingListener(new LocationPickerWheelListener(this));

		// 获取选中的一项
		RankingSection selectedProvince = (RankingSection) this.provinceAdapter.getItem(this.provinceWheel.getCurrentItem());
		// The first province is selected before it is read back, so the city wheel starts with
		// that province's cities.
		this.setCities(selectedProvince);
	}

	/**
	 * 根据选择的省份更新选项
	 * 
	 * @param province 选择的省份
	 */
	final void setCities(RankingSection province) {
		List<LabeledItem> cities = province.getItems();
		// A new adapter is built on every call from the province's city list copied into an array.
		// The city wheel's selected index is not set here.
		this.cityAdapter = new WheelAdapter(cities.toArray(new LabeledItem[cities.size()]), (byte) 0);
		this.cityWheel.setAdapter(this.cityAdapter);
	}

	/**
	 * 获取选择的省份
	 */
	public final RankingSection getSelectedProvince() {
		return (RankingSection) this.provinceAdapter.getItem(this.provinceWheel.getCurrentItem());
	}

	/**
	 * 选择城市
	 * 
	 * @param provinceName 省份名称
	 * @param cityName 城市名称
	 */
	public final void selectLocation(String provinceName, String cityName) {
		// 匹配的省份
		RankingSection matchedProvice = null;
		// 匹配的城市
		LabeledItem matchedCity = null;

		// 查找匹配的省份
		for (RankingSection province : (RankingSection[]) this.provinceAdapter.getItems()) {
			// 如果名称匹配
			if (province.getName().equals(provinceName)) {
				// Names are compared with equals, so matching is exact and case-sensitive, and the
				// first match is used.
				matchedProvice = province;
				break;
			}
		}

		// 得到匹配的位置并选择
		int province = this.provinceAdapter.indexOf(matchedProvice);
		this.provinceWheel.setCurrentItem(province);
		// 初始化城市索引
		int cityIndex = 0;

		// 如果找到了选定的省份
		if (matchedProvice != null) {
			// 查找匹配的城市
			for (LabeledItem city : (LabeledItem[]) this.cityAdapter.getItems()) {
				// 如果名称匹配
				if (city.getText().equals(cityName)) {
					matchedCity = city;
					break;
				}
			}

			// 获取城市列表
			List<LabeledItem> cities = matchedProvice.getItems();
			// 设置城市列表
			this.cityAdapter = new WheelAdapter(cities.toArray(new LabeledItem[cities.size()]), (byte) 0);
			// citiesArray holds the matched province's cities in the same order as the adapter
			// that setCities builds next, so an index found in it addresses the city wheel.
			LabeledItem[] citiesArray = cities.toArray(new LabeledItem[cities.size()]);
			// 更新列表
			this.setCities((RankingSection) this.provinceAdapter.getItem(this.provinceWheel.getCurrentItem()));

			// 设置切换成功标记
			boolean switchSuccess = false;
			
			// 如果找到了匹配的城市
			if (matchedCity != null) {
				// 查找匹配的城市
				for (int i = 0; i < citiesArray.length; i++) {
					// 如果名称匹配
					if (citiesArray[i].getText().equals(matchedCity.getText())) {
						cityIndex = i;
						switchSuccess = true;
						break;
					}
				}
			}
			
			// 如果没有成功切换
			if(!switchSuccess){
				// Without a matching city name, the wheel falls back to the first city.
				cityIndex = 0;
			}
		}

		// 切换到该城市
		this.cityWheel.setCurrentItem(cityIndex);
	}

	/**
	 * 获取选择的城市
	 */
	public final LabeledItem getSelectedCity() {
		// Reads the city at the wheel's current position through whichever adapter was last
		// assigned to cityAdapter.
		return (LabeledItem) this.cityAdapter.getItem(this.cityWheel.getCurrentItem());
	}
}
