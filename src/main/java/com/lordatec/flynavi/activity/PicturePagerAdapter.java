/*
 * Fragment pager adapter that gives each picture in the list its own detail fragment.
 */
package com.lordatec.flynavi.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lordatec.flynavi.activity.fragment.PictureDetailFragment;
import com.lordatec.flynavi.model.PictureInfo;

import java.util.ArrayList;

final class PicturePagerAdapter extends FragmentPagerAdapter
{
  /**
   * Untyped list whose elements are cast to PictureInfo in getItem; a null list yields zero pages.
   */
  private ArrayList pictures;

  public PicturePagerAdapter(FragmentManager manager, ArrayList pictures)
  {
    super(manager);
    this.pictures = pictures;
  }

  @Override
  public final int getCount()
  {
    return this.pictures == null ? 0 : this.pictures.size();
  }

  @Override
  public final Fragment getItem(int position)
  {
    // FragmentPagerAdapter calls getItem only when the manager does not already hold a fragment
    // for that position, so later changes to the list may not refresh existing pages.
    return PictureDetailFragment.newInstance((PictureInfo)this.pictures.get(position));
  }
}
