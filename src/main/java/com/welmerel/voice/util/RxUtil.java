package com.welmerel.voice.util;

import com.welmerel.voice.http.exception.ApiException;
import com.welmerel.voice.http.response.CommonResponse;

import org.reactivestreams.Publisher;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class RxUtil {

    /**
     * Runs the request on the io scheduler and delivers on the main thread. The transformer is raw
     * so that callers may name either the stream type or the payload type.
     */
    public static <T> FlowableTransformer rxSchedulerHelper() {
        return new FlowableTransformer() {
            @Override
            public Publisher apply(Flowable upstream) {
                return upstream.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * Unwraps the envelope: status 0 emits data, any other status fails with an ApiException
     * holding the message and the status.
     */
    public static <T> FlowableTransformer<CommonResponse<T>, T> handleResult() {
        return new FlowableTransformer<CommonResponse<T>, T>() {
            @Override
            public Publisher<T> apply(Flowable<CommonResponse<T>> upstream) {
                return upstream.flatMap(new Function<CommonResponse<T>, Publisher<T>>() {
                    @Override
                    public Publisher<T> apply(CommonResponse<T> response) {
                        if (response.getStatus() == 0) {
                            return Flowable.just(response.getData());
                        }
                        String message = response.getMessage() == null ? "" : response.getMessage();
                        return Flowable.error(new ApiException(message, response.getStatus()));
                    }
                });
            }
        };
    }
}
