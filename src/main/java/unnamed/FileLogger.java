/*
 * Appends timestamped log lines to a Logger.tag-named .log file in the app's external cache
 * directory. The lazy LogFileProvider resolves the file once, on the first log call: it creates
 * the file if missing and deletes it if it has grown past 1024 KB. Each write reopens the file
 * with an appending FileWriter, which recreates a deleted file. Writes are serialized on the
 * logger instance, and exceptions during a write are sent to Android's log instead of being
 * thrown.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FileLogger implements LogHandler {
    public final Context context;
    public final Lazy logFile;
    public final SimpleDateFormat dateFormat;

    public FileLogger(Context context) {
        super();
        this.context = context;
        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);
        // Timestamps use the device's default time zone, read once at construction.
        this.dateFormat.setTimeZone(Calendar.getInstance().getTimeZone());
        logFile = LazyKt.lazy(new FileLogger.LogFileProvider());
    }

    @Override
    public void log(LogLevel level, String message, Throwable cause) {
        // Locking on the instance keeps concurrent entries from interleaving within the file.
        synchronized(this) {
            try {
                String logDate = dateFormat.format(new Date());
                BufferedWriter writer = new BufferedWriter(new FileWriter((File)logFile.getValue(), true));
                writer.append(logDate);
                writer.append(" ");
                writer.append(message);
                if (cause != null) {
                    writer.newLine();
                    writer.append(Log.getStackTraceString(cause));
                }
                writer.newLine();
                writer.close();
            } catch (Exception e) {
                Logger logger = Logger.INSTANCE;
                Log.e(Logger.tag, "Error writing to log file", e);
            }
        }
    }

    final class LogFileProvider extends Lambda implements Function0 {

        LogFileProvider() {
            super(0);
        }

        @Override
        public Object invoke() {
            try {
                Logger logger = Logger.INSTANCE;
                Context context = FileLogger.this.context;
                Intrinsics.checkNotNullParameter(context, "context");
                File logFile = new File(context.getExternalCacheDir(), Logger.tag + ".log");
                if (!logFile.exists()) {
                    logFile.createNewFile();
                } else {
                    Intrinsics.checkNotNullParameter(logFile, "<this>");
                    Float sizeKbOrNull;
                    float sizeKb;
                    try {
                        long byteSize = logFile.length();
                        // A 1,572,864-byte file gives 1536.0 KB, which exceeds 1024 and leads to
                        // deletion; zero or negative lengths count as 0.
                        sizeKbOrNull = byteSize <= 0L ? 0.0F : (float)byteSize / 1024.0F;
                    } catch (Exception e) {
                        Logger.error("Error getting formatted available size of path : " + logFile, null, null);
                        sizeKbOrNull = null;
                    }
                    sizeKb = sizeKbOrNull != null ? sizeKbOrNull.floatValue() : 0.0F;
                    // Start a new log file once the current one exceeds 1024 KB
                    if (sizeKb > (float)1024) {
                        // Deletion happens only here, so the size limit is checked once per
                        // FileLogger, when the lazy value is first computed.
                        logFile.delete();
                    }
                }
                return logFile;
            } catch (Throwable throwable) {
                throw rethrow(throwable);
            }
        }

        /**
         * The unchecked generic cast lets checked exceptions, such as an IOException from
         * createNewFile, leave invoke without being wrapped.
         */
        private <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
            throw (T) throwable;
        }
    }
}
