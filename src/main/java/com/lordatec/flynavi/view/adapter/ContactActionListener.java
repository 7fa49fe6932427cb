package com.lordatec.flynavi.view.adapter;

/**
 * 联系人添加、邀请动作监听接口
 */
public interface ContactActionListener {

    /**
     * 在邀请时触发
     *
     * @param position 处理点击的索引
     */
    void onInvite(int position);

    /**
     * 在添加时触发
     *
     * @param position 处理点击的索引
     */
    void onAdd(int position);
}
