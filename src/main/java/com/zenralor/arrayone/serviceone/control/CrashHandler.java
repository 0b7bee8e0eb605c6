/*
 * Acts as an uncaught-exception handler that reports a crash to a content provider and then passes
 * the exception on to the handler that was the default when this object was built. reportCrash
 * builds a "crash" content URI and adds the process id as "key". When there is a message and a
 * stack trace, it also adds them as "summary" and "detail", then issues a delete on that URI.
 * uncaughtException first passes the throwable through FingerprintHelper, then reports and
 * forwards whatever that returns. The constructor captures the current default handler, so the
 * chain reaches the previous handler only if this object is created before it replaces it.
 */
package com.zenralor.arrayone.serviceone.control;

import android.content.ContentResolver;
import android.net.Uri;

import com.zenralor.arrayone.serviceone.onecore.provider.ActivityTaskContract;
import com.zenralor.arrayone.serviceone.sdk.content.TeemoContext;
import com.zenralor.arrayone.serviceone.sdk.log.Logger2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintWriter;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private Thread.UncaughtExceptionHandler defaultHandler;

    public CrashHandler() {
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    public static void reportCrash(TeemoContext context, Throwable thrown) {
        String processId = String.valueOf(android.os.Process.myPid());
        String crashUri = ActivityTaskContract.buildContentUri(context.getContext(), "crash");
        // Both stay null when thrown is null or when capturing the stack trace throws.
        String summary = null;
        String detail = null;
        if (thrown != null) {
            ByteArrayOutputStream out = null;
            try {
                summary = thrown.getMessage();
                out = new ByteArrayOutputStream();
                // The PrintWriter has autoflush on and is flushed explicitly before the buffer is
                // read, so the captured text holds the whole trace.
                PrintWriter writer = new PrintWriter(out, true);
                thrown.printStackTrace(writer);
                writer.flush();
                detail = new String(out.toByteArray());
                writer.close();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
        Uri.Builder builder = Uri.parse(crashUri).buildUpon();
        builder.appendQueryParameter("key", processId);
        // Both values must be present: a throwable whose message is null, such as one built with
        // no arguments, sends only the process id.
        if (summary != null && detail != null) {
            builder.appendQueryParameter("summary", summary);
            builder.appendQueryParameter("detail", detail);
        }
        Uri uri = builder.build();
        try {
            // The crash report is handed to the provider through a delete call carrying it as query parameters
            ContentResolver contentResolver = context.getContext().getContentResolver();
            if (contentResolver != null) {
                contentResolver.delete(uri, null, null);
            } else {
                Logger2.warn("UncaughtExceptionHandler", "contentResolver is null, abort");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        Throwable t = com.renvozo.crash.fingerprint.FingerprintHelper.fingerprintUncaught(this, throwable);
        TeemoContext context = TeemoContext.getInstance();
        if (context != null) {
            reportCrash(context, t);
        }
        // Forwarding keeps the previous handler's behavior, for example the platform's default
        // crash handling, after the report is sent. A failure inside it is printed rather than
        // rethrown.
        if (defaultHandler != null) {
            try {
                defaultHandler.uncaughtException(thread, t);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
