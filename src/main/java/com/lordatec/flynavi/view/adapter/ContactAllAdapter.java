/*
 * Binds sortable contact items to rows whose button depends on the item's group. Header-group
 * items get an add button and item-group items get an invite button. Any other group gets a
 * transparent "added" label with no click listener. Button clicks go through small listener
 * objects that hold the adapter and the row position, and these call whichever
 * ContactActionListener is set on the adapter at click time. Only header-group rows are enabled
 * for list selection, and replacing the items through setItems also clears the selected position.
 */
package com.lordatec.flynavi.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.model.SortableListItem;
import com.lordatec.flynavi.view.widget.letter.LetterAdapter;

import java.util.List;

public final class ContactAllAdapter extends LetterAdapter {

    private Context context;
    private LayoutInflater inflater = null;
    private ContactViewHolder holder = null;
    private int selectedPosition = -1;
    /**
     * Package-visible so the click listener classes can read it when a click happens; when it is
     * null, clicks are ignored.
     */
    ContactActionListener listener;

    public ContactAllAdapter(Context context) {
        // The inflater comes from the application context, while the given context is kept for
        // looking up colours.
        this.inflater = LayoutInflater.from(context.getApplicationContext());
        this.context = context;
    }

    public final int getSelectedPosition() {
        return selectedPosition;
    }

    public final void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public final void setListener(ContactActionListener listener) {
        this.listener = listener;
    }

    @Override
    public final void setItems(List list) {
        // -1 means no row is selected. It is reset because old positions no longer refer to the
        // same items.
        selectedPosition = -1;
        super.setItems(list);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            holder = new ContactViewHolder();
            convertView = inflater.inflate(R.layout.view_item_contact_all, null);

            holder.nameView = (TextView) convertView.findViewById(R.id.tvVContactAllName);
            holder.telView = (TextView) convertView.findViewById(R.id.tvVContactAllTel);
            holder.addButton = (Button) convertView.findViewById(R.id.btnVContactAllAdd);

            convertView.setTag(holder);
        } else {
            holder = (ContactViewHolder) convertView.getTag();
        }

        SortableListItem item = (SortableListItem) items.get(position);

        holder.nameView.setText(item.getTitle());

        holder.telView.setText(item.getSubtitle());

        // Every branch sets text, colour, background and listener, so a recycled row never keeps
        // the previous item's button state.
        if (item.getGroup() == SortableListItem.TYPE_HEADER) {
            holder.addButton.setText(R.string.add);
            holder.addButton.setTextColor(context.getResources()
                    .getColor(R.color.white));
            holder.addButton.setBackgroundResource(R.drawable.global_btn_bg_green_selector);
            holder.addButton.setOnClickListener(new ContactAddClickListener(this, position));
        } else if (item.getGroup() == SortableListItem.TYPE_ITEM) {
            holder.addButton.setText(R.string.invite);
            holder.addButton.setTextColor(context.getResources()
                    .getColor(R.color.black_level_dark));
            holder.addButton.setBackgroundResource(R.drawable.global_btn_bg_selector);
            holder.addButton.setOnClickListener(new ContactInviteClickListener(this, position));
        } else {
            holder.addButton.setText(R.string.added);
            holder.addButton.setTextColor(context.getResources()
                    .getColor(R.color.black_level_light));
            holder.addButton.setBackgroundColor(context.getResources()
                    .getColor(R.color.transparent));
            holder.addButton.setOnClickListener(null);
        }

        return convertView;
    }

    @Override
    public final boolean isEnabled(int position) {
        return ((SortableListItem) items.get(position)).getGroup() == SortableListItem.TYPE_HEADER;
    }

}
