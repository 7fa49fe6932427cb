package com.lordatec.flynavi.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UriUtilsTest {

	@Test
	public void friendUserAndMessageLinksGiveTheirIds() {
		assertEquals("10086", UriUtils.parseUrl("flynavi://friend?fid=10086").getString("fid"));
		assertEquals("42", UriUtils.parseUrl("flynavi://message?id=42&from=push").getString("id"));
	}

	@Test
	public void couponLinkGivesTheCouponIdThroughTheDecodedQuery() {
		String query = UriUtils.decodeUrl("http://coupon.flynavi.example/c/r?couPonsId=c%2F7&city=010");
		assertEquals("couPonsId=c/7&city=010", query);
		assertEquals("c/7", UriUtils.parseQuery(query).getString("couPonsId"));
		assertNull(UriUtils.decodeUrl("http://coupon.flynavi.example/c/r"));
	}

	@Test
	public void weiboRedirectIsReadFromQueryAndFragment() {
		Bundle values = UriUtils.parseUrl("http://redirect.example/cb?state=1#access_token=2.00ab%2Bc&expires_in=3600");
		assertEquals("1", values.getString("state"));
		assertEquals("2.00ab+c", values.getString("access_token"));
		assertEquals("3600", values.getString("expires_in"));
	}
}
