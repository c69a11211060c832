/*
 * Presenter that waits one second and then tells the view to navigate. It decides login state by
 * whether the data manager holds any cookies.
 */
package com.welmerel.voice.ui.splash;

import com.welmerel.voice.base.RxPresenter;
import com.welmerel.voice.model.DataManager;
import com.welmerel.voice.util.RxUtil;

import io.reactivex.Flowable;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashSet;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class SplashPresenter extends RxPresenter<ISplashContract.View> implements ISplashContract.Presenter
{
    private DataManager mDataManager;

    @Inject
    public SplashPresenter(DataManager dataManager)
    {
        mDataManager =dataManager;
    }

    @Override
    public void startCountDown()
    {
        // Flowable.timer emits a single 0L after 1000 ms. RxUtil's transformer sets the threads,
        // and addSubscribe hands the disposable to the base presenter.
        Disposable disposable = Flowable.timer(1000, TimeUnit.MILLISECONDS)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<Long>()
                {
                    @Override
                    public void accept(@NonNull Long aLong) throws Exception
                    {
                        mView.goToMainActivity();
                    }
                });
        addSubscribe(disposable);
    }

    @Override
    public boolean isLogin(){
        HashSet<String> cookies = mDataManager.getCookies();
        // Any stored cookie counts as logged in; an empty set gives false.
        return !(cookies.size() ==0);
    }
}
