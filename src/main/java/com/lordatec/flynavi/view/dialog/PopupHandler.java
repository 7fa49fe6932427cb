/*
 * Shows an RTPopupWindow at its anchor once the anchor has been laid out. While the anchor's width
 * or height is still 0, it re-sends message 1 every 100 ms. The window is held weakly, so a window
 * that has been garbage-collected ends the retries.
 */
package com.lordatec.flynavi.view.dialog;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

final class PopupHandler extends Handler {
    private WeakReference ref;

    @Override
    public final void handleMessage(Message msg) {
        RTPopupWindow popupWindow = (RTPopupWindow) this.ref.get();

        super.handleMessage(msg);
        if (popupWindow != null) {
            switch (msg.what) {
                case 1:
                    if (popupWindow.anchor.getWidth() > 0 && popupWindow.anchor.getHeight() > 0) {
                        popupWindow.showAtLocation(popupWindow.anchor, popupWindow.gravity, popupWindow.xOffset, popupWindow.yOffset);
                        break;
                    } else {
                        // For example, an anchor measured at 0x0 during its first layout pass is
                        // retried 100 ms later.
                        popupWindow.handler.sendEmptyMessageDelayed(1, 100);
                    }
            }
        }
    }
}
