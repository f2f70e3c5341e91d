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

import ff.r_2;

import gb.i_2;

import java.util.LinkedHashMap;
import java.util.List;

import md.a0_2;

/**
 * Calls typed r_2<Void> or r_2<List<...>> keep the r_2 around the payload. The rest name the model
 * type directly inside i_2.
 */
public interface ApiService {

    i_2<User> login(LoginCredential credential);

    i_2<LiveLocationShareResponse> shareLiveLocation(LiveLocationShareRequest request);

    i_2<AppInfo> getAppInfo(AppInfoRequest request);

    i_2<List<Typed>> getTypes();

    i_2<Server> getServer();

    i_2<Server> updateServer(Server server);

    i_2<UserDevicesState> getUserDevicesState(long userId, boolean daily);


    //    User
    i_2<List<PointsTransaction>> getPointsTransactions(long userId, long deviceId, boolean daily, String from, String to, List<String> pointTransactionTypes, List<String> pointTransactionStatuses);

    i_2<User> getUser(a0_2.c_2 body);

    i_2<User> addUser(User user);

    i_2<User> updateUser(User user);

    i_2<User> deleteUser(User user);

    i_2<User> extendUserExpiration(ExpirationRequest request);

    i_2<User> resetPassword(User user, ResetOwnPasswordData data);

    i_2<User> addPoints(PointsRequest request);

    i_2<r_2<Void>> disableUser(User user);

    i_2<User> updateFcmToken(User user, FcmTokenUpdateData data);

    /**
     * refresh is a long here, but a boolean in getGroups, getCalendars, getDevices and
     * getGeofences. Callers must pass the type each method declares.
     */
    i_2<List<Driver>> getDrivers(long refresh, long id, long groupId, boolean expanded, boolean showDisabled);

    i_2<Driver> addDriver(Driver driver);

    i_2<Driver> updateDriver(Driver driver);

    i_2<User> extendUserAccess(ExpirationExtendRequest request);


    // USERS BY TYPE
    i_2<List<User>> getUsersByType(long userId, USER_TYPE userType);

    // USER'S MANAGED USERS
    i_2<List<User>> getUsers(long userId);

    i_2<List<User>> searchUsers(SearchQuery query);

    // GEOFENCE
    i_2<Geofence> addGeofence(Geofence geofence);

    i_2<Geofence> updateGeofence(Geofence geofence);

    i_2<r_2<Void>> deleteGeofence(Geofence geofence);

    i_2<List<Geofence>> getGeofences(long userId, long deviceId, long groupId, boolean refresh, boolean showDisabled);

    // DEVICE
    i_2<List<Device>> getDevices(boolean refresh, long userId, List<Long> groupIds, List<String> uniqueIds, String showDisabled, String order);

    i_2<List<Device>> searchDevices(SearchQuery query);

    i_2<Device> addDevice(Device device);

    i_2<Device> updateDevice(Device device);

    i_2<r_2<Void>> deleteDevice(Device device);

    i_2<Device> extendDeviceExpiration(ExpirationExtendRequest request);

    // UPDATE DEVICE FUEL READINGS ATTRIBUTE
    i_2<Device> updateDeviceFuelReadings(Device device, DeviceFuelReadingsAttribute fuelReadingsAttribute);

    i_2<Device> updateDeviceAttributes(DeviceGenericAttributeUpdates attributeUpdates);

    i_2<Position> getLastPosition(long deviceId, long userId, boolean refresh);

    i_2<Device> getDeviceById(long deviceId);

    i_2<Device> getDevice(long deviceId, boolean showDisabled);

    i_2<Device> changeDeviceOwner(ChangeDeviceOwner owner);

    i_2<List<ModelWithPort>> getModelsWithPort();


    // ACCUMULATORS
    i_2<r_2<Void>> updateDeviceAccumulators(long deviceId, DeviceAccumulators deviceAccumulators);


    // GROUP
    i_2<List<Group>> getGroups(boolean refresh, long userId);

    i_2<Group> addGroup(Group group);

    i_2<Group> updateGroup(Group group);

    i_2<r_2<Void>> deleteGroup(Group group);

    /**
     * LinkedHashMap iterates in insertion order, which a plain HashMap does not guarantee. The
     * order the entries are put in is the order they are read back.
     */
    i_2<r_2<Void>> updateGroupOrder(LinkedHashMap<String, Long> orderMap);

    /**
     * Same ordering rule as updateGroupOrder.
     */
    i_2<r_2<Void>> updateDeviceOrder(LinkedHashMap<String, Long> orderMap);

    // ATTRIBUTE
    i_2<List<Attribute>> getAttributes(long refresh, long id, long groupId, boolean expanded, boolean showDisabled);


    // COMMAND
    i_2<List<Command>> getCommands(long refresh, long id, long groupId, boolean expanded, boolean showDisabled);

    i_2<List<Command>> getCommandsByDevice(long deviceId);

    i_2<Command> sendCommand(Command command);


    // CALENDAR
    i_2<List<Calendar>> getCalendars(boolean refresh, long userId);


    // START: STATS REPORT

    // AC DURATION
    i_2<r_2<List<AcDurationReport>>> getAcDurationReport(String apiToken, List<Long> deviceIds, List<Long> groupIds, boolean dailyReport, String from, String to, String timezone);

    // IGNITION DURATION
    i_2<r_2<List<IgnitionDurationReport>>> getIgnitionDurationReport(String apiToken, List<Long> deviceIds, List<Long> groupIds, boolean dailyReport, String from, String to, String timezone);

    // USER BASE URL
    i_2<String> getUserBaseUrl(long deviceId);

    // USER & DEVICE ACTIVITY REPORT
    i_2<r_2<List<UserAndDeviceBaseReport>>> getUserAndDeviceReport(String apiToken, long deviceId, boolean dailyReport, boolean showInactive, String from, String to);

    // DEVICE BASE REPORTS
    i_2<r_2<List<DeviceBaseReport>>> getDeviceBaseReport(String reportUrl, long deviceId, boolean dailyReport, boolean showOthers, String from, String to);


    // EVENT STATS REPORT
    i_2<r_2<List<Event>>> getEvents(String apiToken, List<Long> deviceIds, List<Long> groupIds, List<String> types, boolean dailyReport, String from, String to);


    // POSITIONS STATS REPORT
    i_2<r_2<List<Position>>> getPositions(String apiToken, List<Long> deviceIds, List<Long> groupIds, boolean dailyReport, String from, String to);

    /**
     * refresh is a long here, while the sibling position reports take no refresh at all.
     */
    i_2<List<Position>> getPositionsByIds(long refresh, List<Long> positionIds, String from, String to);

    /**
     * Same parameters as getPositions.
     */
    i_2<r_2<List<Position>>> getPositionsExport(String apiToken, List<Long> deviceIds, List<Long> groupIds, boolean dailyReport, String from, String to);

    // FUEL READINGS ATTRIBUTE VALUE
    i_2<DeviceFuelReadingAttributeValue> getFuelReadingAttributeValue(String deviceAttr, boolean daily, List<DeviceFuelReading> readings);

    // ROUTE STATS REPORT
    i_2<RouteDetails> getRouteDetails(long id, String from, String to);

    // LIST CUM POSITIONS REPORT
    i_2<List<DeviceCumPosition>> getCumulativePositions(List<Long> deviceIds);

    // STOP REPORT
    i_2<r_2<List<StopReport>>> getStopReport(String apiToken, List<Long> deviceIds, List<Long> groupIds, boolean dailyReport, String from, String to);


    // SUMMARY REPORT
    i_2<r_2<List<SummaryReport>>> getSummaryReport(String apiToken, List<Long> deviceIds, List<Long> groupIds, boolean dailyReport, String from, String to, String timezone);

    // TRIP REPORT
    i_2<r_2<List<TripReport>>> getTripReport(String apiToken, List<Long> deviceIds, List<Long> groupIds, boolean dailyReport, String from, String to);

    // END: STATS REPORT


    // NOTIFICATION REPORT
    i_2<List<Notification>> getNotifications(long userId, long deviceId, long groupId, boolean expanded, boolean showDisabled);

    i_2<Notification> addNotification(Notification notification);

    i_2<Notification> updateNotification(Notification notification);

    i_2<r_2<Void>> deleteNotification(Notification notification);


    // POINTS
    i_2<Long> getCount(long deviceId);


    i_2<List<DeviceShift>> getDeviceShifts(long deviceId, long userId, boolean refresh, boolean showDisabled, String from, String to);

    i_2<r_2<Void>> logout(LogoutData logoutData);


    i_2<r_2<Void>> updateFcmSwitch(FcmSwitchData switchData);


    i_2<VendorPublicDetails> getVendorDetails(String domainName);

    i_2<VendorPublicDetails> updateVendorWhite(VendorWhiteRequest request);

    /**
     * The file goes in as an a0_2.c_2, the same type getUser takes as its body.
     */
    i_2<VendorPublicDetails> uploadVendorImage(VENDOR_IMAGE_TYPE dataType, long userId, a0_2.c_2 file);


    // PUBLIC-API
    i_2<PublicAPIToken> getPublicApiToken(long userId);
}
