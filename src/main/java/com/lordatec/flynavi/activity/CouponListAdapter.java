/*
 * Shows coupons in CouponListActivity's list, one row per Coupon. Pages are appended with addList.
 * getView binds each row through a view holder that caches the row's child views, and loads the
 * picture with the application's shared Volley ImageLoader. Each bind sets a new click listener
 * holding that row's coupon, so recycled rows open the right detail.
 */
package com.lordatec.flynavi.activity;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.RTApplication;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.lordatec.flynavi.model.Coupon;
import com.lordatec.flynavi.view.adapter.BaseListAdapter;

import java.util.List;

final class CouponListAdapter extends BaseListAdapter
{
    final CouponListActivity activity;
    private ImageLoader imageLoader;

    public CouponListAdapter(CouponListActivity couponListActivity, Context context)
    {
        super(context);
        activity = couponListActivity;
        // The context's application must be RTApplication, or this cast fails.
        imageLoader = ((RTApplication) context.getApplicationContext()).getImageLoader();
    }

    /**
     * Appends a page to the current items. With no items yet, the given list itself becomes the
     * backing list and later calls extend it in place. A null page leaves the items as they were,
     * and the list is redrawn in every case.
     */
    public final void addList(List coupons)
    {
        if (items != null)
        {
            if (coupons != null)
                items.addAll(coupons);
        }
        else
            items = coupons;
        notifyDataSetChanged();
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent)
    {
        CouponViewHolder holder;
        if (convertView == null)
        {
            // Inflated with a null parent, so the root's layout_ attributes are not applied by the
            // inflater.
            convertView = LayoutInflater.from(this.context).inflate(R.layout.item_coupon_list, null);
            // Children are looked up once per new row and kept in the holder stored as the tag, so
            // recycled rows skip findViewById.
            holder = new CouponViewHolder(this);
            holder.imageView = ((NetworkImageView) convertView.findViewById(R.id.couponImageView));
            holder.typeText = ((TextView) convertView.findViewById(R.id.couponTypeTextView));
            holder.nameText = ((TextView) convertView.findViewById(R.id.couponNameTextView));
            holder.shopNumsText = ((TextView) convertView.findViewById(R.id.couponShopNumsTextView));
            holder.descText = ((TextView) convertView.findViewById(R.id.couponDescTextView));
            holder.freeText = ((TextView) convertView.findViewById(R.id.couponFreeTextView));
            holder.priceText = ((TextView) convertView.findViewById(R.id.couponPriceTextView));
            holder.viewCountText = ((TextView) convertView.findViewById(R.id.couponViewCountTextView));
            holder.noMoreView = convertView.findViewById(R.id.couponNoMoreImageView);
            // priceText, which shows the cpPrice value, is drawn struck through; anti-aliasing
            // keeps that text smooth.
            holder.priceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            holder.priceText.getPaint().setAntiAlias(true);
            holder.freeText.getPaint().setFakeBoldText(true);
            holder.nameText.getPaint().setFakeBoldText(true);
            convertView.setTag(holder);
        }
        else
            holder = (CouponViewHolder) convertView.getTag();
        Coupon coupon = (Coupon) getItem(position);
        // A new listener is set on each bind, because a recycled row may now show a different
        // coupon.
        convertView.setOnClickListener(new CouponItemClickListener(this, coupon));
        // The sold-out marker shows when getLaveNum is 0 or below: 0 shows it, 3 hides it.
        holder.noMoreView.setVisibility(coupon.getLaveNum() > 0 ? View.GONE : View.VISIBLE);
        holder.imageView.setImageUrl(coupon.getPhotoUrl(), this.imageLoader);
        holder.typeText.setText(coupon.getCouponsSubTypeName());
        holder.nameText.setText(coupon.getName());
        holder.shopNumsText.setText(this.activity.getString(R.string.coupon_business_count, new Object[]{Integer.valueOf(coupon.getBusinessCount())}));
        holder.descText.setText(coupon.getIntro());
        // A price of 0 or below shows the coupon_price_free string; a price such as 12.5 is
        // formatted with coupon_price.
        if (coupon.getPrice() > 0.0D)
            holder.freeText.setText(this.activity.getString(R.string.coupon_price, new Object[]{Double.valueOf(coupon.getPrice())}));
        else
            holder.freeText.setText(R.string.coupon_price_free);
        holder.priceText.setText(this.activity.getString(R.string.coupon_price, new Object[]{Double.valueOf(coupon.getCpPrice())}));
        holder.viewCountText.setText(this.activity.getString(R.string.coupon_view_count, new Object[]{Integer.valueOf(coupon.getViewCount())}));
        return convertView;
    }
}
