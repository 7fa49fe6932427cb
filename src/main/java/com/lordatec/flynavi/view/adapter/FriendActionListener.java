package com.lordatec.flynavi.view.adapter;

/**
 * Friend search row callbacks. position is the index bound when the row was last drawn.
 */
public interface FriendActionListener {

    /**
     * 在头像被点击时触发此方法
     *
     * @param position 手势触发的下标
     */
    void onHeadClick(int position);

    /**
     * 在添加按钮被点击时触发此方法
     *
     * @param position 手势触发的下标
     */
    void onAddClick(int position);

}
