/*
 * Drives the ApiService methods of SafeotrackApiClient against a MockWebServer and checks the HTTP
 * verb and path each one sends, plus query values or bodies where the client builds them from its
 * arguments. Before each test a fresh client is built as the app builds it, with the Gson
 * converter and the RxJava2 adapter, on a base URL under /api/. The helper call queues one canned
 * answer, subscribes a ViewCallback, captures the request and returns the single item that reached
 * onData. The answers match the result type: ONE for one object, TWO for a list, an empty body
 * where the result is not checked, and bare JSON for scalar results.
 */
package app.network;

import app.callback.DefaultViewCallback;
import app.callback.PositionViewCallback;
import app.callback.ViewCallback;

import com.google.gson.Gson;
import com.safeotrack.android.gpstracker.mvp.model.*;
import com.safeotrack.android.gpstracker.mvp.model.utils.DeviceAccumulators;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import view.RecordingView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

/**
 * One test a job of ../shared/JOBS.md: each ApiService call goes through the client, built as the
 * app builds it, to a MockWebServer, and the answer has to reach the callback's onData.
 */
public class SafeotrackApiClientTest {
    /**
     * A single object whose id 5 the add calls check once Gson has parsed it.
     */
    private static final String ONE = "{\"id\":5}";
    /**
     * Two objects, so a list parsed from it must hold two items, which assertTwo checks.
     */
    private static final String TWO = "[{\"id\":1},{\"id\":2}]";
    /**
     * Two ids, passed where a call takes a list of ids.
     */
    private static final List<Long> IDS = Arrays.asList(4L, 9L);
    private static final List<String> TYPES = Collections.singletonList("any");

    /**
     * As a JUnit rule the server starts before each test and shuts down after it, so queued
     * answers do not leak between tests.
     */
    @Rule
    public final MockWebServer server = new MockWebServer();

    private final RecordingView view = new RecordingView();
    private SafeotrackApiClient client;
    /**
     * The request captured by the latest call; query and the body checks read it, so they must
     * come after the call they refer to.
     */
    private RecordedRequest request;

    @Before
    public void createClient() {
        // The trailing slash of /api/ matters: Retrofit resolves each relative endpoint path
        // against it, giving paths such as /api/session.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(server.url("/api/"))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        client = new SafeotrackApiClient(retrofit);
    }

    /**
     * Answers the next request with the given body, checks the request's verb and path, and
     * returns what reached onData.
     */
    private <T> T call(String answer, String verbAndPath, Observable<T> call) throws InterruptedException {
        // One answer is queued, matching the single request each call is expected to send.
        server.enqueue(new MockResponse().setBody(answer));
        final List<T> data = new ArrayList<>();
        // RxJava2CallAdapterFactory.create() runs the call on the subscribing thread, so the
        // answer has reached onData by the time subscribe returns and data can be checked right
        // after.
        call.subscribe(new ViewCallback<T>(view) {
            @Override
            protected void onData(T item) {
                data.add(item);
            }
        });
        // Waits at most five seconds; if nothing arrived the result is null and the next line
        // fails.
        request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals(verbAndPath, request.getMethod() + " " + request.getRequestUrl().encodedPath());
        // The recorded view events serve as the failure message, so an error shown instead of data
        // appears in the report.
        assertEquals(view.events.toString(), 1, data.size());
        return data.get(0);
    }

    private static void assertTwo(Object data) {
        // Some calls yield a Retrofit Response wrapping the list rather than the list itself, so
        // the body is unwrapped first.
        Object items = data instanceof Response ? ((Response<?>) data).body() : data;
        assertEquals(2, ((List<?>) items).size());
    }

    /**
     * The models have no setter for id, so Gson fills the private field; the id 7 is what the
     * update and delete paths must carry, as in /api/users/7.
     */
    private static <T> T withId(Class<T> type) {
        return new Gson().fromJson("{\"id\":7}", type);
    }

    private String query(String name) {
        return request.getRequestUrl().queryParameter(name);
    }

    @Test
    public void signInAndOut() throws Exception {
        User user = call(ONE, "POST /api/session", client.login(new LoginCredential("ann", "secret")));
        assertEquals(5, user.getId());
        // login sends the credentials as form fields, the user name first and then the password.
        assertEquals("username=ann&password=secret", request.getBody().readUtf8());
        call("", "PUT /api/android/logoutWithData", client.logout(new LogoutData()));
        call(ONE, "PUT /api/users/7/updateFcmToken", client.updateFcmToken(withId(User.class), new FcmTokenUpdateData()));
        call("", "PUT /api/android/fcmSwitchData", client.updateFcmSwitch(new FcmSwitchData()));
    }

    @Test
    public void manageUsers() throws Exception {
        User user = withId(User.class);
        assertTwo(call(TWO, "GET /api/users", client.getUsersByType(3, USER_TYPE.MANAGER)));
        // The enum travels as its constant name.
        assertEquals("MANAGER", query("userType"));
        assertTwo(call(TWO, "GET /api/android/deviceUsers", client.getUsers(3)));
        assertTwo(call(TWO, "PUT /api/android/searchUser", client.searchUsers(new SearchQuery())));
        assertEquals(5, call(ONE, "POST /api/users", client.addUser(user)).getId());
        call(ONE, "PUT /api/users/7", client.updateUser(user));
        call(ONE, "GET /api/users/7/getUserManager", client.deleteUser(user));
        call("", "DELETE /api/users/7", client.disableUser(user));
    }

    @Test
    public void userAccountUpkeep() throws Exception {
        // The part is built from a form field name, a file name and a PNG body; only the verb and
        // path of the upload are checked, not how the parts are encoded.
        MultipartBody.Part image = MultipartBody.Part.createFormData("image", "me.png",
                RequestBody.create(MediaType.parse("image/png"), "png"));
        call(ONE, "PUT /api/users/updateExpirationTime", client.extendUserExpiration(new ExpirationRequest()));
        call(ONE, "PUT /api/users/extendUserExpirationTime", client.extendUserAccess(new ExpirationExtendRequest()));
        call(ONE, "PUT /api/users/7/resetOwnPassword", client.resetPassword(withId(User.class), new ResetOwnPasswordData()));
        call(ONE, "PUT /api/users/updateUserPoints", client.addPoints(new PointsRequest()));
        assertTwo(call(TWO, "GET /api/pointsTransactions/allTransactions", client.getPointsTransactions(7, 3, true, "a", "b", TYPES, TYPES)));
        call(ONE, "POST /api/users/updateProfileImage", client.getUser(image));
        call(ONE, "GET /api/users/7/generatePublicApiKey", client.getPublicApiToken(7));
        call(ONE, "GET /api/users/7/userDevicesState", client.getUserDevicesState(7, true));
        // A bare number and a quoted JSON string check that scalar results parse to Long and
        // String.
        assertEquals(Long.valueOf(42), call("42", "GET /api/users/7/totalDevicesCount", client.getCount(7)));
        assertEquals("+100", call("\"+100\"", "GET /api/users/7/supportNumber", client.getUserBaseUrl(7)));
    }

    @Test
    public void manageDevices() throws Exception {
        Device device = withId(Device.class);
        LinkedHashMap<String, Long> order = new LinkedHashMap<>();
        order.put("deviceId", 7L);
        // getDevices takes lists of ids and types; only its verb and path are checked here, not
        // how the lists are encoded.
        assertTwo(call(TWO, "GET /api/devices", client.getDevices(true, 3, IDS, TYPES, "a", "b")));
        assertTwo(call(TWO, "PUT /api/android/searchDevice", client.searchDevices(new SearchQuery())));
        call(ONE, "GET /api/devices/7/deleteAllPositionsAndEvents", client.getDeviceById(7));
        call(ONE, "PUT /api/devices/7/parkingMode", client.getDevice(7, true));
        assertEquals(5, call(ONE, "POST /api/devices", client.addDevice(device)).getId());
        call(ONE, "PUT /api/devices/7", client.updateDevice(device));
        call("", "DELETE /api/devices/7", client.deleteDevice(device));
        call(ONE, "PUT /api/devices/extendDeviceExpirationTime", client.extendDeviceExpiration(new ExpirationExtendRequest()));
        call(ONE, "PUT /api/devices/changeDeviceOwner", client.changeDeviceOwner(new ChangeDeviceOwner()));
        call(ONE, "PUT /api/android/deviceUpdateAttributesByEndUser", client.updateDeviceAttributes(new DeviceGenericAttributeUpdates()));
        call("", "PUT /api/devices/7/accumulators", client.updateDeviceAccumulators(7, new DeviceAccumulators()));
        call("", "DELETE /api/permissions", client.updateDeviceOrder(order));
        // The order map goes out as the JSON body, one entry per key.
        assertEquals("{\"deviceId\":7}", request.getBody().readUtf8());
        assertTwo(call(TWO, "GET /api/server/supportedPorts", client.getModelsWithPort()));
    }

    @Test
    public void fuelReadings() throws Exception {
        call(ONE, "PUT /api/android/updateFuelReadingsAttribute", client.updateDeviceFuelReadings(withId(Device.class), new DeviceFuelReadingsAttribute()));
        // Here the device's id goes into the deviceId query value, not into the path.
        assertEquals("7", query("deviceId"));
        call(ONE, "PUT /api/android/calculateFuelReadings", client.getFuelReadingAttributeValue("fuel", true, Arrays.asList(new DeviceFuelReading(), new DeviceFuelReading())));
        // DeviceFuelReading has no fields, so each element serializes as an empty object.
        assertEquals("[{},{}]", request.getBody().readUtf8());
    }

    @Test
    public void positionsAndSharing() throws Exception {
        call(ONE, "GET /api/devices/7/deviceLastPosition", client.getLastPosition(7, 0, false));
        assertTwo(call(TWO, "GET /api/positions", client.getPositionsByIds(7, IDS, "a", "b")));
        assertTwo(call(TWO, "PUT /api/devices/deviceCumPositions", client.getCumulativePositions(IDS)));
        call(ONE, "GET /api/reports/routeWithStops", client.getRouteDetails(7, "a", "b"));
        call(ONE, "PUT /api/android/getDevicesLocationShareLink", client.shareLiveLocation(new LiveLocationShareRequest()));
    }

    @Test
    public void groups() throws Exception {
        Group group = withId(Group.class);
        LinkedHashMap<String, Long> order = new LinkedHashMap<>();
        order.put("groupId", 7L);
        assertTwo(call(TWO, "GET /api/groups", client.getGroups(true, 3)));
        call(ONE, "POST /api/groups", client.addGroup(group));
        call(ONE, "PUT /api/groups/7", client.updateGroup(group));
        call("", "DELETE /api/groups/7", client.deleteGroup(group));
        // The group order goes out through POST /api/permissions and the device order through
        // DELETE on the same path, each pinned as the client sends it.
        call("", "POST /api/permissions", client.updateGroupOrder(order));
    }

    @Test
    public void geofences() throws Exception {
        Geofence geofence = withId(Geofence.class);
        assertTwo(call(TWO, "GET /api/geofences", client.getGeofences(3, 7, 0, true, false)));
        call(ONE, "POST /api/geofences", client.addGeofence(geofence));
        call(ONE, "PUT /api/geofences/7", client.updateGeofence(geofence));
        call("", "DELETE /api/geofences/7", client.deleteGeofence(geofence));
    }

    @Test
    public void drivers() throws Exception {
        Driver driver = withId(Driver.class);
        assertTwo(call(TWO, "GET /api/drivers", client.getDrivers(12, 0, 0, false, false)));
        call(ONE, "POST /api/drivers", client.addDriver(driver));
        call(ONE, "PUT /api/drivers/7", client.updateDriver(driver));
    }

    @Test
    public void notifications() throws Exception {
        Notification notification = withId(Notification.class);
        assertTwo(call(TWO, "GET /api/notifications", client.getNotifications(3, 7, 0, true, false)));
        call(ONE, "POST /api/notifications", client.addNotification(notification));
        call(ONE, "PUT /api/notifications/7", client.updateNotification(notification));
        call("", "DELETE /api/notifications/7", client.deleteNotification(notification));
        assertTwo(call(TWO, "GET /api/notifications/types", client.getTypes()));
    }

    @Test
    public void commands() throws Exception {
        assertTwo(call(TWO, "GET /api/commands", client.getCommands(7, 3, 0, true, false)));
        assertTwo(call(TWO, "GET /api/commands/send", client.getCommandsByDevice(7)));
        call(ONE, "POST /api/commands/send", client.sendCommand(new Command()));
    }

    @Test
    public void attributesAndCalendars() throws Exception {
        assertTwo(call(TWO, "GET /api/attributes/computed", client.getAttributes(7, 3, 0, true, false)));
        assertTwo(call(TWO, "GET /api/calendars", client.getCalendars(true, 3)));
    }

    @Test
    public void reports() throws Exception {
        String json = "application/json";
        assertTwo(call(TWO, "GET /api/reports/acDuration", client.getAcDurationReport(json, IDS, IDS, true, "a", "b", "day")));
        assertTwo(call(TWO, "GET /api/reports/ignitionDuration", client.getIgnitionDurationReport(json, IDS, IDS, true, "a", "b", "day")));
        assertTwo(call(TWO, "GET /api/reports/usersAndDevicesBasic", client.getUserAndDeviceReport(json, 3, true, false, "a", "b")));
        assertTwo(call(TWO, "GET /api/reports/deviceBaseReport", client.getDeviceBaseReport(json, 3, true, false, "a", "b")));
        assertTwo(call(TWO, "GET /api/reports/events", client.getEvents(json, IDS, IDS, TYPES, true, "a", "b")));
        assertTwo(call(TWO, "GET /api/reports/positions", client.getPositions(json, IDS, IDS, true, "a", "b")));
        assertTwo(call(TWO, "GET /api/reports/route", client.getPositionsExport(json, IDS, IDS, true, "a", "b")));
        assertTwo(call(TWO, "GET /api/reports/stops", client.getStopReport(json, IDS, IDS, true, "a", "b")));
        assertTwo(call(TWO, "GET /api/reports/summary", client.getSummaryReport(json, IDS, IDS, true, "a", "b", "day")));
        assertTwo(call(TWO, "GET /api/reports/trips", client.getTripReport(json, IDS, IDS, true, "a", "b")));
    }

    @Test
    public void deviceShifts() throws Exception {
        assertTwo(call(TWO, "GET /api/deviceShifts/allTransactions", client.getDeviceShifts(7, 3, true, false, "a", "b")));
    }

    @Test
    public void serverAndAppInfo() throws Exception {
        call(ONE, "GET /api/server", client.getServer());
        call(ONE, "PUT /api/server", client.updateServer(new Server()));
        call(ONE, "GET /api/android/updateInfo", client.getAppInfo(new AppInfoRequest("Tracker", "app.tracker")));
        // The request object's two fields become the name and packageName query values.
        assertEquals("Tracker", query("name"));
        assertEquals("app.tracker", query("packageName"));
    }

    @Test
    public void vendorBranding() throws Exception {
        MultipartBody.Part icon = MultipartBody.Part.createFormData("icon", "icon.png",
                RequestBody.create(MediaType.parse("image/png"), "png"));
        call(ONE, "GET /api/vendors/getVendorDetailsByCode", client.getVendorDetails("acme"));
        // The vendor code passes through as the code query value.
        assertEquals("acme", query("code"));
        call(ONE, "PUT /api/vendors/getVendorDetails", client.updateVendorWhite(new VendorWhiteRequest()));
        call(ONE, "POST /api/vendors/uploadVendorImage", client.uploadVendorImage(VENDOR_IMAGE_TYPE.ICON, 7, icon));
        // The enum argument becomes the imageType query value by its constant name.
        assertEquals("ICON", query("imageType"));
    }

    /**
     * Checks what the two callback kinds do with an answer: a position reaches onPosition, and a
     * 400 must never reach onData.
     */
    @Test
    public void resultsAndErrorsReachTheView() throws Exception {
        final List<Position> positions = new ArrayList<>();
        server.enqueue(new MockResponse().setBody(ONE));
        // The second constructor argument is left null, as in the callback tests.
        client.getLastPosition(7, 0, false).subscribe(new PositionViewCallback(view, null) {
            @Override
            protected void onPosition(Position position) {
                positions.add(position);
            }
        });
        assertEquals(1, positions.size());

        // The 400 body is cleaned to the text before its RuntimeException marker, "Name taken".
        server.enqueue(new MockResponse().setResponseCode(400).setBody("Name taken - RuntimeException: x"));
        client.addDevice(new Device()).subscribe(new DefaultViewCallback<Device>(view) {
            @Override
            protected void onData(Device data) {
                fail("A 400 reached onData");
            }
        });
        // The events pile up across both calls: the error path adds hideLoading and then the error
        // text, so the first hideLoading comes from the successful position call.
        assertEquals(Arrays.asList("hideLoading", "hideLoading", "Error: Name taken"), view.events);
    }
}
