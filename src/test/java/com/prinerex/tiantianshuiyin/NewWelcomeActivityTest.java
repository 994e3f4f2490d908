/*
 * Checks the launcher's start flow against the test server. Accepting the agreement registers the
 * device, fetches the config and opens home, and a second launch skips both the dialog and the
 * registration. Declining opens a second dialog that offers to quit or to return to the agreement.
 * When the server is unreachable or refuses requests, the app goes on only if a config is stored,
 * and otherwise it shows a restart dialog. Per-path hit counts, read before and after each step,
 * show which requests were made.
 */
package com.prinerex.tiantianshuiyin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.gtdev5.geetolsdk.mylibrary.initialization.GeetolSDK;
import com.gtdev5.geetolsdk.mylibrary.util.DataSaveUtils;
import com.gtdev5.geetolsdk.mylibrary.util.DeviceUtils;
import com.gtdev5.geetolsdk.mylibrary.util.SpUtils;
import com.gtdev5.geetolsdk.mylibrary.widget.CenterDialog;
import com.prinerex.tiantianshuiyin.util.AgreementDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class NewWelcomeActivityTest extends AppTestBase {

    private static NewWelcomeActivity launch() {
        return Robolectric.buildActivity(NewWelcomeActivity.class).setup().get();
    }

    @Test
    public void acceptingTheAgreementRegistersFetchesTheConfigAndOpensHome() {
        NewWelcomeActivity splash = launch();
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertTrue(agreement instanceof AgreementDialog && agreement.isShowing());
        // The server and its hit map live for the whole class, so counts are compared against this
        // baseline.
        int registered = hits("sdk/reg");

        agreement.findViewById(R.id.tv_confirm).performClick();
        assertEquals(MainActivity.class.getName(), waitForStart(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertEquals(registered + 1, hits("sdk/reg"));
        String device = DeviceUtils.getSpDeviceId();
        // The id stored on the device must be one the server recorded during registration.
        assertTrue(server.devices.contains(device));
        assertNotNull(DataSaveUtils.getInstance().getUpdate());

        // The second launch keeps the device id and skips the agreement and the registration.
        int dialogs = ShadowDialog.getShownDialogs().size();
        // A relaunch still fetches the config once more: update hits rise by one while
        // registration hits stay the same.
        int updates = hits("sdk/update");
        NewWelcomeActivity again = launch();
        assertEquals(MainActivity.class.getName(), waitForStart(again).getComponent().getClassName());
        // No newly shown dialog proves that the stored acceptance suppresses the agreement.
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        assertEquals(registered + 1, hits("sdk/reg"));
        assertEquals(updates + 1, hits("sdk/update"));
        assertEquals(device, DeviceUtils.getSpDeviceId());
    }

    @Test
    public void decliningOffersToQuitOrToReadTheAgreementAgain() {
        int registered = hits("sdk/reg");
        NewWelcomeActivity splash = launch();
        Dialog first = ShadowDialog.getLatestDialog();
        first.findViewById(R.id.tv_cancel).performClick();
        Dialog second = ShadowDialog.getLatestDialog();
        assertNotSame(first, second);
        assertTrue(second.isShowing());

        second.findViewById(R.id.tv_confirm).performClick();
        // Confirming on the second dialog returns to the still-open agreement without recording
        // acceptance.
        assertTrue(first.isShowing());
        assertFalse(SpUtils.getInstance().getBoolean("is_confirm_user_agreement"));

        first.findViewById(R.id.tv_cancel).performClick();
        second.findViewById(R.id.tv_cancel).performClick();
        // Cancelling both dialogs in turn finishes the launcher, and registration was never sent.
        assertTrue(splash.isFinishing());
        assertEquals(registered, hits("sdk/reg"));
    }

    @Test
    public void withTheServerUnreachableOnlyAStoredConfigLetsTheAppGoOn() {
        SpUtils.getInstance().putBoolean("is_confirm_user_agreement", true);
        // Port 1 on the loopback address is normally closed, so SDK requests fail at once with a
        // refused connection.
        System.setProperty("geetol.url", "http://127.0.0.1:1/");
        try {
            GeetolSDK.init(RuntimeEnvironment.getApplication(), "");
            NewWelcomeActivity splash = launch();
            waitFor(() -> ShadowDialog.getLatestDialog() instanceof CenterDialog);
            Dialog restart = ShadowDialog.getLatestDialog();
            assertTrue(restart.isShowing());
            restart.findViewById(R.id.dialog_bt_ok).performClick();
            assertTrue(splash.isFinishing());

            // Registered before, with a config stored: the cached config is used.
            SpUtils.getInstance().putBoolean("tallaria_first_register", false);
            // A finished registration plus a minimal successful config is enough for the launcher
            // to reach home without the server.
            SpUtils.getInstance().putString("app_update_data", "{\"issucc\":true}");
            NewWelcomeActivity again = launch();
            assertEquals(MainActivity.class.getName(), waitForStart(again).getComponent().getClassName());
        } finally {
            // Restoring the address and reinitialising in finally lets later tests reach the
            // server even after a failed assertion.
            server.pointSdkHere();
            GeetolSDK.init(RuntimeEnvironment.getApplication(), "");
        }
        // A refused config falls back to the stored one; a refused registration offers the restart.
        server.failing.add("sdk/update");
        try {
            assertEquals(MainActivity.class.getName(), waitForStart(launch()).getComponent().getClassName());
            server.failing.add("sdk/reg");
            // Setting first-register back to true forces a registration, which now fails and
            // brings up the restart dialog.
            SpUtils.getInstance().putBoolean("tallaria_first_register", true);
            launch();
            waitFor(() -> ShadowDialog.getLatestDialog() instanceof CenterDialog && ShadowDialog.getLatestDialog().isShowing());
        } finally {
            // Clearing in finally keeps these failing paths from affecting other tests in the
            // class.
            server.failing.clear();
        }
    }
}
