/*
 * Shows menu items as a full-width grid of icon-over-title buttons in a dialog pinned to the
 * bottom of the window, with a built-in cancel button. The layout is rebuilt from the currently
 * visible items on each show. Each button's view id is its item id, and this object handles the
 * clicks: cancel dismisses, and any other id is looked up in the shared list and passed to the
 * listener.
 */
package com.lordatec.flynavi.view.widget.menu;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.common.util.ViewUtils;

import java.util.ArrayList;
import java.util.Iterator;

public final class MenuDialog implements View.OnClickListener {
    private MenuItemList items;
    private Dialog dialog;
    private Context context = null;
    private OnMenuItemClickListener listener;

    public MenuDialog(Context context, MenuItemList items) {
        this.context = context;
        this.items = items;
        // Outside touches don't close the menu; the window is anchored to the bottom with a custom
        // animation and keeps the soft keyboard hidden.
        dialog = new Dialog(context, R.style.Dialog_Menu);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.push_Animation);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    /**
     * A 1dp-wide separator that fills the row's height, placed between buttons.
     */
    private static View createVerticalDivider(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setBackgroundResource(R.color.black_transparent);
        layout.setLayoutParams(new LinearLayout.LayoutParams(ViewUtils.dpToPx(context, 1.0f), LinearLayout.LayoutParams.FILL_PARENT));
        return layout;
    }

    /**
     * The item id becomes the view id so onClick can map the tap back to the item; the icon sits
     * above the text, and weight 1 shares the row's spare width equally among the buttons.
     */
    private View createItemView(MenuItem item) {
        TextView itemView = new TextView(context);
        itemView.setBackgroundResource(R.drawable.global_layout_white_bg_selector);
        itemView.setOnClickListener(this);
        itemView.setId(item.getId());
        itemView.setCompoundDrawablesWithIntrinsicBounds(0, item.getIconResId(), 0, 0);
        itemView.setText(item.getTitle());
        itemView.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        param.weight = 1.0f;
        itemView.setLayoutParams(param);
        return itemView;
    }

    private static View createHorizontalDivider(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setBackgroundResource(R.color.black_transparent);
        layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, ViewUtils.dpToPx(context, 1.0f)));
        return layout;
    }

    public final void show() {
        Dialog dialog1 = dialog;
        LinearLayout parent = new LinearLayout(context);
        parent.setOrientation(LinearLayout.VERTICAL);
        parent.setBackgroundColor(Color.WHITE);
        // Filtered at each show, so setVisible calls made before show take effect.
        ArrayList allItems = items.getItems();
        ArrayList visibleItems = new ArrayList();
        for (Iterator iterator = allItems.iterator(); iterator.hasNext(); ) {
            MenuItem item = (MenuItem) iterator.next();
            if (item.isVisible()) visibleItems.add(item);
        }

        int size = visibleItems.size();
        // Up to three items fit in one row led by cancel: two items give cancel | A | B, and none
        // gives cancel alone.
        if (size <= 3) {
            LinearLayout firstRow = new LinearLayout(context);
            firstRow.setOrientation(LinearLayout.HORIZONTAL);
            // The cancel item is built here and never added to the shared list; its id is what
            // onClick checks first.
            MenuItem cancelItem = new MenuItem();
            cancelItem.setId(R.id.btnCancel);
            cancelItem.setIconResId(R.drawable.menu_icon_cancel);
            cancelItem.setTitle(context.getString(R.string.global_cancel));
            firstRow.addView(createItemView(cancelItem));
            parent.addView(createHorizontalDivider(context));
            parent.addView(firstRow, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            int i = 0;
            while (i < size) {
                firstRow.addView(createVerticalDivider(context));
                firstRow.addView(createItemView((MenuItem) visibleItems.get(i)));
                i++;
            }
        } else if (size > 3 && size < 8) {
            LinearLayout firstRow = new LinearLayout(context);
            firstRow.setOrientation(LinearLayout.HORIZONTAL);
            parent.addView(createHorizontalDivider(context));
            parent.addView(firstRow, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            parent.addView(createHorizontalDivider(context));
            LinearLayout secondRow = new LinearLayout(context);
            secondRow.setOrientation(LinearLayout.HORIZONTAL);
            MenuItem cancelItem = new MenuItem();
            cancelItem.setId(R.id.btnCancel);
            cancelItem.setIconResId(R.drawable.menu_icon_cancel);
            cancelItem.setTitle(context.getString(R.string.global_cancel));
            secondRow.addView(createItemView(cancelItem));
            parent.addView(secondRow, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            for (int i = 0; i < 4; i++) {
                if (i != 0) firstRow.addView(createVerticalDivider(context));
                firstRow.addView(createItemView((MenuItem) visibleItems.get(i)));
            }

            for (int i = 4; i < size; i++) {
                secondRow.addView(createVerticalDivider(context));
                secondRow.addView(createItemView((MenuItem) visibleItems.get(i)));
            }

        }
        // Replaces whatever content the previous show set.
        dialog1.setContentView(parent, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Stretches the bottom-anchored window across the full width.
        lp.width = WindowManager.LayoutParams.FILL_PARENT;
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    public final void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.listener = listener;
    }

    public final void dismiss() {
        dialog.dismiss();
    }

    public final boolean isShowing() {
        return dialog.isShowing();
    }

    @Override
    public final void onClick(View view) {
        int id = view.getId();
        switch (id) {
            // Cancel is handled before the lookup because its item isn't in the shared list; after
            // other taps the dialog stays open unless the listener dismisses it.
            case R.id.btnCancel:
                dialog.dismiss();
                return;
        }
        MenuItem item = items.findById(id);
        if (item != null && listener != null) {
            listener.onMenuItemClick(item);
        }
    }
}
