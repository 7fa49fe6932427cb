/*
 * Runs the search input screen: a text box with back, voice, search and clear buttons, a dropdown
 * popup of keywords from SearchHistory, and a tabbed pager holding search-record, favorite and
 * navigation-record fragments that all receive the "type" extra. refreshSuggestions shows the
 * popup when the history has entries and dismisses it when the history is empty. The popup is
 * built lazily under the voice button and set back to null when dismissed, so the next show
 * rebuilds it with widths measured at that time. Helpers provide the current area with a
 * default-city fallback, a "my location" POI and a lazily built VoiceSearchManager.
 */
package com.lordatec.flynavi.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TabHost;
import android.widget.TextView;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.activity.fragment.SearchNaviRecordFragment;
import com.lordatec.flynavi.activity.fragment.SearchPOIFavorFragment;
import com.lordatec.flynavi.activity.fragment.SearchRecordFragment;
import android.text.TextUtils;
import com.lordatec.flynavi.model.Area;
import com.lordatec.flynavi.model.POI;
import com.lordatec.flynavi.model.RTLocation;
import com.lordatec.flynavi.provider.AreaTracker;
import com.lordatec.flynavi.provider.LocationProvider;
import com.lordatec.flynavi.provider.PoiAreaLookup;
import com.lordatec.flynavi.provider.SearchHistory;
import com.lordatec.flynavi.provider.StringArrayCallback;
import com.lordatec.flynavi.view.adapter.SearchHistoryAdapter;
import com.lordatec.flynavi.view.dialog.ResultCallback;
import com.lordatec.flynavi.view.dialog.VoiceSearchManager;

public class SearchTextActivity extends AbsActivity {
    ImageButton searchButton;

    ImageButton backButton;
    ImageButton voiceButton;
    ImageButton clearButton;

    EditText searchEdit;
    private ListView suggestionList;
    /**
     * Null whenever no popup has been built since the last dismissSuggestions; getSuggestionPopup
     * rebuilds it on demand.
     */
    PopupWindow suggestionPopup = null;
    /**
     * Created only when the popup is first built, so it stays null until then; showSuggestions
     * checks for that.
     */
    SearchHistoryAdapter suggestionAdapter;
    /**
     * Created on the first getCityPickerDialog call, with cityPickerListener as its result
     * callback.
     */
    VoiceSearchManager cityPickerDialog;

    private TabHost tabHost;
    private TabPagerAdapter tabAdapter;
    private ViewPager viewPager;

    /**
     * Field initializers run before onCreate, so these listeners already exist when onCreate
     * attaches them.
     */
    private TextWatcher textWatcher = new SearchTextWatcher(this);
    StringArrayCallback providerListener = new SearchTextKeywordsCallback(this);
    SearchHistory suggestProvider;
    PoiAreaLookup searchHistoryProvider;

    private View.OnClickListener clickListener = new SearchTextClickListener(this);
    ResultCallback cityPickerListener = new SearchTextDialogListener(this);

    /**
     * The type is forwarded to every tab fragment by onCreate, which defaults it to 1001.
     */
    public static void start(Activity ac, int type) {
        Intent i = new Intent(ac, SearchTextActivity.class);
        i.putExtra("type", type);
        ac.startActivity(i);
    }

    void refreshSuggestions() {
        // A null array and an empty array both lead to dismissing the popup.
        String[] keywords = suggestProvider.getHistory();
        if (keywords != null && keywords.length > 0) {
            showSuggestions(keywords);
        } else {
            dismissSuggestions();
        }
    }

    final void showSuggestions(String[] data) {
        // wait until the edit box has been laid out
        if(searchEdit.getWidth() > 0 && !getSuggestionPopup().isShowing()) {
            // Because of the short-circuit, while the edit box width is 0 the popup and adapter
            // are never built, so data passed before layout is dropped if the adapter is still
            // null.
            getSuggestionPopup().showAsDropDown(voiceButton);
        }
        if (suggestionAdapter != null) {
            // When the adapter exists the data still reaches it even when the popup was not shown
            // just now.
            suggestionAdapter.setArray(data);
        }
    }

    final boolean dismissSuggestions() {
        // Returns true only when a showing popup was closed; nulling it makes the next show
        // rebuild it.
        if (suggestionPopup != null && suggestionPopup.isShowing()) {
            suggestionPopup.dismiss();
            suggestionPopup = null;
            return true;
        }
        return false;
    }

    Area getSelectedArea() {
        return AreaTracker.getInstance(this).getAreaOrDefault();
    }

    POI createMyLocationPoi() {
        RTLocation location = LocationProvider.getInstance(this).getLocation(false);
        // The constructor takes longitude first, then latitude; the POI gets the "my location"
        // title and type 1.
        POI poi = new POI(location.getLongitude(), location.getLatitude());
        poi.setTitle(getString(R.string.console_my_location));
        poi.setPoiType(1);
        return poi;
    }

    private PopupWindow getSuggestionPopup() {
        if (suggestionPopup == null) {
            // Window positions of the voice and search buttons give the popup's horizontal span.
            int[] ticketLocation = new int[2];
            voiceButton.getLocationInWindow(ticketLocation);
            int[] searchLocation = new int[2];
            searchButton.getLocationInWindow(searchLocation);

            // The list and its adapter are inflated once and survive popup rebuilds, since
            // dismissSuggestions clears only the popup.
            if (suggestionList == null) {
                suggestionList = (ListView) LayoutInflater.from(getApplicationContext()).inflate(R.layout.view_base_list_view, null);

                Context ac = getApplicationContext();
                suggestionAdapter = new SearchHistoryAdapter(ac);
                suggestionAdapter.setListener(new SearchTextItemClickListener(this));
                suggestionList.setAdapter(suggestionAdapter);
                suggestionList.setBackgroundResource(R.drawable.global_popup_bg);
            }
            // Width runs from the voice button's left edge to the search button's right edge:
            // voice at x=100 and search at x=900 with width 80 gives 880 px.
            int width = searchLocation[0] - ticketLocation[0] + searchButton.getWidth();
            suggestionPopup = new PopupWindow(suggestionList, width, LayoutParams.WRAP_CONTENT);
            // INPUT_METHOD_NEEDED keeps the keyboard usable while the popup is shown above the
            // edit box.
            suggestionPopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            // A background drawable is set together with setOutsideTouchable, which PopupWindow
            // needs for touches outside it to dismiss it.
            suggestionPopup.setBackgroundDrawable(getResources().getDrawable(R.color.transparent));
            suggestionPopup.setOutsideTouchable(true);
            suggestionPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            suggestionPopup.setTouchInterceptor(new SearchTextTouchListener(this));
        }
        return suggestionPopup;
    }

    Area getSearchArea() {
        // The tracked area is kept only when both city name and city code are non-empty; otherwise
        // a null area becomes a new Area and both fields are overwritten with the default city
        // strings.
        Area area = AreaTracker.getInstance(getApplicationContext()).getArea();
        if (area == null) {
            area = new Area();
        } else if (!TextUtils.isEmpty(area.getCityName())
                && !TextUtils.isEmpty(area.getCityCode())) {
            return area;
        }
        // fall back to the default city
        area.setCityName(getApplicationContext().getString(R.string.search_defult_city_name));
        area.setCityCode(getApplicationContext().getString(R.string.search_defult_city_code));
        return area;
    }

    VoiceSearchManager getCityPickerDialog() {
        if (cityPickerDialog == null) {
            cityPickerDialog = new VoiceSearchManager(this);
            cityPickerDialog.setResultCallback(cityPickerListener);
        }
        return cityPickerDialog;
    }

    @Override
    protected final void releaseResources() {
        dismissSuggestions();
    }

    @Override
    public void onBackPressed() {
        // Unlike the popup close, this does not consume the press: the activity still goes back.
        dismissSuggestions();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle b) {
        super.onCreate(b);
        setContentView(R.layout.layout_search_text);

        searchHistoryProvider = new PoiAreaLookup(getApplicationContext());
        suggestProvider = new SearchHistory(getApplicationContext());

        backButton = (ImageButton) findViewById(R.id.ibSearchTextBack);
        searchButton = (ImageButton) findViewById(R.id.ibSearchText);
        searchButton.setTag(Boolean.valueOf(false));
        voiceButton = (ImageButton) findViewById(R.id.ibSearchTextVoice);
        searchEdit = (EditText) findViewById(R.id.etSearchText);
        clearButton = (ImageButton) findViewById(R.id.ibSearchTextClear);

        tabHost = (TabHost) findViewById(R.id.thSearchText);
        // setup() is required before adding tabs to a TabHost found by id outside a TabActivity.
        tabHost.setup();
        viewPager = (ViewPager) findViewById(R.id.vpSearchText);
        tabAdapter = new TabPagerAdapter(this, tabHost, viewPager);

        LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
        TextView v;
        // One Bundle carrying the type is shared by all three tabs.
        Bundle args = new Bundle();
        args.putInt("type", getIntent().getIntExtra("type", 1001));

        v = (TextView) inflater.inflate(R.layout.view_item_search_tab, null);
        v.setText(R.string.search_record);
        // Tabs are tagged "1", "2" and "3" in the order they are added.
        tabAdapter.addTab(tabHost.newTabSpec(Integer.toString(1)).setIndicator(v), SearchRecordFragment.class, args);
        v = (TextView) inflater.inflate(R.layout.view_item_search_tab, null);
        v.setText(R.string.favorite);
        tabAdapter.addTab(tabHost.newTabSpec(Integer.toString(2)).setIndicator(v), SearchPOIFavorFragment.class, args);
        v = (TextView) inflater.inflate(R.layout.view_item_search_tab, null);
        v.setText(R.string.navi_record);
        tabAdapter.addTab(tabHost.newTabSpec(Integer.toString(3)).setIndicator(v), SearchNaviRecordFragment.class, args);

        backButton.setOnClickListener(clickListener);
        voiceButton.setOnClickListener(clickListener);
        searchButton.setOnClickListener(clickListener);
        clearButton.setOnClickListener(clickListener);
        searchEdit.addTextChangedListener(textWatcher);
        searchEdit.setOnClickListener(clickListener);
        // Focus changes on the edit box are handled by SearchTextFocusListener.
        searchEdit.setOnFocusChangeListener(new SearchTextFocusListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
