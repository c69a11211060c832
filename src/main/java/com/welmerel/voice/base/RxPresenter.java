package com.welmerel.voice.base;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import org.reactivestreams.Subscriber;

/**
 * Presenter base: holds the attached view and every subscription it starts, disposed on detach.
 */
public class RxPresenter<T extends IView> implements IPresenter<T> {

    protected T mView;
    private CompositeDisposable mCompositeDisposable;

    protected void addSubscribe(Disposable disposable) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    /**
     * For subscribeWith results typed as a Subscriber; the subscribers used are all Disposable.
     */
    protected void addSubscribe(Subscriber<?> subscriber) {
        addSubscribe((Disposable) subscriber);
    }

    @Override
    public void attachView(T view) {
        this.mView = view;
    }

    @Override
    public void detachView() {
        this.mView = null;
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
        }
    }
}
