/*
 * Binds favorite points to compact search rows, each showing a type icon, a type label and a name.
 * Icons and labels come from two parallel resource arrays loaded once in the constructor. The
 * favorite's type selects a single index into both arrays.
 */
package com.lordatec.flynavi.activity.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.common.util.ResourceIdUtils;
import com.lordatec.flynavi.model.POIFavor;
import com.lordatec.flynavi.view.adapter.BaseListAdapter;

/**
 * 收藏点适配器
 */
public final class POIFavorAdapter extends BaseListAdapter {

    public POIFavorAdapter(Context context) {
        super(context);
        inflater = LayoutInflater.from(context);
        // Both arrays need at least five entries in matching order, because getView indexes
        // positions 0 to 4. A shorter array throws when a favorite maps to a missing index.
        imageIds = ResourceIdUtils.getDrawableResourceIds(this.context, R.array.poi_favorites_type_image);
        typeTexts = getContext().getResources().getStringArray(R.array.poi_favorites_type_text);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        POIFavorViewHolder holder;
        if (null == convertView) {
            holder = new POIFavorViewHolder();
            convertView = inflater.inflate(R.layout.view_item_search_poifavor,
                    null);
            holder.iconView = (ImageView) convertView
                    .findViewById(R.id.ivSearchPFType);
            holder.typeView = (TextView) convertView
                    .findViewById(R.id.tvSearchPFType);
            holder.nameView = (TextView) convertView
                    .findViewById(R.id.tvSearchPFName);
            convertView.setTag(holder);
        } else {
            holder = (POIFavorViewHolder) convertView.getTag();
        }

        // 显示数据
        POIFavor favor = (POIFavor) items.get(position);
        // Type "1" uses index 0, "2" uses 1 and "5" uses 2. Type "6" uses 3 only when isCareFree()
        // is true; "6" without it, any other type, and null all use index 4.
        if ("1".equals(favor.getFavType())) {
            // 家
            holder.iconView.setImageResource(imageIds[0]);
            holder.typeView.setText(typeTexts[0]);
        } else if ("2".equals(favor.getFavType())) {
            // 公司
            holder.iconView.setImageResource(imageIds[1]);
            holder.typeView.setText(typeTexts[1]);
        } else if ("5".equals(favor.getFavType())) {
            holder.iconView.setImageResource(imageIds[2]);
            holder.typeView.setText(typeTexts[2]);
        } else if ("6".equals(favor.getFavType()) && favor.isCareFree()) {
            // 无忧的
            holder.iconView.setImageResource(imageIds[3]);
            holder.typeView.setText(typeTexts[3]);
        } else {
            holder.iconView.setImageResource(imageIds[4]);
            holder.typeView.setText(typeTexts[4]);
        }
        holder.nameView.setText(favor.getTitle());
        return convertView;
    }

    /**
     * These fields' null initializers run before the constructor body, so the values assigned
     * there are kept.
     */
    private LayoutInflater inflater = null;

    private int[] imageIds = null;

    private String[] typeTexts = null;
}
