/*
 * Declares the asynchronous server calls the app subscribes to; every method returns an RxJava
 * Observable, so a caller attaches an observer such as ViewCallback, which hides loading on each
 * emitted item and turns failures into dialog text. Each call that takes an accept string emits
 * Response<List<...>>, and several delete, logout and settings calls emit Response<Void>, so for
 * those the status code and error body can be read and passed to ViewCallback.messageFromResponse.
 * The other calls emit the model itself. Report calls share one argument shape: accept, device and
 * group id lists, a mail flag and from/to strings, some ending with timeSlot.
 */
package app.callback;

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

import io.reactivex.Observable;

import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.MultipartBody;

/**
 * Calls typed Response<Void> or Response<List<...>> keep the Response around the payload. The rest
 * name the model type directly inside Observable.
 */
public interface ApiService {

    /**
     * Emits a User, the same type that addUser, updateUser, deleteUser and getUser emit, so one
     * ViewCallback<User> subclass can observe any of them.
     */
    Observable<User> login(LoginCredential credential);

    Observable<LiveLocationShareResponse> shareLiveLocation(LiveLocationShareRequest request);

    Observable<AppInfo> getAppInfo(AppInfoRequest request);

    Observable<List<Typed>> getTypes();

    Observable<Server> getServer();

    /**
     * Takes and emits the same Server type as getServer, so one observer type serves both the read
     * and the update.
     */
    Observable<Server> updateServer(Server server);

    Observable<UserDevicesState> getUserDevicesState(long userId, boolean pieChartOnly);


    //    User
    Observable<List<PointsTransaction>> getPointsTransactions(long userId, long deviceId, boolean actionBy, String from, String to, List<String> transactionTypes, List<String> transactionPurposes);

    Observable<User> getUser(MultipartBody.Part body);

    Observable<User> addUser(User user);

    Observable<User> updateUser(User user);

    /**
     * Unlike deleteGeofence, deleteDevice, deleteGroup and deleteNotification, which emit
     * Response<Void>, this delete emits a User, so its observer is a ViewCallback<User>.
     */
    Observable<User> deleteUser(User user);

    /**
     * Takes ExpirationRequest, while extendUserAccess and extendDeviceExpiration take
     * ExpirationExtendRequest; the two request types are not interchangeable at the call site.
     */
    Observable<User> extendUserExpiration(ExpirationRequest request);

    Observable<User> resetPassword(User user, ResetOwnPasswordData data);

    Observable<User> addPoints(PointsRequest request);

    /**
     * Emits only a Response<Void>, with no model to decode, so success or failure is read from the
     * Response status, and ViewCallback.messageFromResponse turns a failing one into text.
     */
    Observable<Response<Void>> disableUser(User user);

    Observable<User> updateFcmToken(User user, FcmTokenUpdateData data);

    /**
     * Argument order is deviceId, userId, groupId, all, refresh, shared with getGeofences,
     * getAttributes, getCommands and getNotifications; getDevices, getGroups and getCalendars put
     * all before userId instead, so check the order when moving a call between them.
     */
    Observable<List<Driver>> getDrivers(long deviceId, long userId, long groupId, boolean all, boolean refresh);

    Observable<Driver> addDriver(Driver driver);

    Observable<Driver> updateDriver(Driver driver);

    Observable<User> extendUserAccess(ExpirationExtendRequest request);


    // USERS BY TYPE
    Observable<List<User>> getUsersByType(long userId, USER_TYPE userType);

    // USER'S MANAGED USERS
    Observable<List<User>> getUsers(long deviceId);

    /**
     * Takes the same SearchQuery type as searchDevices, so one query object can be built for
     * either list.
     */
    Observable<List<User>> searchUsers(SearchQuery query);

    // GEOFENCE
    Observable<Geofence> addGeofence(Geofence geofence);

    Observable<Geofence> updateGeofence(Geofence geofence);

    /**
     * The add and update calls above emit the saved Geofence, but this one emits Response<Void>,
     * so only the status tells whether the delete worked.
     */
    Observable<Response<Void>> deleteGeofence(Geofence geofence);

    Observable<List<Geofence>> getGeofences(long deviceId, long userId, long groupId, boolean all, boolean refresh);

    // DEVICE
    Observable<List<Device>> getDevices(boolean all, long userId, List<Long> ids, List<String> uniqueIds, String fromCreationTime, String toCreationTime);

    /**
     * Emits the same List<Device> as getDevices, so both can feed one ViewCallback<List<Device>>.
     */
    Observable<List<Device>> searchDevices(SearchQuery query);

    Observable<Device> addDevice(Device device);

    Observable<Device> updateDevice(Device device);

    Observable<Response<Void>> deleteDevice(Device device);

    Observable<Device> extendDeviceExpiration(ExpirationExtendRequest request);

    // UPDATE DEVICE FUEL READINGS ATTRIBUTE
    Observable<Device> updateDeviceFuelReadings(Device device, DeviceFuelReadingsAttribute fuelReadingsAttribute);

    /**
     * Takes only the DeviceGenericAttributeUpdates object with no Device, whereas
     * updateDeviceFuelReadings sends the Device together with its fuel readings attribute.
     */
    Observable<Device> updateDeviceAttributes(DeviceGenericAttributeUpdates attributeUpdates);

    /**
     * Emits one Position, the item type PositionViewCallback observes; time is a long here, not a
     * from/to string as in the report calls.
     */
    Observable<Position> getLastPosition(long deviceId, long time, boolean firstFetch);

    Observable<Device> getDeviceById(long deviceId);

    /**
     * Like getDeviceById this emits one Device for an id, but it also passes the enable flag.
     */
    Observable<Device> getDevice(long deviceId, boolean enable);

    Observable<Device> changeDeviceOwner(ChangeDeviceOwner owner);

    Observable<List<ModelWithPort>> getModelsWithPort();


    // ACCUMULATORS
    Observable<Response<Void>> updateDeviceAccumulators(long deviceId, DeviceAccumulators deviceAccumulators);


    // GROUP
    Observable<List<Group>> getGroups(boolean all, long userId);

    Observable<Group> addGroup(Group group);

    Observable<Group> updateGroup(Group group);

    Observable<Response<Void>> deleteGroup(Group group);

    /**
     * The argument is a LinkedHashMap, whose iteration follows insertion order, so entries must be
     * put in the order that is meant to be saved; keys are Strings and values Longs.
     */
    Observable<Response<Void>> updateGroupOrder(LinkedHashMap<String, Long> orderMap);

    /**
     * Same LinkedHashMap argument and Response<Void> result as updateGroupOrder.
     */
    Observable<Response<Void>> updateDeviceOrder(LinkedHashMap<String, Long> orderMap);

    // ATTRIBUTE
    Observable<List<Attribute>> getAttributes(long deviceId, long userId, long groupId, boolean all, boolean refresh);


    // COMMAND
    Observable<List<Command>> getCommands(long deviceId, long userId, long groupId, boolean all, boolean refresh);

    /**
     * Takes only a deviceId, without the userId, groupId, all and refresh filter that getCommands
     * uses.
     */
    Observable<List<Command>> getCommandsByDevice(long deviceId);

    /**
     * Sends one Command and emits a Command back, so its observer is a ViewCallback<Command>.
     */
    Observable<Command> sendCommand(Command command);


    // CALENDAR
    Observable<List<Calendar>> getCalendars(boolean all, long userId);


    // START: STATS REPORT

    // AC DURATION
    Observable<Response<List<AcDurationReport>>> getAcDurationReport(String accept, List<Long> deviceIds, List<Long> groupIds, boolean mail, String from, String to, String timeSlot);

    // IGNITION DURATION
    Observable<Response<List<IgnitionDurationReport>>> getIgnitionDurationReport(String accept, List<Long> deviceIds, List<Long> groupIds, boolean mail, String from, String to, String timeSlot);

    // USER BASE URL
    Observable<String> getUserBaseUrl(long userId);

    // USER & DEVICE ACTIVITY REPORT
    Observable<Response<List<UserAndDeviceBaseReport>>> getUserAndDeviceReport(String accept, long userId, boolean mail, boolean all, String from, String to);

    // DEVICE BASE REPORTS
    Observable<Response<List<DeviceBaseReport>>> getDeviceBaseReport(String accept, long userId, boolean mail, boolean all, String from, String to);


    // EVENT STATS REPORT
    Observable<Response<List<Event>>> getEvents(String accept, List<Long> deviceIds, List<Long> groupIds, List<String> types, boolean mail, String from, String to);


    // POSITIONS STATS REPORT
    Observable<Response<List<Position>>> getPositions(String accept, List<Long> deviceIds, List<Long> groupIds, boolean mail, String from, String to);

    /**
     * Unlike getPositions, this emits the list without a Response wrapper, takes a single deviceId
     * plus explicit position ids, and has no accept or mail argument.
     */
    Observable<List<Position>> getPositionsByIds(long deviceId, List<Long> positionIds, String from, String to);

    /**
     * Has exactly the parameters and return type of getPositions, so a call site can switch
     * between the two without changing its observer.
     */
    Observable<Response<List<Position>>> getPositionsExport(String accept, List<Long> deviceIds, List<Long> groupIds, boolean mail, String from, String to);

    // FUEL READINGS ATTRIBUTE VALUE
    Observable<DeviceFuelReadingAttributeValue> getFuelReadingAttributeValue(String deviceAttr, boolean filterRandomReading, List<DeviceFuelReading> readings);

    // ROUTE STATS REPORT
    Observable<RouteDetails> getRouteDetails(long id, String from, String to);

    // LIST CUM POSITIONS REPORT
    Observable<List<DeviceCumPosition>> getCumulativePositions(List<Long> deviceIds);

    // STOP REPORT
    Observable<Response<List<StopReport>>> getStopReport(String accept, List<Long> deviceIds, List<Long> groupIds, boolean mail, String from, String to);


    // SUMMARY REPORT
    Observable<Response<List<SummaryReport>>> getSummaryReport(String accept, List<Long> deviceIds, List<Long> groupIds, boolean mail, String from, String to, String timeSlot);

    // TRIP REPORT
    Observable<Response<List<TripReport>>> getTripReport(String accept, List<Long> deviceIds, List<Long> groupIds, boolean mail, String from, String to);

    // END: STATS REPORT


    // NOTIFICATION REPORT
    Observable<List<Notification>> getNotifications(long deviceId, long userId, long groupId, boolean all, boolean refresh);

    Observable<Notification> addNotification(Notification notification);

    Observable<Notification> updateNotification(Notification notification);

    Observable<Response<Void>> deleteNotification(Notification notification);


    // POINTS
    Observable<Long> getCount(long userId);


    /**
     * Shares userId, deviceId, actionBy, from and to with getPointsTransactions, with an extra old
     * flag after actionBy.
     */
    Observable<List<DeviceShift>> getDeviceShifts(long userId, long deviceId, boolean actionBy, boolean old, String from, String to);

    /**
     * Takes a LogoutData object rather than a User and emits only a Response<Void>, so the outcome
     * is read from its status.
     */
    Observable<Response<Void>> logout(LogoutData logoutData);


    Observable<Response<Void>> updateFcmSwitch(FcmSwitchData switchData);


    /**
     * Looks vendor details up by a domain name string rather than an id, and emits the same
     * VendorPublicDetails type as updateVendorWhite and uploadVendorImage.
     */
    Observable<VendorPublicDetails> getVendorDetails(String domainName);

    Observable<VendorPublicDetails> updateVendorWhite(VendorWhiteRequest request);

    /**
     * The file goes in as a MultipartBody.Part, the same type getUser takes as its body.
     */
    Observable<VendorPublicDetails> uploadVendorImage(VENDOR_IMAGE_TYPE dataType, long userId, MultipartBody.Part file);


    // PUBLIC-API
    Observable<PublicAPIToken> getPublicApiToken(long userId);
}
