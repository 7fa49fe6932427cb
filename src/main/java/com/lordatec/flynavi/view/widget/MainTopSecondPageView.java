/*
 * Second home-screen panel that shows a recommended coupon image. showRecommend stores the
 * RecommendInfo, reveals the loading layout, posts SecondPageAnimationRunnable 50 ms later and
 * starts an image request through the application's Volley ImageLoader. CouponImageLoadListener
 * receives the result. A non-null imageRequest blocks a second request until clearImageRequest or
 * detaching clears it, and detaching also cancels the request.
 */
package com.lordatec.flynavi.view.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.RTApplication;
import com.lordatec.flynavi.common.util.ua.UserAction;
import com.android.volley.toolbox.ImageLoader.ImageContainer;
import com.android.volley.toolbox.ImageLoader;
import com.lordatec.flynavi.model.PictureInfo;
import com.lordatec.flynavi.model.RecommendInfo;

/**
 * 主页次屏,即推荐信息
 * 
 */
public class MainTopSecondPageView extends FrameLayout {
	/**
	 * 上下文
	 */
	Context context = null;
	/**
	 * 推荐信息
	 */
	RecommendInfo recommendInfo = null;
	/**
	 * 优惠券图片显示控件
	 */
	ImageView couponImageView = null;
	/**
	 * 优惠券加载布局
	 */
	LinearLayout couponLayout = null;
	/**
	 * 图片加载器
	 */
	private ImageLoader imageLoader = null;
	/**
	 * 图片请求
	 */
	ImageContainer imageRequest = null;
	/**
	 * 加载动画
	 */
	AnimationDrawable loadingAnimation = null;
	/**
	 * 点击事件
	 */
	private View.OnClickListener clickListener = new CouponClickListener(this);

	/**
	 * 构造函数
	 */
	public MainTopSecondPageView(Context context) {
		super(context);
		this.init(context);
	}

	/**
	 * 构造函数
	 */
	public MainTopSecondPageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.init(context);
	}

	/**
	 * 构造函数
	 */
	public MainTopSecondPageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.init(context);
	}

	/**
	 * 初始化控件
	 */
	private void init(Context context) {
		this.context = context;
		// Inflating with this frame as root attaches the layout's views directly to it.
		inflate(context, R.layout.view_main_cover_top_second, this);
		// 获取优惠券图片显示控件
		this.couponImageView = (ImageView) this.findViewById(R.id.couponImageView);
		// 获取优惠券的加载动画
		this.loadingAnimation = (AnimationDrawable) ((ImageView) this.findViewById(R.id.loadingImageView))
				.getDrawable();
		// 获取优惠券加载布局
		this.couponLayout = (LinearLayout) this.findViewById(R.id.couponLoadingLinearLayout);
		// 获取图片加载器
		this.imageLoader = ((RTApplication) this.getContext().getApplicationContext()).getImageLoader();
	}

	/**
	 * 使用图片加载器加载优惠券图片
	 * 
	 * @param url
	 *            图片URL
	 */
	private synchronized void loadCouponImage(String url) {
		// 如果尚未开始加载
		if (this.imageRequest == null) {
			// 使用图片加载器加载图片
			this.imageRequest = this.imageLoader.get(url,
					new CouponImageLoadListener(this),
					1024, 1024);
		}
	}

	/**
	 * 清除图片请求
	 */
	static ImageContainer clearImageRequest(MainTopSecondPageView view) {
		// Clears the field and returns null, which lets loadCouponImage start a fresh request on a
		// later call.
		view.imageRequest = null;
		return null;
	}

	/**
	 * 记录点击推荐位Banner的用户行为
	 */
	static void logBannerClick(MainTopSecondPageView view) {
		UserAction.getInstance(view.context).getUserAction().uaMainPage(view.context, "\u63a8\u8350\u4f4d1Banner");
	}

	/**
	 * 显示推荐信息
	 * 
	 * @param recommend 推荐信息
	 */
	public final void showRecommend(RecommendInfo recommend) {
		// 若信息不为空
		if (recommend != null) {
			// A null recommendation is ignored, and whatever was shown before stays.
			this.recommendInfo = recommend;
			// 显示优惠券加载布局
			this.couponLayout.setVisibility(VISIBLE);

			// 开启动画
			new Handler().postDelayed(new SecondPageAnimationRunnable(this), 50);

			// 如果推荐信息不为空
			if (this.recommendInfo != null) {
				// 获取图片信息
				PictureInfo pictureInfo = this.recommendInfo.getPictureInfo();
				// 如果图片信息不为空
				if (pictureInfo != null) {
					// 获取图片URL
					String url = pictureInfo.getBigUrl();
					// 如果URL不为空则进行加载
					if (url != null) {
						// Only the big picture URL is loaded, and nothing starts while an earlier
						// request is still held.
						this.loadCouponImage(url);
					}
				}
			}
			// The click listener is set even when the recommendation had no usable image URL.
			this.couponImageView.setOnClickListener(this.clickListener);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();

		// 彻底取消图片的请求
		if (this.imageRequest != null) {
			// Cancelling stops Volley from delivering the image to a detached view, and clearing
			// the field lets a later showRecommend load again.
			this.imageRequest.cancelRequest();
			this.imageRequest = null;
		}
	}
}
