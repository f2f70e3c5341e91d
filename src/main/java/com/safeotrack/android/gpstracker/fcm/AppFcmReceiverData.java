package com.safeotrack.android.gpstracker.fcm;

import com.safeotrack.android.gpstracker.mvp.model.User;
import com.safeotrack.android.gpstracker.mvp.model.utils.AppStates;

import partner.Partner;
import provider.DataProvider;

/**
 * What the push-message receiver works with. AppFcmReceiverDataSetters fills the fields.
 */
public class AppFcmReceiverData {
    public User user;
    public AppStates appStates;
    public DataProvider provider;
    public Partner partner;
}
