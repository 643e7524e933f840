/*
 * Serves two separate callback roles, chosen by how it is built. As a consent-info listener on the
 * settings screen, it records the consent preference and then loads the consent form, handing the
 * loaded form to a ConsentLoadListener for display. As a synchronization critical section, mode
 * picks which of two Uploader static calls runs. In that role the two Object fields are recast to
 * that call's argument types.
 */
package app.click;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.rallevik.acremotecontrol.ac.universal.remote.ui.ActivitySettings;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

import java.util.Map;

public final class ConsentUpdateListener implements ConsentInformation.OnConsentInfoUpdateSuccessListener, SynchronizationGuard.CriticalSection {
    public final Object settings;
    public final Object activity;
    /**
     * Only execute() reads this: 1 selects the call taking a TransportContext, and any other value
     * selects the call taking a Map.
     */
    public final int mode;
    public ConsentUpdateListener(Object target, Object activity, int mode) {
        this.mode = mode;
        this.settings = target;
        this.activity = activity;
    }

    @Override
    public final void onConsentInfoUpdateSuccess() {
        ActivitySettings settings = (ActivitySettings) this.settings;
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(settings).edit();
        editor.putString("GDPR_Consent", "consentGiven");
        editor.apply();
        // settings is passed as the host, so ConsentLoadListener later casts it back to
        // ActivitySettings; activity must be an Activity for both uses here.
        UserMessagingPlatform.loadConsentForm((Activity) activity, new ConsentLoadListener(settings, (Activity) activity), new consent.ConsentFailureListener());
    }

    @Override
    public final Object execute() {
        // mode selects which uploader step runs inside the guard
        switch (mode) {
            case 1:
                return Uploader.b((Uploader) settings, (TransportContext) activity);
            default:
                return Uploader.c((Uploader) settings, (Map) activity);
        }
    }

}
