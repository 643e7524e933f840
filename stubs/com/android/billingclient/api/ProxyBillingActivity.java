// Stand-in for Play Billing's ProxyBillingActivity (not served by any registry): the activity that would start
// the "BUY_INTENT" from the Play service. Without the Play service no buy intent exists, so it is a plain activity.
package com.android.billingclient.api;

import android.app.Activity;

public class ProxyBillingActivity extends Activity {
}
