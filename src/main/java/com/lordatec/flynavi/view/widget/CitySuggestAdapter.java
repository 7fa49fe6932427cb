/*
 * Turns a list of CitySuggestion items into list rows. Each row has a name and a letter heading,
 * and the heading shows only at the start of each run of equal letters. Rows are recycled through
 * a CitySuggestViewHolder kept in the view's tag.
 */
package com.lordatec.flynavi.view.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.model.CitySuggestion;
import com.lordatec.flynavi.view.adapter.BaseListAdapter;

final class CitySuggestAdapter extends BaseListAdapter {
    private CitySuggestViewHolder holder = null;
    private LayoutInflater inflater = null;

    public CitySuggestAdapter(Context context) {
        super(context);
        inflater = LayoutInflater.from(context.getApplicationContext());
    }

    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            holder = new CitySuggestViewHolder();
            // Because the parent is null, the layout_ attributes on the layout's root element are
            // ignored.
            view = inflater.inflate(R.layout.view_item_city_suggest, null);
            holder.titleView = (TextView) view.findViewById(R.id.tvCitySuggestTitle);
            holder.nameView = (TextView) view.findViewById(R.id.tvCitySuggestName);
            view.setTag(holder);
        } else {
            holder = (CitySuggestViewHolder) view.getTag();
        }

        CitySuggestion c1 = (CitySuggestion) items.get(i);
        // getLetter must not return null here, since equals is called on it; for the letters A, A,
        // B the heading shows on rows 0 and 2.
        String s = c1.getLetter();
        // the title is shown only where it differs from the previous item's
        if(i == 0 || !s.equals(((CitySuggestion)items.get(i - 1)).getLetter())) {
            holder.titleView.setText(s);
            holder.titleView.setVisibility(View.VISIBLE);
        } else {
            holder.titleView.setVisibility(View.GONE);
        }
        holder.nameView.setText(c1.getText());
        return view;
    }
}
