/*
 * Pins how ViewCallback, DefaultViewCallback and PositionViewCallback turn a failed call into
 * calls on a RecordingView, and how the static cleanMessage and messageFromResponse derive the
 * text shown. Each check gives one Throwable to a fresh callback through told and compares the
 * recorded events, which show the required order: onUnauthorized, when it comes, then hideLoading,
 * then the error as title, colon and message.
 */
package app.callback;

import com.safeotrack.android.gpstracker.mvp.model.Position;

import io.reactivex.observers.DisposableObserver;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.Arrays;
import java.util.List;

import okhttp3.ResponseBody;

import org.junit.Test;

import retrofit2.HttpException;
import retrofit2.Response;

import view.RecordingView;

import static org.junit.Assert.assertEquals;

/**
 * The rules by which the callbacks turn a failure into what the view is told.
 */
public class ViewCallbackTest {
    /**
     * The text a 401 falls back to when its body is empty.
     */
    private static final String DENIED = "You don't have permission to access this resource";

    private final RecordingView view = new RecordingView();

    /**
     * A failed Retrofit response with the given status and body text and no media type; failure
     * wraps it in the HttpException that onError receives.
     */
    private static Response<?> answer(int code, String body) {
        return Response.error(code, ResponseBody.create(null, body));
    }

    private static HttpException failure(int code, String body) {
        return new HttpException(answer(code, body));
    }

    /**
     * Hands the failure to the callback and returns what the view was told, forgetting it for the
     * next call.
     */
    private List<String> told(DisposableObserver<?> callback, Throwable e) {
        callback.onError(e);
        // Copies the events into an array before clearing, so the returned list keeps them while
        // the view's list is emptied for the next check.
        List<String> events = Arrays.asList(view.events.toArray(new String[0]));
        view.events.clear();
        return events;
    }

    private ViewCallback<Object> viewCallback() {
        return new ViewCallback<Object>(view) {
            @Override
            protected void onData(Object data) {
            }
        };
    }

    private DefaultViewCallback<Object> defaultViewCallback() {
        return new DefaultViewCallback<Object>(view) {
            @Override
            protected void onData(Object data) {
            }
        };
    }

    /**
     * A 401 takes its text from the body, or DENIED when the body is empty; only ViewCallback
     * itself adds onUnauthorized, ahead of hideLoading.
     */
    @Test
    public void unauthorizedShowsTheBodyOrTheDefaultTextAndOnlyViewCallbackCallsOnUnauthorized() {
        assertEquals(Arrays.asList("onUnauthorized", "hideLoading", "Error: Session expired"),
                told(viewCallback(), failure(401, "Session expired")));
        assertEquals(Arrays.asList("onUnauthorized", "hideLoading", "Error: " + DENIED),
                told(viewCallback(), failure(401, "")));
        assertEquals(Arrays.asList("hideLoading", "Error: Session expired"),
                told(defaultViewCallback(), failure(401, "Session expired")));
        assertEquals(Arrays.asList("hideLoading", "Error: " + DENIED),
                told(defaultViewCallback(), failure(401, "")));
    }

    @Test
    public void otherFailuresGetTheirOwnTitleAndText() {
        for (ViewCallback<Object> callback : Arrays.asList(viewCallback(), defaultViewCallback())) {
            // A 404 body is cut at its marker, leaving "No such object", while a 503 ignores its
            // body "down" and shows the fixed server text.
            assertEquals(Arrays.asList("hideLoading", "Error: No such object"),
                    told(callback, failure(404, "No such object - IllegalArgumentException")));
            assertEquals(Arrays.asList("hideLoading", "Error: Something wrong happened in the server"),
                    told(callback, failure(503, "down")));
            // SocketTimeoutException is itself an IOException, yet it gets the Timeout title, so
            // the two cases must be told apart; any other exception shows its own message under
            // Error.
            assertEquals(Arrays.asList("hideLoading", "Timeout: It's taking too time to get the response"),
                    told(callback, new SocketTimeoutException()));
            assertEquals(Arrays.asList("hideLoading", "Network error: Unable to make Network call"),
                    told(callback, new IOException()));
            assertEquals(Arrays.asList("hideLoading", "Error: boom"),
                    told(callback, new IllegalStateException("boom")));
        }
    }

    @Test
    public void cleanMessageKeepsTheTextBeforeTheFirstKnownMarkerAndNamesTheKey() {
        // The text before a " - " exception marker is kept, and key names become labels:
        // uk_device_uniqueid gives IMEI, uk_user_username gives Username and uk_user_email gives
        // Email.
        assertEquals("Not yours", ViewCallback.cleanMessage("Not yours - SecurityException: x"));
        assertEquals("Duplicate entry for key 'IMEI'",
                ViewCallback.cleanMessage("Duplicate entry for key 'uk_device_uniqueid' - SQLIntegrityConstraintViolationException: x"));
        assertEquals("Duplicate entry for key 'Username'",
                ViewCallback.cleanMessage("Duplicate entry for key 'uk_user_username' - MySQLIntegrityConstraintViolationException: x"));
        assertEquals("Duplicate 'Username' and 'uk_user_email'",
                ViewCallback.cleanMessage("Duplicate 'uk_user_username' and 'uk_user_email' - SQLIntegrityConstraintViolationException"));
        assertEquals("Duplicate entry for key 'Email'",
                ViewCallback.cleanMessage("Duplicate entry for key 'uk_user_email' - SQLIntegrityConstraintViolationException"));
        assertEquals("Bad id", ViewCallback.cleanMessage("Bad id - IllegalArgumentException"));
        // Markers are matched in a fixed order, not by position: the later SecurityException
        // marker is cut first, so " - RuntimeException: a" stays in the result.
        assertEquals("Name taken - RuntimeException: a",
                ViewCallback.cleanMessage("Name taken - RuntimeException: a - SecurityException"));
        assertEquals("Name taken", ViewCallback.cleanMessage("Name taken - RuntimeException: a"));
        // Text with no known marker is replaced by the generic line.
        assertEquals("Something wrong happened during call", ViewCallback.cleanMessage("Name taken"));
    }

    @Test
    public void messageFromResponseMapsTheStatusToText() {
        // The status picks the text: 401 the body or DENIED, 400 the cleaned body, 500 the fixed
        // server text, and an unlisted code such as 600 the generic line.
        assertEquals("Session expired", ViewCallback.messageFromResponse(answer(401, "Session expired")));
        assertEquals(DENIED, ViewCallback.messageFromResponse(answer(401, "")));
        assertEquals("Bad id", ViewCallback.messageFromResponse(answer(400, "Bad id - IllegalArgumentException")));
        assertEquals("Something wrong happened in the server", ViewCallback.messageFromResponse(answer(500, "")));
        assertEquals("Something wrong happened", ViewCallback.messageFromResponse(answer(600, "")));
        // These helpers only return text and tell the view nothing.
        assertEquals(0, view.events.size());
    }

    @Test
    public void positionCallbackShowsNoErrorTextAndReportsUnauthorized() {
        PositionViewCallback callback = new PositionViewCallback(view, null) {
            @Override
            protected void onPosition(Position position) {
            }
        };
        // This callback shows no error text: a 401 still brings onUnauthorized, and the other
        // failures tried end with hideLoading alone.
        assertEquals(Arrays.asList("onUnauthorized", "hideLoading"), told(callback, failure(401, "Session expired")));
        assertEquals(Arrays.asList("hideLoading"), told(callback, failure(404, "No such object - IllegalArgumentException")));
        assertEquals(Arrays.asList("hideLoading"), told(callback, new IOException()));
    }

    @Test
    public void aClearedViewStillGetsTheDataAndNoError() {
        final Object[] received = new Object[1];
        // With a null view, data must still reach onData and onError must return without throwing.
        ViewCallback<String> callback = new ViewCallback<String>(null) {
            @Override
            protected void onData(String data) {
                received[0] = data;
            }
        };
        callback.onNext("data");
        callback.onError(failure(401, "Session expired"));
        assertEquals("data", received[0]);
    }
}
