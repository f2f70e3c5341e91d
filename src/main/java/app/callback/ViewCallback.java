/*
 * A base RxJava observer that ties one network call to an MvpView: each emitted item hides the
 * view's loading indicator and is passed to the subclass's onData, and each failure is mapped to a
 * title and message for showError, with 4xx bodies trimmed by cleanMessage. The view is held
 * through a WeakReference, so each view call is guarded, and a collected view simply gets no
 * update. The static messageFromResponse applies the same status mapping to a Response object
 * without an exception or a view, and getViewRef exposes the reference to subclasses such as
 * DefaultViewCallback.
 */
package app.callback;

import view.MvpView;

import retrofit2.HttpException;
import retrofit2.Response;

import io.reactivex.observers.DisposableObserver;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.SocketTimeoutException;

public abstract class ViewCallback<T> extends DisposableObserver<T> {
    private WeakReference<MvpView> viewRef;


    public ViewCallback(MvpView mvpView) {
        viewRef = new WeakReference<>(mvpView);
    }

    /**
     * Nothing to do on completion, because loading is already hidden in onNext or onError.
     */
    @Override
    public void onComplete() {

    }

    @Override
    public void onNext(T data) {
        MvpView mvpView = viewRef.get();
        if (mvpView != null) {
            mvpView.hideLoading();
        }
        // Called even when the view is gone, so subclasses must guard their own view access.
        onData(data);
    }

    @Override
    public void onError(Throwable e) {
        MvpView mvpView = viewRef.get();
        String title = "Error";
        String message = "Something wrong happened";

        if (e instanceof HttpException) {
            Response<?> response = ((HttpException) e).response();
            int code = response.code();
            // For 401 the body text, if there is any, becomes the message; then onUnauthorized
            // runs and the dialog below is still shown, so the view receives both calls.
            if (code == 401) {
                message = "You don't have permission to access this resource";
                try {
                    String body = response.errorBody().string();
                    if (!body.isEmpty())
                        message = body;
                } catch (IOException ignored) {
                }
                if (mvpView != null) {
                    mvpView.onUnauthorized();
                }
            } else if (code >= 400 && code < 500) {
                try {
                    // For example, a 400 whose body is "Name too long - IllegalArgumentException"
                    // shows "Name too long".
                    message = cleanMessage(response.errorBody().string());
                } catch (IOException ignored) {
                }
            } else if (code >= 500 && code < 600) {
                // Server errors ignore the body; a code outside 400–599, such as 302, keeps the
                // default message.
                message = "Something wrong happened in the server";
            }
        } else if (e instanceof SocketTimeoutException) {
            // Checked before IOException because SocketTimeoutException is a subclass of it.
            title = "Timeout";
            message = "It's taking too time to get the response";
        } else if (e instanceof IOException) {
            title = "Network error";
            message = "Unable to make Network call";
        } else {
            message = e.getMessage();
        }

        if (mvpView != null) {
            mvpView.hideLoading();
            mvpView.showError(title, message);
        }
    }

    protected abstract void onData(T data);

    /**
     * Suffixes are tested in the order below, and the text before the first occurrence of the
     * matched suffix is kept; a body with none of them, including an empty one, yields the generic
     * text.
     */
    public static String cleanMessage(String message) {
        if (message.contains(" - SecurityException")) {
            return message.substring(0, message.indexOf(" - SecurityException"));
        } else if (message.contains(" - SQLIntegrityConstraintViolationException")) {
            return friendlyConstraintMessage(message.substring(0, message.indexOf(" - SQLIntegrityConstraintViolationException")));
        } else if (message.contains(" - MySQLIntegrityConstraintViolationException")) {
            return friendlyConstraintMessage(message.substring(0, message.indexOf(" - MySQLIntegrityConstraintViolationException")));
        } else if (message.contains(" - IllegalArgumentException")) {
            return message.substring(0, message.indexOf(" - IllegalArgumentException"));
        } else if (message.contains(" - RuntimeException")) {
            return message.substring(0, message.indexOf(" - RuntimeException"));
        } else {
            return "Something wrong happened during call";
        }
    }

    // Replaces database unique-key names with the field they guard
    private static String friendlyConstraintMessage(String original) {
        // Only the first matching key name is replaced: "Duplicate entry 'a' for key
        // 'uk_user_email'" becomes "Duplicate entry 'a' for key 'Email'".
        if (original.contains("uk_device_uniqueid")) {
            original = original.replace("uk_device_uniqueid", "IMEI");
        } else if (original.contains("uk_user_username")) {
            original = original.replace("uk_user_username", "Username");
        } else if (original.contains("uk_user_email")) {
            original = original.replace("uk_user_email", "Email");
        }
        return original;
    }

    /**
     * Same status-to-text mapping as onError(), but it never touches a view and never calls
     * onUnauthorized.
     */
    public static String messageFromResponse(Response<?> response) {
        // This stays as the result for codes outside 400–599.
        String message = "Something wrong happened";
        int code = response.code();

        if (code == 401) {
            message = "You don't have permission to access this resource";
            try {
                String body = response.errorBody().string();
                if (!body.isEmpty()) {
                    message = body;
                }
            } catch (IOException ignored) {

            }
        } else if (code >= 400 && code < 500) {
            try {
                message = cleanMessage(response.errorBody().string());
            } catch (IOException ignored) {

            }
        } else if (code >= 500 && code < 600) {
            message = "Something wrong happened in the server";
        }

        return message;
    }

    /**
     * Lets subclasses that override onError() reach the view. get() may return null.
     */
    public WeakReference<MvpView> getViewRef() {
        return viewRef;
    }
}
