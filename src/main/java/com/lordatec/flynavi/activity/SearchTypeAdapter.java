/*
 * List adapter for search-around categories. Each row shows an icon from the search_type_image
 * array and the item text from the base adapter. Rows are reused through a view holder kept in the
 * row's tag.
 */
package com.lordatec.flynavi.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.common.util.ResourceIdUtils;
import com.lordatec.flynavi.view.adapter.BaseListAdapter;

final class SearchTypeAdapter extends BaseListAdapter {

    private int[] imageIds;
    private LayoutInflater inflater;
    final SearchAroundActivity activity;

    public SearchTypeAdapter(final SearchAroundActivity activity, final Context context) {
        super(context);
        this.activity = activity;
        this.inflater = LayoutInflater.from(context);
        this.imageIds = ResourceIdUtils.getDrawableResourceIds(this.context, R.array.search_type_image);
    }

    @Override
    public final View getView(final int position, final View convertView, final ViewGroup parent) {
        View itemView = convertView;
        SearchTypeViewHolder holder = null;

        // A new row is inflated only when no recycled view is passed in. Recycled rows already
        // carry their holder in the tag.
        if (itemView == null) {
            holder = new SearchTypeViewHolder(this);
            itemView = this.inflater.inflate(R.layout.view_item_search_type, null);
            holder.imageView = (ImageView) itemView.findViewById(R.id.ivItemSearchType);
            holder.textView = (TextView) itemView.findViewById(R.id.tvItemSearchType);
            itemView.setTag(holder);
        } else {
            holder = (SearchTypeViewHolder) itemView.getTag();
        }
        
        // Positions past the end of the icon array reuse the first icon. For example, with 8
        // icons, position 8 gets imageIds[0] because 8 + 1 > 8.
        holder.imageView.setImageResource(position + 1 > this.imageIds.length ? this.imageIds[0] : this.imageIds[position]);
        holder.textView.setText((CharSequence) getItem(position));

        return itemView;
    }
}
