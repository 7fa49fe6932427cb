package com.lordatec.flynavi.view.adapter;

/**
 * 列表条目选择监听器
 */
public interface ItemSelectListener {

    /**
     * 在条目被选中时触发此方法
     *
     * @param position 条目的位置
     */
    void onItemSelected(int position);
}
