/*
 * Checks that each of the four static setters of AppFcmReceiverDataSetters stores its argument in
 * the matching public field of AppFcmReceiverData.
 */
package app.fcm.receiver;

import com.safeotrack.android.gpstracker.fcm.AppFcmReceiverData;
import com.safeotrack.android.gpstracker.mvp.model.User;
import com.safeotrack.android.gpstracker.mvp.model.utils.AppStates;

import org.junit.Test;
import partner.Partner;
import provider.DataProvider;

import static org.junit.Assert.assertSame;

public class AppFcmReceiverDataSettersTest {

    @Test
    public void eachSetterFillsItsOwnField() {
        AppFcmReceiverData data = new AppFcmReceiverData();
        User user = new User();
        AppStates appStates = new AppStates();
        DataProvider provider = new DataProvider();
        Partner partner = new Partner();

        AppFcmReceiverDataSetters.setUser(data, user);
        AppFcmReceiverDataSetters.setAppStates(data, appStates);
        AppFcmReceiverDataSetters.setProvider(data, provider);
        AppFcmReceiverDataSetters.setPartner(data, partner);

        // assertSame demands the very instance passed in, so a setter that stored a copy or a new
        // object would fail.
        assertSame(user, data.user);
        assertSame(appStates, data.appStates);
        assertSame(provider, data.provider);
        assertSame(partner, data.partner);
    }
}
