package app.fcm.receiver;

import partner.Partner;

import com.safeotrack.android.gpstracker.fcm.AppFcmReceiverData;
import com.safeotrack.android.gpstracker.mvp.model.User;
import com.safeotrack.android.gpstracker.mvp.model.utils.AppStates;

import provider.DataProvider;

/**
 * Static setters that write collaborators directly into AppFcmReceiverData fields, without null
 * checks; each call overwrites the field's earlier value.
 */
public final class AppFcmReceiverDataSetters {
    public static void setAppStates(AppFcmReceiverData instance, AppStates object) {
        instance.m = object;
    }

    public static void setPartner(AppFcmReceiverData instance, Partner object) {
        instance.o = object;
    }

    /**
     * The provider goes to n and the partner to o.
     */
    public static void setProvider(AppFcmReceiverData instance, DataProvider object) {
        instance.n = object;
    }

    public static void setUser(AppFcmReceiverData instance, User object) {
        instance.l = object;
    }
}
