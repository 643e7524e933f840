/*
 * Runs heartbeat work on the given executor, but only while the device user is unlocked.
 * getHeartBeatHeader returns an empty string while the user is locked; otherwise it runs
 * HeartBeatJsonCallable, which drains storage into an encoded header. persistHeartBeats runs
 * HeartBeatPersistCallable only when at least one provider is registered and the user is unlocked.
 * Storage is built on demand through storageProvider, and HeartBeatJsonCallable locks this
 * controller around its storage access.
 */
package app.heartbeat;

import android.content.Context;

import androidx.core.os.UserManagerCompat;

import background.HeartBeatPersistCallable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import platform.UserAgentSource;
import provider.InstanceProvider;

import java.util.Set;
import java.util.concurrent.Executor;

public final class HeartBeatController implements HeartBeatInfo, HeartBeatSupport {
    public final Context context;
    public final InstanceProvider<HeartBeatStorage> storageProvider;
    public final InstanceProvider<UserAgentSource> userAgentProvider;

    public final Set<HeartBeatProvider> heartBeatProviders;

    public final Executor executor;

    public HeartBeatController(final Context context, final String storageKey, final Set<HeartBeatProvider> providers, final InstanceProvider<UserAgentSource> userAgentProvider, final Executor executor) {
        // Each get() builds a new HeartBeatStorage for the same context and key.
        this.storageProvider = () -> new HeartBeatStorage(context, storageKey);
        this.heartBeatProviders = providers;
        this.executor = executor;
        this.userAgentProvider = userAgentProvider;
        this.context = context;
    }

    public HeartBeatController() {
        // throw null raises a NullPointerException, so every usable instance comes from the other
        // constructor.
        throw null;
    }

    @Override
    public final Task<String> getHeartBeatHeader() {
        if (!UserManagerCompat.isUserUnlocked(this.context)) {
            return Tasks.forResult("");
        }
        return Tasks.call(this.executor, new HeartBeatJsonCallable(this));
    }

    public final void persistHeartBeats() {
        // A set's size is never negative, so this branch means there are no providers. The task
        // created here is discarded and nothing is persisted.
        if (this.heartBeatProviders.size() <= 0) {
            Tasks.forResult(null);
            return;
        }
        if (!UserManagerCompat.isUserUnlocked(this.context)) {
            Tasks.forResult(null);
            return;
        }
        Tasks.call(this.executor, new HeartBeatPersistCallable(this));
    }
}
