/*
 * Builds an AppInfo describing the installed package and the current process, and holds one shared
 * JsonEncoder. The encoder is configured once, with an encoder per record type, and is set to
 * ignore null values. buildClientInfo calls registry.ensureActive before each stage: version
 * lookup, app id, process search and process list.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import java.util.ArrayList;
import java.util.Iterator;

public final class ClientInfoFactory {
   public static final ClientInfoFactory instance = new ClientInfoFactory();
   public static final JsonEncoder encoder;

   static {
      EncoderConfig config = new EncoderConfig();
      config.register(EventRecord.class, EventRecordEncoder.INSTANCE);
      config.register(EventDetails.class, EventDetailsEncoder.INSTANCE);
      config.register(CollectionStatus.class, CollectionStatusEncoder.INSTANCE);
      config.register(AppInfo.class, AppInfoEncoder.INSTANCE);
      config.register(AndroidAppInfo.class, AndroidAppInfoEncoder.INSTANCE);
      config.register(ProcessDetails.class, ProcessDetailsEncoder.INSTANCE);
      config.ignoreNullValues = true;
      encoder = new JsonEncoder(config);
   }

   public static AppInfo buildClientInfo(ComponentRegistry registry) {
      try {
         registry.ensureActive();
         Context context = registry.context;
         String packageName = context.getPackageName();
         PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
         String versionCode;
         // getLongVersionCode exists from API 28; older releases only offer the int versionCode
         // field.
         if (Build.VERSION.SDK_INT >= 28) {
            versionCode = String.valueOf(packageInfo.getLongVersionCode());
         } else {
            versionCode = String.valueOf(packageInfo.versionCode);
         }

         registry.ensureActive();
         String appId = registry.options.appId;
         String versionName = packageInfo.versionName;
         // A missing versionName falls back to the version code string, e.g. "42".
         if (versionName == null) {
            versionName = versionCode;
         }

         registry.ensureActive();
         int myPid = android.os.Process.myPid();
         Iterator processIterator = ProcessLister.getAppProcesses(context).iterator();
         Object next;
         // Linear search for the entry whose pid matches this process; next ends as null when no
         // entry matches, including for an empty list.
         do {
            if (!processIterator.hasNext()) {
               next = null;
               break;
            }
            next = processIterator.next();
         } while (((ProcessDetails) next).pid != myPid);

         ProcessDetails process = (ProcessDetails) next;
         // Without a match, a ProcessDetails is built from the current process name and pid, with
         // 0 and false for the other two fields.
         if (process == null) {
            String processName = ProcessLister.currentProcessName();
            process = new ProcessDetails(processName, myPid, 0, false);
         }

         registry.ensureActive();
         ArrayList processes = ProcessLister.getAppProcesses(context);
         AndroidAppInfo androidAppInfo = new AndroidAppInfo(packageName, versionName, versionCode, process, processes);
         return new AppInfo(appId, androidAppInfo);
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   // Rethrows checked exceptions without declaring them
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
