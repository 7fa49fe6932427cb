package com.lordatec.flynavi.activity.fragment;

import android.view.View;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.account.AccountHelper;
import com.lordatec.flynavi.account.LoginActivity;

final class FavoriteSyncClickListener implements View.OnClickListener {
	final MyFavoritePOIFragment fragment;

	FavoriteSyncClickListener(MyFavoritePOIFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (!AccountHelper.getInstance(fragment.getActivity()).hasAccount()) {
			LoginActivity.start(fragment.getActivity());
			return;
		}
		// mode 0 下载收藏, 1 上传收藏
		int mode = v.getId() == R.id.btnFavoriteDownload ? 0 : 1;
		new FavoriteSyncTask(fragment, fragment.getActivity(), fragment.getString(R.string.loading))
				.execute(new Integer[] { Integer.valueOf(mode) });
	}
}
