/*
 * Lists POI search results and picks a row layout per item. CouponPOI items get a photo, a coupon
 * marker and a numbered title, while other POIs get a marker icon drawn by NumberedMarkerRenderer
 * and a plain title. The selected position changes the marker bitmap on plain rows and the
 * background on coupon rows. Each bind attaches fresh click listeners that report the row position
 * to the PoiActionListener. Marker bitmaps and their text size are loaded lazily on first use and
 * then reused for every row.
 */
package com.lordatec.flynavi.view.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.RTApplication;
import com.lordatec.flynavi.common.util.UserDisplayUtils;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.lordatec.flynavi.model.CouponPOI;
import com.lordatec.flynavi.model.POI;
import com.lordatec.flynavi.view.widget.NumberedMarkerRenderer;

import java.util.List;

/**
 * POI搜索结果列表适配器
 */
public final class PoiSearchAdapter extends BaseAdapter {

    protected Context context;
    /**
     * Package-visible so PoiItemClickListener and PoiMapClickListener can read it when a click
     * happens; when it is null, clicks do nothing.
     */
    PoiActionListener listener;
    private ListView listView;
    private LayoutInflater inflater = null;

    private ImageLoader imageLoader;
    /**
     * Raw list of POI objects; null is treated as an empty result.
     */
    private List pois;
    /**
     * -1 means no row is highlighted.
     */
    private int selectedPosition = -1;

    // 图标标记帮助类
    private NumberedMarkerRenderer indexIconHelper;
    private Bitmap selectedBitmap;
    private Bitmap normalBitmap;
    /**
     * Filled in by the bitmap getters; it stays 0 until one of them first runs.
     */
    private int indexTextSize = 0;

    /**
     * 构造
     *
     * @param context 上下文
     */
    public PoiSearchAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        imageLoader = ((RTApplication) context.getApplicationContext()).getImageLoader();
        indexIconHelper = new NumberedMarkerRenderer(context);
    }

    /**
     * 设置选中的位置
     *
     * @param selectedPosition 选中的位置
     */
    public final void setSelectedPosition(int selectedPosition) {
        // A call with the current position returns early and skips a redraw. A negative position
        // clears the highlight without scrolling.
        if (this.selectedPosition != selectedPosition) {
            this.selectedPosition = selectedPosition;
            if (listView != null && selectedPosition >= 0) {
                listView.setSelection(selectedPosition);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * 设置POI动作响应的监听器
     *
     * @param listener POI动作响应的监听器
     */
    public final void setListener(PoiActionListener listener) {
        this.listener = listener;
    }

    /**
     * 设置POI搜索列表
     *
     * @param list POI搜索列表
     */
    public final void setPois(List list) {
        pois = list;
        // The selected position is kept across new results. Only the rows and, when a list view is
        // held, the scroll position change.
        notifyDataSetInvalidated();
        if (listView != null) {
            listView.setSelection(0);
        }
    }

    /**
     * 根据下标获取POI
     *
     * @param position 下标
     * @return POI
     */
    public final POI getPoi(int position) {
        // Returns null when no list has been set; an out-of-range position throws from List.get.
        return pois == null ? null : (POI) pois.get(position);
    }

    @Override
    public final int getCount() {
        return pois != null ? pois.size() : 0;
    }

    @Override
    public final Object getItem(int position) {
        return pois == null ? null : (POI) pois.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        PoiSearchViewHolder holder = null;
        POI poi = pois == null ? null : (POI) pois.get(position);

        if (convertView == null) {
            // When a new row is created, the layout is picked from the type of the item being
            // bound. A recycled row keeps the holder type it was built with.
            if (poi instanceof CouponPOI) {
                holder = new CouponViewHolder(this);
                convertView = inflater.inflate(R.layout.view_item_search_result, null);
                // 优惠券标记
                ((CouponViewHolder) holder).couponView = (ImageView) convertView.findViewById(R.id.ivSearchResultCoupon);
                // 图片
                ((CouponViewHolder) holder).picView = (NetworkImageView) convertView.findViewById(R.id.ivSearchResultPic);

            } else {
                holder = new PoiPlainViewHolder();
                convertView = inflater.inflate(R.layout.view_item_search_result_1, null);

                ((PoiPlainViewHolder) holder).picView = (ImageView) convertView.findViewById(R.id.ivSearchResultPic);
            }

            // 标题
            holder.titleView = (TextView) convertView.findViewById(R.id.tvSearchResultTitle);
            // 简介
            holder.snippetView = (TextView) convertView.findViewById(R.id.tvSearchResultSnippet);
            // 距离
            holder.distanceView = (TextView) convertView.findViewById(R.id.tvSearchResultDistance);

            // Both layouts use these ids, so the base holder fields are filled the same way for
            // either holder type.
            holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.llSearchResultItem);
            holder.mapButton = (Button) convertView.findViewById(R.id.btnSearchResultMap);

            convertView.setTag(holder);
        } else {
            holder = (PoiSearchViewHolder) convertView.getTag();
        }

        // 优惠券POI
        if (poi instanceof CouponPOI) {
            CouponPOI couponPOI = (CouponPOI) poi;
            // 设置图片
            ((CouponViewHolder) holder).picView.setImageUrl(couponPOI.getPhotoUrl(),
                    imageLoader);
            // 优惠券标记样式
            if (couponPOI.getCouponsNum() == 0) {
                ((CouponViewHolder) holder).couponView.setVisibility(View.GONE);
            } else {
                ((CouponViewHolder) holder).couponView.setVisibility(View.VISIBLE);
            }
            // 设置距离
            holder.distanceView.setText(couponPOI.getSubTypeName() + "   "
                    + UserDisplayUtils.formatDistance(context, couponPOI.getDistance()));
            // Coupon titles carry a one-based number; for example, position 0 becomes "1."
            // followed by the title.
            holder.titleView.setText((position + 1) + "." + poi.getTitle());
        } else {
            // Plain titles have no prefix; instead, their position is passed to the marker
            // renderer below.
            holder.titleView.setText(poi.getTitle());
            holder.distanceView.setText(UserDisplayUtils.formatDistance(
                    context, poi.getDistance()));
        }

        // 设置简介
        holder.snippetView.setText(poi.getSnippet());

        // 设置样式
        if (selectedPosition == position) {
            // Argument order matters here. The bitmap getter runs before indexTextSize is read, so
            // on the first bind the text size is already loaded.
            if (holder instanceof PoiPlainViewHolder) {
                ((PoiPlainViewHolder) holder).picView
                        .setImageBitmap(indexIconHelper.drawNumberBadge(
                                getSelectedBitmap(), position, indexTextSize));
            } else {
                // Coupon rows show selection through the pressed background rather than an icon.
                holder.itemLayout
                        .setBackgroundResource(R.drawable.global_layout_bg_pressed);
            }
        } else {
            if (holder instanceof PoiPlainViewHolder) {
                ((PoiPlainViewHolder) holder).picView
                        .setImageBitmap(indexIconHelper.drawNumberBadge(
                                getNormalBitmap(), position, indexTextSize));
            } else {
                // The non-selected background is set explicitly so that a recycled row loses an
                // earlier highlight.
                holder.itemLayout
                        .setBackgroundResource(R.drawable.global_layout_bg_selector);
            }
        }

        // New listeners on every bind keep the reported positions in step with the row's current
        // item.
        holder.mapButton.setOnClickListener(new PoiMapClickListener(this,
                position, poi));
        holder.itemLayout.setOnClickListener(new PoiItemClickListener(this,
                position, poi));

        return convertView;
    }

    /**
     * 获取普通状态的图标，首次调用时加载
     */
    private Bitmap getNormalBitmap() {
        // Decoded only once. The text size is loaded alongside so it is ready whichever getter
        // runs first.
        if (normalBitmap == null) {
            normalBitmap = BitmapFactory.decodeResource(context.getResources(),
                    R.drawable.poi_point_normal);
            indexTextSize = context.getResources().getDimensionPixelSize(
                    R.dimen.point_index_text_small);
        }
        return normalBitmap;
    }

    /**
     * 获取选中状态的图标，首次调用时加载
     */
    private Bitmap getSelectedBitmap() {
        // Same lazy load as getNormalBitmap, but with the selected marker image; both getters set
        // the same text size.
        if (selectedBitmap == null) {
            selectedBitmap = BitmapFactory.decodeResource(context
                    .getResources(), R.drawable.poi_point_detail);
            indexTextSize = context.getResources().getDimensionPixelSize(
                    R.dimen.point_index_text_small);
        }
        return selectedBitmap;
    }
}
