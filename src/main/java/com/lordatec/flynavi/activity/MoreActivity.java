/*
 * Builds the "more" settings screen: onCreate inflates layout_more, obtains the
 * TrafficStatsProvider and UpgradeManager singletons, and attaches one shared MoreClickListener to
 * every entry row. The static helpers take the activity as an argument and are package-level, so
 * other classes in this package can call them. showTrafficStatistics reads the provider stored in
 * trafficProvider, so it must only run after onCreate has set that field. openMarket sends the
 * user to the app's store page and falls back to a web address when nothing handles the market
 * link.
 */
package com.lordatec.flynavi.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.common.upgrade.UpgradeManager;
import com.lordatec.flynavi.provider.TrafficStatsProvider;
import com.lordatec.flynavi.view.dialog.MessageDialog;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.List;

/**
 * 项目名称：flynaviproject 类名称：更多主界面
 * 类描述：设置界面
 */
public class MoreActivity extends AbsActivity {

	/**
	 * Package-private, so code elsewhere in this package, such as the static helpers below, can
	 * read them; both are filled in onCreate.
	 */
	UpgradeManager appConfig = null;
	TrafficStatsProvider trafficProvider = null;

	private View trafficStatisticsLayout = null;
	private View gradeLayout = null;
	private View checkUpgradeLayout = null;
	private View useHelpLayout = null;
	private View courseLayout = null;
	private View aboutLayout = null;
	private View cleanSearchLayout = null;
	private View helpLayout = null;
	private View shareToWeiChatLayout = null;
	private View shareToWeiChatFriendLayout = null;

	public static void start(Activity from) {
		from.startActivity(new Intent(from, MoreActivity.class));
	}

	/**
	 * 显示流量统计对话框（本次、本月、累计，字节换算为M）
	 */
	static void showTrafficStatistics(MoreActivity activity) {
		String title = activity.getString(R.string.more_traffic_statistics);
		View view = LayoutInflater.from(activity).inflate(R.layout.view_dialog_traffic_stati, null);
		TextView thisTimeText = (TextView) view.findViewById(R.id.tvThisTime);
		TextView thisMonthText = (TextView) view.findViewById(R.id.tvThisMoth);
		TextView allText = (TextView) view.findViewById(R.id.tvAll);
		// The divisor is 1024 × 1024, which turns bytes into megabytes; for example, 3670016 bytes
		// gives 3.5.
		double thisTime = activity.trafficProvider.getCurrentTraffic() / 1.048576E06F;
		// Rounds half-up to two decimals; doubleValue drops trailing zeros, so 3.5 is shown as
		// "3.5M", not "3.50M".
		double thisTimeValue = new BigDecimal(thisTime).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
		Calendar calendar = Calendar.getInstance();
		// Calendar.MONTH is zero-based, hence the +1, and March is passed as "3" with no zero
		// padding. The current session traffic is added on top of the stored monthly figure, and
		// likewise on top of the stored total below.
		double thisMonth = (activity.trafficProvider.getMonthTraffic(String.valueOf(calendar.get(Calendar.YEAR)),
				String.valueOf(calendar.get(Calendar.MONTH) + 1))
				+ activity.trafficProvider.getCurrentTraffic()) / 1.048576E06F;
		double thisMonthValue = new BigDecimal(thisMonth).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
		double all = (activity.trafficProvider.getTotalTraffic() + activity.trafficProvider.getCurrentTraffic())
				/ 1.048576E06F;
		double allValue = new BigDecimal(all).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
		thisTimeText.setText(String.valueOf(thisTimeValue) + "M");
		thisMonthText.setText(String.valueOf(thisMonthValue) + "M");
		allText.setText(String.valueOf(allValue) + "M");
		MessageDialog.showWithView(activity, title, view, null, new TrafficDialogListener(activity));
	}

	/**
	 * 打开应用市场的详情页，没有可用的市场应用时改用网页地址
	 */
	static void openMarket(MoreActivity activity) {
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		// Asks for a handler of the market: scheme; if no activity resolves it, the same intent is
		// reused with only its data switched to the web store page.
		intent.setData(Uri.parse("market://details?id=" + activity.getPackageName()));
		List<ResolveInfo> list = activity.getPackageManager().queryIntentActivities(intent, 0);
		if (list == null || list.size() == 0) {
			intent.setData(Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName()));
		}
		activity.startActivity(intent);
	}

	@Override
	protected final void releaseResources() {}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_more);
		// Both must be set before any click can reach showTrafficStatistics, which dereferences
		// trafficProvider.
		trafficProvider = TrafficStatsProvider.getInstance(this);
		appConfig = UpgradeManager.getInstance();
		{
			// 设置标题
			String titleText = getString(R.string.more_title);
			TextView title = (TextView) findViewById(R.id.tvTitle);
			title.setVisibility(View.VISIBLE);
			title.setText(titleText);
		}
		{
			// Every id looked up here must exist in layout_more; a missing one returns null, and
			// the setOnClickListener call below would then throw.
			cleanSearchLayout = findViewById(R.id.cleanSearchLayout);
			// 流量统计
			trafficStatisticsLayout = findViewById(R.id.lytTrafficStatistics);
			// 评分
			gradeLayout = findViewById(R.id.lytGradeChangfly);
			// 检查更新
			checkUpgradeLayout = findViewById(R.id.lytCheckUpgrade);
			// 使用帮助
			useHelpLayout = findViewById(R.id.lytUseHelp);
			// 软件教程
			courseLayout = findViewById(R.id.lytSoftwareCourse);
			// 关于我们
			aboutLayout = findViewById(R.id.lytAbout);
			
			shareToWeiChatLayout = findViewById(R.id.shareToWeiChatLayout);
			
			shareToWeiChatFriendLayout = findViewById(R.id.shareToWeiChatFriendLayout);
			
			helpLayout = findViewById(R.id.helpLayout);

			// 设置点击事件
			MoreClickListener listener = new MoreClickListener(this);
			cleanSearchLayout.setOnClickListener(listener);
			trafficStatisticsLayout.setOnClickListener(listener);
			gradeLayout.setOnClickListener(listener);
			checkUpgradeLayout.setOnClickListener(listener);
			useHelpLayout.setOnClickListener(listener);
			courseLayout.setOnClickListener(listener);
			aboutLayout.setOnClickListener(listener);
			shareToWeiChatLayout.setOnClickListener(listener);
			shareToWeiChatFriendLayout.setOnClickListener(listener);
			helpLayout.setOnClickListener(listener);
		}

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
