// Stand-in for RxFFmpeg's subscriber (RxFFmpeg is not served): progress, finish, error and cancel
// callbacks; dispose() stops the command and reports the cancel.
package io.microshow.rxffmpeg;

import org.reactivestreams.Subscription;

import io.reactivex.rxjava3.core.FlowableSubscriber;
import io.reactivex.rxjava3.disposables.Disposable;

public abstract class RxFFmpegSubscriber implements FlowableSubscriber<RxFFmpegProgress>, Disposable {
    private Subscription subscription;
    private boolean disposed;

    public abstract void onFinish();

    public abstract void onProgress(int progress, long progressTime);

    public abstract void onCancel();

    public abstract void onError(String message);

    @Override
    public void onSubscribe(Subscription s) {
        subscription = s;
        s.request(Long.MAX_VALUE);
    }

    @Override
    public void onNext(RxFFmpegProgress progress) {
        onProgress(progress.progress, progress.progressTime);
    }

    @Override
    public void onComplete() {
        disposed = true;
        onFinish();
    }

    @Override
    public void onError(Throwable t) {
        disposed = true;
        onError(t.getMessage());
    }

    @Override
    public void dispose() {
        if (!disposed) {
            disposed = true;
            if (subscription != null) {
                subscription.cancel();
            }
            onCancel();
        }
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }
}
