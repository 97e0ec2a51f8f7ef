/*
 * Acts as a thread's uncaught-exception handler: it records the original throwable once if its
 * cause chain contains a tracked stack frame, then passes the exception to the handler it wraps,
 * if there is one. The nested CrashReportSender does the upload side. It loads every stored crash
 * report file, keeps the valid records and sorts them. It sends at most five in one request, and
 * gives the whole sorted list to the upload callback.
 */
package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {
   public static CrashHandler instance;
   public static final CrashHandler.CrashReportSender crashReportSender = new CrashHandler.CrashReportSender();
   /**
    * May be null, in which case uncaughtException returns right after its own check and recording.
    */
   public final Thread.UncaughtExceptionHandler previousHandler;

   public CrashHandler(Thread.UncaughtExceptionHandler previousHandler) {
      this.previousHandler = previousHandler;
   }

   @Override
   public final void uncaughtException(Thread thread, Throwable throwable) {
      Throwable current = throwable;

      // Walk the cause chain and record the crash once a tracked stack frame is found.
      Throwable previous;
      // Moves from each throwable to its cause; the current != previous test also stops when
      // getCause returns the same throwable, so a throwable that is its own cause cannot loop
      // forever.
      for(previous = null; current != null && current != previous; current = current.getCause()) {
         previous = current;
         StackTraceElement[] stackTrace = previous.getStackTrace();
         int length = stackTrace.length;
         int index = 0;

         boolean matched;
         // Linear scan of this throwable's frames; matched stays false only when no frame passes
         // NullValue.isTrackedFrame, including an empty stack trace.
         while(true) {
            if(index >= length) {
               matched = false;
               break;
            }

            StackTraceElement element = stackTrace[index];
            ++index;
            if(NullValue.isTrackedFrame(element)) {
               matched = true;
               break;
            }
         }

         // The top-level throwable is inspected and saved, not the cause that matched, and the
         // break ensures one record per crash even if several causes match.
         if(matched) {
            ExceptionInspector.inspect(throwable);
            ((CrashRecord.Builder)null).fromThrowable(throwable, CrashRecord.Kind.CrashReport).save();
            break;
         }
      }

      if(this.previousHandler == null) {
         return;
      }

      // Runs whether or not a record was made, so the wrapped handler sees every uncaught
      // exception.
      this.previousHandler.uncaughtException(thread, throwable);
   }

   public static final class CrashReportSender {
      public static void sendCachedReports() {
         // Does nothing at all while ValueCodec.isDisabled() returns true.
         if(!ValueCodec.isDisabled()) {
            File directory = NullValue.getCrashReportDir();
            File[] files;
            // A null directory, or a listFiles result of null (not a directory or an I/O error),
            // becomes an empty array. The later steps then run on no records and still call
            // sendReports with an empty array.
            if(directory == null) {
               files = new File[0];
            } else {
               File[] listed = directory.listFiles(new CrashReportFileFilter());
               files = listed;
               if(listed == null) {
                  files = new File[0];
               }
            }

            // Every matching file becomes a record before any filtering; invalid ones are dropped
            // in the next loop.
            ArrayList records = new ArrayList(files.length);
            int index = 0;

            for(int count = files.length; index < count; ++index) {
               records.add(((CrashRecord.Builder)null).fromFile(files[index]));
            }

            List validRecords = new ArrayList();
            Iterator recordIterator = records.iterator();

            while(recordIterator.hasNext()) {
               Object item = recordIterator.next();
               CrashRecord record = (CrashRecord)item;
               if(record.isValid()) {
                  validRecords.add(item);
               }
            }

            List sortedRecords = CollectionUtils.sortedWith(validRecords, new CrashReportComparator());
            JSONArray reports = new JSONArray();

            // At most five reports are sent at once.
            Iterator indices = IntRanges.until(0, Math.min(sortedRecords.size(), 5)).iterator();
            while(((IntStepIterator)indices).hasNext) {
               reports.put(sortedRecords.get(((IntStepIterator)indices).nextInt()));
            }

            // The callback receives all sorted valid records, including any beyond the first five
            // that were not put into the request.
            NullValue.sendReports("crash_reports", reports, new CrashReportUploadCallback(sortedRecords));
         }
      }
   }
}
