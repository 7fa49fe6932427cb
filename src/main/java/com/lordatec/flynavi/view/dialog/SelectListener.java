package com.lordatec.flynavi.view.dialog;

import java.util.List;

/**
 * 城市选择后的回调。
 */
public interface SelectListener {

    /**
     * 返回所选的城市列表。
     * 
     * @param cityItemList 城市列表
     * @param callback Dialog关闭回调，在此对象下调用onDismiss()关闭Dialog。
     */
    public void onSelected(List cityItemList, DismissCallback callback);
}
