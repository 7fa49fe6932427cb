/*
 * Volley callback for the picture detail fragment's image load. On failure it swaps the loading
 * indicator for the error view. On success it puts the bitmap into the fragment's image view and
 * attaches a new PhotoViewAttacher to it.
 */
package com.lordatec.flynavi.activity.fragment;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader.ImageContainer;
import com.android.volley.toolbox.ImageLoader.ImageListener;
import com.lordatec.flynavi.view.widget.photoView.PhotoViewAttacher;

final class PictureDetailImageListener implements ImageListener {

    final PictureDetailFragment fragment;

    PictureDetailImageListener(PictureDetailFragment pictureDetailFragment) {
        this.fragment = pictureDetailFragment;
    }

    @Override
    public final void onErrorResponse(final VolleyError volleyError) {
        fragment.hideLoading();
        fragment.showError();
    }

    @Override
    public final void onResponse(final ImageContainer imageContainer, boolean reload) {
        // Volley can call onResponse with a null bitmap before the image arrives; this check keeps
        // the loading indicator until a real bitmap is delivered and the view exists.
        if (null != fragment.imageView && null != imageContainer.getBitmap()) {
            fragment.hideLoading();
            fragment.imageView.setImageBitmap(imageContainer.getBitmap());
            fragment.photoViewAttacher = new PhotoViewAttacher(fragment.imageView);
        }
    }
}
