import app.callback.ApiService;
import app.callback.ViewCallback;
import app.fcm.receiver.AppFcmReceiverDataSetters;
import app.network.SafeotrackApiClient;

import com.safeotrack.android.gpstracker.fcm.AppFcmReceiverData;
import com.safeotrack.android.gpstracker.mvp.model.Device;
import com.safeotrack.android.gpstracker.mvp.model.LoginCredential;
import com.safeotrack.android.gpstracker.mvp.model.User;
import com.safeotrack.android.gpstracker.mvp.model.utils.AppStates;

import java.util.List;
import java.util.function.Consumer;

import partner.Partner;
import provider.DataProvider;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import view.MvpView;

/**
 * Uses the client as the app does, against the tracking server at the base URL given (here the
 * stand-in of stubs/): signs in with a wrong password and then the right one, adds two devices,
 * lists them and fills the push-message receiver's data. Arguments: base URL, user name, password.
 * Exits 1 when a step other than the wrong password ends in an error.
 */
public class Example implements MvpView {
    private boolean failed;

    public static void main(String[] args) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(args[0])
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        ApiService api = new SafeotrackApiClient(retrofit);
        Example view = new Example();
        AppFcmReceiverData receiverData = new AppFcmReceiverData();

        System.out.println("Signing in with a wrong password");
        api.login(new LoginCredential(args[1], args[2] + "-wrong")).subscribe(view.then(user -> view.failed = true));
        System.out.println("Signing in with the right password");
        view.failed = false;
        api.login(new LoginCredential(args[1], args[2])).subscribe(view.then((User user) -> {
            System.out.println("Signed in as user " + user.getId());
            AppFcmReceiverDataSetters.setUser(receiverData, user);
        }));
        for (int i = 0; i < 2; i++) {
            api.addDevice(new Device()).subscribe(view.then(device -> System.out.println("Added device " + device.getId())));
        }
        api.getDevices(true, receiverData.user == null ? 0 : receiverData.user.getId(), null, null, null, null)
                .subscribe(view.then((List<Device> devices) -> {
                    for (Device device : devices) {
                        System.out.println("Listed device " + device.getId());
                    }
                }));

        AppFcmReceiverDataSetters.setAppStates(receiverData, new AppStates());
        AppFcmReceiverDataSetters.setProvider(receiverData, new DataProvider());
        AppFcmReceiverDataSetters.setPartner(receiverData, new Partner());
        System.out.println("Receiver data, the user: " + (receiverData.user == null ? null : "user " + receiverData.user.getId()));
        System.out.println("Receiver data, the app states: " + receiverData.appStates.getClass().getSimpleName());
        System.out.println("Receiver data, the data provider: " + receiverData.provider.getClass().getSimpleName());
        System.out.println("Receiver data, the partner: " + receiverData.partner.getClass().getSimpleName());
        System.exit(view.failed ? 1 : 0);
    }

    /** A callback that hands the result to onData and a failure to this view. */
    private <T> ViewCallback<T> then(Consumer<T> onData) {
        return new ViewCallback<T>(this) {
            @Override
            protected void onData(T data) {
                onData.accept(data);
            }
        };
    }

    @Override
    public void hideLoading() {
        System.out.println("  hideLoading");
    }

    @Override
    public void showError(String title, String message) {
        System.out.println("  showError: " + title + ": " + message);
        failed = true;
    }

    @Override
    public void onUnauthorized() {
        System.out.println("  onUnauthorized");
    }
}
