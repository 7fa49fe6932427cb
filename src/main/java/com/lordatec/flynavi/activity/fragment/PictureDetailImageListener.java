package com.lordatec.flynavi.activity.fragment;

import com.lordatec.flynavi.common.volley.VolleyError;
import com.lordatec.flynavi.common.volley.toolbox.ImageContainer;
import com.lordatec.flynavi.common.volley.toolbox.ImageListener;
import com.lordatec.flynavi.view.widget.photoView.PhotoViewAttacher;

final class PictureDetailImageListener implements ImageListener {

    final PictureDetailFragment fragment;

    PictureDetailImageListener(PictureDetailFragment pictureDetailFragment) {
        this.fragment = pictureDetailFragment;
    }

    @Override
    public final void onErrorResponse(final VolleyError volleyError) {
        PictureDetailFragment.access$5100(fragment);
        PictureDetailFragment.access$5200(fragment);
    }

    @Override
    public final void onResponse(final ImageContainer imageContainer, boolean reload) {
        if (null != fragment.imageView && null != imageContainer.getBitmap()) {
            PictureDetailFragment.access$5800(fragment);
            fragment.imageView.setImageBitmap(imageContainer.getBitmap());
            fragment.photoViewAttacher = new PhotoViewAttacher(fragment.imageView);
        }
    }
}
