package view;

import java.util.ArrayList;
import java.util.List;

/**
 * Writes down what the callbacks tell the screen, in order: "hideLoading", "onUnauthorized" and
 * "title: message" for showError.
 */
public class RecordingView implements MvpView {
    public final List<String> events = new ArrayList<>();

    @Override
    public void hideLoading() {
        events.add("hideLoading");
    }

    @Override
    public void showError(String title, String message) {
        events.add(title + ": " + message);
    }

    @Override
    public void onUnauthorized() {
        events.add("onUnauthorized");
    }
}
