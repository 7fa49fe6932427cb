package com.lordatec.flynavi.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.model.POI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 地图上的点：显示它的详情，从这里规划路线或收藏它。 */
@RunWith(RobolectricTestRunner.class)
public class SearchPointJobTest {

	@Test
	public void pointOnTheMapLeadsToARouteOrAFavourite() throws Exception {
		PlacesJobs.prepare();
		POI airport = new POI(116.603112, 40.079857);
		airport.setTitle("北京首都国际机场");
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		SearchPointActivityV2.start(host, airport, 1001, 1001);
		SearchPointActivityV2 point = Robolectric.buildActivity(SearchPointActivityV2.class, PlacesJobs.next(host))
				.setup().get();
		assertEquals("北京首都国际机场", ((TextView) point.findViewById(R.id.titleTextView)).getText().toString());

		point.findViewById(R.id.naviButton).performClick();
		Intent route = PlacesJobs.next(point);
		assertEquals(RoutePlanActivity.class.getName(), route.getComponent().getClassName());
		assertEquals("北京首都国际机场", ((POI) route.getParcelableArrayExtra("End_POI")[0]).getTitle());

		point.findViewById(R.id.addOrDeleteFavorButton).performClick();
		Intent favourite = PlacesJobs.next(point);
		assertEquals(POIFavoriteActivity.class.getName(), favourite.getComponent().getClassName());
		assertEquals("北京首都国际机场", ((POI) favourite.getParcelableExtra("poi")).getTitle());
	}
}
