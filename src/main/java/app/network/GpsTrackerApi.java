package app.network;

import com.safeotrack.android.gpstracker.mvp.model.AcDurationReport;
import com.safeotrack.android.gpstracker.mvp.model.AppInfo;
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

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

import okhttp3.MultipartBody;

/**
 * Retrofit builds this interface at runtime. Every path is relative (no leading slash), so it
 * resolves against the base URL's path, and that base URL needs a trailing slash or its last
 * segment is dropped. A method returning Observable<T> ends with an HttpException on any non-2xx
 * status. A method returning Observable<Response<T>> emits the response for every status and
 * errors only on I/O or conversion failure. Nothing is sent until subscription, and each
 * subscription sends a new request.
 */
public interface GpsTrackerApi {

    // User Session API

    /**
     * Authenticate and create session.
     *
     * @param username User email or login.
     * @param password User password.
     * @return User object.
     */
    @FormUrlEncoded
    @POST("session")
    Observable<User> login(@Field("username") String username, @Field("password") String password, @Query("app") String app);

    /**
     * The body is Void, so a response body is never parsed. A failed logout status still arrives
     * through onNext, and callers must check isSuccessful() on the emitted response.
     */
    @PUT("android/logoutWithData")
    Observable<Response<Void>> logoutWithData(@Body LogoutData logoutData);

    // User API

    /**
     * Get users.
     *
     * @param userId User id.
     * @param userType The type of the users to list.
     *
     * @return List of user objects.
     */
    @GET("users")
    Observable<List<User>> getUsers(
            @Query("userId") long userId,
            @Query("userType") USER_TYPE userType
    );

    /**
     * Add a new user.
     *
     * @param user Object to be added.
     * @return User object.
     */
    @POST("users")
    Observable<User> addUser(@Body User user);

    /**
     * Update user account.
     *
     * @param id   User id to update.
     * @param user Object to update.
     * @return User object.
     */
    @PUT("users/{id}")
    Observable<User> updateUser(
            @Path("id") long id,
            @Body User user
    );

    /**
     * Delete user account.
     *
     * @param id User id to delete.
     */
    @DELETE("users/{id}")
    Observable<Response<Void>> deleteUser(@Path("id") long id);

    /**
     * A non-2xx status ends the stream with an HttpException and no User is emitted.
     */
    @PUT("users/updateExpirationTime")
    Observable<User> updateExpirationTime(@Body ExpirationRequest expirationRequest);

    /**
     * Takes the same request type as extendUserExpirationTime, but this one emits a Device rather
     * than a User.
     */
    @PUT("devices/extendDeviceExpirationTime")
    Observable<Device> extendDeviceExpirationTime(@Body ExpirationExtendRequest expirationRequest);

    @Multipart
    @POST("users/updateProfileImage")
    Observable<User> uploadProfileImage(@Part MultipartBody.Part profileImage);

    /**
     * Shares its request type with extendDeviceExpirationTime and differs only in path and result
     * type.
     */
    @PUT("users/extendUserExpirationTime")
    Observable<User> extendUserExpirationTime(@Body ExpirationExtendRequest expirationRequest);

    /**
     * Device users
     *
     * @return List of devices users object.
     */
    @GET("android/deviceUsers")
    Observable<List<User>> getDeviceUsers(@Query("deviceId") long deviceId);

    /**
     * Get the support number of a user.
     *
     * @return Support number.
     */
    @GET("users/{id}/supportNumber")
    Observable<String> getSupportNumber(@Path("id") long id);

    // Device API

    /**
     * Get devices.
     *
     * @param userId User id.
     * @param uniqueIds Device unique ids list.
     * @param ids Device ids list.
     * @param fromCreationTime The time to query from.
     * @param toCreationTime The time to query to.
     * @return List of devices object.
     */
    @GET("devices")
    Observable<List<Device>> getDevices(
            @Query("all") boolean isAll,
            @Query("userId") long userId,
            @Query("id") List<Long> ids,
            @Query("uniqueId") List<String> uniqueIds,
            @Query("fromCreationTime") String fromCreationTime,
            @Query("toCreationTime") String toCreationTime
    );

    /**
     * Add device.
     *
     * @param device Object to be added.
     * @return Device object.
     */
    @POST("devices")
    Observable<Device> addDevice(@Body Device device);

    /**
     * Update device.
     *
     * @param id     Device id.
     * @param device Object to update.
     * @return Device object.
     */
    @PUT("devices/{id}")
    Observable<Device> updateDevice(
            @Path("id") long id,
            @Body Device device
    );

    /**
     * Delete all positions and events of a device.
     *
     * @param id Device id.
     */
    @GET("devices/{id}/deleteAllPositionsAndEvents")
    Observable<Device> deleteAllPositionsAndEvents(@Path("id") long id);

    /**
     * Delete device.
     *
     * @param id Device id to delete.
     */
    @DELETE("devices/{id}")
    Observable<Response<Void>> deleteDevice(@Path(value = "id") long id);

    /**
     * id and time are primitive longs, so they are always sent. A caller cannot leave time out;
     * passing 0 still produces "?time=0&firstFetch=false".
     */
    @GET("devices/{id}/deviceLastPosition")
    Observable<Position> getDeviceLastPosition(@Path(value = "id") long id, @Query("time") long time, @Query("firstFetch") boolean firstFetch);

    @PUT("devices/deviceCumPositions")
    Observable<List<DeviceCumPosition>> getDeviceCumPositions(@Body List<Long> ids);

	/**
	 * A read sent as PUT, so the search object can travel as the request body.
	 */
	@PUT("android/searchDevice")
    Observable<List<Device>> searchDevices(@Body SearchQuery query);

    // Position API

    /**
     * Get positions of a device.
     *
     * @param id    List of position id to retrieve.
     * @param deviceId Device id to filter position.
     * @param from  From date.
     * @param to    To date.
     * @return List of positions object.
     */
    @Headers("Accept: application/json")
    @GET("positions")
    Observable<List<Position>> getPositions(
            @Query("deviceId") long deviceId,
            @Query("id") List<Long> id,
            @Query("from") String from,
            @Query("to") String to
    );

    // Event API

    /**
     * Get events report.
     *
     * @param accept response type .
     */
    @GET("reports/events")
    Observable<Response<List<Event>>> getEventsReport(
            @Header("Accept") String accept,
            @Query("deviceId") List<Long> deviceId,
            @Query("groupId") List<Long> groupId,
            @Query("type") List<String> type,
            @Query("mail") boolean mail,
            @Query("from") String from,
            @Query("to") String to
    );

    /**
     * Get trips report.
     *
     * @param accept response type .
     */
    @GET("reports/trips")
    Observable<Response<List<TripReport>>> getTripsReport(
            @Header("Accept") String accept,
            @Query("deviceId") List<Long> deviceId,
            @Query("groupId") List<Long> groupId,
            @Query("mail") boolean mail,
            @Query("from") String from,
            @Query("to") String to
    );


    /**
     * The Accept header is chosen per call, and a null value leaves the header off. Because the
     * result is wrapped in Response, a non-2xx status comes through onNext instead of onError.
     * userId, mail and all are primitives and are always present in the query string.
     */
    @GET("reports/deviceBaseReport")
    Observable<Response<List<DeviceBaseReport>>> getDeviceBaseReport(
            @Header("Accept") String accept,
            @Query("userId") long userId,
            @Query("mail") boolean mail,
            @Query("all") boolean all,
            @Query("from") String from,
            @Query("to") String to
    );

    /**
     * Takes the same parameters as getDeviceBaseReport and differs only in path and element type.
     */
    @GET("reports/usersAndDevicesBasic")
    Observable<Response<List<UserAndDeviceBaseReport>>> getUsersAndDevicesBasicReport(
            @Header("Accept") String accept,
            @Query("userId") long userId,
            @Query("mail") boolean mail,
            @Query("all") boolean all,
            @Query("from") String from,
            @Query("to") String to
    );


    /**
     * Although this is a PUT, deviceId goes in the query string, and only the attribute object is
     * written to the body.
     */
    @PUT("android/updateFuelReadingsAttribute")
    Observable<Device> updateFuelReadingsAttribute(
            @Query("deviceId") long deviceId,
            @Body DeviceFuelReadingsAttribute fuelReadingsAttribute
    );

    /**
     * Update device accumulators.
     *
     * @param id           Device id.
     * @param accumulators Object with device accumulators to update.
     */
    @PUT("devices/{id}/accumulators")
    Observable<Response<Void>> updateDeviceAccumulators(
            @Path("id") long id,
            @Body DeviceAccumulators accumulators
    );

    /**
     * The URL carries no device id, so the request is identified by the body alone.
     */
    @PUT("android/deviceUpdateAttributesByEndUser")
    Observable<Device> updateDeviceAttributes(
            @Body DeviceGenericAttributeUpdates deviceGenericAttributeUpdates
    );

    /**
     * No id in the path or query; everything the request needs is in the body.
     */
    @PUT("devices/changeDeviceOwner")
    Observable<Device> changeDeviceOwner(
            @Body ChangeDeviceOwner changeDeviceOwner
    );


    // PointsRequest API

    /**
     * Update user points.
     */
    @PUT("users/updateUserPoints")
    Observable<User> updateUserPoints(@Body PointsRequest pointsRequest);

    // PointsRequest Transaction API
    /**
     * Get points transaction data of the user .
     *
     * @param userId            User id.
     * @param transactionPurpose The purpose of the transaction.
     * @param transactionType   The type of the transaction.
     * @param fromCreationTime The time to query from.
     * @param toCreationTime The time to query to.
     * @return List of points transaction object.
     */
    @GET("pointsTransactions/allTransactions")
    Observable<List<PointsTransaction>> getPointsTransactions(
            @Query("userId") long userId,
            @Query("deviceId") long deviceId,
            @Query("actionBy") boolean actionBy,
            @Query("from") String fromCreationTime,
            @Query("to") String toCreationTime,
            @Query("transactionType") List<String> transactionType,
            @Query("transactionPurpose") List<String> transactionPurpose
    );

    // Vendor API

    /**
     * Get whitelabel details of a vendor.
     *
     * @return Vendor public details object.
     */
    @PUT("vendors/getVendorDetails")
    Observable<VendorPublicDetails> getVendorDetails(@Body VendorWhiteRequest vendorWhiteRequest);

    /**
     * A null code drops the parameter, and the request goes out as a bare getVendorDetailsByCode.
     */
    @GET("vendors/getVendorDetailsByCode")
    Observable<VendorPublicDetails> getVendorDetailsByCode(@Query("code") String code);

    @Multipart
    @POST("vendors/uploadVendorImage")
    Observable<VendorPublicDetails> uploadVendorImage(@Query("imageType") VENDOR_IMAGE_TYPE imageType, @Query("userId") long userId, @Part MultipartBody.Part icon);

    // Point Summary API

    /**
     * Get summary for given request model report.
     *
     * @param accept response type .
     */
    @GET("reports/summary")
    Observable<Response<List<SummaryReport>>> getSummaryReport(
            @Header("Accept") String accept,
            @Query("deviceId") List<Long> deviceId,
            @Query("groupId") List<Long> groupId,
            @Query("mail") boolean mail,
            @Query("from") String from,
            @Query("to") String to,
            @Query("timeSlot") String timeSlot
    );

    // Server API

    /**
     * Get server parameters.
     *
     * @return server object.
     */
    @GET("server")
    Observable<Server> getServer();

    /**
     * Update server parameters.
     *
     * @param server Object to update.
     * @return Server object.
     */
    @PUT("server")
    Observable<Server> updateServer(@Body Server server);

    /**
     * Get a live location share link for devices.
     */
    @PUT("android/getDevicesLocationShareLink")
    Observable<LiveLocationShareResponse> getLiveLocationShareLink(@Body LiveLocationShareRequest liveLocationShareRequest);

    /**
     * The user id goes in the path and the token data in the JSON body.
     */
    @PUT("users/{id}/updateFcmToken")
    Observable<User> updateFcmToken(@Path("id") long id, @Body FcmTokenUpdateData fcmTokenUpdateData);

    // Group API

    /**
     * Get groups.
     *
     * @return List of grouped devices object.
     */
    @GET("groups")
    Observable<List<Group>> getGroups(
            @Query("all") boolean all,
            @Query("userId") long userId
    );

    /**
     * Add group.
     *
     * @param group Object to be added.
     * @return Group object.
     */
    @POST("groups")
    Observable<Group> addGroup(@Body Group group);

    /**
     * Update group details.
     *
     * @param id    Group id.
     * @param group Object to update.
     * @return Group object.
     */
    @PUT("groups/{id}")
    Observable<Group> updateGroup(
            @Path("id") long id,
            @Body Group group
    );

    /**
     * Delete group.
     *
     * @param id Group id to delete.
     */
    @DELETE("groups/{id}")
    Observable<Response<Void>> deleteGroup(@Path("id") long id);

    // Geofence APIs
    /**
     * Get geofences.
     *
     * @param deviceId the device for which geoFences are to be retrieved.
     * @param userId the user for which geoFences are to be retrieved.
     * @param groupId the group for which geoFences are to be retrieved.
     * @param all all the items.
     * @param refresh whether the data is to be refreshed.
     * @return List of geofences.
     */
    @GET("geofences")
    Observable<List<Geofence>> getGeofences(
            @Query("deviceId") long deviceId,
            @Query("userId") long userId,
            @Query("groupId") long groupId,
            @Query("all") boolean all,
            @Query("refresh") boolean refresh
    );

    /**
     * Add geofence
     *
     * @param geofence Object to be added.
     * @return Geofence object.
     */
    @POST("geofences")
    Observable<Geofence> addGeofence(@Body Geofence geofence);

    /**
     * Update geofence details.
     *
     * @param id    Geofence id.
     * @param geofence Object to update.
     * @return Geofence object.
     */
    @PUT("geofences/{id}")
    Observable<Geofence> updateGeofence(
            @Path("id") long id,
            @Body Geofence geofence
    );

    /**
     * Delete geofence.
     *
     * @param id Geofence id to delete.
     */
    @DELETE("geofences/{id}")
    Observable<Response<Void>> deleteGeofence(@Path("id") long id);


    @PUT("devices/{id}/parkingMode")
    Observable<Device> setParkingMode(
            @Path("id") long deviceId,
            @Query("enable") boolean enable
    );

    /**
     * A read sent as PUT so the search object can be the body, as in searchDevices.
     */
    @PUT("android/searchUser")
    Observable<List<User>> searchUsers(@Body SearchQuery query);

    // API Function to add Driver

    /**
     * Add driver.
     *
     * @param driver Object to be added.
     * @return Driver object.
     */
    @POST("drivers")
    Observable<Driver> addDriver(@Body Driver driver);

    /**
     * Update driver details.
     *
     * @param id       Driver id.
     * @param driver Object to update.
     * @return Driver object.
     */
    @PUT("drivers/{id}")
    Observable<Driver> updateDriver(
            @Path("id") long id,
            @Body Driver driver
    );

    /**
     * All five parameters are primitives and are always sent, even those a caller does not mean to
     * filter by. Passing 12, 0, 0, false, false gives
     * deviceId=12&userId=0&groupId=0&all=false&refresh=false.
     */
    @GET("drivers")
    Observable<List<Driver>> getDrivers(
            @Query("deviceId") long deviceId,
            @Query("userId") long userId,
            @Query("groupId") long groupId,
            @Query("all") boolean all,
            @Query("refresh") boolean refresh
    );
    /**
     * Get calendars.
     *
     * @return List of calendars object.
     */
    @GET("calendars")
    Observable<List<Calendar>> getCalendars(
            @Query("all") boolean all,
            @Query("userId") long userId
    );

    /**
     * A null name or packageName is left out of the query string rather than sent empty.
     */
    @GET("android/updateInfo")
    Observable<AppInfo> getAppInfo(
            @Query("name") String name,
            @Query("packageName") String packageName
    );

    /**
     * Get Supported Ports
     *
     * @return List of Supported Ports
     */
    @GET("server/supportedPorts")
    Observable<List<ModelWithPort>> getSupportedPorts();

    /**
     * Fetch the devices state of a user.
     *
     * @param pieChartOnly Flag to fetch only pie chart data.
     * @param app Client application name.
     * @param appVersion Client application version code.
     * @return UserDevicesState object.
     */
    @GET("users/{id}/userDevicesState")
    Observable<UserDevicesState> getUserDevicesState(
            @Path("id") long id,
            @Query("pieChartOnly") boolean pieChartOnly, @Query("app") String app, @Query("appVersion") long appVersion
    );

    /**
     * Each subscription issues a new request, so a retry or a second subscriber calls this
     * endpoint again.
     */
    @GET("users/{id}/generatePublicApiKey")
    Observable<PublicAPIToken> generatePublicApiKey(@Path("id") long id);

    // API Function to compute the fuel Reading Values

    /**
     * Method to call the backend to compute fuel readings.
     *
     * @param key               Key against which data has to be computed.
     * @param fuelReadingStatus Whether random readings are to be filtered.
     * @param deviceFuelReading List of Device Fuel Reading Object.
     */
    @PUT("android/calculateFuelReadings")
    Observable<DeviceFuelReadingAttributeValue> calculateFuelReadings(@Query("key") String key, @Query("filterRandomReading") boolean fuelReadingStatus,
                                                                      @Body List<DeviceFuelReading> deviceFuelReading);


    /**
     * Get manager for a user.
     *
     * @param userId the id to which manager needs to be fetched.
     */
    @GET("users/{id}/getUserManager")
    Observable<User> getUserManager(@Path("id") long userId);


    /**
     * Get total device count of a user and his objects.
     *
     * @param userId the user to calculate.
     */
    @GET("users/{id}/totalDevicesCount")
    Observable<Long> getTotalDevicesCount(@Path("id") long userId);

    /**
     * Reset own user password.
     *
     * @param userId the active user to reset.
     */
    @PUT("users/{id}/resetOwnPassword")
    Observable<User> resetOwnPassword(@Path("id") long userId, @Body ResetOwnPasswordData resetOwnPasswordData);
    /**
     * Send a command to a device.
     *
     * @param command Object to send.
     * @return Command object.
     */
    @POST("commands/send")
    Observable<Command> sendCommand(@Body Command command);

    /**
     * Get commands sent to a device.
     *
     * @return List of commands object.
     */
    @GET("commands/send")
    Observable<List<Command>> getSentCommands(@Query("deviceId") long deviceId);

    /**
     * Get commands.
     *
     * @return List of commands object.
     */
    @GET("commands")
    Observable<List<Command>> getCommands(
            @Query("deviceId") long deviceId, @Query("userId") long userId,
            @Query("groupId") long groupId, @Query("all") boolean all,
            @Query("refresh") boolean refresh
    );

    /**
     * Each list element becomes a repeated parameter: deviceId [4,9] gives deviceId=4&deviceId=9.
     * An empty list adds nothing, and null elements are skipped. The Response wrapper means a
     * non-2xx status comes through onNext.
     */
    @GET("reports/route")
    Observable<Response<List<Position>>> getRouteReport(
            @Header("Accept") String accept,
            @Query("deviceId") List<Long> deviceId,
            @Query("groupId") List<Long> groupId,
            @Query("mail") boolean mail,
            @Query("from") String from,
            @Query("to") String to
    );

    /**
     * Update firebase switch data.
     */
    @PUT("android/fcmSwitchData")
    Observable<Response<Void>> fcmSwitchData(@Body FcmSwitchData fcmSwitchData);
    /**
     * Create permission for an element, given as string and id.
     */
    @POST("permissions")
    Observable<Response<Void>> addPermissions(@Body LinkedHashMap<String, Long> permissions);

    /**
     * Remove permission for an element, given as string and id.
     */
    @HTTP(method = "DELETE", path = "permissions", hasBody = true)
    Observable<Response<Void>> deletePermissions(@Body LinkedHashMap<String, Long> permissions);

    // Notifications API

    @POST("notifications")
    Observable<Notification> addNotification(@Body Notification notification);

    /**
     * Get notifications.
     *
     * @return List of Notifications objects.
     */
    @GET("notifications")
    Observable<List<Notification>> getNotifications(
            @Query("deviceId") long deviceId, @Query("userId") long userId,
            @Query("groupId") long groupId, @Query("all") boolean all,
            @Query("refresh") boolean refresh
    );

    /**
     * Update notification details.
     *
     * @param id    Notification id.
     * @param notification Object to update.
     * @return Notification object.
     */
    @PUT("notifications/{id}")
    Observable<Notification> updateNotification(
            @Path("id") long id,
            @Body Notification notification
    );

    /**
     * Delete notification.
     *
     * @param id Notification id to delete.
     */
    @DELETE("notifications/{id}")
    Observable<Response<Void>> deleteNotification(@Path("id") long id);

    /**
     * Get computed attributes.
     *
     * @return List of Computed attribute objects.
     */
    @GET("attributes/computed")
    Observable<List<Attribute>> getComputedAttributes(
            @Query("deviceId") long deviceId, @Query("userId") long userId,
            @Query("groupId") long groupId, @Query("all") boolean all,
            @Query("refresh") boolean refresh
    );

    /**
     * No parameters. A non-2xx status ends the stream with an HttpException.
     */
    @GET("notifications/types")
    Observable<List<Typed>> getNotificationTypes();

    /**
     * Unlike the other reports, this one has no Accept parameter and no Response wrapper, so a
     * non-2xx status raises an HttpException. It also takes a single deviceId rather than a list.
     */
    @GET("reports/routeWithStops")
    Observable<RouteDetails> getRouteWithStops(
            @Query("deviceId") long deviceId,
            @Query("from") String from,
            @Query("to") String to
    );

    /**
     * timeSlot is a String, and a null value omits it. The list parameters repeat per element, as
     * in getRouteReport.
     */
    @GET("reports/ignitionDuration")
    Observable<Response<List<IgnitionDurationReport>>> getIgnitionDurationReport(
            @Header("Accept") String accept,
            @Query("deviceId") List<Long> deviceId,
            @Query("groupId") List<Long> groupId,
            @Query("mail") boolean mail,
            @Query("from") String from,
            @Query("to") String to,
            @Query("timeSlot") String timeSlot
    );

    /**
     * Takes the same parameters as getIgnitionDurationReport and differs only in path and element
     * type.
     */
    @GET("reports/acDuration")
    Observable<Response<List<AcDurationReport>>> getAcDurationReport(
            @Header("Accept") String accept,
            @Query("deviceId") List<Long> deviceId,
            @Query("groupId") List<Long> groupId,
            @Query("mail") boolean mail,
            @Query("from") String from,
            @Query("to") String to,
            @Query("timeSlot") String timeSlot
    );

    /**
     * Has the same shape as getTripsReport. The list parameters repeat per element, and an empty
     * list sends none.
     */
    @GET("reports/stops")
    Observable<Response<List<StopReport>>> getStopsReport(
            @Header("Accept") String accept,
            @Query("deviceId") List<Long> deviceId,
            @Query("groupId") List<Long> groupId,
            @Query("mail") boolean mail,
            @Query("from") String from,
            @Query("to") String to
    );

    /**
     * Has the same shape as getTripsReport and emits positions wrapped in Response.
     */
    @GET("reports/positions")
    Observable<Response<List<Position>>> getPositionsReport(
            @Header("Accept") String accept,
            @Query("deviceId") List<Long> deviceId,
            @Query("groupId") List<Long> groupId,
            @Query("mail") boolean mail,
            @Query("from") String from,
            @Query("to") String to
    );

    /**
     * userId, deviceId, actionBy and old are primitives and are always sent. from and to use the
     * same query keys that getPointsTransactions uses for its creation-time bounds.
     */
    @GET("deviceShifts/allTransactions")
    Observable<List<DeviceShift>> getDeviceShiftTransactions(
            @Query("userId") long userId,
            @Query("deviceId") long deviceId,
            @Query("actionBy") boolean actionBy,
            @Query("old") boolean old,
            @Query("from") String from,
            @Query("to") String to
    );

}
