package com.lordatec.flynavi.activity;

import android.content.Context;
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

    public CouponListAdapter(CouponListActivity paramCouponListActivity, Context paramContext)
    {
        super(paramContext);
        activity = paramCouponListActivity;
        imageLoader = ((RTApplication) paramContext.getApplicationContext()).getImageLoader();
    }

    public final void addList(List paramList)
    {
        if (items != null)
        {
            if (paramList != null)
                items.addAll(paramList);
        }
        else
            items = paramList;
        notifyDataSetChanged();
    }

    @Override
    public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
    {
        CouponViewHolder localCouponViewHolder;
        if (paramView == null)
        {
            paramView = LayoutInflater.from(this.context).inflate(R.layout.item_coupon_list, null);
            localCouponViewHolder = new CouponViewHolder(this);
            localCouponViewHolder.imageView = ((NetworkImageView) paramView.findViewById(R.id.couponImageView));
            localCouponViewHolder.typeText = ((TextView) paramView.findViewById(R.id.couponTypeTextView));
            localCouponViewHolder.nameText = ((TextView) paramView.findViewById(R.id.couponNameTextView));
            localCouponViewHolder.shopNumsText = ((TextView) paramView.findViewById(R.id.couponShopNumsTextView));
            localCouponViewHolder.descText = ((TextView) paramView.findViewById(R.id.couponDescTextView));
            localCouponViewHolder.freeText = ((TextView) paramView.findViewById(R.id.couponFreeTextView));
            localCouponViewHolder.priceText = ((TextView) paramView.findViewById(R.id.couponPriceTextView));
            localCouponViewHolder.viewCountText = ((TextView) paramView.findViewById(R.id.couponViewCountTextView));
            localCouponViewHolder.noMoreView = paramView.findViewById(R.id.couponNoMoreImageView);
            localCouponViewHolder.priceText.getPaint().setFlags(16);
            localCouponViewHolder.priceText.getPaint().setAntiAlias(true);
            localCouponViewHolder.freeText.getPaint().setFakeBoldText(true);
            localCouponViewHolder.nameText.getPaint().setFakeBoldText(true);
            paramView.setTag(localCouponViewHolder);
        }
        else
            localCouponViewHolder = (CouponViewHolder) paramView.getTag();
        Coupon localCoupon = (Coupon) getItem(paramInt);
        paramView.setOnClickListener(new CouponItemClickListener(this, localCoupon));
        localCouponViewHolder.noMoreView.setVisibility(localCoupon.getLaveNum() > 0 ? 8 : 0);
        localCouponViewHolder.imageView.setImageUrl(localCoupon.getPhotoUrl(), this.imageLoader);
        localCouponViewHolder.typeText.setText(localCoupon.getCouponsSubTypeName());
        localCouponViewHolder.nameText.setText(localCoupon.getName());
        localCouponViewHolder.shopNumsText.setText(this.activity.getString(R.string.coupon_business_count, new Object[]{Integer.valueOf(localCoupon.getBusinessCount())}));
        localCouponViewHolder.descText.setText(localCoupon.getIntro());
        if (localCoupon.getPrice() > 0.0D)
            localCouponViewHolder.freeText.setText(this.activity.getString(R.string.coupon_price, new Object[]{Double.valueOf(localCoupon.getPrice())}));
        else
            localCouponViewHolder.freeText.setText(R.string.coupon_price_free);
        localCouponViewHolder.priceText.setText(this.activity.getString(R.string.coupon_price, new Object[]{Double.valueOf(localCoupon.getCpPrice())}));
        localCouponViewHolder.viewCountText.setText(this.activity.getString(R.string.coupon_view_count, new Object[]{Integer.valueOf(localCoupon.getViewCount())}));
        return paramView;
    }
}
