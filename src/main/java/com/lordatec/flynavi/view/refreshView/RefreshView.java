/*
 * FrameLayout that inflates the refresh layout, finds its list, header and footer, stamps both
 * panels' times, and hands the panels to the list so its touch handling can drive them. The other
 * methods pass text and last-time visibility settings on to the panels. Callers reach the list,
 * and attach listeners to it, through getList.
 */
package com.lordatec.flynavi.view.refreshView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.lordatec.flynavi.R;

public class RefreshView extends FrameLayout {
    private RefreshHeader header;
    private RefreshFooter footer;
    private RefreshList list;

    public RefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.refresh_view, this);

        list = (RefreshList) findViewById(R.id.list);
        header = (RefreshHeader) findViewById(R.id.header);
        header.updateLastTime();
        footer = (RefreshFooter) findViewById(R.id.footer);
        footer.updateLastTime();

        // This must run before any touch reaches the list, because RefreshList uses both panels
        // without null checks.
        list.setHeader(header);
        list.setFooter(footer);
    }

    public final RefreshList getList() {
        return this.list;
    }
    
    public final void setFooterReadyText(int text){
        footer.setReadyText(text);
    }
    
    public final void setHeaderReadyText(){
        header.setReadyText();
    }
    
    public final void setHeaderPullText(){
        header.setPullPrepareText();
    }
    
    
    public final void setFooterPushPrepareText(){
        footer.setPushPrepareText();
    }
    
    public final void hideHeaderLastTime(){
        header.hideLastTime();
    }
    
    public final void hideFooterLastTime(){
        footer.hideLastTime();
    }
}
