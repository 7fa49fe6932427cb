package com.lordatec.flynavi.view.dialog;

/**
 * 可展示的接口对象，对外提供传递和消失的统一接口。
 */
public interface Showable {

    /**
     * 执行显示内容命令
     */
    public void display();

    /**
     * 当前对话框是否展示中的
     * 
     * @return
     */
    public boolean isActive();

    /**
     * 隐藏当前对话框
     */
    public void close();
}
