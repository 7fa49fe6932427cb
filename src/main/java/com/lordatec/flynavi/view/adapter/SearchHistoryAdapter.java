/*
 * List adapter that shows search history strings, one text per row. A tapped row is reported
 * through a FriendItemClickListener built with this adapter and the row's position.
 */
package com.lordatec.flynavi.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lordatec.flynavi.R;

public final class SearchHistoryAdapter extends BaseListAdapter {

  private LayoutInflater inflater = null;

  ItemSelectListener listener;

  public SearchHistoryAdapter(Context context) {
    super(context);
    inflater = LayoutInflater.from(context);
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent) {
    String item;
    SimpleViewHolder holder;
    if (convertView == null) {
      holder = new SimpleViewHolder();
      convertView = inflater.inflate(R.layout.view_item_search_history, null);
      holder.titleView = (TextView) convertView.findViewById(R.id.tvSearchHistory);
      convertView.setTag(holder);
    } else {
      holder = (SimpleViewHolder) convertView.getTag();
    }
    // items must hold plain strings, since each element is cast to String here.
    item = (String) items.get(position);
    holder.titleView.setText(item);
    // A new listener is set on every bind, so a reused row reports its current position and not an
    // earlier one.
    convertView.setOnClickListener(new FriendItemClickListener(this, position));
    return convertView;
  }

  public final void setListener(ItemSelectListener listener) {
    this.listener = listener;
  }

}
