package com.welmerel.voice.base;

/**
 * 所有" View" 的 父接口<br>
 */
public interface IView {
    /**
     * 开始加载
     */
    void startLoading();

    /**
     * The implementations shown fall back to the default loading text when msg is null or empty.
     */
    void startLoading(String msg);

    /**
     * 结束加载
     */
    void endLoading();

    /**
     * 显示无数据
     */
    void showNoDataLayout();
}
