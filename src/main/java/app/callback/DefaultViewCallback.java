/*
 * A subclass of ViewCallback whose onError replaces the parent's rather than calling super, so it
 * reaches the view through getViewRef() and reuses the static cleanMessage; subclasses still
 * implement onData.
 */
package app.callback;

import view.MvpView;

import retrofit2.HttpException;
import retrofit2.Response;

import java.io.IOException;
import java.net.SocketTimeoutException;

/**
 * Default view-attached call that parses error messages
 * from backend in details
 *
 * @param <T> The data
 */
public abstract class DefaultViewCallback<T> extends ViewCallback<T> {

    public DefaultViewCallback(MvpView mvpView) {
        super(mvpView);
    }

    /**
     * Same mapping as the superclass, except a 401 never calls onUnauthorized. Only its message is
     * shown. Every HttpException keeps the title "Error".
     */
    @Override
    public void onError(Throwable e) {
        // The view may already be collected, so get() can yield null; the message is still built,
        // and only the final view calls are skipped.
        MvpView mvpView = getViewRef().get();
        String title = "Error";
        String message = "Something wrong happened";

        if (e instanceof HttpException) {
            Response<?> response = ((HttpException) e).response();
            int code = response.code();
            if (code == 401) {
                message = "You don't have permission to access this resource";
                try {
                    String body = response.errorBody().string();
                    // An empty error body keeps the default permission text; a non-empty one is
                    // shown verbatim, without passing through cleanMessage.
                    if (!body.isEmpty())
                        message = body;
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
        } else if (e instanceof SocketTimeoutException) {
            // SocketTimeoutException is an IOException, so this test has to come before the
            // IOException branch, or timeouts would show as network errors.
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
}
