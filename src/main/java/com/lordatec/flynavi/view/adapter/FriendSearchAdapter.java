/*
 * Shows user search results as rows with a network-loaded avatar, a nickname and an add button.
 * Each bind wires the avatar to FriendHeadClickListener. For users who are not yet friends, it
 * also wires the button to FriendAddClickListener, and both listeners forward the row position to
 * the FriendActionListener held here. Users who are already friends get a transparent "added"
 * label with no listener, and isEnabled disables their rows. Setting a new list resets the
 * selected index to -1.
 */
package com.lordatec.flynavi.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.RTApplication;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.lordatec.flynavi.model.UserInfo;

import java.util.List;

/**
 * 好友搜索结果列表适配器
 */
public final class FriendSearchAdapter extends BaseListAdapter {

    private ImageLoader imageLoader;

    private int selectedIndex = -1;
    private FriendSearchViewHolder holder = null;
    private Context context2 = null;
    private LayoutInflater inflater = null;
    /**
     * Package-visible so the click listener classes can read it when a click happens; when it is
     * null, clicks do nothing.
     */
    FriendActionListener listener;

    /**
     * 构造
     *
     * @param context 上下文
     */
    public FriendSearchAdapter(Context context) {
        super(context);
        this.context2 = context;
        this.inflater = LayoutInflater.from(context);
        // The application object must be an RTApplication or the cast fails. Its image loader
        // serves every avatar request made by this adapter.
        imageLoader = ((RTApplication) context.getApplicationContext()).
                getImageLoader();
    }

    /**
     * 设置选中的位置
     *
     * @param selectedIndex 位置
     */
    public final void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    /**
     * 设置好友列表响应监听器
     *
     * @param listener 监听器
     */
    public final void setListener(FriendActionListener listener) {
        this.listener = listener;
    }

    @Override
    public final void setList(List list) {
        // Positions from the old list would point at different users, so the selection is cleared
        // before the new list is shown.
        selectedIndex = -1;
        super.setList(list);
    }

    /**
     * 获得当前选中位置
     *
     * @return 位置
     */
    public final int getSelectedIndex() {
        return selectedIndex;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            holder = new FriendSearchViewHolder();
            convertView = inflater.inflate(R.layout.view_item_friend_search_result, null);

            holder.headView = (NetworkImageView) convertView.findViewById(R.id.ivVFriendSearchHead);
            holder.nameView = (TextView) convertView.findViewById(R.id.tvVFriendSearchName);
            holder.addButton = (Button) convertView.findViewById(R.id.btnVFriendSearchAdd);

            convertView.setTag(holder);
        } else {
            holder = (FriendSearchViewHolder) convertView.getTag();
        }

        UserInfo info = (UserInfo) items.get(position);

        holder.nameView.setText(info.getNickName());

        // The image URL and head listener are set on every bind, because a recycled row still
        // holds the previous user's avatar and position.
        holder.headView.setImageUrl(info.getSmallHeadImgUrl(), imageLoader);
        holder.headView.setOnClickListener(new FriendHeadClickListener(this,
                position));

        // Both branches set text, colour, background and click listener, so no button state
        // carries over between recycled rows.
        if (info.isFriend()) {
            holder.addButton.setText(R.string.added);
            holder.addButton.setTextColor(context2.getResources().getColor(
                    R.color.black_level_light));
            holder.addButton.setBackgroundColor(context2.getResources()
                    .getColor(R.color.transparent));
            holder.addButton.setOnClickListener(null);
        } else {
            holder.addButton.setText(R.string.add);
            holder.addButton.setTextColor(context2.getResources().getColor(
                    R.color.white));
            holder.addButton
                    .setBackgroundResource(R.drawable.global_btn_bg_green_selector);
            holder.addButton.setOnClickListener(new FriendAddClickListener(this,
                    position));
        }

        return convertView;
    }

    @Override
    public final boolean isEnabled(int position) {
        return !((UserInfo) items.get(position)).isFriend();
    }
}
