/*
 * Lazily parses the bundled area XML resource into province sections, each holding its cities, and
 * answers city lookups from the result. loadAreas fills the static RTApplication caches
 * provinceList and cityMap, and every lookup here calls it first, so callers need no setup step.
 */
package com.lordatec.flynavi.provider;

import android.content.Context;
import android.content.res.XmlResourceParser;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.RTApplication;
import com.lordatec.flynavi.model.LabeledItem;
import com.lordatec.flynavi.model.RankingSection;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Handle operations on areas.
 * 
 */
public final class CityRepository {

	private static final Object lock = new Object();
	private static CityRepository instance = null;
	private Context context = null;
	
	private CityRepository(Context context){
		this.context = context;
	}
	
	public static synchronized CityRepository getInstance(Context context){
		if (instance == null){
			synchronized (lock){
				if (instance == null){
					instance = new CityRepository(context.getApplicationContext());
				}
			}
		}
		return instance;
	}
	
	public final synchronized LabeledItem getCityByCode(String code){
		loadAreas();
		// cityMap is keyed by each city's zone attribute (see loadAreas), so code must be that
		// value; an unknown key gives null.
		return (LabeledItem) RTApplication.cityMap.get(code);
	}
	
	public final synchronized List loadAreas(){
		// Parses only while the cache is empty; a failed parse leaves provinceList null so the
		// next call retries, though cityMap keeps any cities already added.
		if (RTApplication.provinceList == null){
			try {
				RankingSection item = null;
				String provinceCode = "0";
				List<RankingSection> locale = null;
				List<LabeledItem> subitem = null;
				XmlResourceParser reader = context.getResources().getXml(R.xml.area);
				int eventType = reader.getEventType();

				while (eventType != XmlResourceParser.END_DOCUMENT){
					switch (eventType){
					case XmlResourceParser.START_DOCUMENT:
						locale = new ArrayList<RankingSection>();
						break;
					case XmlResourceParser.START_TAG:
						// Tag names are matched with contains, so any name holding the word starts
						// a new section; its index attribute goes into the description.
						if (reader.getName().contains("province")){
				    	    subitem = new ArrayList<LabeledItem>();
				    	    item = new RankingSection();
				    	    item.setCode(reader.getAttributeValue(null, "code"));
				    	    item.setName(reader.getAttributeValue(null, "name"));
				    	    item.setDescription(reader.getAttributeValue(null, "index"));
				    	    provinceCode = reader.getAttributeValue(null, "code");
				    	}
				    	// City tags must sit inside a province: before the first one subitem is
				    	// null, the add throws, and the whole parse is abandoned.
				    	if (reader.getName().contains("city")){
				    		LabeledItem subItem = new LabeledItem();
                            subItem.setCode(reader.getAttributeValue(null, "code"));
                            subItem.setText(reader.getAttributeValue(null, "name"));
                            // The zone attribute becomes the item's name and, below, its cityMap
                            // key.
                            subItem.setName(reader.getAttributeValue(null, "zone"));
                            subItem.setRemark(provinceCode);
                            subitem.add(subItem);
				    		RTApplication.cityMap.put(subItem.getName(), subItem);
				    	}
						break;
					case XmlResourceParser.END_TAG:
				    	if (reader.getName().contains("province")){
				    		item.setItems(subitem);
				    		locale.add(item);
				    		provinceCode = "0";
				    	}
				    	break;
					}
					eventType = reader.next();
				}
				RTApplication.provinceList = locale;
			} catch(Exception e){
				e.printStackTrace();
			}
		}
		return RTApplication.provinceList;
	}
	
	public final synchronized LabeledItem getCityByName(String cityName){
		loadAreas();
		Iterator iterator = RTApplication.cityMap.entrySet().iterator(); 
		boolean found = false;
		LabeledItem subItem = null;
		// Linear scan comparing the argument with each item's code, not its text; returns a match
		// or null.
		while(iterator.hasNext() && !found){
			Map.Entry entry = (Map.Entry) iterator.next(); 
		    if (cityName.equals(((LabeledItem) entry.getValue()).getCode())){
		    	found = true;
		    	subItem = (LabeledItem) entry.getValue();
		    }
		}
		return subItem;
	}
	
	@Deprecated
	public final RankingSection[] getProvinces(){
	    List<RankingSection> provinces = loadAreas();
	    // Sized from the list loaded on the line above; if loading failed, that list is null and
	    // this throws.
	    return (RankingSection[]) loadAreas().toArray(new RankingSection[provinces.size()]);
	}
	
	@Deprecated
	public final String[] getProvinceNames(){
		List<RankingSection> provinces = loadAreas();
		String[] names = null;
		// Returns null rather than an empty array when the areas could not be loaded.
		if (provinces != null){
			names = new String[provinces.size()];
			for (int i = 0; i < names.length; i++){
				names[i] = provinces.get(i).getName();
			}
		}
	    return names;
	}
	
}
