package com.welmerel.voice.base;

/**
 * 所有" Presenter" 的父接口<br>
 */
public interface IPresenter<T extends IView> {
    /**
     * Pair each call with detachView; T ties a presenter to one view type.
     */
    void attachView(T view); // 链接IView,相当于绑定

    void detachView();//解绑
}
