/*
 * Map control overlay with zoom, compass, car-heading, traffic-layer toggle and locate buttons.
 * The map side drives it through MapCallbacks: setMapCore reads the zoom limits and applies the
 * saved real-time traffic setting, setZoom enables or disables the zoom buttons, and setPan and
 * setMapType post compass rotations. Taps become calls on the MapStateListener from
 * setStateListener, except the traffic toggle, which opens the MapLayerSelector popup. When no
 * location is known at construction, a spinner is shown and MapLocationListener is registered.
 * hideLocationLoading and clearLocationListener let that listener stop the spinner and mark itself
 * done, and refresh reads that mark.
 */
package com.lordatec.flynavi.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.adapter.map.core.MapCallbacks;
import com.lordatec.flynavi.adapter.map.core.MapCamera;
import com.lordatec.flynavi.adapter.map.core.MapCore;
import com.lordatec.flynavi.adapter.map.core.MapStateListener;
import com.lordatec.flynavi.provider.LocationProvider;
import com.lordatec.flynavi.provider.RTLocationListener;
import com.lordatec.flynavi.provider.TrafficSettings;

/**
 * 地图基本控制按钮
 * 
 */
public class MapToolsDefault extends LinearLayout implements View.OnClickListener, MapCallbacks {
	/**
	 * 当前地图状态
	 */
	MapCore mapState = null;
	/**
	 * 指南针度数
	 */
	int compassDegree = 0;
	/**
	 * 地图工具栏外壳
	 */
	private View mapBarView = null;
	/**
	 * 放大按钮
	 */
	private Button zoomInButton = null;
	/**
	 * 缩小按钮
	 */
	private Button zoomOutButton = null;
	/**
	 * 指南针
	 */
	ImageView compassView = null;
	/**
	 * 车头向上按钮
	 */
	ImageView compassCarHeadView = null;
	/**
	 * TMC开关
	 */
	private ToggleButton tmcToggle = null;
	/**
	 * 地图定位按钮
	 */
	private ImageButton locationButton = null;
	/**
	 * 定位图标动画
	 */
	private ImageView locationLoadingView = null;
	/**
	 * 路况图层选择器
	 */
	private MapLayerSelector tmcController = null;
	/**
	 * 交通信息提供器
	 */
	TrafficSettings tmcSettings = null;
	/**
	 * 最大缩放等级
	 */
	private float maxZoom;
	/**
	 * 最小缩放等级
	 */
	private float minZoom;
	/**
	 * 地图控制器状态监听器
	 */
	private MapStateListener actionListener = null;
	/**
	 * 位置信息监听器
	 */
	RTLocationListener trafficListener = new MapLocationListener(this);

	/**
	 * 构造函数
	 */
	public MapToolsDefault(Context context, AttributeSet attrs) {
		// The layout is inflated even in the editor preview, but the fields are set up only when
		// isInEditMode is false and otherwise stay null.
		super(context, attrs);
		
		// 加载布局
		LayoutInflater.from(context).inflate(R.layout.view_map_tools_v2, this, true);
		
		// 非编辑模式下才初始化控件
		if(!this.isInEditMode()){
			// 获取交通信息提供器
			this.tmcSettings = new TrafficSettings(context);
	
			// 获取地图工具栏
			this.mapBarView = this.findViewById(R.id.lytMapBar);
			
			// 获取放大按钮
			this.zoomInButton = (Button) this.findViewById(R.id.ibZoomIn);
			this.zoomInButton.setOnClickListener(this);
	
			// 获取缩小按钮
			this.zoomOutButton = (Button) this.findViewById(R.id.ibZoomOut);
			this.zoomOutButton.setOnClickListener(this);
	
			// 获取指南针
			this.compassView = (ImageView) this.findViewById(R.id.ibCompass);
			this.compassView.setOnClickListener(this);
	
			// 获取车头向上按钮
			this.compassCarHeadView = (ImageView) this.findViewById(R.id.ibCompassCarHead);
			
			// 获取TMC开关
			this.tmcToggle = (ToggleButton) this.findViewById(R.id.tbTMC);
			this.tmcToggle.setOnClickListener(this);
			
			// 获取定位按钮
			this.locationButton = (ImageButton) this.findViewById(R.id.ibLocation);
			this.locationButton.setOnClickListener(this);
			
			// 获取本地定位动画
			this.locationLoadingView = (ImageView) this.findViewById(R.id.ivLocationLoading);
			
			// 获取TMC控制器
			this.tmcController = new MapLayerSelector(context, this.tmcToggle);
			// The selector is given the toggle and a MapToolsLayerListener holding this view;
			// setRealTrafficEnabled is the static hook for switching the engine's traffic layer
			// from outside.
			this.tmcController.setListener(new MapToolsLayerListener(this));
			
			// 尝试获取本地位置
			LocationProvider locationProvider = LocationProvider.getInstance(this.getContext());
			
			// 若无法获取到本地位置
			if(locationProvider.getLocation(true) == null){
				// A null from getLocation(true) means no position yet, so the spinner runs and the
				// listener is registered. With a position, the spinner is hidden and no listener
				// is added.
				this.setLocationLoading(true);
				locationProvider.addLocationListener(this.trafficListener);
			}else{
				this.setLocationLoading(false);
			}
		}
	}

	/**
	 * 设置地图实时路况开关
	 */
	static void setRealTrafficEnabled(MapToolsDefault tools, boolean enabled) {
		// Needs setMapCore to have run first, since mapState starts as null.
		tools.mapState.getEngine().setTrafficEnabled(enabled);
	}
	
	/**
	 * Shows the spinner running the refresh animation, or stops the animation and removes the
	 * spinner from layout.
	 */
	private void setLocationLoading(boolean show){
		if(show){
			this.locationLoadingView.startAnimation(AnimationUtils.loadAnimation(this.getContext(), R.anim.refresh));
			this.locationLoadingView.setVisibility(VISIBLE);
		}else{
			this.locationLoadingView.clearAnimation();
			this.locationLoadingView.setVisibility(GONE);
		}
	}

	/**
	 * 隐藏定位加载动画
	 */
	static void hideLocationLoading(MapToolsDefault tools) {
		tools.setLocationLoading(false);
	}

	/**
	 * 清除位置信息监听器
	 */
	static RTLocationListener clearLocationListener(MapToolsDefault tools) {
		// Clears the field and returns null; a null trafficListener tells refresh that the wait
		// for a location is over.
		tools.trafficListener = null;
		return null;
	}
	
	/**
	 * 重新显示定位状态(切换横竖屏后)
	 */
	public final void refresh() {
		// The spinner stays on only while the listener has not been cleared and getLocation(true)
		// still returns null.
		this.setLocationLoading(this.trafficListener != null
				&& LocationProvider.getInstance(this.getContext()).getLocation(true) == null);
	}

	/**
	 * 车头方向
	 */
	@Override
	public final void setHeading(float heading) {
		// View.setRotation takes degrees, so heading is applied to the car-heading image as
		// degrees.
		this.compassCarHeadView.setRotation(heading);
	}

	/**
	 * 隐藏定位按钮
	 */
	public final void hideLocationButton(){
		this.locationButton.setVisibility(GONE);
	}

	@Override
	public final void setZoom(float zoom) {
		// At or above maxZoom only zoom-out stays enabled, at or below minZoom only zoom-in. With
		// limits 3 and 19, zoom 19 disables zoom-in. Before setMapCore both limits are 0, so any
		// non-negative zoom disables zoom-in.
		if (zoom >= this.maxZoom) {
			this.zoomInButton.setEnabled(false);
			this.zoomOutButton.setEnabled(true);
		} else if (zoom <= this.minZoom) {
			this.zoomInButton.setEnabled(true);
			this.zoomOutButton.setEnabled(false);
		} else {
			this.zoomInButton.setEnabled(true);
			this.zoomOutButton.setEnabled(true);
		}
	}

	@Override
	public final void setPan(float pan, float rotation) {
		// The rotation is applied on the compass's next animation frame through postOnAnimation,
		// with rotation before pan in the runnable's arguments.
		this.compassView.postOnAnimation(new RotateAnimationRunnable(this, rotation, pan));
	}

	@Override
	public final void setMapType(int mapType) {
		// Stores the given value in compassDegree, then rotates the compass from the camera. The
		// rotate angle fills the slot that setPan fills with pan, and the tilt angle the slot for
		// rotation; mapState must already be set.
		MapToolsDefault.this.compassDegree = mapType;
		MapCamera camera = this.mapState.getCamera();
		float pan = camera.getRotateAngle();
		float rotation = camera.getTiltAngle();
		this.compassView.postOnAnimation(new RotateAnimationRunnable(this, rotation, pan));

	}

	/**
	 * Only VISIBLE and INVISIBLE are handled, and only when the bar's current visibility differs
	 * from the request, so repeated calls do not replay animations. GONE is ignored.
	 */
	public final void setToolsVisibility(int visibility, boolean animation) {
		// 显示控制器
		if (View.VISIBLE == visibility && this.mapBarView.getVisibility() != View.VISIBLE) {
			// 需要显示动画
			if (animation) {
				// 左侧动画
				Animation leftAnimation = AnimationUtils.loadAnimation(this.getContext(), R.anim.push_left_in_self);
				this.mapBarView.startAnimation(leftAnimation);
				// 右侧动画
				Animation rightAnimation = AnimationUtils.loadAnimation(this.getContext(), R.anim.push_right_in_self);
				this.tmcToggle.startAnimation(rightAnimation);
			}
			// 显示控件
			this.mapBarView.setVisibility(View.VISIBLE);
			this.tmcToggle.setVisibility(View.VISIBLE);
		} else if (View.INVISIBLE == visibility && this.mapBarView.getVisibility() != View.INVISIBLE) {
			// 需要显示动画
			if (animation) {
				// Exit animations play only if the bar is actually on screen, since isShown also
				// checks every ancestor's visibility.
				if (this.mapBarView.isShown()) {
					// 左侧动画
					Animation leftAnimation = AnimationUtils.loadAnimation(this.getContext(), R.anim.push_left_out_self);
					this.mapBarView.startAnimation(leftAnimation);
					// 右侧动画
					Animation rightAnimation = AnimationUtils.loadAnimation(this.getContext(), R.anim.push_right_out_self);
					this.tmcToggle.startAnimation(rightAnimation);
				}
			}
			// 隐藏控件
			this.mapBarView.setVisibility(View.INVISIBLE);
			this.tmcToggle.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public final void setStateListener(MapStateListener listener) {
		this.actionListener = listener;
	}

	@Override
	public final void setMapCore(MapCore mapCore) {
		// Zoom limits are read once here, so setZoom compares against this camera's limits. The
		// current zoom is then applied at once so the buttons match it.
		this.mapState = mapCore;
		// 获取当前摄像机
		MapCamera camera = this.mapState.getCamera();

		// 获取缩放等级
		this.maxZoom = camera.getMaxZoomLevel();
		this.minZoom = camera.getMinZoomLevel();
		this.setZoom(camera.getZoomLevel());

		// 开启交通信息设置
		boolean tmcEnabled = this.tmcSettings.isRealTrafficCheck();
		// Applies the saved real-time traffic preference to the engine as soon as the engine is
		// available.
		this.mapState.getEngine().setTrafficEnabled(tmcEnabled);
	}

	/**
	 * 复制当前状态到目标控制器
	 * 
	 * @param target
	 *            目标控制器
	 */
	public final void copyStateTo(MapToolsDefault target) {
		// 复制可见状态到目标
		target.setToolsVisibility(this.mapBarView.getVisibility(), false);
		// 复制TMC状态到目标
		target.tmcToggle.setChecked(this.tmcToggle.isChecked());
		// 本控件关闭TMC
		this.tmcToggle.setChecked(false);
	}

	/**
	 * 设置指南针与车头向上按钮的topMargin
	 */
	public final void setTopOffset(int topMargin) {
		// The casts throw ClassCastException unless both views carry RelativeLayout params.
		// setLayoutParams is called again so that the new margin triggers a relayout.
		RelativeLayout.LayoutParams compassViewLP = (RelativeLayout.LayoutParams) this.compassView.getLayoutParams();
		compassViewLP.topMargin = topMargin;
		this.compassView.setLayoutParams(compassViewLP);
		RelativeLayout.LayoutParams compassCarHeadViewLP = (RelativeLayout.LayoutParams) this.compassCarHeadView.getLayoutParams();
		compassCarHeadViewLP.topMargin = topMargin;
		this.compassCarHeadView.setLayoutParams(compassCarHeadViewLP);
	}

	/**
	 * 路况图层选择器是否正在显示
	 * 
	 * @return true/false:是/否
	 */
	public final boolean isShowing() {
		// False in the editor preview, where the selector is never created.
		return this.tmcController != null && this.tmcController.isShowing();
	}

	@Override
	public void onClick(View view) {
		// Each button maps to one MapStateListener call: compass to onStop, zoom in to onResume,
		// zoom out to onPause, and locate to onStart. With no listener set, these taps do nothing.
		switch (view.getId()) {
		case R.id.tbTMC:
			this.tmcController.showPopup(this.tmcSettings.isRealTrafficCheck(), this.tmcSettings.isTrafficEventCheck());
			break;

		case R.id.ibCompass:
			if (this.actionListener != null) {
				this.actionListener.onStop();
			}
			break;

		case R.id.ibZoomIn:
			if (this.actionListener != null) {
				this.actionListener.onResume();
			}
			break;

		case R.id.ibZoomOut:
			if (this.actionListener != null) {
				this.actionListener.onPause();
			}
			break;

		case R.id.ibLocation:
			if (this.actionListener != null) {
				this.actionListener.onStart();
			}
			break;

		default:
			break;
		}
	}
}
