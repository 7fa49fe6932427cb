/*
 * Runs the turn-by-turn navigation screen. onCreate reads the route type, start point, end points
 * and simulate flag from the intent and builds a NaviProcessor from them. It then adds the map
 * overlays, inflates the portrait or landscape content, and runs a TaskQueue of start checks
 * before navigation begins. The processor pushes location, route, guidance, TMC bar and lane data
 * into the public update methods, which redraw the views and move the camera. Touch handling and
 * numbered delayed Handler messages, together with the shared userDragging and fullOverviewShown
 * flags, decide when location updates recenter the map. On rotation refreshContentView swaps the
 * layout and copies widget state, and bindContentViews must follow it to reattach listeners.
 */
package com.lordatec.flynavi.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nineoldandroids.animation.ValueAnimator;
import com.lordatec.flynavi.R;
import com.lordatec.flynavi.adapter.map.amap.overlay.CameraLimitOverlay;
import com.lordatec.flynavi.adapter.map.amap.overlay.LocationOverlay;
import com.lordatec.flynavi.adapter.map.amap.overlay.RouteOverlay;
import com.lordatec.flynavi.adapter.map.core.MapCamera;
import com.lordatec.flynavi.common.util.ArrayUtils;
import com.lordatec.flynavi.common.util.DateUtils;
import com.lordatec.flynavi.common.util.FormatUtils;
import com.lordatec.flynavi.common.util.GeoUtils;
import com.lordatec.flynavi.common.util.ResourceIdUtils;
import com.lordatec.flynavi.common.util.SizeSpan;
import com.lordatec.flynavi.common.util.TextSpan;
import com.lordatec.flynavi.common.util.TextViewUtils;
import com.lordatec.flynavi.common.util.ToastUtils;
import com.lordatec.flynavi.common.util.ViewUtils;
import com.lordatec.flynavi.common.util.ColorSpan;
import com.lordatec.flynavi.common.util.ua.UserAction;
import com.lordatec.flynavi.model.POISearchResult;
import com.lordatec.flynavi.model.POI;
import com.lordatec.flynavi.model.RTGeoPoint;
import com.lordatec.flynavi.model.RTLocation;
import com.lordatec.flynavi.model.Route;
import com.lordatec.flynavi.model.RouteSettings;
import com.lordatec.flynavi.model.TmcBar;
import com.lordatec.flynavi.model.ViewportInfo;
import com.lordatec.flynavi.processor.NaviProcessor;
import com.lordatec.flynavi.processor.CongestionNotify;
import com.lordatec.flynavi.processor.CongestionNotifyType;
import com.lordatec.flynavi.processor.RequestType;
import com.lordatec.flynavi.provider.LocationProvider;
import com.lordatec.flynavi.provider.RoadType;
import com.lordatec.flynavi.provider.TTSProvider;
import com.lordatec.flynavi.view.dialog.MessageDialog;
import com.lordatec.flynavi.view.widget.LoadState;
import com.lordatec.flynavi.view.widget.MapToolsDefault;
import com.lordatec.flynavi.view.widget.NaviAdjustRoadTypeView;
import com.lordatec.flynavi.view.widget.NaviQuickenViewNew;
import com.lordatec.flynavi.view.widget.NaviTrafficBoardView;
import com.lordatec.flynavi.view.widget.RouteGuide;
import com.lordatec.flynavi.view.widget.TMCBarNew;
import com.lordatec.flynavi.view.widget.TrafficLaneInfo;

import java.math.BigDecimal;

/**
 * 导航界面.
 * <p/>
 * 开始导航之前，通过任务队列依次检查服务（免责声明、gps、网络）。
 */
public class NaviActivity extends AbsMapFragmentActivity {

    // ////////////////////////////////////////////////////////////////////
    // /////////////// constant
    // ////////////////////////////////////////////////////////////////////

    private final int SHORT_DELAY = 1000;
    /**
     * Delay in milliseconds before handler message 3 is sent again after a touch ends outside the
     * full overview.
     */
    private final int MEDIUM_DELAY = 3000;
    /**
     * Delay in milliseconds before handler message 5 is sent again after any touch ends.
     */
    private final int LONG_DELAY = 5000;
    /**
     * 8000 ms delay used for both handler message 12, scheduled by showAdjustRoadTip, and message
     * 13, scheduled while the full overview is shown.
     */
    private final int TMCBAR_HIDE_DELAY = 8000;
    /**
     * Minimum gap in wall-clock milliseconds between two congestion alerts in playCongestionAlert.
     * An alert that comes 10 s or less after the previous one is dropped.
     */
    private final int MAX_HIDE_DELAY = 10000;

    // ////////////////////////////////////////////////////////////////////
    // /////////////// views
    // ////////////////////////////////////////////////////////////////////

    Activity hostActivity = null;
    RelativeLayout baseRootLayout = null;
    /**
     * Holds the RouteGuide, which is added on first use. While this layout is visible, the back
     * key hides it instead of opening the exit prompt.
     */
    RelativeLayout routeGuideLayout;
    /**
     * Stays null until showRouteGuide first runs. Every use checks it for null first.
     */
    RouteGuide routeGuide;
    /**
     * Tip image of the content view now attached. It is kept so that its visibility can be carried
     * over to the other orientation's layout.
     */
    View helpTipTmcBarView;
    /**
     * If set, the first touch event removes it from its parent, nulls it and tells the processor
     * not to show the tip again.
     */
    View screenTipView;
    /**
     * 用于填充和记录上一次切换选择的布局.
     */
    private ViewGroup contentContainer = null; // 用于填充内容布局的容器
    /**
     * Each orientation's layout is inflated once and reused on later rotations, so any state the
     * reused view still holds is overwritten by the copy steps in refreshContentView.
     */
    private View landContentView = null; // 横屏的view
    private View portContentView = null; // 竖屏的view
    private View currentContentView = null; // 当前显示的view

    // ////////////////////////////////////////////////////////////////////
    // /////////////// states
    // ////////////////////////////////////////////////////////////////////

    public Handler handler;
    NaviProcessor naviProcessor;
    /**
     * Orientation the current layout was built for. onConfigurationChanged rebuilds only when the
     * new orientation differs from this value.
     */
    int screenOrientation; // 没有变之前的屏幕模式,每次变化都需要调整布局等等..
    /**
     * Obtained on the first touch event and fed every event. It is recycled on up or cancel, but
     * only when the full overview is not shown.
     */
    private VelocityTracker velocityTracker;
    /**
     * Speed threshold in pixels per second, because velocity is computed with a 1000 ms unit. A
     * faster move on either axis counts as user dragging.
     */
    private int flingThreshold = 150;
    /**
     * One-shot 8 s animator for the congestion alert. It is created on first alert and reused
     * afterwards.
     */
    private ValueAnimator congestionAnimator;
    /**
     * Endless 8 s rotation used while an accelerator route request runs. resetTmcOverlay and
     * onReroute cancel it.
     */
    private ValueAnimator rotateAnimator;
    /**
     * Time of the last congestion alert that played. It starts at 0, so the first alert always
     * passes the throttle.
     */
    private long lastCongestionAlertTime;
    /**
     * Registered at the end of onCreate and unregistered in releaseResources.
     */
    private TrafficCitySupportReceiver2 naviReceiver;
    /**
     * These three listener instances are created once and reattached by bindContentViews to every
     * new view after a rotation.
     */
    private View.OnClickListener onInfoClickListener = new NaviDirectionClickListener(this);
    private View.OnClickListener onBoardClickListener = new NaviViewClickListener(this);
    private View.OnClickListener onMenuClickListener = new NaviMenuClickListener(this);
    /**
     * Created on the first bindContentViews call with mapLayerController, then kept and registered
     * as the state listener of every new map tools view.
     */
    public NaviRefreshTask mapHelper = null;

    /**
     * Static handoff of a precomputed route from startNavi to the next onCreate. onCreate passes
     * it to the processor and resets it to null, so each route is used only once.
     */
    private static Route pendingNaviRoute = null;
    /**
     * Intrinsic height of the navi_menu_remain drawable. In portrait a closed menu gets a bottom
     * margin of minus this value.
     */
    int menuRemainHeight = 0;
    /**
     * In landscape the closed menu is shifted by this amount: the navi_menu_remain height plus 1.5
     * dp. For example, 60 px plus 3 px at density 2 gives 63.
     */
    int toggleLandMargin = 0;
    /**
     * Intrinsic width of the landscape toggle background, used as the right margin of the
     * landscape header.
     */
    private int menuToggleLandWidth = 0;
    /**
     * Most recent menu slide animator. onConfigurationChanged ends it if it is still running so
     * the final margin is applied before the layout is rebuilt.
     */
    private ValueAnimator sideSlideAnimator;

    // ////////////////////////////////////////////////////////////////////
    // /////////////// dialogs
    // ////////////////////////////////////////////////////////////////////

    /**
     * 当前显示的对话框.
     */
    MessageDialog currentDialog = null;
    /**
     * Built on first use and reused. It is shown again only if it is not already showing.
     */
    MessageDialog gpsClosedDialog = null;
    /**
     * Built on first use and reused, like gpsClosedDialog.
     */
    MessageDialog netUnusedDialog = null;
    /**
     * Replaced by a new dialog on every showExitPrompt call. An open one is dismissed first.
     */
    MessageDialog exitDialog = null;
    /**
     * A new dialog is built on every showNaviRecordDialog call. An open one is dismissed first.
     */
    MessageDialog recordDialog = null;
    /**
     * Built once, not cancelable, and reused on later calls.
     */
    MessageDialog disclaimerDialog = null;

    // ////////////////////////////////////////////////////////////////////
    // /////////////// layout
    // ////////////////////////////////////////////////////////////////////

    MapToolsDefault mapTools = null;
    /**
     * True between showFullOverview and resetMapToFollow. While true, location updates do not move
     * the camera and touch moves keep extending message 13.
     */
    boolean fullOverviewShown = false;
    /**
     * Zoom level saved when the full overview opens and restored by resetMapToFollow. It stays 0
     * until the overview has been opened once.
     */
    private float savedZoomLevel = 0;
    /**
     * Car-up (heading-following) mode. When true, updateMapSize makes the map 1.4 times the screen
     * height and location updates rotate the camera to the heading.
     */
    boolean is3dMode = true;
    private LocationOverlay locationOverlay = null;
    private RouteOverlay routeOverlay = null;
    private CameraLimitOverlay cameraPointOverlay = null;
    NaviQuickenViewNew quickenView = null;
    private View directionLayout = null;
    private CheckBox menuCheckBox = null;
    private ViewGroup tmcBarLayout = null;
    private ImageView tmcBarDistanceIcon = null;
    private TextView tmcBarDistanceUnit = null;
    private TextView tmcBarRemainText = null;
    private TMCBarNew tmcBarView = null;
    private LinearLayout scrollLayout = null;
    ImageView menuRemainButton = null;
    private ImageView menuRoadGuideButton = null;
    private ImageView menuExitButton = null;

    // ////////////////////////////////////////////////////////////////////
    // /////////////// status/direction
    // ////////////////////////////////////////////////////////////////////

    private ViewGroup headerInfoLayout = null;
    private ImageView directionPictureView = null;
    private TextView nextRoadNameView = null;
    private TextView nextRoadDistanceView = null;
    /**
     * Decoded turn bitmaps keyed by turn icon index plus one. They are decoded on first use and
     * recycled in onDestroy.
     */
    private SparseArray turnBitmapCache = null;
    /**
     * Drawable ids read from the route_turn_image array. onNaviInfoUpdate indexes it with the turn
     * icon index plus one.
     */
    private int[] turnImageResIds = null;
    NaviAdjustRoadTypeView adjustRoadTypeView = null;
    private Button adjustRoadButton = null;


    // ////////////////////////////////////////////////////////////////////
    // /////////////// status/speed
    // ////////////////////////////////////////////////////////////////////

    private int distanceDisplayMode = 1; // 0 到达时间, 1 剩余时间, 默认为 1
    /**
     * Both time icons get their bounds in onCreate, because setCompoundDrawables draws nothing for
     * a drawable without bounds.
     */
    private Drawable arriveTimeIcon = null;
    private Drawable remainTimeIcon = null;
    private TextView remainDistanceView = null;
    private TextView remainTimeView = null;
    private TextView speedView = null;
    private TextView speedUnitView = null;

    // ////////////////////////////////////////////////////////////////////
    // /////////////// status/cross
    // ////////////////////////////////////////////////////////////////////

    private TextView currentRoadNameView = null;

    // ////////////////////////////////////////////////////////////////////
    // /////////////// status/other
    // ////////////////////////////////////////////////////////////////////

    /**
     * 左上角电子警察的界面
     */
    NaviTrafficBoardView trafficBoardView = null;

    private TrafficLaneInfo trafficLaneView = null;
    /**
     * Latest guidance info from onNaviInfoUpdate. It is null before the first update, and
     * toggleDistanceMode and showRouteGuide check for that.
     */
    RouteSettings currentNaviInfo = null;
    /**
     * Set by fast or long touch moves and cleared whenever the camera is put back into follow
     * mode. While true, location updates leave the camera alone.
     */
    boolean userDragging = false;
    /**
     * Queue of start checks built in onCreate: optionally the disclaimer, then the GPS check, then
     * the network check. onActivityResult advances it or re-runs its current task, and
     * startGpsCheck rebuilds it.
     */
    TaskQueue gpsStatusChecker;

    /**
     * 刷新全部内容view，并且执行快速刷新的支持.
     */
    private void refreshContentView() {
        View newView = null;

        // The container is looked up only once; later calls reuse the field.
        if (contentContainer == null) {
            contentContainer = (ViewGroup) findViewById(R.id.naviContentLayout);
        }

        // Clearing the container first ensures that only one orientation's layout is attached at a
        // time.
        contentContainer.removeAllViews();

        if (screenOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (landContentView == null) {
                landContentView = LayoutInflater.from(this).inflate(
                        R.layout.view_navi_content_land, null);
                // The landscape map tools are pushed down by the turn background height minus the
                // landscape header height. For example, 120 px and 80 px give an offset of 40.
                // This is set only when the view is first inflated, because the view is reused
                // afterwards.
                int turnHeight = ((BitmapDrawable) getResources().getDrawable(
                        R.drawable.navi_turn_bg)).getIntrinsicHeight();
                int headerHeight = ((BitmapDrawable) getResources().getDrawable(
                        R.drawable.navi_head_bg_land)).getIntrinsicHeight();
                int offset = turnHeight - headerHeight;
                final MapToolsDefault mapTools = (MapToolsDefault) landContentView.findViewById(R.id.viewNaviMapTools);
                mapTools.setTopOffset(offset);
            }
            newView = landContentView;
        } else {
            if (portContentView == null) {
                portContentView = LayoutInflater.from(this).inflate(R.layout.view_navi_content_port,
                        null);
            }
            newView = portContentView;
        }
        currentContentView = newView;
        contentContainer.addView(currentContentView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // 加速器提示.
        View oldHelpTipTmcBarView = helpTipTmcBarView;
        // Each block below takes the widget from the new layout and copies over the state of the
        // widget from the previous layout. The new instance keeps whatever state it had from its
        // own inflation or last use.
        View newHelpTipTmcBarView = currentContentView.findViewById(R.id.naviHelpTipTmcBarImageView);
        if (oldHelpTipTmcBarView != null) {
            if (oldHelpTipTmcBarView.getVisibility() != newHelpTipTmcBarView.getVisibility()) {
                // 当横竖屏切换了，虽然是相同的view ,但是没有拷贝属性了，需要手动拷贝。
                newHelpTipTmcBarView.setVisibility(oldHelpTipTmcBarView.getVisibility());
            }
        }
        helpTipTmcBarView = newHelpTipTmcBarView;

        // 加速器.
        NaviQuickenViewNew oldQuickenView = quickenView;
        // Looked up through the whole window rather than currentContentView. The old instance
        // hands its state over with copyStateTo before the field is replaced.
        NaviQuickenViewNew newQuickenView = (NaviQuickenViewNew) findViewById(R.id.naviQuickenView);
        if (oldQuickenView != null) {
            oldQuickenView.copyStateTo(newQuickenView);
        }
        quickenView = newQuickenView;
        // Outside TMC navigation a visible accelerator is made INVISIBLE here. resetTmcOverlay
        // uses GONE instead.
        if (!naviProcessor.isTmcNavi()) {
            if (quickenView.getVisibility() == View.VISIBLE) {
                quickenView.setVisibility(View.INVISIBLE);
            }
        }


        // 方向布局..
        directionLayout = findViewById(R.id.lytNaviDirection);

        // 地图工具
        MapToolsDefault oldMapTools = mapTools;
        // The map tools state is copied and refreshed, then the new instance is registered with
        // the map fragment so that the map drives this instance.
        MapToolsDefault newMapTools = (MapToolsDefault) currentContentView
                .findViewById(R.id.viewNaviMapTools);
        if (oldMapTools != null) {
            oldMapTools.copyStateTo(newMapTools);
        }
        mapTools = newMapTools;
        mapTools.refresh();
        mapFragment.setMapTools(mapTools);


        // 调整道路按钮
        View oldAdjustRoadButton = adjustRoadButton;
        // Keeps the adjust-road button's visibility across orientations. onAdjustRoadTypeChanged
        // and onReroute change it.
        View newAdjustRoadButton = currentContentView.findViewById(R.id.btnAdjustRoadTag);
        if (oldAdjustRoadButton != null) {
            // 横竖屏提示切换
            if (oldAdjustRoadButton.getVisibility() != newAdjustRoadButton.getVisibility()) {
                newAdjustRoadButton.setVisibility(oldAdjustRoadButton.getVisibility());
            }
        }
        adjustRoadButton = (Button) newAdjustRoadButton;

        // 刷新当前道路名..
        currentRoadNameView = TextViewUtils.copyTextViewStyle(currentRoadNameView,
                (TextView) currentContentView.findViewById(R.id.tvNaviCurrentRoadName));

        // 实时剩余距离.
        remainDistanceView = TextViewUtils.copyTextViewStyle(remainDistanceView,
                (TextView) currentContentView.findViewById(R.id.tvNaviRouteRemainDistance));
        // Fake bold is set on the paint of the newly resolved view every time, because each layout
        // has its own TextView instances.
        remainDistanceView.getPaint().setFakeBoldText(true);
        // 实时剩余时间..
        remainTimeView = TextViewUtils.copyTextViewStyle(remainTimeView,
                (TextView) currentContentView.findViewById(R.id.tvNaviRouteRemainTime));
        remainTimeView.getPaint().setFakeBoldText(true);

        // The unit label is not copied from the old view. It is only looked up and made bold.
        speedUnitView = (TextView) currentContentView.findViewById(R.id.naviSpeedUnitTextView);
        speedUnitView.getPaint().setFakeBoldText(true);
        speedView = TextViewUtils.copyTextViewStyle(speedView,
                (TextView) currentContentView.findViewById(R.id.naviSpeedTextView));
        speedView.getPaint().setFakeBoldText(true);
        headerInfoLayout = (ViewGroup) findViewById(R.id.naviHeaderInforLayout);

        // Keeps the menu open or closed across rotation. This checked state also selects the menu
        // margin further down.
        CheckBox oldMenuCheckBox = menuCheckBox;
        CheckBox newMenuCheckBox = (CheckBox) currentContentView
                .findViewById(R.id.naviMenuCheckBox);
        if (oldMenuCheckBox != null) {
            newMenuCheckBox.setChecked(oldMenuCheckBox.isChecked());
        }
        menuCheckBox = newMenuCheckBox;

        // tmc条
        tmcBarLayout = (ViewGroup) currentContentView.findViewById(R.id.naviTmcBarLayout);
        // The TMC bar views are fetched fresh without copying. updateTmcScope at the end of this
        // method re-applies their visibility.
        tmcBarDistanceIcon = (ImageView) currentContentView.findViewById(R.id.tmcBarDistanceImageView);
        tmcBarDistanceUnit = (TextView) currentContentView.findViewById(R.id.tmcBarDistanceUnitTextView);
        tmcBarRemainText = (TextView) currentContentView.findViewById(R.id.tmcBarRemainTextView);
        tmcBarView = (TMCBarNew) currentContentView
                .findViewById(R.id.naviTmcBarView);
        // Carries over both the selected flag, which marks the full overview, and the visibility
        // of the remain button.
        ImageView oldParkBtn = menuRemainButton;
        ImageView newParkBtn = (ImageView) currentContentView
                .findViewById(R.id.naviMenuRemainButton);
        if (oldParkBtn != null) {
            newParkBtn.setSelected(oldParkBtn.isSelected());
            if (oldParkBtn.getVisibility() != newParkBtn.getVisibility()) {
                newParkBtn.setVisibility(oldParkBtn.getVisibility());
            }
        }
        menuRemainButton = newParkBtn;

        menuRoadGuideButton = (ImageView) findViewById(R.id.naviMenuRoadGuideButton);
        menuExitButton = (ImageView) currentContentView.findViewById(R.id.naviMenuExitButton);


        // 菜单滑出的布局
        scrollLayout = (LinearLayout) currentContentView.findViewById(R.id.naviScrollLayout);


        // Carries over the turn picture's selected flag and visibility. The image itself is set
        // again on the next onNaviInfoUpdate.
        ImageView oldDirectionPicture = directionPictureView;
        ImageView newDirectionPicture = (ImageView) currentContentView
                .findViewById(R.id.ivNaviDirectionPicture);
        if (oldDirectionPicture != null) {
            newDirectionPicture.setSelected(oldDirectionPicture.isSelected());
            newDirectionPicture.setVisibility(oldDirectionPicture.getVisibility());
        }
        directionPictureView = newDirectionPicture;

        nextRoadDistanceView = TextViewUtils.copyTextViewStyle(nextRoadDistanceView,
                (TextView) currentContentView.findViewById(R.id.tvNaviNextRoadDistance));


        nextRoadNameView = TextViewUtils.copyTextViewStyle(nextRoadNameView,
                (TextView) currentContentView.findViewById(R.id.tvNaviNextRoadName));
        nextRoadNameView.getPaint().setFakeBoldText(true);

        // 车道信息.
        TrafficLaneInfo oldTrafficLaneView = trafficLaneView;
        // The old lane view hands its state to the new one and is then cleared.
        TrafficLaneInfo newTrafficLaneView = (TrafficLaneInfo) findViewById(R.id.viewTrafficLaneInfo);
        if (oldTrafficLaneView != null) {
            oldTrafficLaneView.copyStateTo(newTrafficLaneView);
            oldTrafficLaneView.clearLanes();
        }
        trafficLaneView = newTrafficLaneView;

        // 为横竖屏切换的时候 电子警察的位置条件
        RelativeLayout.LayoutParams trafficboardViewParams = (RelativeLayout.LayoutParams) trafficBoardView
                .getLayoutParams();
        RelativeLayout.LayoutParams adjustRoadTypeViewParams = (RelativeLayout.LayoutParams) adjustRoadTypeView
                .getLayoutParams();
        if (screenOrientation == Configuration.ORIENTATION_LANDSCAPE) {

            // In landscape the board is centered vertically with no top margin. In portrait,
            // passing 0 removes the centering rule and a fixed top margin is used instead.
            trafficboardViewParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
            trafficboardViewParams.topMargin = 0;
            adjustRoadTypeViewParams.topMargin = (int) getResources().getDimension(
                    R.dimen.navi_dp_board_top_margin_land);
        } else {
            trafficboardViewParams.addRule(RelativeLayout.CENTER_VERTICAL, 0);
            trafficboardViewParams.topMargin = (int) getResources().getDimension(
                    R.dimen.navi_dp_board_top_margin);

            adjustRoadTypeViewParams.topMargin = (int) getResources().getDimension(
                    R.dimen.navi_dp_board_top_margin);
        }
        trafficBoardView.setLayoutParams(trafficboardViewParams);
        adjustRoadTypeView.setLayoutParams(adjustRoadTypeViewParams);
        // 重新布局菜单
        boolean languageStraight = menuCheckBox.isChecked();
        if (screenOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            LinearLayout scrollLayout = NaviActivity.this.scrollLayout;
            int rightMargin = languageStraight ? 0 : -toggleLandMargin;
            {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) scrollLayout
                        .getLayoutParams();
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                params.rightMargin = rightMargin;
                params.topMargin = 0;
                params.bottomMargin = 0;

                scrollLayout.setLayoutParams(params);
            }

            // In landscape the header info layout is inset from the right by the toggle background
            // width.
            int headerRightMargin = menuToggleLandWidth;
            {
                ViewGroup headerLayout = headerInfoLayout;
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) headerLayout
                        .getLayoutParams();
                params.rightMargin = headerRightMargin;
                headerLayout.setLayoutParams(params);
            }
        } else {
            LinearLayout scrollLayout = NaviActivity.this.scrollLayout;
            // In portrait a closed menu gets a bottom margin of minus menuRemainHeight, and its
            // left and right margins are reset to 0.
            int bottomMargin = languageStraight ? 0 : -menuRemainHeight;
            {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) scrollLayout
                        .getLayoutParams();
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.leftMargin = 0;
                params.rightMargin = 0;
                params.bottomMargin = bottomMargin;

                scrollLayout.setLayoutParams(params);
            }
        }
        // Re-applies the processor's current TMC scope to the TMC bar views fetched above.
        updateTmcScope(naviProcessor.getTmcBarViewScope());
    }

    /**
     * Attaches listeners to the views that refreshContentView just resolved. It must run after
     * every refreshContentView, because new view instances have no listeners. The board,
     * accelerator and adjust button share one listener, as do the three menu buttons and the two
     * info views.
     */
    private void bindContentViews() {
        if (mapHelper == null) {
            mapHelper = new NaviRefreshTask(this, mapLayerController);
        }
        mapTools.setStateListener(mapHelper);
        trafficBoardView.setOnClickListener(onBoardClickListener);
        quickenView.setOnClickListener(onBoardClickListener);
        adjustRoadButton.setOnClickListener(onBoardClickListener);
        remainTimeView.setOnClickListener(onInfoClickListener);
        menuCheckBox.setOnCheckedChangeListener(new DrawerCheckedListener(this));

        menuRemainButton.setOnClickListener(onMenuClickListener);
        menuRoadGuideButton.setOnClickListener(onMenuClickListener);
        menuExitButton.setOnClickListener(onMenuClickListener);

        // Resolves the turn picture again from the current content view. This is the same lookup
        // refreshContentView already made.
        directionPictureView = (ImageView) currentContentView
                .findViewById(R.id.ivNaviDirectionPicture);
        tmcBarLayout.setOnClickListener(new HideTmcBarClickListener(this));
        directionLayout.setOnClickListener(onInfoClickListener);
    }

    /**
     * 根据屏幕方向设置地图大小，车头向上时地图加高.
     */
    private void updateMapSize() {
        int width = 0;
        int height = 0;
        // The width and height come from the shorter and longer screen sides according to the
        // stored orientation, so the result does not depend on the order of screenWidth and
        // screenHeight.
        if (screenOrientation == Configuration.ORIENTATION_PORTRAIT) { // 竖屏.
            width = Math.min(screenHeight, screenWidth);
        } else {
            width = Math.max(screenHeight, screenWidth);
        }

        if (screenOrientation == Configuration.ORIENTATION_PORTRAIT) { // 竖屏.
            height = Math.max(screenHeight, screenWidth);
        } else {
            height = Math.min(screenHeight, screenWidth);
        }

        // In car-up mode the map is 1.4 times taller than the screen. For example, a 1080 by 1920
        // portrait screen gets a 1080 by 2688 map.
        if (is3dMode)
            mapFragment.setMapSize(width, (int) (height * 1.4));
        else
            mapFragment.setMapSize(width, height);

    }

    /**
     * Spins a value from 0 to 360 every 8 s without end through NaviSlideOutListener. A reused
     * animator is cancelled and started again so it restarts from 0. resetTmcOverlay and onReroute
     * stop it.
     */
    private void startRotateAnimation() {
        if (rotateAnimator == null) {
            rotateAnimator = ValueAnimator.ofFloat(0, 360);
            rotateAnimator.setDuration(8000L);
            rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
            rotateAnimator.setRepeatMode(ValueAnimator.RESTART);
            rotateAnimator.addUpdateListener(new NaviSlideOutListener(this));
        } else {
            rotateAnimator.cancel();
        }
        rotateAnimator.start();
    }

    /**
     * Throttled congestion alert. For example, if the last alert played at t=100000 ms, calls at
     * 105000 and 110000 are ignored and a call at 110001 plays. Each alert resets the TMC overlay,
     * restarts the one-shot 8 s animation from progress 0 and speaks the congestion string at
     * once.
     */
    private void playCongestionAlert() {

        long now = System.currentTimeMillis();
        if (now - lastCongestionAlertTime > MAX_HIDE_DELAY) {
            lastCongestionAlertTime = now;
            resetTmcOverlay();
            if (congestionAnimator == null) {
                congestionAnimator = ValueAnimator.ofFloat(0, 360);
                congestionAnimator.setDuration(8000L);
                congestionAnimator.addUpdateListener(new NaviSlideInListener(this));
                congestionAnimator.addListener(new NaviAnimatorListener(this));
            } else {
                quickenView.setProgress(0.0F);
                congestionAnimator.cancel();
            }
            congestionAnimator.start();
            naviProcessor.playSoundStrNow(R.string.navi_quicken_congestion);
        }
    }

    /**
     * remainTime is in seconds. It is multiplied by 1000 for the arrival clock and passed
     * unchanged to formatDuration. In arrival mode only the part before the first space is shown
     * at 60% size in the dark color. In remain mode, and for the distance, applySpansToChinese
     * applies the same size and color spans.
     */
    private void showRemainInfo(int remainDistance, int remainTime) {
        String distanceText = FormatUtils.formatDistance(remainDistance);
        CharSequence timeOrArriveText;
        if (distanceDisplayMode == 0) { // arrive time.
            timeOrArriveText = DateUtils.formatArriveTime(remainTime * 1000);
            int index = TextUtils.indexOf(timeOrArriveText, " ");
            if (index != -1) {

                TextSpan[] spans = new TextSpan[]{new SizeSpan(0.6f),
                        new ColorSpan(getResources().getColor(R.color.black_level_dark))};
                timeOrArriveText = ViewUtils.applySpansToPrefix(timeOrArriveText, spans, index);
            }
        } else { // remain time.

            TextSpan[] spans = new TextSpan[]{new SizeSpan(0.6f),
                    new ColorSpan(getResources().getColor(R.color.black_level_dark))};

            timeOrArriveText = ViewUtils.applySpansToChinese(DateUtils.formatDuration(remainTime), spans);
        }

        setRemainText(timeOrArriveText, ViewUtils.applySpansToChinese(distanceText, new TextSpan[]{
                new SizeSpan(0.6f), new ColorSpan(getResources()
                .getColor(R.color.black_level_dark))}));

    }

    /**
     * Cancels the pending message 5, then hides the map tools right away.
     */
    static void hideMapTools(NaviActivity activity) {
        activity.handler.removeMessages(5);
        activity.mapTools.setToolsVisibility(View.INVISIBLE, true);
    }

    /**
     * Static entry point for the listener classes. It only forwards to updateCameraFollow.
     */
    static void followCar(NaviActivity activity, boolean carUp) {
        activity.updateCameraFollow(carUp);
    }

    private void setRemainText(CharSequence timeOrArriveText, CharSequence distance) {
        // The icon always matches distanceDisplayMode, so switching modes also swaps the icon.
        remainTimeView.setCompoundDrawables(distanceDisplayMode == 0 ? arriveTimeIcon
                : remainTimeIcon, null, null, null);
        remainTimeView.setText(timeOrArriveText);
        remainDistanceView.setText(distance);
    }

    /**
     * 启动导航，当前位置离终点太近时只提示不启动.
     */
    public static boolean startNavi(Activity activity, int routeType, POI startPoint,
                                    POI[] endPoints, Route route) {
        // A null start point or an empty end array throws instead of returning false.
        if (startPoint == null || ArrayUtils.isEmpty(endPoints)) {
            throw new RuntimeException("start and ends  must not be  null");
        }
        RTLocation myLoc = LocationProvider.getInstance(activity).getLocation(false);
        // Only the last end point is checked against the current location; waypoints are ignored.
        RTGeoPoint endPoint = endPoints[endPoints.length - 1];
        double distance = GeoUtils.calcDistanceMeters(myLoc.getLongitude(), myLoc.getLatitude(),
                endPoint.getLongitude(), endPoint.getLatitude());
        boolean distanceToLong = false;
        // The destination must be more than 50 m away. At exactly 50 m the screen is not started
        // and a toast is shown.
        if (distance > 50) {
            distanceToLong = true;
        }

        if (distanceToLong) {
            Intent intent = new Intent(activity, NaviActivity.class);
            intent.putExtra("key_route_type", routeType);
            intent.putExtra("key_route_start", startPoint);
            intent.putExtra("key_route_ends", endPoints);
            intent.putExtra("key_simulate", false);

            // The route is not put in the intent. It goes through the static field, which the new
            // activity's onCreate reads and clears.
            pendingNaviRoute = route;

            activity.startActivity(intent);
        } else {
            ToastUtils.showToast(activity, R.string.global_location_too_close);
        }
        return distanceToLong;
    }

    static void hideAdjustRoadTypeView(NaviActivity activity) {
        activity.handler.removeMessages(12);
        activity.adjustRoadTypeView.setVisibility(View.GONE);
    }

    /**
     * Cancels message 3, clears dragging, and rebuilds the camera from its current center, zoom,
     * rotation and tilt. If the mode changes, the map is resized. With a fresh location the camera
     * centers on it and rotates to the heading in car-up mode, or to 0 otherwise. Without a
     * location, car-up keeps the current rotation and north-up uses 0.
     */
    private void updateCameraFollow(boolean carUp) {
        handler.removeMessages(3);
        userDragging = false;
        MapCamera camera = mapCore.getCamera();
        RTGeoPoint center = camera.getCenter();
        float zoomLevel = camera.getZoomLevel();
        float rotateAngle = camera.getRotateAngle();
        float tiltAngle = camera.getTiltAngle();
        if (is3dMode != carUp) {
            is3dMode = carUp;
            updateMapSize();
        }
        RTLocation l = LocationProvider.getInstance(this).getLocation(true);
        if (l != null) {
            center = l;
            rotateAngle = carUp ? l.getHeading() : 0;

            if (locationOverlay != null) {
                locationOverlay.updateLocation(l);
            }
            mapTools.setHeading(l.getHeading());
        } else {
            rotateAngle = carUp ? rotateAngle : 0;
        }
        mapLayerController.moveCamera(center, zoomLevel, rotateAngle, tiltAngle);
    }

    /**
     * Built once as a non-cancelable dialog with a custom view, a tips checkbox and a confirm
     * button. Every call shows it and records it as the current dialog.
     */
    static void showDisclaimerDialog(NaviActivity activity) {
        if (activity.disclaimerDialog == null) {
            View view = LayoutInflater.from(activity.hostActivity)
                    .inflate(R.layout.view_dialog_disclaimer, null);
            MessageDialog dialog = new MessageDialog(activity);
            dialog.setCancelable(false);
            activity.disclaimerDialog = dialog.setTitleText(activity.getString(R.string.global_escape_clause))
                    .setTipsText(activity.getString(R.string.global_no_prompt)).setCustomView(view)
                    .setConfirmListener(new DisclaimerConfirmListener(activity))
                    .setTipsCheckedListener(new DisclaimerCheckListener(activity))
                    .setConfirmText(activity.getString(R.string.global_i_know));
        }
        activity.disclaimerDialog.show();
        activity.currentDialog = activity.disclaimerDialog;
    }

    /**
     * Built once with exit and settings buttons. Because of the isShowing check, repeated queue
     * runs do not show it twice.
     */
    static void showGpsClosedDialog(NaviActivity activity) {
        if (activity.gpsClosedDialog == null) {
            activity.gpsClosedDialog = MessageDialog.buildWithMessage(activity.hostActivity,
                    activity.getString(R.string.global_prompt),
                    activity.getString(R.string.gps_closed), new GpsExitListener(activity),
                    new GpsSettingListener(activity),
                    activity.getString(R.string.global_exit),
                    activity.getString(R.string.global_setting));
        }
        if (activity.gpsClosedDialog != null && !activity.gpsClosedDialog.isShowing()) {
            activity.gpsClosedDialog.show();
            activity.currentDialog = activity.gpsClosedDialog;
        }
    }

    /**
     * Same pattern as the GPS dialog, with its own exit and settings listeners.
     */
    static void showNetUnusedDialog(NaviActivity activity) {
        if (activity.netUnusedDialog == null) {
            activity.netUnusedDialog = MessageDialog.buildWithMessage(activity.hostActivity,
                    activity.getString(R.string.global_prompt),
                    activity.getString(R.string.net_unused_message), new NetExitListener(activity),
                    new NetSettingListener(activity), activity.getString(R.string.global_exit),
                    activity.getString(R.string.global_setting));
        }
        if (activity.netUnusedDialog != null && !activity.netUnusedDialog.isShowing()) {
            activity.netUnusedDialog.show();
            activity.currentDialog = activity.netUnusedDialog;
        }
    }

    /**
     * Logs how navigation ended: at the destination or midway, and in landscape or portrait. Then
     * it closes the screen.
     */
    static void exitNavi(NaviActivity activity) {
        String endType;
        if (activity.naviProcessor.isArriveEndInDistance()) {
            endType = activity.screenOrientation == Configuration.ORIENTATION_LANDSCAPE ? "横屏结束" : "竖屏结束";
        } else {
            endType = activity.screenOrientation == Configuration.ORIENTATION_LANDSCAPE ? "中途横屏结束" : "中途竖屏结束";
        }
        UserAction.getInstance(activity).getUserAction().uaNavi(activity, "导航结束", endType);
        activity.finish();
    }

    /**
     * Sends message 4 after 1 s, and moves message 5 to 5 s from now by removing any pending copy
     * first.
     */
    static void scheduleMapToolsHide(NaviActivity activity) {
        activity.handler.sendEmptyMessageDelayed(4, 1000L);
        activity.handler.removeMessages(5);
        activity.handler.sendEmptyMessageDelayed(5, 5000L);
    }

    /**
     * Does nothing when the processor has no route. Otherwise it adds the RouteGuide on first use,
     * shows it and lists the route segments. When guidance info exists, it also selects the
     * current segment with its remaining distance before scrolling to the selection.
     */
    static void showRouteGuide(NaviActivity activity) {
        if (activity.naviProcessor.getNaviRoute() != null) {
            if (activity.routeGuide == null) {
                activity.routeGuide = new RouteGuide(activity);
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                activity.routeGuideLayout.addView(activity.routeGuide, params);
            }
            activity.routeGuideLayout.setVisibility(View.VISIBLE);
            Route naviRoute = activity.naviProcessor.getNaviRoute();
            if (naviRoute != null) {
                activity.routeGuide.showRoutes(naviRoute.getSegments());
                if (activity.currentNaviInfo != null) {
                    activity.routeGuide.updateSelection(activity.currentNaviInfo.getCurrentSegmentIndex(),
                            activity.currentNaviInfo.getSegmentRemainDistance());
                }
                activity.routeGuide.scrollToSelection();
            }
        }
    }

    /**
     * Restarts the 5 s timer for message 5.
     */
    static void restartMapToolsHideTimer(NaviActivity activity) {
        activity.handler.removeMessages(5);
        activity.handler.sendEmptyMessageDelayed(5, 5000L);
    }

    /**
     * Builds a new record dialog each time, after dismissing an open one. Distances of 1000 m or
     * more are shown in km with one decimal rounded half up: 12345 m becomes 12.345, then 12.3.
     * Shorter ones are shown in whole metres: 999 m stays 999. The use time is parsed from a
     * millisecond string and divided by 1000 for formatDuration. The points row appears only when
     * logged in.
     */
    static void showNaviRecordDialog(NaviActivity activity) {
        if (activity.recordDialog != null && activity.recordDialog.isShowing()) {
            activity.recordDialog.dismiss();
        }
        POISearchResult currentNaviRecord = activity.naviProcessor.getCurrentNaviRecord();
        View view = LayoutInflater.from(activity.hostActivity)
                .inflate(R.layout.view_dialog_navi_record_center, null);
        TextView distanceView = (TextView) view.findViewById(R.id.tvNaviRecordDistance);
        TextView timeView = (TextView) view.findViewById(R.id.tvNaviRecordTime);
        TextView pointView = (TextView) view.findViewById(R.id.tvNaviRecordPoint);
        LinearLayout pointLayout = (LinearLayout) view.findViewById(R.id.lytNaviRecordPoint);
        int distance = currentNaviRecord.getDistance();
        String distanceText;
        if (distance >= 1000) {
            double distanceKm = distance / 1000.0;
            distanceText = String.valueOf(new BigDecimal(distanceKm).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue())
                    + activity.hostActivity.getString(R.string.navi_record_km);
        } else {
            distanceText = distance + activity.hostActivity.getString(R.string.navi_record_m);
        }
        distanceView.setText(distanceText);
        timeView.setText(DateUtils.formatDuration(Long.parseLong(currentNaviRecord.getUseTimeMillis()) / 1000L));
        if (activity.naviProcessor.isLogin()) {
            pointLayout.setVisibility(View.VISIBLE);
            pointView.setText(currentNaviRecord.getPoints() + activity.getString(R.string.navi_record_point));
        } else {
            pointLayout.setVisibility(View.GONE);
        }
        MessageDialog dialog = new MessageDialog(activity);
        dialog.setTitleText(activity.getString(R.string.navi_records_report)).setCustomView(view)
                .setConfirmListener(new RecordDialogListener(activity)).show();
        activity.recordDialog = dialog;
        activity.currentDialog = activity.recordDialog;
    }

    /**
     * Clears the dragging flag and always returns false.
     */
    static boolean resetUserDragging(NaviActivity activity) {
        activity.userDragging = false;
        return false;
    }

    // ////////////////////////////////////////////////////////////////////
    // /////////////// methods
    // ////////////////////////////////////////////////////////////////////


    public final void showExitDialog() {
        // Removes the current-position marker from the route before asking. No ok listener is
        // given and autoExit is false, so the prompt only gets the default cancel listener.
        if (routeOverlay != null) {
            routeOverlay.clearPosition();
        }
        exitDialog = showExitPrompt(getString(R.string.navi_exit_end), hostActivity
                        .getString(R.string.navi_arrive_end), null, null, null,
                getString(R.string.global_exit), false);

    }

    /**
     * Shows the adjust-road view and schedules message 12 for 8 s from now. hideAdjustRoadTypeView
     * and onReroute remove that message.
     */
    protected final void showAdjustRoadTip() {
        handler.removeMessages(12);
        handler.sendEmptyMessageDelayed(12, TMCBAR_HIDE_DELAY);
        adjustRoadTypeView.setVisibility(View.VISIBLE);
    }

    public final void logAcceleratorUsage() {
        UserAction.getInstance(this).getUserAction().uaNavi(this, "导航操作", "使用加速器");
    }

    public final void logRoadSwitch() {
        UserAction.getInstance(this).getUserAction().uaNavi(this, "导航操作", "道路切换");
    }

    /**
     * Only one exit or record dialog is shown at a time: both are dismissed first. A missing ok
     * listener gets a default only when autoExit is true, while a missing cancel listener always
     * gets one. A null title becomes the generic prompt. During navigation the body goes into a
     * custom view with a record link; otherwise it is a plain message. The new dialog becomes the
     * current dialog and is returned.
     */
    public final MessageDialog showExitPrompt(String title, String body, String message,
                                              DialogInterface.OnClickListener okListener, DialogInterface.OnClickListener cancelListener,
                                              String cancel, boolean autoExit) {
        // 如果在记录的dialog 有被唤醒的状态，那么就先取消掉.
        if (recordDialog != null && recordDialog.isShowing()) {
            recordDialog.dismiss();
        }
        if (exitDialog != null && exitDialog.isShowing()) {
            exitDialog.dismiss();
        }
        if (okListener == null && autoExit) {
            okListener = new DismissOnlyListener(this);
        }
        if (cancelListener == null) {
            cancelListener = new DismissThenRefreshTwiceListener(this);
        }
        String dialogTitle = title == null ? getString(R.string.global_prompt) : title;
        if (naviProcessor.isInNavi()) {
            View dialogView = LayoutInflater.from(hostActivity).inflate(
                    R.layout.view_dialog_exit_navi_center, null);
            ((TextView) dialogView.findViewById(R.id.tvMessage)).setText(body);
            dialogView.findViewById(R.id.tvCheckRecord).setOnClickListener(
                    new DismissAndRefreshListener(this));
            exitDialog = MessageDialog.buildWithView(hostActivity, dialogTitle, dialogView, okListener,
                    cancelListener, message, cancel);

        } else {
            exitDialog = MessageDialog.buildWithMessage(hostActivity, dialogTitle, body, okListener,
                    cancelListener, message, cancel);
        }

        exitDialog.show();
        currentDialog = exitDialog;
        return exitDialog;
    }

    /**
     * Releases in this order: interrupt speech, hand the trip record to the processor, unregister
     * the receiver, cancel any route request, dismiss loading and the exit and record dialogs, and
     * stop navigation last.
     */
    @Override
    protected final void releaseResources() {
        // 需要在这里释放导航的资源信息.
        // 停止语音播放..
        TTSProvider.getInstance(hostActivity).interrupt();
        naviProcessor.dealNaviRecord();
        if (naviReceiver != null) {
            unregisterReceiver(naviReceiver);
        }
        naviProcessor.cancelRequestRoute();
        dismissLoading();
        if (exitDialog != null && exitDialog.isShowing()) {
            exitDialog.dismiss();
        }
        if (recordDialog != null && recordDialog.isShowing()) {
            recordDialog.dismiss();
        }
        naviProcessor.stopNavi();
    }

    /**
     * Converts m/s to km/h and truncates to one decimal. For example, 13.9 m/s gives 50.04, which
     * is shown as "50.0".
     */
    public final void showSpeed(float speed) {
        double speedValue = new BigDecimal(speed * 3.6).setScale(1, BigDecimal.ROUND_DOWN)
                .doubleValue();
        speedView.setText(String.valueOf(speedValue));
    }

    /**
     * 4000 and 8000 show the matching distance icon and unit and hide the remaining text.
     * Integer.MAX_VALUE shows the remaining text instead. Any other value leaves the views as they
     * are. The forward view may be absent, so it is checked for null.
     */
    public final void updateTmcScope(int scope) {
        View _4kmICon = findViewById(R.id.tmcBarForwardView);

        switch (scope) {
            case 4000: // 4km .
                if (_4kmICon != null) _4kmICon.setVisibility(View.VISIBLE);
                tmcBarDistanceIcon.setImageResource(R.drawable.navi_forward_4_icon);
                tmcBarDistanceUnit.setVisibility(View.VISIBLE);
                tmcBarDistanceIcon.setVisibility(View.VISIBLE);
                tmcBarRemainText.setVisibility(View.GONE);
                break;
            case 8000: // 8km
                if (_4kmICon != null) _4kmICon.setVisibility(View.VISIBLE);
                tmcBarDistanceIcon.setImageResource(R.drawable.navi_forward_8_icon);
                tmcBarDistanceUnit.setVisibility(View.VISIBLE);
                tmcBarDistanceIcon.setVisibility(View.VISIBLE);
                tmcBarRemainText.setVisibility(View.GONE);
                break;
            case Integer.MAX_VALUE:// 余程
                if (_4kmICon != null) _4kmICon.setVisibility(View.GONE);
                tmcBarRemainText.setVisibility(View.VISIBLE);
                tmcBarDistanceIcon.setVisibility(View.GONE);
                tmcBarDistanceUnit.setVisibility(View.GONE);
                break;
            default:
                break;
        }

    }

    /**
     * A null image hides the board. Otherwise the bitmap is wrapped with the activity's resources
     * and shown.
     */
    public final void setTrafficBoardImage(Bitmap image) {
        if (image != null) {
            NaviTrafficBoardView trafficBoard = trafficBoardView;
            Drawable drawable = new BitmapDrawable(getResources(), image);
            trafficBoard.showBoard(drawable);
        } else {
            trafficBoardView.hide();
        }
    }

    /**
     * Only map-matched locations move the position marker on the route. They use the second
     * coordinate pair together with the segment, point and remaining distance from valid guidance
     * info. The car marker and heading are always updated. The camera follows only when the user
     * is neither dragging nor viewing the full overview, rotating to the heading in car-up mode
     * and staying north-up otherwise.
     */
    public final void onLocationUpdate(RTLocation location) {
        if (location.isMatched()) {
            RouteSettings nvi = naviProcessor.getValidNaviInfo();
            if (nvi != null) {
                final float pointLng = (float) location.getLongitude2();
                final float pointLat = (float) location.getLatitude2();
                ViewportInfo vpi = new ViewportInfo();
                vpi.setLongitude(pointLng);
                vpi.setLatitude(pointLat);
                vpi.setSegmentIndex(nvi.getCurrentSegmentIndex());
                vpi.setPointIndex(nvi.getCurrentPointIndex());
                vpi.setRemainDistance(nvi.getRouteRemainDistance());
                if (routeOverlay != null) {
                    routeOverlay.setCurrentPosition(vpi);
                }

            }
        }
        boolean carBack = fullOverviewShown || userDragging;
        locationOverlay.setPreferPrevious(!carBack);
        //更新坐标.
        if (locationOverlay != null) {
            locationOverlay.updateLocation(location);
        }
        mapTools.setHeading(location.getHeading());
        if (!fullOverviewShown && !userDragging) {
            if (is3dMode) {
                mapLayerController.moveTo(location, location.getHeading());
            } else {
                mapLayerController.moveTo(location, 0);
            }
        }
    }

    /**
     * Camera points are updated only when the route overlay exists and the camera overlay was
     * created in onCreate.
     */
    public final void onNaviRouteChanged(Route route) {
        if (routeOverlay != null) {
            routeOverlay.setRouteData(route);
            if (cameraPointOverlay != null) {
                cameraPointOverlay.setCameras(route.getCameras());
            }

        }
    }

    /**
     * Valid turn icon indexes run from 0 to length minus 2; any other value falls back to 0. The
     * bitmap and resource index is the icon index plus one. For example, with 20 ids, icon 18 uses
     * id 19, and icon 19 is clamped to 0 and uses id 1. Then the road texts and remaining info are
     * set, the camera start index is moved, and an open route guide updates its selection.
     */
    public final void onNaviInfoUpdate(RouteSettings naviInfo) {
        currentNaviInfo = naviInfo;
        final ImageView directionImageView = directionPictureView;
        int directionIndex = naviInfo.getTurnIcon();
        if (directionIndex < 0 || directionIndex >= turnImageResIds.length - 1) {
            directionIndex = 0;
        }
        SparseArray temp1 = turnBitmapCache;
        Bitmap bitmap = (Bitmap) temp1.get(directionIndex + 1);
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(hostActivity.getResources(),
                    turnImageResIds[directionIndex + 1]);
            turnBitmapCache.put(directionIndex + 1, bitmap);
        }
        directionImageView.setImageBitmap(bitmap);
        nextRoadDistanceView.setText(ViewUtils.applySpanToChinese(
                FormatUtils.formatDistance(naviInfo.getSegmentRemainDistance()), new SizeSpan(0.6f)));
        nextRoadNameView.setText(naviInfo.getNextRoadName());
        currentRoadNameView.setText(naviInfo.getCurrentRoadName());
        showRemainInfo(naviInfo.getRouteRemainDistance(), naviInfo.getRouteRemainTime());

        // 摄像头变化..
        if (cameraPointOverlay != null) {
            cameraPointOverlay.setStartIndex(naviInfo.getCameraIndex());
        }
        if (routeGuide != null && routeGuideLayout.getVisibility() == View.VISIBLE) {
            routeGuide.updateSelection(currentNaviInfo.getCurrentSegmentIndex(), currentNaviInfo.getSegmentRemainDistance());
        }

    }

    /**
     * When the view accepts the road type, the adjust button is shown. Otherwise both the button
     * and the view are hidden.
     */
    public final void onAdjustRoadTypeChanged(RoadType roadType) {
        if (adjustRoadTypeView.applyRoadType(roadType)) {
            adjustRoadButton.setVisibility(View.VISIBLE);
        } else {
            adjustRoadButton.setVisibility(View.GONE);
            adjustRoadTypeView.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces any current loading UI. The short-lived form is modal without a cancel path; the
     * other can be cancelled through NaviCancelListener.
     */
    public final void showCheckingCondition(boolean shortLived) {
        dismissLoading();
        if (shortLived) {
            showModalLoading(getString(R.string.navi_check_condition));
        } else {

            showLoading(getString(R.string.navi_check_condition), true,
                    new NaviCancelListener(this));
        }
    }

    /** 开始导航前的条件检查被用户取消：没有路线可导航，关闭界面 */
    final void onConditionCancelled() {
        finish();
    }

    /**
     * Always resets the accelerator and dismisses loading. A manual cancel shows nothing more.
     * Otherwise reason 1 picks the network-error text, and the prompt offers exit or planning the
     * route again, with autoExit set.
     */
    public final void onRouteFailed(boolean cancelManually, int reason) {
        resetTmcOverlay();
        dismissLoading();

        if (!cancelManually) {
            showExitPrompt(null, getString(reason == 1 ? R.string.navi_route_failed_net_error : R.string.navi_route_failed),
                    getString(R.string.global_exit), new ExitNaviListener(NaviActivity.this),
                    new RouteRequestFailedListener(this),
                    getString(R.string.navi_record_plan_again), true);
        }

    }

    public final void setTmcBarRoutes(TmcBar[] tmcBars) {
        tmcBarView.setSegments(tmcBars);
    }

    public final void setTrafficLaneData(byte[][] bytes) {
        trafficLaneView.setLanes(bytes);
    }

    /**
     * The map fragment goes into the mapView container.
     */
    @Override
    protected final int getFragmentContainerId() {
        return R.id.mapView;
    }

    /**
     * Road types other than the four listed fall back to the main-road text.
     */
    public final String getAdjustRoadTypeText(RoadType roadType) {
        String result;
        switch (roadType) {
            case Main:
                result = getString(R.string.navi_adjust_road_on_main);
                break;
            case Side:
                result = getString(R.string.navi_adjust_road_on_side);
                break;
            case BridgeOn:
                result = getString(R.string.navi_adjust_road_on_bridge);
                break;
            case BridgeDown:
                result = getString(R.string.navi_adjust_road_down_bridge);
                break;
            default:
                result = getString(R.string.navi_adjust_road_on_main); // 默认为主路
                break;
        }
        return result;
    }

    /***
     * 记录用户的驾驶时长情况。
     */
    public final void logNaviDuration(String ds) {
        UserAction.getInstance(this).getUserAction().uaNavi(this, "导航时长", ds);
    }

    // ////////////////////////////////////////////////////////////////////
    // /////////////// override methods
    // ////////////////////////////////////////////////////////////////////

    /**
     * 解决问题： <br/>
     * 1.当用户点击屏幕的时候，记录用户触摸地图的时间，用于3秒后刷新地图. <br/>
     * 2.来回点击屏幕问题. <br/>
     * 3.使用速度模式，判断用户是否需要刷新地图.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // Any touch dismisses the screen tip for good and tells the processor not to show it
        // again.
        if (screenTipView != null) {
            ViewGroup parentView = (ViewGroup) screenTipView.getParent();
            parentView.removeView(screenTipView);
            screenTipView = null;
            naviProcessor.setShowScreenTip(false);
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);

        // The pointer id comes from the action index, so velocity is read for the pointer that
        // caused this event.
        int currentPointerId = ev.getPointerId(ev.getActionIndex());
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Touching the screen cancels the pending message 5 and shows the map tools.
                handler.removeMessages(5);
                mapTools.setToolsVisibility(View.VISIBLE, true);
                break;
            case MotionEvent.ACTION_MOVE:
                // A move counts as dragging if the gesture has lasted more than 800 ms or moves
                // faster than flingThreshold on either axis. For example, a 100 px/s move 500 ms
                // after down does not count. Dragging cancels message 3, which otherwise follows
                // the touch end.
                velocityTracker.computeCurrentVelocity(1000);
                float vX = velocityTracker.getXVelocity(currentPointerId);
                float vY = velocityTracker.getYVelocity(currentPointerId);
                if (ev.getEventTime() - ev.getDownTime() > 800 || Math.abs(vX) > flingThreshold
                        || Math.abs(vY) > flingThreshold) {
                    userDragging = true;
                    handler.removeMessages(3);
                }
                // Each move during the full overview pushes message 13 back to 8 s from now.
                if (fullOverviewShown) {
                    handler.removeMessages(13);
                    handler.sendEmptyMessageDelayed(13, TMCBAR_HIDE_DELAY);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:

                // On release, message 5 is rescheduled for 5 s. Outside the overview, message 3 is
                // rescheduled for 3 s and the tracker is recycled; during the overview both are
                // left untouched.
                handler.removeMessages(5);
                handler.sendEmptyMessageDelayed(5, LONG_DELAY);
                if (!fullOverviewShown) {
                    handler.removeMessages(3);
                    handler.sendEmptyMessageDelayed(3, MEDIUM_DELAY);
                    if (velocityTracker != null) {
                        velocityTracker.recycle();
                        velocityTracker = null;
                    }
                }
                break;
            default:
                break;
        }
        // The event is always passed on, so the map still receives every gesture.
        return super.dispatchTouchEvent(ev);
    }

    public final void clearRouteOverlay() {
        if (routeOverlay != null) {
            // Clears the current-position marker on the route without touching the route data.
            routeOverlay.setCurrentPosition(null);
        }
    }

    public final void refreshMapOverlays() {
        // Redraws the TMC bar, refreshes a visible route guide, then refreshes the map layers.
        naviProcessor.updateTmcBarView();
        if (routeGuide != null && routeGuideLayout.getVisibility() == View.VISIBLE) {
            routeGuide.refresh();
        }
        mapLayerController.refresh();
    }

    public final void toggleDistanceMode() {
        // Flips between 0 and 1. The text is rebuilt from the last guidance info, or blanked if
        // none has arrived yet.
        distanceDisplayMode = 1 - distanceDisplayMode;
        if (currentNaviInfo != null) {
            showRemainInfo(currentNaviInfo.getRouteRemainDistance(), currentNaviInfo.getRouteRemainTime());
        } else {
            setRemainText("", "");
        }
    }

    public final void resetMapToFollow() {
        // Leaves the overview: clears both flags, cancels messages 3 and 13, shows the cameras
        // again, clears flag 0x02 on the route overlay and unselects the remain button. Then the
        // camera goes back to follow mode with the processor's car-up value.
        userDragging = false;
        fullOverviewShown = false;
        handler.removeMessages(3);
        handler.removeMessages(13);
        if (cameraPointOverlay != null) {
            cameraPointOverlay.setVisible(true);
        }
        if (routeOverlay != null) {
            routeOverlay.clearFlags(0x02);
        }
        menuRemainButton.setSelected(false);
        updateCameraFollow(naviProcessor.getCarUpValue());

        // 更新camera position
        {
            // Moves the camera to a fresh location at the zoom saved by showFullOverview, keeping
            // the current rotation and tilt. The saved zoom is 0 if the overview was never opened.
            RTLocation loc = LocationProvider.getInstance(hostActivity).getLocation(true);
            float currentRotateAngle = mapCore.getCamera().getRotateAngle();
            float currentTiltAngle = mapCore.getCamera().getTiltAngle();
            mapLayerController.moveCamera(loc, savedZoomLevel, currentRotateAngle, currentTiltAngle);
        }

    }

    // ////////////////////////////////////////////////////////////////////
    // /////////////// inherit methods
    // ////////////////////////////////////////////////////////////////////

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request 1000 returns from GPS settings and 1001 from network settings. If the
            // service is still off, the current check runs again; otherwise the queue moves to its
            // next check.
            case 1000:

                LocationManager locationMgr = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                if (!locationMgr.isProviderEnabled(LocationManager.GPS_PROVIDER)) {// GPS没开
                    gpsStatusChecker.runCurrentIfReady();
                } else {
                    gpsStatusChecker.processNext();
                }

                break;

            case 1001:
                ConnectivityManager connectivityMgr = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
                NetworkInfo activeNetWork = connectivityMgr.getActiveNetworkInfo();
                boolean connected = activeNetWork != null && activeNetWork.isConnected();
                if (!connected) {
                    gpsStatusChecker.runCurrentIfReady();
                } else {
                    gpsStatusChecker.processNext();
                }
                break;
        }
    }

    /**
     * Runs only when the orientation really changed. Any running slide animation is ended before
     * refreshContentView, so its final margin is applied before the new margins are set.
     * bindContentViews must follow refreshContentView, and the processor then refills the new
     * views with location and TMC data.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        super.onConfigurationChanged(newConfig);

        // 判断是否需要执行以下操作..
        if (newConfig.orientation != screenOrientation) {
            screenOrientation = newConfig.orientation;

            updateMapSize();
            // 如果对话框被打开需要重新更新对话框的样式
            if (currentDialog != null && currentDialog.isShowing()) {
                currentDialog.updateLayoutSize();
            }

            if (routeGuide != null) {
                routeGuide.onOrientationChanged();
            }
            if (sideSlideAnimator != null) {
                if (sideSlideAnimator.isRunning()) sideSlideAnimator.end();
            }
            refreshContentView();// 刷新内容..
            bindContentViews();
            naviProcessor.updateLocation();
            naviProcessor.updateTmcBarView();// tmc
        }
    }

    /**
     * Order matters: the processor is created first, then the layout, then the checks.
     * refreshContentView needs trafficBoardView and adjustRoadTypeView already resolved because it
     * reads their layout params, and bindContentViews needs the views it resolves.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //1.processor -> 2.layout -> 3.services.
        super.onCreate(savedInstanceState);
        hostActivity = this;
        handler = new NaviActivityHandler(this);


        // 获取路径和途经点以及终点.
        int ridgeMode = getIntent().getIntExtra("key_route_type", 0);
        POI startPoint = getIntent().getParcelableExtra("key_route_start");
        // getParcelableArrayExtra returns a Parcelable[], which cannot be cast to POI[], so each
        // element is cast and copied one by one.
        Parcelable[] parcels = getIntent().getParcelableArrayExtra("key_route_ends");
        final int size = parcels.length;
        POI[] endPoints = new POI[size];
        for (int i = 0; i < size; i++) {
            endPoints[i] = (POI) parcels[i];
        }
        boolean simModeTemp = getIntent().getBooleanExtra("key_simulate", false);

        // The static pending route is handed to the processor and cleared at once, so a later
        // start without a route does not reuse it.
        naviProcessor = new NaviProcessor(this, ridgeMode, startPoint, endPoints, simModeTemp, pendingNaviRoute);
        pendingNaviRoute = null;



        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); // 屏幕常亮.

        int naviOrientation = naviProcessor.getNaviScreenOrientation();
        // Only the value 0 forces portrait. Other values leave the requested orientation
        // unchanged.
        if (naviOrientation == 0) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // Read after the orientation request, so the stored orientation is the one the layout
        // below is built for.
        screenOrientation = getResources().getConfiguration().orientation;

        setContentView(R.layout.layout_navi);

        // 保存navi到本地..
        naviProcessor.saveNavi();

        // 图片的缓存.
        turnBitmapCache = new SparseArray();
        // The turn cache is empty at start; onNaviInfoUpdate decodes bitmaps on demand.
        turnImageResIds = ResourceIdUtils.getDrawableResourceIds(hostActivity,
                R.array.route_turn_image);
        updateMapSize();

        baseRootLayout = (RelativeLayout) findViewById(R.id.lytBaseRoot);
        menuRemainHeight = (int) (float) hostActivity.getResources().getDrawable(
                R.drawable.navi_menu_remain).getIntrinsicHeight();
        Context context;

        context = hostActivity;
        float deltaPx = 1.5f;
        float mTop = (hostActivity.getResources().getDrawable(R.drawable.navi_menu_remain)).getIntrinsicHeight();
        float px = ViewUtils.dpToPx(context, deltaPx);
        // Sum of the remain drawable height and 1.5 dp converted to pixels, truncated to int.
        toggleLandMargin = (int) (mTop + px);

        menuToggleLandWidth = (int) (float) hostActivity.getResources().getDrawable(
                R.drawable.navi_menu_toggle_land_bg_normal).getIntrinsicWidth();
        // 路线:..

        routeOverlay = new RouteOverlay(this);

        overlayContainer.addOverlay(routeOverlay);

        // 测速摄像头 overlay.
        if (naviProcessor.getCameraPointSet()) {
            cameraPointOverlay = new CameraLimitOverlay(this);
            overlayContainer.addOverlay(cameraPointOverlay);
        }

        locationOverlay = new LocationOverlay(this);
        // Prefers the previous position at start. onLocationUpdate turns this off while the user
        // drags or views the overview.
        locationOverlay.setPreferPrevious(true);
        locationOverlay.showCar();
        overlayContainer.addOverlay(locationOverlay);

        trafficBoardView = (NaviTrafficBoardView) findViewById(R.id.naviTrafficBoardView);
        routeGuideLayout = (RelativeLayout) findViewById(R.id.routeGuideLayout);

        // 到达时间,剩余时间的图标.
        arriveTimeIcon = getResources().getDrawable(R.drawable.navi_arrive_time_icon);
        Drawable arriveTimeIcon = this.arriveTimeIcon;
        arriveTimeIcon.setBounds(0, 0, arriveTimeIcon.getIntrinsicWidth(),
                arriveTimeIcon.getIntrinsicHeight());

        remainTimeIcon = getResources().getDrawable(R.drawable.navi_remain_time_icon);
        Drawable remainTimeIcon = this.remainTimeIcon;
        remainTimeIcon.setBounds(0, 0, remainTimeIcon.getIntrinsicWidth(),
                remainTimeIcon.getIntrinsicHeight());

        adjustRoadTypeView = (NaviAdjustRoadTypeView) findViewById(R.id.naviAdjustRoadTypeView);
        refreshContentView();
        adjustRoadTypeView.setListener(new NaviRoadListener(this));
        bindContentViews();

        // The disclaimer task is queued only when the processor asks for it. The GPS and network
        // checks always follow, and StartNaviCallback runs when the queue is empty.
        gpsStatusChecker = new TaskQueue();
        if (naviProcessor.getDisclaimer()) {
            gpsStatusChecker.enqueue(new AlwaysReadyTask(this));
        }
        gpsStatusChecker.enqueue(new GpsDisabledTask(this));
        gpsStatusChecker.enqueue(new NetworkUnavailableTask(this));
        gpsStatusChecker.setIdleCallback(new StartNaviCallback(this));

        overlayContainer.setOverlayListener(new TrafficEventOverlayListener(this));

        // Starts at the current center with a zoom chosen for the screen and no rotation or tilt,
        // then switches to follow mode before the checks start.
        mapLayerController.moveCamera(mapCore.getCamera().getCenter(), getZoomLevelForScreen(), 0.0F, 0.0F);
        updateCameraFollow(naviProcessor.getCarUpValue());
        gpsStatusChecker.processNext();

        // The receiver is registered after the checks start and stays registered until
        // releaseResources.
        naviReceiver = new TrafficCitySupportReceiver2(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.lordatec.traffic.city.support");
        registerReceiver(naviReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Recycles every decoded turn bitmap that is not already recycled, then drops the cache.
        for (int i = turnBitmapCache.size() - 1; i >= 0; i--) {
            Bitmap bitmap = (Bitmap) turnBitmapCache.valueAt(i);
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
        turnBitmapCache.clear();
        turnBitmapCache = null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = true;
        switch (keyCode) {
            // Back first closes an open route guide. Otherwise it opens the exit prompt with
            // autoExit, so the ok button gets the default listener. The back key is always
            // consumed.
            case KeyEvent.KEYCODE_BACK:
                if (routeGuideLayout.getVisibility() == View.VISIBLE) {
                    routeGuideLayout.setVisibility(View.GONE);
                } else {
                    showExitPrompt(getString(R.string.navi_exit), hostActivity
                            .getString(R.string.navi_exit_message), null, null, null, null, true);
                }
                break;
            default:
                handled = super.onKeyDown(keyCode, event);
                break;
        }
        return handled;
    }


    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    /**
     * Opens the route overview: it logs the action, switches to north-up follow (which turns
     * car-up off and resizes the map) and hides the cameras. It also shows the passed route and
     * marks the remain button. The current zoom is saved so resetMapToFollow can restore it.
     */
    public final void showFullOverview() {
        fullOverviewShown = true;
        UserAction.getInstance(this).getUserAction().uaNavi(this, "导航操作", "查看全景");
        updateCameraFollow(false);
        handler.removeMessages(13);
        if (cameraPointOverlay != null) {
            cameraPointOverlay.setVisible(false);
        }
        if (routeOverlay != null) {
            routeOverlay.showPassedRoute();
        }
        menuRemainButton.setSelected(true);
        savedZoomLevel = mapCore.getCamera().getZoomLevel();
        int zoomHint = (int) (mapCore.getCamera().getZoomLevel());
        // The span is asked for at the current zoom truncated to int. A null span skips fitting
        // the camera, but message 13 is still scheduled.
        final double[] span = naviProcessor.getRouteMaxSpan(zoomHint);
        if (span != null) {

            {
                int offsetX = 0;
                int offsetY = 0;
                int correctWidth = 0;
                int correctHeight = 0;
                // Portrait fits the route into the map height minus the TMC wrapper, header and
                // menu heights, with no offset. Landscape subtracts the menu and TMC bar widths
                // and the direction layout height, then shifts by half of what was removed. For
                // example, a map 1920 wide with a 200 px menu and an 80 px bar gives width 1640
                // and offsetX 140.
                if (screenOrientation == Configuration.ORIENTATION_PORTRAIT) {
                    correctWidth = mapFragment.getMapWidth();

                    correctHeight = mapFragment.getMapHeight()
                            - findViewById(R.id.naviTmcBarLayoutWraper).getHeight()
                            - findViewById(R.id.naviHeaderInforLayout).getHeight()
                            - findViewById(R.id.naviMenuLayout).getHeight();

                } else {

                    correctWidth = mapFragment.getMapWidth()
                            - findViewById(R.id.naviMenuLayout).getWidth()
                            - findViewById(R.id.naviTmcBarLayout).getWidth();

                    correctHeight = mapFragment.getMapHeight() - findViewById(R.id.lytNaviDirection).getHeight();

                    offsetX = (mapFragment.getMapWidth() - correctWidth) / 2;
                    offsetY = -(mapFragment.getMapHeight() - correctHeight) / 2;
                }

                // The span's four values go to zoomToSpan in the order 2, 0, 3, 1. The camera then
                // centers on the midpoint of values 0 and 2 and of values 1 and 3.
                mapLayerController.zoomToSpan(correctWidth, correctHeight, span[2], span[0], span[3],
                        span[1]);
                mapLayerController.moveTo(new RTGeoPoint((span[0] + span[2]) / 2,
                        (span[1] + span[3]) / 2), offsetX, offsetY);
            }
        }
        // The overview times out through message 13 after 8 s unless a touch move pushes it back.
        handler.removeMessages(13);
        handler.sendEmptyMessageDelayed(13, TMCBAR_HIDE_DELAY);
    }

    public final void logTmcScopeSwitch() {
        // Asks the processor for the next scope and logs its label. Any value other than the three
        // known scopes is logged as 4 km.
        int nextScope = naviProcessor.nextTmcBarViewScope();
        String scopeName;
        if (nextScope == 4000) {
            scopeName = "4公里";
        } else if (nextScope == 8000) {
            scopeName = "8公里";
        } else if (nextScope == Integer.MAX_VALUE) {
            scopeName = "余程";
        } else {
            scopeName = "4公里";
        }
        UserAction.getInstance(this).getUserAction().uaNavi(this, "余程切换", scopeName);
    }

    public final void onReroute() {
        // In TMC navigation, an accelerator still in progress has its animation cancelled and is
        // reset. Then the adjust-road UI and traffic board are hidden and a non-cancellable
        // loading message is shown.
        if (naviProcessor.isTmcNavi()) {
            if (quickenView.getState() == LoadState.Progress) {
                if (congestionAnimator != null && congestionAnimator.isRunning()) {
                    congestionAnimator.cancel();
                }
                quickenView.reset();
            }
        }
        handler.removeMessages(12);
        adjustRoadTypeView.setVisibility(View.GONE);
        adjustRoadButton.setVisibility(View.GONE);
        trafficBoardView.hide();
        showLoading(getString(R.string.navi_reroute), false, null);
    }

    public final void hideTrafficLanes() {
        // Clears the lanes only; the lane view keeps its other state.
        trafficLaneView.clearLanes();
    }

    /**
     * Replaces whatever checks are queued with a single NaviTipListener task and a new idle
     * callback, then starts the queue.
     */
    public final void startGpsCheck() {
        dismissLoading();
        gpsStatusChecker.clearQueue();
        gpsStatusChecker.enqueue(new NaviTipListener(this));
        gpsStatusChecker.setIdleCallback(new NaviCallbackListener(this));
        gpsStatusChecker.processNext();
    }

    public final void checkCongestionOnProgress() {
        // Alerts only while at least 1000 m of the route remain; playCongestionAlert throttles
        // them further.
        if (naviProcessor.getCurRouteRemianDis() >= 1000) {
            playCongestionAlert();
        }
    }

    public final void checkCongestionOnArrive() {
        // Same 1000 m rule as checkCongestionOnProgress.
        if (naviProcessor.getCurRouteRemianDis() >= 1000) {
            playCongestionAlert();
        }
    }

    public final void resetTmcOverlay() {
        // In TMC navigation, both animators are cancelled and the accelerator is reset with its
        // tag set to false. Outside TMC navigation the accelerator is removed from the layout with
        // GONE.
        if (naviProcessor.isTmcNavi()) {
            if (congestionAnimator != null && congestionAnimator.isRunning()) {
                congestionAnimator.cancel();
            }
            if (rotateAnimator != null && rotateAnimator.isRunning()) {
                rotateAnimator.cancel();
            }
            quickenView.setTag(false);
            quickenView.reset();  //刷新

        } else {

            quickenView.setVisibility(View.GONE);
        }
    }

    /**
     * With less than 1000 m left, it only speaks a message. Otherwise the overlay is reset first.
     * In TMC mode that sets the tag to false, so the first branch runs; the else branch applies
     * only when the tag was already true outside TMC mode. When already in congestion, it speaks
     * the distance still ahead; when congestion lies ahead, it says there is no faster route. Any
     * other notice, or none, starts the spinner and requests a TMC_CHANGE route.
     */
    protected final void onAcceleratorClicked() {
        UserAction.getInstance(this).getUserAction().uaNavi(this, "导航操作", "查看加速器");
        if (naviProcessor.getCurRouteRemianDis() < 1000) {
            naviProcessor.playSoundStrNow(R.string.navi_will_end_sound);
            return;
        }
        resetTmcOverlay();
        Object tag = quickenView.getTag();
        if (tag == null || !(Boolean) tag) {
            final CongestionNotify notify = naviProcessor.getFirstAvailableCongestionNotify();
            if (notify != null) {
                if (notify.getType() == CongestionNotifyType.AlreadyIn) {
                    naviProcessor.playSoundStrNow(getString(R.string.navi_out_congestioin,
                            FormatUtils.formatDistance(notify.getContinueDis())));
                } else if (notify.getType() == CongestionNotifyType.WillIn) {
                    naviProcessor.playSoundStrNow(R.string.navi_route_no_congestion);
                } else {
                    startRotateAnimation();
                    naviProcessor.requestRouteWithNotify(RequestType.TMC_CHANGE);
                }
            } else {
                startRotateAnimation();
                naviProcessor.requestRouteWithNotify(RequestType.TMC_CHANGE);
            }

        } else {
            naviProcessor.requestRouteWithNotify(RequestType.TMC_CHANGE);
            startRotateAnimation();
        }

    }


    /**
     * Animates an int up to the toggle margin over 250 ms. Landscape uses toggleLandMargin with a
     * right-offset listener, and portrait uses menuRemainHeight with a bottom-offset listener. The
     * animator is stored so a rotation can end it.
     */
    public final void slideInMenu() {
        LinearLayout temp = scrollLayout;

        int toggleMargin;
        // 横屏情况下滚动
        if (screenOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            toggleMargin = toggleLandMargin;
            sideSlideAnimator = ValueAnimator.ofInt(toggleMargin);
            sideSlideAnimator.setDuration(250L);
            sideSlideAnimator.addUpdateListener(new RightOffsetUpdateListener(this, temp));
            sideSlideAnimator.start();
        } else {
            toggleMargin = menuRemainHeight;
            sideSlideAnimator = ValueAnimator.ofInt(toggleMargin);
            sideSlideAnimator.setDuration(250L);
            sideSlideAnimator.addUpdateListener(new BottomOffsetUpdateListener(this, temp));
            sideSlideAnimator.start();
        }

    }

    /**
     * Same durations and distances as slideInMenu, but each value goes to the margin-negating
     * updaters for the current orientation. The animator replaces the stored one, so
     * onConfigurationChanged ends whichever ran last.
     */
    public final void slideOutMenu() {
        LinearLayout temp = scrollLayout;
        int toggleMargin;

        // 如果为横屏情况下滚动..
        if (screenOrientation == Configuration.ORIENTATION_LANDSCAPE) {

            toggleMargin = toggleLandMargin;
            sideSlideAnimator = ValueAnimator.ofInt(toggleMargin);
            sideSlideAnimator.setDuration(250L);
            sideSlideAnimator.addUpdateListener(new RightMarginNegateUpdater(this, temp));
            sideSlideAnimator.start();
        } else {
            toggleMargin = menuRemainHeight;

            sideSlideAnimator = ValueAnimator.ofInt(toggleMargin);
            sideSlideAnimator.setDuration(250L);
            sideSlideAnimator.addUpdateListener(new BottomMarginNegateUpdater(this, temp));
            sideSlideAnimator.start();
        }

    }
}
