/*
 * Renders each element of the inherited items list as a single text row. Recycled row views are
 * reused through a ViewHolder stored in the view's tag, so inflation and view lookup happen only
 * for new rows.
 */
package com.lordatec.flynavi.view.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.view.adapter.BaseListAdapter;

final class VoiceResultAdapter extends BaseListAdapter {
    private LayoutInflater inflater = null;

    public VoiceResultAdapter(VoiceSearchManager voiceSearchManager, Context context) {
        super(context);
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        if (convertView == null) {
            // Inflating with a null parent drops any layout parameters set on the item layout's
            // root.
            convertView = this.inflater.inflate(R.layout.view_item_list, null);

            holder = new ViewHolder(this);
            holder.title = (TextView) convertView.findViewById(R.id.tvTitle);

            convertView.setTag(holder);
        } else {
            // A recycled view always carries the holder set when it was first inflated.
            holder = (ViewHolder) convertView.getTag();
        }

        // Each item must be a CharSequence, or this cast throws.
        holder.title.setText((CharSequence) this.items.get(position));

        return convertView;
    }
}
