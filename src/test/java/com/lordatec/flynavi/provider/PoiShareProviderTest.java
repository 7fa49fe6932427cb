package com.lordatec.flynavi.provider;

import static org.junit.Assert.assertEquals;

import com.lordatec.flynavi.exception.ServiceException;
import com.lordatec.flynavi.model.POI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PoiShareProviderTest {

	@Test
	public void flyShareLinkBecomesThePoi() throws Exception {
		POI poi = PoiShareProvider.parsePoi(
				"flynavi://flyshare?lng=116.397&lat=39.908&name=%E5%A4%A9%E5%AE%89%E9%97%A8&address=%E4%B8%9C%E5%9F%8E%E5%8C%BA&type=1");
		assertEquals(116.397, poi.getLongitude(), 1e-6);
		assertEquals(39.908, poi.getLatitude(), 1e-6);
		assertEquals("天安门", poi.getTitle());
		assertEquals("东城区", poi.getSnippet());
	}

	@Test(expected = ServiceException.class)
	public void flyShareLinkWithoutParametersIsRejected() throws Exception {
		PoiShareProvider.parsePoi("flynavi://flyshare");
	}
}
