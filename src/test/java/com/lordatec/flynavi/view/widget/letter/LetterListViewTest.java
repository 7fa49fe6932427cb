package com.lordatec.flynavi.view.widget.letter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LetterListViewTest {

	static final class Item implements LetterItem {
		final String letter;

		Item(String letter) {
			this.letter = letter;
		}

		@Override
		public String getLetter() {
			return letter;
		}
	}

	static final class Adapter extends LetterAdapter {
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			TextView view = new TextView(parent.getContext());
			view.setText(getLetterItem(position).getLetter());
			view.setHeight(100);
			return view;
		}
	}

	private static void layout(View view) {
		view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
		view.layout(0, 0, 480, 300);
	}

	@Test
	public void selectingALetterJumpsToItsFirstItem() {
		LetterListView view = new LetterListView(RuntimeEnvironment.getApplication(), null);
		Adapter adapter = new Adapter();
		List<Item> items = new ArrayList<Item>();
		for (String letter : new String[] { "A", "A", "B", "B", "B", "D", "D", "D", "D", "D", "#" }) {
			items.add(new Item(letter));
		}
		adapter.setItems(items);
		view.setAdapter(adapter);
		layout(view);

		new LetterIndexListener(view).onLetterSelected(3); // D
		layout(view);
		assertEquals(5, view.dataListView.getFirstVisiblePosition());

		// 没有条目的字母(C)不移动列表
		new LetterIndexListener(view).onLetterSelected(2);
		layout(view);
		assertEquals(5, view.dataListView.getFirstVisiblePosition());

		assertTrue(LetterListView.isIndexLetter("Z"));
		assertFalse(LetterListView.isIndexLetter("#"));
	}
}
