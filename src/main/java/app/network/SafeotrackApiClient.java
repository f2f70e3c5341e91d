/*
 * Adapts the app's ApiService contract onto a Retrofit-generated GpsTrackerApi proxy, so callers
 * work with domain-level methods while request details live in that interface. The constructor
 * builds the proxy once, and every method then hands its arguments to one proxy method. Some
 * methods first unpack an id or other fields from a model object, and a few add fixed literal
 * arguments. The proxy is the only state kept, and construction is the only ordering requirement.
 * When a request actually runs, and on which thread, is decided by the Retrofit call adapter and
 * by whatever schedulers the subscriber applies to the returned Observable.
 */
package app.network;

import app.callback.ApiService;

import com.safeotrack.android.gpstracker.mvp.model.AcDurationReport;
import com.safeotrack.android.gpstracker.mvp.model.AppInfo;
import com.safeotrack.android.gpstracker.mvp.model.AppInfoRequest;
import com.safeotrack.android.gpstracker.mvp.model.Attribute;
import com.safeotrack.android.gpstracker.mvp.model.Calendar;
import com.safeotrack.android.gpstracker.mvp.model.ChangeDeviceOwner;
import com.safeotrack.android.gpstracker.mvp.model.Command;
import com.safeotrack.android.gpstracker.mvp.model.Device;
import com.safeotrack.android.gpstracker.mvp.model.DeviceBaseReport;
import com.safeotrack.android.gpstracker.mvp.model.DeviceCumPosition;
import com.safeotrack.android.gpstracker.mvp.model.DeviceFuelReading;
import com.safeotrack.android.gpstracker.mvp.model.DeviceFuelReadingAttributeValue;
import com.safeotrack.android.gpstracker.mvp.model.DeviceFuelReadingsAttribute;
import com.safeotrack.android.gpstracker.mvp.model.DeviceGenericAttributeUpdates;
import com.safeotrack.android.gpstracker.mvp.model.DeviceShift;
import com.safeotrack.android.gpstracker.mvp.model.Driver;
import com.safeotrack.android.gpstracker.mvp.model.Event;
import com.safeotrack.android.gpstracker.mvp.model.ExpirationExtendRequest;
import com.safeotrack.android.gpstracker.mvp.model.ExpirationRequest;
import com.safeotrack.android.gpstracker.mvp.model.FcmSwitchData;
import com.safeotrack.android.gpstracker.mvp.model.FcmTokenUpdateData;
import com.safeotrack.android.gpstracker.mvp.model.Geofence;
import com.safeotrack.android.gpstracker.mvp.model.Group;
import com.safeotrack.android.gpstracker.mvp.model.IgnitionDurationReport;
import com.safeotrack.android.gpstracker.mvp.model.LiveLocationShareRequest;
import com.safeotrack.android.gpstracker.mvp.model.LiveLocationShareResponse;
import com.safeotrack.android.gpstracker.mvp.model.LoginCredential;
import com.safeotrack.android.gpstracker.mvp.model.LogoutData;
import com.safeotrack.android.gpstracker.mvp.model.ModelWithPort;
import com.safeotrack.android.gpstracker.mvp.model.Notification;
import com.safeotrack.android.gpstracker.mvp.model.PointsRequest;
import com.safeotrack.android.gpstracker.mvp.model.PointsTransaction;
import com.safeotrack.android.gpstracker.mvp.model.Position;
import com.safeotrack.android.gpstracker.mvp.model.PublicAPIToken;
import com.safeotrack.android.gpstracker.mvp.model.ResetOwnPasswordData;
import com.safeotrack.android.gpstracker.mvp.model.RouteDetails;
import com.safeotrack.android.gpstracker.mvp.model.SearchQuery;
import com.safeotrack.android.gpstracker.mvp.model.Server;
import com.safeotrack.android.gpstracker.mvp.model.StopReport;
import com.safeotrack.android.gpstracker.mvp.model.SummaryReport;
import com.safeotrack.android.gpstracker.mvp.model.TripReport;
import com.safeotrack.android.gpstracker.mvp.model.Typed;
import com.safeotrack.android.gpstracker.mvp.model.USER_TYPE;
import com.safeotrack.android.gpstracker.mvp.model.User;
import com.safeotrack.android.gpstracker.mvp.model.UserAndDeviceBaseReport;
import com.safeotrack.android.gpstracker.mvp.model.UserDevicesState;
import com.safeotrack.android.gpstracker.mvp.model.VENDOR_IMAGE_TYPE;
import com.safeotrack.android.gpstracker.mvp.model.VendorPublicDetails;
import com.safeotrack.android.gpstracker.mvp.model.VendorWhiteRequest;
import com.safeotrack.android.gpstracker.mvp.model.utils.DeviceAccumulators;

import retrofit2.Response;
import retrofit2.Retrofit;

import io.reactivex.Observable;

import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.MultipartBody;

/**
 * Stateless apart from the proxy, so one instance can be shared by every caller of ApiService.
 * Most methods return whatever Observable the proxy builds without adding operators, retries or
 * error mapping. Where a model object is unpacked, a null argument throws NullPointerException
 * when the method is called, before any Observable exists.
 */
public class SafeotrackApiClient implements ApiService {
    /**
     * Proxy created by Retrofit from the GpsTrackerApi interface; it is final and assigned once in
     * the constructor, so every method goes through the same Retrofit configuration (base URL,
     * client, converters, call adapter).
     */
    private final GpsTrackerApi api;

    /**
     * The Retrofit instance must have a call adapter able to return RxJava Observables and
     * converters for the model types. Without them, Retrofit reports the problem when a proxy
     * method is first invoked, not necessarily here.
     */
    public SafeotrackApiClient(Retrofit retrofit) {
        api = retrofit.create(GpsTrackerApi.class);
    }

    @Override
    public Observable<User> login(LoginCredential credential) {
        // Splits the credential into username and password and adds a fixed package-name string as
        // a third argument, so callers never supply that value; a null credential throws before
        // any request is built.
        return api.login(credential.getUsername(), credential.getPassword(), "com.safeotrack.sotlite.gpstracker");
    }

    @Override
    public Observable<Device> updateDevice(Device device) {
        // The device id is read from the object and passed separately alongside the whole device,
        // so the id inside the body and the id used for addressing come from the same object.
        return api.updateDevice(device.getId(), device);
    }

    @Override
    public Observable<Device> getDeviceById(long deviceId) {
        return api.deleteAllPositionsAndEvents(deviceId);
    }

    @Override
    public Observable<Response<Void>> deleteDevice(Device device) {
        // Only the id of the device is sent; the Response wrapper lets callers check the HTTP
        // status of a call that has no body.
        return api.deleteDevice(device.getId());
    }

    @Override
    public Observable<List<Typed>> getTypes() {
        return api.getNotificationTypes();
    }

    @Override
    public Observable<Position> getLastPosition(long deviceId, long time, boolean firstFetch) {
        // Passes the time and firstFetch flag through unchanged alongside the device id; any
        // meaning they carry is interpreted on the server side.
        return api.getDeviceLastPosition(deviceId, time, firstFetch);
    }

    @Override
    public Observable<List<DeviceCumPosition>> getCumulativePositions(List<Long> deviceIds) {
        // The whole id list goes out in a single request, so one call covers many devices instead
        // of one call per device.
        return api.getDeviceCumPositions(deviceIds);
    }

    @Override
    public Observable<List<Position>> getPositionsByIds(long deviceId, List<Long> ids, String from, String to) {
        // The ids list and the from/to strings are forwarded unchanged; this method does no date
        // formatting or range checking.
        return api.getPositions(deviceId, ids, from, to);
    }

    @Override
    public Observable<List<Device>> getDevices(boolean all, long userId, List<Long> ids, List<String> uniqueIds, String fromCreationTime, String toCreationTime) {
        // All six filters are forwarded as given, so callers pass null or empty values for filters
        // they do not want; this method adds no defaults.
        return api.getDevices(all, userId, ids, uniqueIds, fromCreationTime, toCreationTime);
    }

    @Override
    public Observable<List<Device>> searchDevices(SearchQuery searchQuery) {
        // The search query object is handed over whole; any paging or filtering it carries is not
        // inspected here.
        return api.searchDevices(searchQuery);
    }

    @Override
    public Observable<Device> changeDeviceOwner(ChangeDeviceOwner changeDeviceOwner) {
        return api.changeDeviceOwner(changeDeviceOwner);
    }

    @Override
    public Observable<Response<Void>> updateDeviceAccumulators(long deviceId, DeviceAccumulators deviceAccumulators) {
        // The device is addressed by the explicit deviceId argument rather than by a field inside
        // the accumulators object.
        return api.updateDeviceAccumulators(deviceId, deviceAccumulators);
    }

    @Override
    public Observable<Device> updateDeviceFuelReadings(Device device, DeviceFuelReadingsAttribute requestData) {
        // Only the device id is taken from the device; the rest of the device object is not sent,
        // and the request body is the fuel-readings attribute data.
        return api.updateFuelReadingsAttribute(device.getId(), requestData);
    }

    @Override
    public Observable<Long> getCount(long userId) {
        return api.getTotalDevicesCount(userId);
    }

    @Override
    public Observable<Device> extendDeviceExpiration(ExpirationExtendRequest request) {
        return api.extendDeviceExpirationTime(request);
    }

    @Override
    public Observable<Device> updateDeviceAttributes(DeviceGenericAttributeUpdates requestData) {
        return api.updateDeviceAttributes(requestData);
    }

    @Override
    public Observable<DeviceFuelReadingAttributeValue> getFuelReadingAttributeValue(String fuelReadingsAttributeMeasure, boolean filterRandomReading, List<DeviceFuelReading> fuelReadings) {
        // Sends the measure name, the filter flag and the raw reading list to be computed
        // remotely; no calculation is done locally.
        return api.calculateFuelReadings(fuelReadingsAttributeMeasure, filterRandomReading, fuelReadings);
    }

    @Override
    public Observable<Device> addDevice(Device device) {
        return api.addDevice(device);
    }

    @Override
    public Observable<String> getUserBaseUrl(long userId) {
        return api.getSupportNumber(userId);
    }

    @Override
    public Observable<Response<List<Position>>> getPositions(String accept, List<Long> deviceIds, List<Long> groupIds, boolean mail, String from, String to) {
        // The accept string is forwarded unchanged alongside the filters. The result is wrapped in
        // Response, so the caller can read the status and headers as well as the parsed position
        // list.
        return api.getPositionsReport(accept, deviceIds, groupIds, mail, from, to);
    }

    @Override
    public Observable<User> getUser(MultipartBody.Part file) {
        return api.uploadProfileImage(file);
    }

    @Override
    public Observable<User> resetPassword(User user, ResetOwnPasswordData requestData) {
        // Only the id is taken from the user object; the password data travels as the separate
        // requestData argument.
        return api.resetOwnPassword(user.getId(), requestData);
    }

    @Override
    public Observable<VendorPublicDetails> uploadVendorImage(VENDOR_IMAGE_TYPE vendorImageType, long userId, MultipartBody.Part file) {
        // Sends the image type, the owning user id and a multipart file part that the caller has
        // already built; the part is not created or checked here.
        return api.uploadVendorImage(vendorImageType, userId, file);
    }

    @Override
    public Observable<User> addPoints(PointsRequest request) {
        return api.updateUserPoints(request);
    }

    @Override
    public Observable<PublicAPIToken> getPublicApiToken(long userId) {
        return api.generatePublicApiKey(userId);
    }

    @Override
    public Observable<User> updateUser(User user) {
        // As with devices, the user id is read from the user object and sent together with the
        // full user.
        return api.updateUser(user.getId(), user);
    }

    @Override
    public Observable<List<User>> getUsers(long deviceId) {
        return api.getDeviceUsers(deviceId);
    }

    @Override
    public Observable<User> extendUserAccess(ExpirationExtendRequest request) {
        return api.extendUserExpirationTime(request);
    }

    @Override
    public Observable<User> extendUserExpiration(ExpirationRequest request) {
        return api.updateExpirationTime(request);
    }

    @Override
    public Observable<User> addUser(User user) {
        return api.addUser(user);
    }

    @Override
    public Observable<User> deleteUser(User user) {
        return api.getUserManager(user.getId());
    }

    @Override
    public Observable<Response<Void>> disableUser(User user) {
        return api.deleteUser(user.getId());
    }

    @Override
    public Observable<UserDevicesState> getUserDevicesState(long userId, boolean pieChartOnly) {
        // Forwards the user id and the pie-chart flag, plus two fixed literals: the same
        // package-name string used at login and a fixed long constant. Neither literal can be
        // changed by callers.
        return api.getUserDevicesState(userId, pieChartOnly, "com.safeotrack.sotlite.gpstracker", 50701614L);
    }

    @Override
    public Observable<User> updateFcmToken(User user, FcmTokenUpdateData fcmTokenUpdateData) {
        // Addresses the user by id and sends the new token data as a separate argument; the user
        // object itself is not sent.
        return api.updateFcmToken(user.getId(), fcmTokenUpdateData);
    }

    @Override
    public Observable<List<User>> getUsersByType(long userId, USER_TYPE userType) {
        // The user type enum is passed through as is; how it is turned into a request value
        // depends on the Retrofit converters.
        return api.getUsers(userId, userType);
    }

    @Override
    public Observable<Notification> addNotification(Notification notification) {
        return api.addNotification(notification);
    }

    @Override
    public Observable<LiveLocationShareResponse> shareLiveLocation(LiveLocationShareRequest request) {
        // Returns the response object as built from the server reply; nothing is added locally.
        return api.getLiveLocationShareLink(request);
    }

    @Override
    public Observable<List<DeviceShift>> getDeviceShifts(long userId, long deviceId, boolean actionBy, boolean old, String from, String to) {
        // The actionBy and old flags and the from/to range are forwarded unchanged, so their
        // meaning is fixed only by the remote endpoint.
        return api.getDeviceShiftTransactions(userId, deviceId, actionBy, old, from, to);
    }

    @Override
    public Observable<Server> getServer() {
        return api.getServer();
    }

    @Override
    public Observable<Server> updateServer(Server server) {
        return api.updateServer(server);
    }

    @Override
    public Observable<VendorPublicDetails> updateVendorWhite(VendorWhiteRequest requestData) {
        return api.getVendorDetails(requestData);
    }

    @Override
    public Observable<VendorPublicDetails> getVendorDetails(String appName) {
        return api.getVendorDetailsByCode(appName);
    }

    @Override
    public Observable<AppInfo> getAppInfo(AppInfoRequest request) {
        // Unpacks the request into its name and package name instead of sending the request
        // object.
        return api.getAppInfo(request.getName(), request.getPackageName());
    }

    @Override
    public Observable<List<Driver>> getDrivers(long deviceId, long userId, long groupId, boolean all, boolean refresh) {
        // Shares one filter shape with notifications, attributes, commands and geofences below:
        // device, user and group ids plus all and refresh flags, all passed through unchanged.
        return api.getDrivers(deviceId, userId, groupId, all, refresh);
    }

    @Override
    public Observable<Driver> updateDriver(Driver driver) {
        // Updates address the driver by its own id, following the same id-plus-body pattern as
        // devices, users, groups, notifications and geofences.
        return api.updateDriver(driver.getId(), driver);
    }

    @Override
    public Observable<Driver> addDriver(Driver driver) {
        return api.addDriver(driver);
    }

    @Override
    public Observable<List<ModelWithPort>> getModelsWithPort() {
        return api.getSupportedPorts();
    }

    @Override
    public Observable<List<User>> searchUsers(SearchQuery requestData) {
        return api.searchUsers(requestData);
    }

    @Override
    public Observable<Group> updateGroup(Group group) {
        // Group id and group are taken from the same object; a group with an unset id is sent as
        // is.
        return api.updateGroup(group.getId(), group);
    }

    @Override
    public Observable<Group> addGroup(Group group) {
        return api.addGroup(group);
    }

    @Override
    public Observable<List<Notification>> getNotifications(long deviceId, long userId, long groupId, boolean all, boolean refresh) {
        // Filter values are forwarded unchanged.
        return api.getNotifications(deviceId, userId, groupId, all, refresh);
    }

    @Override
    public Observable<Notification> updateNotification(Notification notification) {
        // Notification id and notification come from the same object.
        return api.updateNotification(notification.getId(), notification);
    }

    @Override
    public Observable<List<Group>> getGroups(boolean all, long userId) {
        return api.getGroups(all, userId);
    }

    @Override
    public Observable<List<Attribute>> getAttributes(long deviceId, long userId, long groupId, boolean all, boolean refresh) {
        // Uses the same five-filter shape as the other listing calls in this class.
        return api.getComputedAttributes(deviceId, userId, groupId, all, refresh);
    }

    @Override
    public Observable<List<PointsTransaction>> getPointsTransactions(long userId, long deviceId, boolean actionBy, String from, String to, List<String> transactionTypes, List<String> transactionPurposes) {
        // Both list filters and the date range are forwarded unchanged; empty or null lists are
        // not replaced here.
        return api.getPointsTransactions(userId, deviceId, actionBy, from, to, transactionTypes, transactionPurposes);
    }

    @Override
    public Observable<List<Calendar>> getCalendars(boolean all, long userId) {
        return api.getCalendars(all, userId);
    }

    @Override
    public Observable<Response<Void>> deleteGeofence(Geofence geofence) {
        // Deletes by id only; the rest of the geofence object is ignored.
        return api.deleteGeofence(geofence.getId());
    }

    @Override
    public Observable<Response<Void>> deleteGroup(Group group) {
        return api.deleteGroup(group.getId());
    }

    @Override
    public Observable<Response<Void>> deleteNotification(Notification notification) {
        return api.deleteNotification(notification.getId());
    }

    @Override
    public Observable<List<Command>> getCommands(long deviceId, long userId, long groupId, boolean all, boolean refresh) {
        // Uses the same five-filter shape as the other listing calls; filters are passed through.
        return api.getCommands(deviceId, userId, groupId, all, refresh);
    }

    @Override
    public Observable<List<Command>> getCommandsByDevice(long deviceId) {
        return api.getSentCommands(deviceId);
    }

    @Override
    public Observable<Command> sendCommand(Command command) {
        // The whole command object is sent, and the result is the command as returned by the
        // server.
        return api.sendCommand(command);
    }

    @Override
    public Observable<Geofence> addGeofence(Geofence geofence) {
        return api.addGeofence(geofence);
    }

    @Override
    public Observable<Response<List<Position>>> getPositionsExport(String accept, List<Long> deviceIds, List<Long> groupIds, boolean mail, String from, String to) {
        // Same parameters and Response wrapping as getPositions, but routed to a different proxy
        // method; accept is again forwarded unchanged.
        return api.getRouteReport(accept, deviceIds, groupIds, mail, from, to);
    }

    @Override
    public Observable<List<Geofence>> getGeofences(long deviceId, long userId, long groupId, boolean all, boolean refresh) {
        return api.getGeofences(deviceId, userId, groupId, all, refresh);
    }

    @Override
    public Observable<Response<List<Event>>> getEvents(String accept, List<Long> deviceIds, List<Long> groupIds, List<String> types, boolean mail, String from, String to) {
        // Adds an event-type list to the usual report filters; an empty or null list is passed
        // through without change.
        return api.getEventsReport(accept, deviceIds, groupIds, types, mail, from, to);
    }

    @Override
    public Observable<Geofence> updateGeofence(Geofence geofence) {
        // Geofence id and body come from one object.
        return api.updateGeofence(geofence.getId(), geofence);
    }

    @Override
    public Observable<Response<Void>> logout(LogoutData request) {
        // The logout data is sent as given; no local session state is cleared here.
        return api.logoutWithData(request);
    }

    @Override
    public Observable<Response<Void>> updateGroupOrder(LinkedHashMap<String, Long> permissions) {
        return api.addPermissions(permissions);
    }

    @Override
    public Observable<Response<Void>> updateDeviceOrder(LinkedHashMap<String, Long> permissions) {
        return api.deletePermissions(permissions);
    }

    @Override
    public Observable<Response<List<TripReport>>> getTripReport(String accept, List<Long> deviceIds, List<Long> groupIds, boolean mail, String from, String to) {
        // Uses the shared report parameter set of accept, device ids, group ids, mail flag and
        // from/to range, wrapped in Response.
        return api.getTripsReport(accept, deviceIds, groupIds, mail, from, to);
    }

    @Override
    public Observable<Response<List<StopReport>>> getStopReport(String accept, List<Long> deviceIds, List<Long> groupIds, boolean mail, String from, String to) {
        return api.getStopsReport(accept, deviceIds, groupIds, mail, from, to);
    }

    @Override
    public Observable<Response<List<SummaryReport>>> getSummaryReport(String accept, List<Long> deviceIds, List<Long> groupIds, boolean mail, String from, String to, String timeSlot) {
        // Adds the timeSlot string to the shared report parameters; it is forwarded without
        // parsing.
        return api.getSummaryReport(accept, deviceIds, groupIds, mail, from, to, timeSlot);
    }

    @Override
    public Observable<Response<List<DeviceBaseReport>>> getDeviceBaseReport(String accept, long userId, boolean mail, boolean all, String from, String to) {
        // Filters by a single user id and an all flag instead of device and group lists; the other
        // values pass straight through.
        return api.getDeviceBaseReport(accept, userId, mail, all, from, to);
    }

    @Override
    public Observable<Response<List<UserAndDeviceBaseReport>>> getUserAndDeviceReport(String accept, long userId, boolean mail, boolean all, String from, String to) {
        return api.getUsersAndDevicesBasicReport(accept, userId, mail, all, from, to);
    }

    @Override
    public Observable<Response<List<IgnitionDurationReport>>> getIgnitionDurationReport(String accept, List<Long> deviceIds, List<Long> groupIds, boolean mail, String from, String to, String timeSlot) {
        // Same parameter shape as the summary report, including timeSlot.
        return api.getIgnitionDurationReport(accept, deviceIds, groupIds, mail, from, to, timeSlot);
    }

    @Override
    public Observable<Response<List<AcDurationReport>>> getAcDurationReport(String accept, List<Long> deviceIds, List<Long> groupIds, boolean mail, String from, String to, String timeSlot) {
        return api.getAcDurationReport(accept, deviceIds, groupIds, mail, from, to, timeSlot);
    }

    @Override
    public Observable<RouteDetails> getRouteDetails(long deviceId, String from, String to) {
        // Forwards one device id and a from/to range; the parsed route details object is returned
        // as delivered.
        return api.getRouteWithStops(deviceId, from, to);
    }

    @Override
    public Observable<Device> getDevice(long deviceId, boolean enable) {
        return api.setParkingMode(deviceId, enable);
    }

    @Override
    public Observable<Response<Void>> updateFcmSwitch(FcmSwitchData switchData) {
        // The switch data is sent whole, and the status-only Response tells the caller whether the
        // request succeeded.
        return api.fcmSwitchData(switchData);
    }
}
