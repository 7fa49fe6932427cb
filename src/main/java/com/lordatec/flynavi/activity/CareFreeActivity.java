/*
 * Lets the user set a care-about address: home, work or another destination, chosen by the type
 * extra. onCreate builds the title and tips from that type and sends clicks on the search,
 * location and confirm views to one shared listener. A POI delivered to the running screen arrives
 * through onNewIntent, which stores it and shows its title and address. createFavor turns the
 * stored POI into a favorite tagged by type, showReplaceDialog asks before an existing one is
 * replaced, and logCareFreeDone records completion per type.
 */
package com.lordatec.flynavi.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.common.util.POIConverter;
import com.lordatec.flynavi.common.util.ua.UserAction;
import com.lordatec.flynavi.model.POI;
import com.lordatec.flynavi.model.POIFavor;
import com.lordatec.flynavi.model.RTLocation;
import com.lordatec.flynavi.provider.FavorProvider;
import com.lordatec.flynavi.provider.LocationProvider;
import com.lordatec.flynavi.view.dialog.MessageDialog;

/**
 * 添加关心地址Activity
 * 
 */
public class CareFreeActivity extends AbsActivity {

    /** 对象 */
    POI poi;
    /** 收藏POI的Provider */
    FavorProvider favorPoiProvider;
    /** 地图搜索 入口TextView */
    TextView searchView;
    /** 地图定位 入口TextView */
    TextView locationView;
    /** 自定义标题输入框 */
    EditText titleInput;
    /** 地址显示栏 */
    private TextView addressView;
    /** 地址显示布局 包裹地址栏 */
    private LinearLayout contentLayout;
    /** 确定按钮 */
    Button searchButton;
    /** 提示文字 */
    private TextView tipsView;
    /** 收藏类型 type type=1001时收藏家 type =1002时收藏工作  其余关心地址*/
    int type;
    /** 关心地址click 监听 */
    private View.OnClickListener clickListener = new CareFreeClickListener(this);

    /**
     * 根据收藏类型生成收藏对象 标题取输入框内容
     */
    static POIFavor createFavor(CareFreeActivity activity, POI poi, int type) {
        // The type sets the stored favorite type: 1001 gives "1", 1002 gives "2", 1003 gives "5"
        // and 1004 gives "6", and each of these is also marked care-free. Any other type keeps
        // what POIConverter set. The title always comes from the input box, trimmed, so type 1003
        // with " Gym " yields type "5" and title "Gym".
        POIFavor favor = POIConverter.toFavor(poi);
        switch (type) {
            case 1001:
                favor.setFavType("1");
                favor.setCareFree(true);
                break;
            case 1002:
                favor.setFavType("2");
                favor.setCareFree(true);
                break;
            case 1003:
                favor.setFavType("5");
                favor.setCareFree(true);
                break;
            case 1004:
                favor.setFavType("6");
                favor.setCareFree(true);
                break;
            default:
                break;
        }
        favor.setTitle(activity.titleInput.getText().toString().trim());
        return favor;
    }

    /**
     * 添加关心地址Activity 
     * @param type  收藏类型    type=1001时收藏家  type =1002时收藏工作   其余关心地址
     */
    public static void start(Activity activity, int type) {
        // onCreate reads this value as the screen type and uses 0 when it is absent.
        Intent intent = new Intent(activity, CareFreeActivity.class);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }
    
    /**
     * 通过poi 启动关心地址Activity
     * @param poi  相关poi对象
     */
    public static void startWithPoi(Context activity, POI poi) {
        // Carries only the POI, so a fresh launch gets type 0. The POI extra is read by
        // onNewIntent, not by onCreate.
        Intent intent = new Intent(activity, CareFreeActivity.class);
        intent.putExtra("poi", poi);
        activity.startActivity(intent);
    }

    /**
     * 已有收藏时 提示是否替换
     */
    static void showReplaceDialog(CareFreeActivity activity, POIFavor favor) {
        // The confirm listener is given the favor to act on, while the cancel listener gets only
        // the activity.
        new MessageDialog(activity).setMessageText(activity.getString(R.string.favorite_replace_tips))
                .setCancelListener(new CareFreeReplaceCancelListener(activity))
                .setConfirmListener(new CareFreeReplaceConfirmListener(activity, favor)).show();
    }

    static POI getMyLocationPoi(CareFreeActivity activity) {
        // getLocation must return a non-null location, since its coordinates are read directly.
        RTLocation location = LocationProvider.getInstance(activity).getLocation(false);
        POI myLocPoi = new POI(location.getLongitude2(), location.getLatitude2());
        myLocPoi.setTitle(activity.getString(R.string.console_my_location));
        myLocPoi.setPoiType(1);
        return myLocPoi;
    }

    static void logCareFreeDone(CareFreeActivity activity) {
        // Types 1001, 1002 and 1003 get their own labels. Every other value, including 1004 and 0,
        // logs the last label.
        String action = activity.type == 1001 ? "畅快回家"
                : activity.type == 1002 ? "畅快上班设置"
                : activity.type == 1003 ? "畅快目的地1" : "畅快目的地2";
        UserAction.getInstance(activity).getUserAction().uaCarefree(activity, action, "完成");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_care_free);
        favorPoiProvider = new FavorProvider(getApplicationContext());
        IntentFilter intentFilter = new IntentFilter();


        searchView = (TextView) this.findViewById(R.id.tvCareFreeSearch);
        locationView = (TextView) this.findViewById(R.id.tvCareFreeLocation);
        titleInput = (EditText) this.findViewById(R.id.etCareFreeTitle);
        addressView = (TextView) this.findViewById(R.id.tvCareFreeAddress);
        contentLayout = (LinearLayout) this.findViewById(R.id.llCareFree);
        searchButton = (Button) this.findViewById(R.id.btnCareFreeSearchOK);
        tipsView = (TextView) this.findViewById(R.id.tvCareFreeTips);

        // Defaults to 0, which falls into the non-home, non-work branches below.
        type = super.getIntent().getIntExtra("type", 0);

        String title;
        String keyWorld;
        if (type == 1001) {
            keyWorld = this.getString(R.string.favorite_home);
        } else if (type == 1002) {
            keyWorld = this.getString(R.string.favorite_wrok);
        } else {
            // For types other than home and work, the keyword is the first three characters of the
            // first care-free label, so that string must be at least three characters long.
            keyWorld = this.getString(R.string.favorite_carefree_1).substring(0, 3);
        }
        // The same keyword fills both the title and the tips text.
        title = this.getString(R.string.care_free_add, keyWorld);
        TextView titleView = (TextView) findViewById(R.id.tvTitle);
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(title);

        tipsView.setText(this.getString(R.string.confirm_title_address, keyWorld));

        searchView.setOnClickListener(clickListener);
        locationView.setOnClickListener(clickListener);

        searchButton.setOnClickListener(clickListener);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        POI poi = intent.getParcelableExtra("poi");
        // An intent without a POI leaves the screen unchanged.
        if (poi != null) {
            this.poi = poi;
            contentLayout.setVisibility(View.VISIBLE);
            titleInput.setText(poi.getTitle());
            // The address line is shown only for a non-empty snippet and hidden otherwise, so an
            // earlier POI's address does not linger.
            if (!TextUtils.isEmpty(poi.getSnippet())) {
                addressView.setText(poi.getSnippet());
                addressView.setVisibility(View.VISIBLE);
            } else {
                addressView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected final void releaseResources() {

    }
}
