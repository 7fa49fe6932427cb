package com.lordatec.flynavi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.ListView;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.TestServers;
import com.lordatec.flynavi.account.AccountHelper;
import com.lordatec.flynavi.common.storage.DatabaseHelper;
import com.lordatec.flynavi.model.POI;
import com.lordatec.flynavi.model.POIFavor;
import com.lordatec.flynavi.model.UserInfo;
import com.lordatec.flynavi.provider.FavorProvider;
import com.lordatec.flynavi.stubs.server.Users;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.List;

/** 收藏：添加（名称、类型）、在列表中编辑与删除，登录后上传到服务器并下载回来；名称为空时不保存。 */
@RunWith(RobolectricTestRunner.class)
public class FavoritesJobTest {
	private FavorProvider favors;

	@Before
	public void prepare() throws Exception {
		PlacesJobs.prepare();
		favors = new FavorProvider(RuntimeEnvironment.getApplication());
	}

	@Test
	public void favouriteIsAddedEditedSyncedAndDeleted() throws Exception {
		POIFavoriteActivity add = open(new POI(116.48, 39.99));
		add.nameEdit.setText("公司");
		add.radioButtons[1].setChecked(true);
		add.saveButton.performClick();
		assertTrue(add.isFinishing());

		Users.User user = TestServers.api().users.create("13911110001", "小收", "secret1");
		UserInfo info = new UserInfo();
		info.setRtUid(user.uuid);
		info.setMobile(user.phone);
		AccountHelper.getInstance(add).addAccount(user.phone, user.password, info, TestServers.api().users.login(user));
		MyFavoritePOIActivity list = Robolectric.buildActivity(MyFavoritePOIActivity.class).setup().get();
		ListView items = (ListView) list.findViewById(R.id.lvFavoritePOI);
		assertEquals(1, items.getAdapter().getCount());
		list.findViewById(R.id.btnFavoriteUpload).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		favors.resetFavorStore();
		list.findViewById(R.id.btnFavoriteDownload).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		List<POIFavor> downloaded = favors.getFavors();
		assertEquals("公司", downloaded.get(0).getTitle());
		assertEquals("2", downloaded.get(0).getFavType());

		items.getAdapter().getView(0, null, items).findViewById(R.id.favoriteEditImageView).performClick();
		POIFavoriteActivity edit = Robolectric.buildActivity(POIFavoriteActivity.class, PlacesJobs.next(list)).setup().get();
		assertEquals("公司", edit.nameEdit.getText().toString());
		edit.nameEdit.setText("望京公司");
		edit.saveButton.performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btnDialogMsgConfirm).performClick();
		assertEquals("望京公司", ((POIFavor) favors.getFavors().get(0)).getTitle());

		POIFavoriteActivity delete = open((POI) favors.getFavors().get(0));
		delete.deleteButton.performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btnDialogMsgConfirm).performClick();
		assertTrue(favors.getFavors() == null || favors.getFavors().isEmpty());
	}

	@Test
	public void favouriteWithoutNameIsNotSaved() {
		POIFavoriteActivity add = open(new POI(116.48, 39.99));
		add.nameEdit.setText(" ");
		add.saveButton.performClick();
		assertFalse(add.isFinishing());
		assertEquals("名称不能为空", add.nameEdit.getError().toString());
		assertTrue(favors.getFavors() == null || favors.getFavors().isEmpty());
	}

	@Test
	public void favouritesSurviveTheUpgradeFromVersion8() {
		File path = RuntimeEnvironment.getApplication().getDatabasePath(DatabaseHelper.DATABASE_NAME);
		path.getParentFile().mkdirs();
		SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(path, null);
		old.execSQL("CREATE TABLE tbl_favorites(id INTEGER PRIMARY KEY AUTOINCREMENT,poi_id VARCHAR,title VARCHAR,snippet VARCHAR,tel VARCHAR,latitude VARCHAR,longitude VARCHAR,fav_type VARCHAR,is_carefree INTEGER,service_id VARCHAR)");
		old.execSQL("INSERT INTO tbl_favorites(poi_id,title,latitude,longitude,fav_type,is_carefree) VALUES('B0001','公司','39.99','116.48','2',1)");
		old.setVersion(8);
		old.close();
		List<POIFavor> kept = favors.getFavors();
		assertEquals("公司", kept.get(0).getTitle());
		assertEquals("B0001", kept.get(0).getPoiId());
	}

	private static POIFavoriteActivity open(POI poi) {
		return Robolectric.buildActivity(POIFavoriteActivity.class, new Intent().putExtra("poi", poi)).setup().get();
	}
}
