/*
 * Writes values into an AppFcmReceiverData instance from outside it; each static method sets one
 * field directly, without checks, so a null argument is stored as given.
 */
package app.fcm.receiver;

import partner.Partner;

import com.safeotrack.android.gpstracker.fcm.AppFcmReceiverData;
import com.safeotrack.android.gpstracker.mvp.model.User;
import com.safeotrack.android.gpstracker.mvp.model.utils.AppStates;

import provider.DataProvider;

/**
 * Holds no state; each method changes only the instance passed in, and a null instance throws
 * NullPointerException.
 */
public final class AppFcmReceiverDataSetters {
    public static void setAppStates(AppFcmReceiverData instance, AppStates appStates) {
        instance.appStates = appStates;
    }

    public static void setPartner(AppFcmReceiverData instance, Partner partner) {
        instance.partner = partner;
    }

    public static void setProvider(AppFcmReceiverData instance, DataProvider provider) {
        instance.provider = provider;
    }

    public static void setUser(AppFcmReceiverData instance, User user) {
        instance.user = user;
    }
}
