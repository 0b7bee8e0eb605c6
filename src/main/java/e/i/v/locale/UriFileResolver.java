/*
 * Gets a readable local file path for the data Uri of an Intent, copying the Uri's content into a
 * temporary file when it does not resolve to an image file path. copyUriToFile does the streaming
 * copy and reports success by whether the destination file exists afterward.
 */
package e.i.v.locale;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.elrovio.util.StorageUtils;
import com.renvozo.library.util.io.FileUtils;
import com.renvozo.library.util.file.UriUtils;
import com.renvozo.library.util.Debug.Debug;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;

/**
 * @Description Uri解析
 **/
public class UriFileResolver {
    /**
     * Returns a path only for a file that exists at return time, and a null data Uri gives null.
     * intent itself must be non-null.
     */
    public static String getFilePathFromIntent(Context context, Intent intent) {
        String path = null;
        Uri uri = intent.getData();
        boolean usable = false;
        if (uri != null) {
            path = UriUtils.getPath(context, uri);
            // If UriUtils finds no path, a file: Uri still yields its path part directly.
            if (path == null && uri.getScheme() != null
                    && ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
                path = uri.getPath();
            }
            if (path != null) {
                // A path counts only when FileUtils reports it as an image file; otherwise the
                // content is copied.
                usable = FileUtils.isImageFile(path);
            }
            if (!usable) {
                // No usable path: copy the content into a temporary file
                path = StorageUtils.ensureDirectory(StorageUtils.TEMP_DIR) + "/uri.tmp";
                // The temporary name is fixed, so each copy overwrites the previous one and a path
                // returned earlier may change its contents.
                usable = copyUriToFile(context, uri, path);
            }
            if (usable) {
                File temp = new File(path);
                if (temp.exists()) {
                    return path;
                }
            }
        }
        return null;
    }

    /**
     * Copies the Uri's content to filePathString, replacing any file there, and a null uri returns
     * false at once. On an IOException, including a failure to open the Uri, the destination is
     * deleted even if it existed beforehand, so the exists check at the end reports false unless
     * the delete failed.
     */
    public static boolean copyUriToFile(Context context, Uri uri, String filePathString) {
        if (uri == null) {
            return false;
        }
        int bufferSize = 8192;
        File destFile = null;
        InputStream in = null;
        BufferedOutputStream bufferedOutputStream = null;
        BufferedInputStream bufferedInputStream = null;
        FileOutputStream fileOutputStream = null;
        try {
            destFile = new File(filePathString);
            in = context.getContentResolver().openInputStream(uri);
            byte[] buffer = new byte[bufferSize];
            fileOutputStream = new FileOutputStream(destFile, false);
            bufferedOutputStream = new BufferedOutputStream(fileOutputStream);
            bufferedInputStream = new BufferedInputStream(in);
            int bytesRead = 0;
            // read returns -1 at end of stream, and each pass writes only the bytesRead actually
            // filled, at most 8192.
            while ((bytesRead = bufferedInputStream.read(buffer, 0, bufferSize))
                    != -1) {
                bufferedOutputStream.write(buffer, 0, bytesRead);
            }
            // Flushing before the finally block lets a write error surface as an IOException
            // handled below.
            bufferedOutputStream.flush();
        } catch (MalformedURLException e) {
            Debug.printStackTrace(e);
            if (destFile != null) {
                destFile.delete();
            }
        } catch (IOException e) {
            Debug.printStackTrace(e);
            if (destFile != null) {
                destFile.delete();
            }
        } finally {
            // Each stream is closed in its own try, so a failure on one does not keep the rest
            // open.
            if (bufferedOutputStream != null) {
                try {
                    bufferedOutputStream.close();
                } catch (IOException ioe) {
                    Debug.printStackTrace(ioe);
                }
            }
            if (bufferedInputStream != null) {
                try {
                    bufferedInputStream.close();
                } catch (IOException ioe) {
                    Debug.printStackTrace(ioe);
                }
            }
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ioe) {
                    Debug.printStackTrace(ioe);
                }
            }

            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException ioe) {
                    Debug.printStackTrace(ioe);
                }
            }
        }
        return destFile != null && destFile.exists();
    }
}
