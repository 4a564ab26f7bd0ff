/*
 * Runs one of two heartbeat jobs on the manager's executor, chosen by taskType. Type 0 reads every
 * stored heartbeat, clears the store, and returns the records as gzip-compressed, Base64-encoded
 * JSON. Any other type stores the current time together with a user-agent string built from the
 * manager's agent provider. Both jobs hold the manager's lock, so a read-and-clear and a store
 * never interleave.
 */
package app.heartbeat;

import android.util.Base64;
import android.util.Base64OutputStream;

import platform.AgentInfo;
import platform.AgentSet;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class HeartbeatCallable implements Callable {
   public final int taskType;
   public final HeartbeatManager manager;

   public HeartbeatCallable(HeartbeatManager heartbeatManager, int type) {
      this.taskType = type;
      this.manager = heartbeatManager;
   }

   @Override
   public final Object call() throws IOException, JSONException {
      switch(this.taskType) {
      case 0:
         // Reading and clearing happen under one lock, so a heartbeat stored by the other job
         // cannot land between them and be wiped without being reported.
         synchronized(this.manager) {
            HeartbeatStore store = (HeartbeatStore)this.manager.storageProvider.get();
            ArrayList records = store.getHeartbeats();
            store.clearHeartbeats();
            JSONArray array = new JSONArray();

            for(int i = 0; i < records.size(); ++i) {
               HeartbeatRecord record = (HeartbeatRecord)records.get(i);
               JSONObject entry = new JSONObject();
               entry.put("agent", record.userAgent);
               entry.put("dates", new JSONArray(record.dates));
               array.put(entry);
            }

            JSONObject payload = new JSONObject();
            payload.put("heartbeats", array);
            // The result has the form
            // {"heartbeats":[{"agent":"...","dates":[...]}],"version":"2"}, with one entry per
            // stored record.
            payload.put("version", "2");
            ByteArrayOutputStream output = new ByteArrayOutputStream();

            // gzip-compressed JSON, written as URL-safe Base64 without padding or line wraps
            try (Base64OutputStream base64 = new Base64OutputStream(output, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING)) {
               // gzip is closed first so that its trailer reaches the Base64 stream before that
               // stream closes and flushes its last characters into output.
               try (GZIPOutputStream gzip = new GZIPOutputStream(base64)) {
                  gzip.write(payload.toString().getBytes("UTF-8"));
               }
            }

            return output.toString("UTF-8");
         }
      default:
         synchronized(this.manager) {
            HeartbeatStore store = (HeartbeatStore)this.manager.storageProvider.get();
            long now = System.currentTimeMillis();
            AgentInfo info = (AgentInfo)this.manager.userAgentProvider.get();
            AgentSet registry = info.registry;
            Set agents;
            synchronized(registry.entries) {
               agents = Collections.unmodifiableSet(registry.entries);
            }

            // With a non-empty registry, the agent becomes the base agent, a space, and then
            // AgentInfo.format of the entries; an empty registry leaves the base agent unchanged.
            String userAgent = info.baseAgent;
            if (!agents.isEmpty()) {
               StringBuilder builder = new StringBuilder().append(userAgent).append(' ');
               Set current;
               synchronized(registry.entries) {
                  current = Collections.unmodifiableSet(registry.entries);
               }
               userAgent = builder.append(AgentInfo.format(current)).toString();
            }

            store.storeHeartbeat(now, userAgent);
         }
         return null;
      }
   }
}
