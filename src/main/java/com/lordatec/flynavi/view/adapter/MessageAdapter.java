/*
 * Binds message records to list rows showing a type title, a body rendered from HTML with tappable
 * links, and the creation time; the item list and context come from BaseListAdapter.
 */
package com.lordatec.flynavi.view.adapter;

import android.content.Context;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.common.util.DateUtils;
import com.lordatec.flynavi.model.MessageDetail;
import com.lordatec.flynavi.provider.MessageManager;

public final class MessageAdapter extends BaseListAdapter {
	
	private LayoutInflater inflater = null;
	private MessageViewHolder holder = null;
	private MessageDetail message;
	
	public MessageAdapter(Context context) {
		super(context);
		inflater = LayoutInflater.from(context);
	}
	
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null){
			holder = new MessageViewHolder();
			convertView = inflater.inflate(R.layout.view_item_message, null);
			holder.contentView = (TextView) convertView.findViewById(R.id.tvSystemMsg);
			holder.timeView = (TextView) convertView.findViewById(R.id.tvSystemMsgTime);
			holder.typeView = (TextView) convertView.findViewById(R.id.tvSystemMsgType);
			convertView.setTag(holder);
		}else{
			holder = (MessageViewHolder) convertView.getTag();
		}
		// Each call overwrites this field, so it only holds the message bound last.
		message = (MessageDetail) items.get(position);
		holder.typeView.setText(MessageManager.getMessageTitle(context, message.getType()));
		holder.contentView.setText(Html.fromHtml(message.getSimpleDescribe()));
		// Without this movement method, links inside the rendered HTML body would not respond to
		// taps.
		holder.contentView.setMovementMethod(LinkMovementMethod.getInstance());
		// The pattern puts two spaces between the date and the 24-hour time.
		holder.timeView.setText(DateUtils.format(message.getCreateTime(), "yyyy/MM/dd  HH:mm"));
		return convertView;
	}
}
