/*
 * Calls the API service directly against the StandIn server and blocks on each call's first
 * emitted response. Login codes are 0 for success, -2 for an unknown id and -3 for a wrong
 * password, and a token call gets -7 when the token does not belong to the user. The maintenance
 * answer changes as soon as gate values are set through the rule in the middle of a test.
 */
package com.cyrevo.pointblank.companionapp.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.cyrevo.pointblank.companionapp.StandIn;
import com.cyrevo.pointblank.companionapp.model.data.AccountData;
import com.cyrevo.pointblank.companionapp.model.data.MaintenanceData;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The app's own API client (with its parameter encryption) against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class StandInApiTest {
    @Rule
    public final StandIn standIn = new StandIn();

    /**
     * Country code is fixed to "ph"; blockingFirst waits for the first response the observable
     * emits.
     */
    private PointBlankApiModel.Response<AccountData> login(String id, String password) {
        return new PointBlankApiService().requestAccountLogin("ph", id, password).blockingFirst();
    }

    @Test
    public void loginIssuesATokenThatTheTokenCallsAccept() {
        PointBlankApiModel.Response<AccountData> answer = login("testuser", "Passw0rd!");
        assertEquals(0, answer.getCode());
        AccountData account = answer.getData();
        assertNotNull(account.getToken());

        // The clan call takes the service uid as a string, so the number from the account is
        // converted.
        String serviceUid = String.valueOf(account.getServiceUid());
        PointBlankApiService api = new PointBlankApiService();
        assertEquals(0, api.getUserClanInfo(account.getToken(), serviceUid).blockingFirst().getCode());
        // The same uid with a token not issued for it answers -7, so the server checks the token
        // against the user.
        assertEquals(-7, api.getUserClanInfo("not-this-users-token", serviceUid).blockingFirst().getCode());
    }

    @Test
    public void unknownIdAndWrongPasswordHaveTheirOwnCodes() {
        assertEquals(-2, login("nobody", "Passw0rd!").getCode());
        assertEquals(-3, login("testuser", "wrong").getCode());
    }

    @Test
    public void maintenanceGateAnswersAsTheDataFileIsSet() throws Exception {
        PointBlankApiService api = new PointBlankApiService();
        // With no gates set, the answer for app version "1.0.0" has isMaintenance 0.
        MaintenanceData open = api.getMaintenanceInfo("ph", "1", "1.0.0").blockingFirst().getData();
        assertEquals(Integer.valueOf(0), open.isMaintenance());

        // Gates take effect on the next request, with no new service. A minimumVersion of 2.0.0,
        // above the sent 1.0.0, makes isVersionCheck answer -1.
        standIn.gate("isMaintenance", 1);
        standIn.gate("minimumVersion", "2.0.0");
        MaintenanceData closed = api.getMaintenanceInfo("ph", "1", "1.0.0").blockingFirst().getData();
        assertEquals(Integer.valueOf(1), closed.isMaintenance());
        assertEquals(Integer.valueOf(-1), closed.isVersionCheck());
        assertNotNull(closed.getMaintenanceInfo().getContents());
    }
}
