/*
 * Binds favorite points to list rows, reusing recycled rows through a FavoritePOIViewHolder kept
 * in the view tag. Each bind picks an icon from the favorite's type, shows the title, shows or
 * hides the address, and attaches fresh edit and select click handlers. Those handlers keep the
 * favorite of this bind and call back into the adapter's listener field, so one listener set on
 * the adapter serves every row.
 */
package com.lordatec.flynavi.activity.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.common.util.StringUtils;
import com.lordatec.flynavi.model.POIFavor;
import com.lordatec.flynavi.view.adapter.BaseListAdapter;

/**
 * 收藏点适配器
 */
public final class FavoritePOIAdapter extends BaseListAdapter {

    final MyFavoritePOIFragment fragment;

    public FavoritePOIAdapter(MyFavoritePOIFragment myFavoritePOIFragment, Context context) {
        super(context);
        this.fragment = myFavoritePOIFragment;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        FavoritePOIViewHolder holder;
        // A new row is inflated and its child views looked up once; a recycled row takes its
        // holder back from the tag set here.
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.view_item_favorite_poi, null);
            holder = new FavoritePOIViewHolder(this);
            view.setTag(holder);
            holder.addressView = (TextView) view.findViewById(R.id.favoritePOIAddrTextView);
            holder.iconView = (ImageView) view.findViewById(R.id.favoritePOIIconImageView);
            holder.titleView = (TextView) view.findViewById(R.id.favoritePOITitleTextView);
            holder.layoutView = view.findViewById(R.id.favoritePOILayout);
            holder.editView = view.findViewById(R.id.favoriteEditImageView);
        } else {
            holder = (FavoritePOIViewHolder) view.getTag();
        }
        // 显示数据
        final POIFavor favor = (POIFavor) getItem(position);
        // Type strings are compared with "1".equals(...), so a null type falls through to the
        // normal icon. Type "6" gets the special icon only when isCareFree() is also true;
        // otherwise it also ends at the normal icon.
        if ("1".equals(favor.getFavType())) {
            // 家
            holder.iconView.setImageResource(R.drawable.my_favor_home_icon);
        } else if ("2".equals(favor.getFavType())) {
            // 公司
            holder.iconView.setImageResource(R.drawable.my_favor_work_icon);
        } else if ("5".equals(favor.getFavType())) {
            holder.iconView.setImageResource(R.drawable.my_favor_sp1_icon);
        } else if ("6".equals(favor.getFavType()) && favor.isCareFree()) {
            // 无忧的
            holder.iconView.setImageResource(R.drawable.my_favor_sp2_icon);
        } else {
            holder.iconView.setImageResource(R.drawable.my_favor_normal_icon);
        }
        holder.titleView.setText(favor.getTitle());
        // 判断地址有没有
        boolean addrNotEmpty = !StringUtils.isBlank(favor.getSnippet());
        if (addrNotEmpty) {
            holder.addressView.setVisibility(View.VISIBLE);
            holder.addressView.setText(favor.getSnippet());
        } else {
            // INVISIBLE, unlike GONE, keeps the address view's space in the layout when the
            // snippet is null or blank.
            holder.addressView.setVisibility(View.INVISIBLE);
        }
        // 编辑
        holder.editView.setOnClickListener(new FavoriteEditClickListener(this, favor));
        // 点击事件
        holder.layoutView.setOnClickListener(new FavoriteItemClickListener(this, favor));
        return view;
    }

    /**
     * 响应器
     */
    FavoritePOIActionListener listener = null;

    /**
     * Replacing or clearing the listener affects rows already on screen, because the click
     * handlers read this field when the click happens rather than when the row is bound.
     */
    public final void setListener(final FavoritePOIActionListener listener) {
        this.listener = listener;
    }
}
