/*
 * Caches one friend search row's avatar, name and button views, stored as the row view's tag.
 */
package com.lordatec.flynavi.view.adapter;

import android.widget.Button;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

final class FriendSearchViewHolder {

    // 好友头像
    NetworkImageView headView = null;
    // 好友名字
    TextView nameView = null;
    // “添加”或“已添加”按钮
    Button addButton = null;
}
