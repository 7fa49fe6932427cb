/*
 * Thread that shares the default image through WeiboShare off the main thread, using the
 * application context of the listener's activity.
 */
package com.lordatec.flynavi.activity;

import com.lordatec.flynavi.provider.WeiboShare;

final class WeiboBindingThread extends Thread
{
  final WeiboBindingListener listener;

  WeiboBindingThread(WeiboBindingListener listener)
  {
    this.listener = listener;
  }

  @Override
  public final void run()
  {
    new WeiboShare(this.listener.activity.getApplicationContext()).shareDefaultImage();
  }
}
