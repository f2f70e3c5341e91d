/*
 * An observer for a call that emits one Position: each item hides the view's loading indicator and
 * is then handed to the subclass's onPosition.
 */
package app.callback;

import view.MvpView;

import com.safeotrack.android.gpstracker.mvp.model.Position;

import retrofit2.HttpException;

import io.reactivex.observers.DisposableObserver;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.SocketTimeoutException;

/**
 * On failure this only hides loading, plus calls onUnauthorized for an HttpException with code 401.
 * No error text is shown.
 */
public abstract class PositionViewCallback extends DisposableObserver<Position> {
    /**
     * Held weakly so a pending request does not keep the view reachable; get() returns null once
     * the view is gone.
     */
    private WeakReference<MvpView> viewRef;

    public PositionViewCallback(MvpView mvpView, Position position) {
        viewRef = new WeakReference<>(mvpView);

    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onNext(Position position) {
        MvpView mvpView = viewRef.get();
        if (mvpView != null) {
            mvpView.hideLoading();
        }
        // Runs even when the view has been collected, so onPosition must not assume a live view.
        onPosition(position);
    }

    @Override
    public void onError(Throwable e) {
        MvpView mvpView = viewRef.get();

        if (e instanceof HttpException) {
            // A 401 with no live view does nothing here.
            if (((HttpException) e).response().code() == 401 && mvpView != null) {
                mvpView.onUnauthorized();
            }
        } else if (!(e instanceof SocketTimeoutException) && !(e instanceof IOException)) {
            e.getMessage();
        }

        if (mvpView != null) {
            mvpView.hideLoading();
        }
    }

    protected abstract void onPosition(Position position);
}
