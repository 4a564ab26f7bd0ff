package app.heartbeat;

import android.content.Context;

import androidx.core.os.UserManagerCompat;
import inject.StorageProvider;
import storage.HeartbeatDatabase;
import tasks.PendingResult;
import util.Support;

import java.util.Set;
import java.util.concurrent.Executor;

public final class HeartbeatManager implements HeartbeatInfo, HeartbeatProvider {
   public final StorageProvider store;
   public final Context context;
   public final Executor executor;
   public final StorageProvider dateStore;
   public final Set userAgents;

   public HeartbeatManager(Context context, String name, Set userAgents, StorageProvider dateStore, Executor executor) {
      this.store = new HeartbeatDatabase(context, name);
      this.userAgents = userAgents;
      this.executor = executor;
      this.dateStore = dateStore;
      this.context = context;
   }

   public final PendingResult getHeartbeatPayload() {
      // While the user is locked this resolves to an empty string, and the store is neither read nor
      // cleared.
      return !UserManagerCompat.isUserUnlocked(this.context) ? Support.resolved("") : Support.submit(this.executor, new HeartbeatCallable(this, 0));
   }

   public final void recordHeartbeat() {
      // Nothing is recorded when no user agents were supplied. The result is not returned, so
      // callers cannot wait for the write.
      if (this.userAgents.size() <= 0) {
         Support.resolved((Object)null);
      } else if (!UserManagerCompat.isUserUnlocked(this.context)) {
         Support.resolved((Object)null);
      } else {
         Support.submit(this.executor, new HeartbeatCallable(this, 1));
      }
   }
}
