package com.lordatec.flynavi.activity.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.volley.toolbox.ImageLoader;
import com.lordatec.flynavi.R;
import com.lordatec.flynavi.RTApplication;
import com.lordatec.flynavi.model.PictureInfo;
import com.lordatec.flynavi.view.widget.photoView.PhotoViewAttacher;

/**
 * 查看一张大图（可缩放）
 */
public class PictureDetailFragment extends Fragment {
	ImageView imageView;
	PhotoViewAttacher photoViewAttacher;
	private View loadingView;
	private View errorView;
	private ImageLoader.ImageContainer imageContainer;

	public static PictureDetailFragment newInstance(PictureInfo picture) {
		PictureDetailFragment fragment = new PictureDetailFragment();
		Bundle args = new Bundle();
		args.putParcelable("pictureInfo", picture);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_picture_detail, container, false);
		imageView = (ImageView) view.findViewById(R.id.ivPictureDetail);
		loadingView = view.findViewById(R.id.pbPictureDetail);
		errorView = view.findViewById(R.id.tvPictureDetailError);
		PictureInfo picture = getArguments().getParcelable("pictureInfo");
		ImageLoader imageLoader = ((RTApplication) getActivity().getApplicationContext()).getImageLoader();
		imageContainer = imageLoader.get(picture.getBigUrl(), new PictureDetailImageListener(this));
		return view;
	}

	@Override
	public void onDestroyView() {
		if (imageContainer != null) {
			imageContainer.cancelRequest();
		}
		imageView = null;
		super.onDestroyView();
	}

	final void hideLoading() {
		loadingView.setVisibility(View.GONE);
	}

	final void showError() {
		errorView.setVisibility(View.VISIBLE);
	}
}
