package app.heartbeat;

import android.content.Context;

import androidx.core.os.UserManagerCompat;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.inject.Provider;
import storage.HeartbeatDatabase;

import java.util.Set;
import java.util.concurrent.Executor;

public final class HeartbeatManager implements HeartbeatInfo, HeartbeatController {
   public final Provider storageProvider;
   public final Context context;
   public final Executor executor;
   public final Provider userAgentProvider;
   public final Set consumers;

   public HeartbeatManager(Context context, String name, Set consumers, Provider userAgentProvider, Executor executor) {
      this.storageProvider = new HeartbeatDatabase(context, name);
      this.consumers = consumers;
      this.executor = executor;
      this.userAgentProvider = userAgentProvider;
      this.context = context;
   }

   public final Task getHeartbeatPayload() {
      // While the user is locked this resolves to an empty string, and the store is neither read nor
      // cleared.
      return !UserManagerCompat.isUserUnlocked(this.context) ? Tasks.forResult("") : Tasks.call(this.executor, new HeartbeatCallable(this, 0));
   }

   public final void recordHeartbeat() {
      // Nothing is recorded when no heartbeat consumers were supplied. The result is not returned, so
      // callers cannot wait for the write.
      if (this.consumers.size() <= 0) {
         Tasks.forResult(null);
      } else if (!UserManagerCompat.isUserUnlocked(this.context)) {
         Tasks.forResult(null);
      } else {
         Tasks.call(this.executor, new HeartbeatCallable(this, 1));
      }
   }
}
