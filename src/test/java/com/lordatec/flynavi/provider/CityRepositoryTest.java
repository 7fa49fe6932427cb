package com.lordatec.flynavi.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lordatec.flynavi.model.LabeledItem;
import com.lordatec.flynavi.model.RankingSection;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CityRepositoryTest {

	@Test
	public void listsProvincesAndCitiesFromAreaXml() {
		CityRepository repository = CityRepository.getInstance(RuntimeEnvironment.getApplication());
		List provinces = repository.loadAreas();
		assertEquals(34, provinces.size());
		String previous = "";
		int cities = 0;
		for (Object o : provinces) {
			RankingSection province = (RankingSection) o;
			assertTrue(province.getDescription().compareTo(previous) >= 0);
			previous = province.getDescription();
			cities += province.getItems().size();
		}
		assertTrue(cities > 300);
		RankingSection first = (RankingSection) provinces.get(0);
		assertEquals("安徽省", first.getName());
		LabeledItem hefei = (LabeledItem) first.getItems().get(0);
		assertEquals("合肥市", hefei.getText());
		assertEquals("340100", hefei.getCode());
	}

	@Test
	public void findsCityByZoneAndByAdminCode() {
		CityRepository repository = CityRepository.getInstance(RuntimeEnvironment.getApplication());
		assertEquals("北京市", repository.getCityByCode("010").getText());
		assertEquals("440300", repository.getCityByCode("0755").getCode());
		assertEquals("0571", repository.getCityByName("330100").getName());
		assertNull(repository.getCityByCode("0000"));
	}
}
