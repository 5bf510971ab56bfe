/*
 * Stand-in for Google Play's purchase screen (a billing service, not rebuilt): payment is not available here, so it answers every purchase as not paid (cancelled) and closes.
 */
package com.android.vending.billing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class StoreActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED, new Intent().putExtra("RESPONSE_CODE", InAppBillingService.RESULT_USER_CANCELED));
        finish();
    }
}
