/*
 * Lets the user pick a category or type a keyword to search around a center POI given in the
 * intent. Input and focus events go to listener classes, which feed suggestion arrays into
 * showResults, while showHistory fills the same list from saved searches. The suggestion popup is
 * built lazily under the input and closed by showHistory, dismissPopupIfShowing or
 * releaseResources. getCurrentArea supplies the city to search in, falling back to defaults from
 * resources.
 */
package com.lordatec.flynavi.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.common.util.StringUtils;
import com.lordatec.flynavi.model.Area;
import com.lordatec.flynavi.model.POI;
import com.lordatec.flynavi.provider.AreaTracker;
import com.lordatec.flynavi.provider.PoiAreaLookup;
import com.lordatec.flynavi.provider.SearchHistory;
import com.lordatec.flynavi.provider.StringArrayCallback;
import com.lordatec.flynavi.view.adapter.SearchHistoryAdapter;

public class SearchAroundActivity extends AbsActivity {

    /**
     * Null until getPopup first runs; other methods check for null before touching it.
     */
    PopupWindow popup = null;
    private ListView popupList;
    EditText searchInput;
    SearchHistoryAdapter popupAdapter;
    SearchTypeAdapter resultAdapter;
    ImageButton clearButton, searchButton;

    private TextView msgView;
    private ListView resultList;
    POI centerPoi;
    SearchHistory searchProvider;
    PoiAreaLookup historyProvider;

    private View.OnClickListener clickListener = new SearchAroundClickListener(this);
    private TextWatcher textWatcher = new SearchAroundTextWatcher(this);

    /**
     * Receives keyword arrays for the suggestion list.
     */
    StringArrayCallback poiListener = new SearchAroundKeywordsCallback(this);


    /**
     * onCreate reads center_poi back and closes the screen without it.
     */
    public static void start(Context context, POI poi, int type) {
        Intent intent = new Intent(context, SearchAroundActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("center_poi", poi);
        context.startActivity(intent);
    }

    /**
     * The popup is shown only once the input has a nonzero laid-out width, so its position and
     * width can be measured; popupAdapter stays null until getPopup has run, hence the null check.
     */
    final void showResults(String[] results) {
        if (!this.isFinishing()) {
            if (searchInput.getWidth() > 0 && !getPopup().isShowing()) {
                getPopup().showAsDropDown(searchInput);
            }
            if (popupAdapter != null) {
                popupAdapter.setArray(results);
            }
        }
    }

    /**
     * Built once: the list and adapter are inflated on first use, and the width runs from the
     * input's left edge to the search button's right edge, e.g. input at x 20 and a button at x
     * 600 that is 80 wide give 660.
     */
    private PopupWindow getPopup() {
        if (popup == null) {
            int[] param = new int[2];
            searchInput.getLocationInWindow(param);
            int[] btnParam = new int[2];
            searchButton.getLocationInWindow(btnParam);
            if (this.popupList == null) {
                this.popupList = (ListView) LayoutInflater.from(this.getApplicationContext()).inflate(R.layout.view_base_list_view, null);
                popupAdapter = new SearchHistoryAdapter(this.getApplicationContext());
                popupAdapter.setListener(new SearchAroundSuggestionListener(this));
                this.popupList.setAdapter(this.popupAdapter);
                this.popupList.setBackgroundResource(R.drawable.global_popup_bg);
            }
            int width = btnParam[0] - param[0] + searchButton.getWidth();
            popup = new PopupWindow(this.popupList, width, ViewGroup.LayoutParams.WRAP_CONTENT);
            popup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            // A background drawable together with outside touch lets a tap outside the popup close
            // it.
            popup.setBackgroundDrawable(this.getResources().getDrawable(R.color.transparent));
            popup.setOutsideTouchable(true);
            popup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            popup.setTouchInterceptor(new SearchAroundTouchListener(this));
        }
        return this.popup;
    }

    /**
     * With no saved history the popup is dismissed rather than showing an empty list.
     */
    static void showHistory(SearchAroundActivity activity) {
        String[] keywords = activity.searchProvider.getHistory();
        if (keywords != null && keywords.length > 0) {
            activity.showResults(keywords);
        } else if (activity.popup != null && activity.popup.isShowing()) {
            activity.popup.dismiss();
        }
    }

    /**
     * Returns the tracked area unchanged only when both city name and code are non-blank;
     * otherwise the default city from resources is written into a new Area or into the tracked
     * object itself.
     */
    static Area getCurrentArea(SearchAroundActivity activity) {
        Area area = AreaTracker.getInstance(activity.getApplicationContext()).getArea();
        if (area == null) {
            area = new Area();
        } else if (!StringUtils.isBlank(area.getCityName())
                && !StringUtils.isBlank(area.getCityCode())) {
            return area;
        }
        // fall back to the default city
        area.setCityName(activity.getApplicationContext().getString(R.string.search_defult_city_name));
        area.setCityCode(activity.getApplicationContext().getString(R.string.search_defult_city_code));
        return area;
    }

    /**
     * Returns true only when it actually closed a showing popup, so callers can tell whether the
     * event was used.
     */
    static boolean dismissPopupIfShowing(SearchAroundActivity activity) {
        boolean dismissed;
        if (activity.popup != null && activity.popup.isShowing()) {
            activity.popup.dismiss();
            dismissed = true;
        } else {
            dismissed = false;
        }
        return dismissed;
    }

    @Override
    protected final void releaseResources() {
        if ((this.popup != null) && (this.popup.isShowing())) {
            this.popup.dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.layout_search_around);
        historyProvider = new PoiAreaLookup(this.getApplicationContext());
        this.searchProvider = new SearchHistory(this.getApplicationContext());
        this.msgView = (TextView) findViewById(R.id.tvSearchAroundMsg);
        this.searchInput = (EditText) findViewById(R.id.etSearchAround);
        this.clearButton = (ImageButton) findViewById(R.id.ibSearchAroundClear);
        this.searchButton = (ImageButton) findViewById(R.id.ibSearchAround);
        // The search button starts disabled.
        this.searchButton.setEnabled(false);
        this.resultList = (ListView) findViewById(R.id.lvSearchAround);
        resultAdapter = new SearchTypeAdapter(this, this.getApplicationContext());
        this.resultList.setAdapter(this.resultAdapter);
        this.clearButton.setOnClickListener(this.clickListener);
        this.searchButton.setOnClickListener(this.clickListener);
        this.searchInput.addTextChangedListener(this.textWatcher);
        this.searchInput.setOnClickListener(this.clickListener);
        this.resultList.setOnItemClickListener(new SearchAroundItemClickListener(this));
        searchInput.setOnFocusChangeListener(new SearchAroundFocusListener(this));
        String title = getString(R.string.search_around);
        TextView titleText = (TextView) this.findViewById(R.id.tvTitle);
        titleText.setVisibility(View.VISIBLE);
        titleText.setText(title);
        this.centerPoi = (POI) this.getIntent().getParcelableExtra("center_poi");
        // Without a center POI the screen closes before the tips text reads its title.
        if (this.centerPoi == null) {
            finish();
            return;
        }
        this.msgView.setText(getString(R.string.search_around_tips, new Object[]{this.centerPoi.getTitle()}));
        // The result list is filled with the fixed search-type labels from resources.
        this.resultAdapter.setArray(getResources().getStringArray(R.array.search_type_text));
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
