package com.lordatec.flynavi.adapter.navi;

/**
 * One queued dispatcher event. The handler switches on what, and the payload type depends on that
 * code.
 */
final class NaviEvent {

    /** 事件类型 */
    int what = -1;

    /** 事件负载 */
    Object payload = null;
    
    /** 所属分发器 */
    final NaviEventDispatcher owner;

    /**
     * 构造函数
     * 
     * @param owner 事件分发器
     * @param what 事件类型
     * @param payload 事件负载
     */
    NaviEvent(NaviEventDispatcher owner, int what, Object payload) {
    	this.owner = owner;
        this.what = what;
        this.payload = payload;
    }

}
