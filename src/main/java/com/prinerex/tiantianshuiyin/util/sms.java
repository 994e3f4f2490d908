/*
 * Opens the device's SMS composer prefilled with a message. It goes either to a phone number that
 * passes validation or to an empty recipient.
 */
package com.prinerex.tiantianshuiyin.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.telephony.PhoneNumberUtils;

public class sms {

    public static void doSendSMSTo(Context mContext, String phoneNumber, String message) {
        // A number failing isGlobalPhoneNumber does nothing, and a missing SMS app is silently
        // ignored.
        if (PhoneNumberUtils.isGlobalPhoneNumber(phoneNumber)) {
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phoneNumber));
            intent.putExtra("sms_body", message);
            try {
                mContext.startActivity(intent);
            } catch (ActivityNotFoundException ex) {
            }

        }

    }

    public static void doSendSMSTo(Context mContext, String message) {
        // There is no catch here, so a missing handler throws ActivityNotFoundException to the
        // caller.
        Intent sendIntent = new Intent(Intent.ACTION_VIEW);
        sendIntent.setType("vnd.android-dir/mms-sms");
        sendIntent.putExtra("address", "");
        sendIntent.putExtra("sms_body", message);
        mContext.startActivity(sendIntent);

    }
}
