/*
 * Shows a fixed list of course entries built from resources. buildItems joins three parallel
 * arrays (icon ids, titles and descriptions) into one map per row, keyed "img", "title" and
 * "descript". A SimpleAdapter binds those keys by position to each row's icon, title and
 * description views.
 */
package com.lordatec.flynavi.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.common.util.ResourceIdUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CourseActivity extends AbsActivity {

	@Override
	protected final void releaseResources() {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_course);

		String title = getString(R.string.more_software_course);

		TextView titleText = (TextView) findViewById(R.id.tvTitle);
		titleText.setVisibility(View.VISIBLE);
		titleText.setText(title);

		ListView list = (ListView) findViewById(R.id.lvList);

		// The adapter below pairs the key array and view id array by index, so "img" goes to
		// ivIcon, "title" to tvTitle and "descript" to tvDescription.
		List items = buildItems();

		// 创建一个SimpleAdapter
		SimpleAdapter adapter = new SimpleAdapter(CourseActivity.this,
				items,// 数据来源
				R.layout.view_item_course,// ListItem的XML实现

				// 动态数组与ImageItem对应的子项
				new String[] { "img", "title", "descript" },

				// ImageItem的XML文件里面的一个ImageView,两个TextView ID
				new int[] { R.id.ivIcon, R.id.tvTitle,
						R.id.tvDescription });

		list.setAdapter(adapter);
	}

	private List buildItems() {
		List items = new ArrayList();
		int[] imgs = ResourceIdUtils.getDrawableResourceIds(this,
				R.array.course_icon);
		String[] title = this.getResources().getStringArray(
				R.array.course_title);
		String[] descript = this.getResources().getStringArray(
				R.array.course_descript);
		// The icon array sets the row count, so the title and description arrays need at least as
		// many entries; e.g. 4 icons need 4 titles and 4 descriptions, or indexing past the end
		// throws.
		for (int i = 0; i < imgs.length; i++) {
			Map map = new HashMap();
			map.put("img", imgs[i]);// 添加图像资源的ID
			map.put("title", title[i]);// 按序号做ItemText
			map.put("descript", descript[i]);// 按序号做ItemText
			items.add(map);

		}
		// 生成动态数组，并且转载数据
		return items;
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
