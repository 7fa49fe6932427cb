/*
 * Lets a popup take part in DialogQueue. display marks the popup as showing and asks its handler
 * to place it using the anchor, gravity and offsets. close clears that mark and dismisses the
 * popup. isActive reports the mark rather than the platform state, so it is already true while
 * placement still waits for layout.
 */
package com.lordatec.flynavi.view.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.PopupWindow;

public class RTPopupWindow extends PopupWindow implements Showable {
    View	       anchor;
    int			   gravity;
    int			   xOffset;
    int			   yOffset;
    PopupHandler   handler;
    private boolean showing;

    public RTPopupWindow() {
    }

    public RTPopupWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RTPopupWindow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public final void display() {
        // Without an anchor nothing is shown and the popup stays inactive, so DialogQueue can move
        // on to the next item.
        if (this.anchor == null) {
            return;
        }
        this.showing = true;
        this.handler.sendEmptyMessage(1);
    }

    @Override
    public final boolean isActive() {
        return this.showing;
    }

    @Override
    public final void close() {
        this.showing = false;
        dismiss();
    }
}
