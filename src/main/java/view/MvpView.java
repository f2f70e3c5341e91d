package view;

/**
 * A screen of the app, as the callbacks see it. The screens implement it and hand it to a
 * ViewCallback or PositionViewCallback.
 */
public interface MvpView {

    void hideLoading();

    void showError(String title, String message);

    void onUnauthorized();
}
