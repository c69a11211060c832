// Stand-in for RxPermissions 2 (com.tbruyelle.rxpermissions2, not served): asks for missing
// permissions through ActivityCompat and, once the activity is back from the system's prompt,
// emits whether all of them are granted now.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class RxPermissions {

    private static final int REQUEST_CODE = 42;

    private final Activity mActivity;

    public RxPermissions(Activity activity) {
        mActivity = activity;
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(mActivity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    private boolean allGranted(String... permissions) {
        for (String permission : permissions) {
            if (!isGranted(permission)) {
                return false;
            }
        }
        return true;
    }

    public Observable<Boolean> request(final String... permissions) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(final ObservableEmitter<Boolean> emitter) {
                if (allGranted(permissions)) {
                    emitter.onNext(true);
                    emitter.onComplete();
                    return;
                }
                // The prompt pauses the activity; the answer is in before it resumes again.
                final Application application = mActivity.getApplication();
                // Unlike RxPermissions, which gets the answer from onRequestPermissionsResult in a
                // fragment of its own, this stub reads the grants again once the activity resumes
                // after a pause.
                application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                    private boolean paused;

                    @Override
                    public void onActivityPaused(Activity activity) {
                        if (activity == mActivity) {
                            paused = true;
                        }
                    }

                    @Override
                    public void onActivityResumed(Activity activity) {
                        if (activity == mActivity && paused) {
                            application.unregisterActivityLifecycleCallbacks(this);
                            emitter.onNext(allGranted(permissions));
                            emitter.onComplete();
                        }
                    }

                    @Override
                    public void onActivityDestroyed(Activity activity) {
                        if (activity == mActivity) {
                            application.unregisterActivityLifecycleCallbacks(this);
                        }
                    }

                    @Override
                    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                    }

                    @Override
                    public void onActivityStarted(Activity activity) {
                    }

                    @Override
                    public void onActivityStopped(Activity activity) {
                    }

                    @Override
                    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                    }
                });
                ActivityCompat.requestPermissions(mActivity, permissions, REQUEST_CODE);
            }
        });
    }
}
