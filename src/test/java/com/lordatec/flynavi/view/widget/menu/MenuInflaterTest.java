package com.lordatec.flynavi.view.widget.menu;

import static org.junit.Assert.assertEquals;

import com.lordatec.flynavi.R;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MenuInflaterTest {

	@Test
	public void readsIdTitleAndIconOfEachItem() {
		MenuItemList list = new MenuItemList();
		new MenuInflater(RuntimeEnvironment.getApplication()).inflate(R.menu.menu_share_coupon, list);
		ArrayList items = list.getItems();
		assertEquals(4, items.size());
		MenuItem weibo = list.findById(R.id.shareToWeiBoMenu);
		assertEquals("menu_icon_weibo", RuntimeEnvironment.getApplication().getResources().getResourceEntryName(weibo.getIconResId()));
		assertEquals("RTMenuItem [itemId=" + R.id.shareToWeiBoMenu + ", itemTitle=新浪微博]", weibo.toString());
		assertEquals(R.id.shareToWeiXinMenu, ((MenuItem) items.get(0)).getId());
	}
}
