/*
 * Sends one JSON POST to the id endpoint of the configured project. A caller opens the connection
 * with openConnection2() and passes it to execute(), which sets timeouts and headers, builds and
 * writes the body, and checks for HTTP 200. I/O failures and non-200 replies leave execute() as
 * RemoteConfigClientException, and the connection is disconnected in every case. The fetch start
 * and deadline are only stored and exposed for tests.
 */
package ids.remote;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.VisibleForTesting;

import com.zenralor.sweetone.common.util.AppInfo;
import com.zenralor.sweetone.config.RemoteConfigClientException;
import com.zenralor.sweetone.config.RemoteConfigException;
import com.zenralor.sweetone.config.RemoteConfigServerException;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import remote.app.RemoteAppOptions;

final class RemoteIdClient {

    private static final String ANDROID_PACKAGE_HEADER = "X-Android-Package";
    private static final String ANDROID_CERT_HEADER = "X-Android-Cert";

    private static final int CONNECT_TIMEOUT_MS = 60 * 1000; // 1 min in milliseconds.
    private static final int READ_TIMEOUT_MS = 60 * 1000; // 1 min in milliseconds.

    private static final String IID_PATH_FORMAT = "%s/v1/projects/%s/iid";

    private final Context context;
    private final long fetchStartMs;
    private final long fetchDeadlineMs;
    private final String host;
    private final String projectId;
    private final String appId;


    public RemoteIdClient(Context context, RemoteAppOptions options, long fetchStartMs, long fetchDeadlineMs) {
        // Only the application context is kept, so the client never holds a shorter-lived Context.
        this.context = context.getApplicationContext();

        this.host = options.getBaseUrl();
        this.projectId = options.getProjectId();
        this.appId = options.getApplicationId();

        this.fetchStartMs = fetchStartMs;
        this.fetchDeadlineMs = fetchDeadlineMs;
    }


    HttpURLConnection openConnection2() throws RemoteConfigException {
        try {
            // With base URL h and project p, this gives h/v1/projects/p/iid. A malformed result
            // throws MalformedURLException, an IOException, which is rethrown with its message
            // only.
            String urlString = String.format(IID_PATH_FORMAT, host, projectId);
            URL url = new URL(urlString);

            return (HttpURLConnection) url.openConnection();
        } catch (IOException e) {
            throw new RemoteConfigException(e.getMessage());
        }
    }


    @VisibleForTesting
    public long getFetchStartMs() {
        return fetchStartMs;
    }


    @VisibleForTesting
    public long getFetchDeadlineMs() {
        return fetchDeadlineMs;
    }


    private void configureConnection(HttpURLConnection connection, Map<String, String> headers) {
        // Turning on output makes HttpURLConnection send the request as POST, since a body is
        // written.
        connection.setDoOutput(true);
        connection.setConnectTimeout(CONNECT_TIMEOUT_MS);
        connection.setReadTimeout(READ_TIMEOUT_MS);

        // Caller headers are set after the defaults, so setRequestProperty lets them replace a
        // default of the same name.
        setDefaultHeaders(connection);
        setHeaders(connection, headers);
    }


    void execute(
            HttpURLConnection connection,
            String instanceId,
            Map<String, String> params,
            Map<String, String> headers
    ) throws RemoteConfigClientException {
        configureConnection(connection, headers);

        try {
            JSONObject body = buildRequestBody(instanceId, params);
            // writeBody declares the UTF-8 byte count, not the string length, as the fixed content
            // length.
            byte[] bodyBytes = body.toString().getBytes("utf-8");
            writeBody(connection, bodyBytes);

            connection.connect();

            // Fail if the server returns an error code.
            int responseCode = connection.getResponseCode();
            if (responseCode != 200) {
                throw new RemoteConfigServerException(responseCode, connection.getResponseMessage());
            }
        } catch (IOException ex) {
            // The original IOException is kept as the cause.
            throw new RemoteConfigClientException("The client had an error while calling the backend!", ex);
        } catch (RemoteConfigServerException e) {
            // A non-200 reply becomes a client exception carrying only the server exception's
            // message.
            throw new RemoteConfigClientException(e.getMessage());
        } finally {
            // Runs on success and failure alike. An IOException from closing the input stream is
            // ignored so it cannot replace an exception already on its way out.
            connection.disconnect();
            try {
                connection.getInputStream().close();
            } catch (IOException ignored) {

            }
        }
    }


    private void setDefaultHeaders(HttpURLConnection connection) {
        connection.setRequestProperty(ANDROID_PACKAGE_HEADER, AppInfo.getPackageName(context));
        connection.setRequestProperty(ANDROID_CERT_HEADER, AppInfo.getCertificateHash(context));
        connection.setRequestProperty("Content-Type", "application/json");
        connection.setRequestProperty("Accept", "application/json");
    }


    private void setHeaders(HttpURLConnection connection, Map<String, String> headers) {
        for(Map.Entry<String, String> pair : headers.entrySet()) {
            connection.setRequestProperty(pair.getKey(), pair.getValue());
        }
    }


    private void writeBody(HttpURLConnection connection, byte[] body) throws IOException {
        // Fixed-length mode must be set before getOutputStream, and the bytes written must match
        // body.length exactly.
        connection.setFixedLengthStreamingMode(body.length);
        OutputStream os = new BufferedOutputStream(connection.getOutputStream());
        os.write(body);
        os.flush();
        os.close();
    }


    private JSONObject buildRequestBody(String instanceId, Map<String, String> params)
            throws RemoteConfigClientException {
        Map<String, String> subRequestMap = new HashMap<>();

        // Checked before any body is built or written, so a null id fails the call without sending
        // a request body.
        if (instanceId == null) {
            throw new RemoteConfigClientException("Fetch failed: instance id is null.");
        }

        subRequestMap.put("appInstanceId", instanceId);
        subRequestMap.put("appId", appId);

        // Entries with a null or empty key or value are dropped. Params go in after appInstanceId
        // and appId, so they can replace those two, while packageName is put last and always wins.
        // For example, params {appId=x, a=null} give appId x and no a.
        for (Map.Entry<String, String> pair : params.entrySet()) {
            String key = pair.getKey();
            String value = pair.getValue();

            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                subRequestMap.put(key, value);
            }
        }

        subRequestMap.put("packageName", AppInfo.getPackageName(context));

        return new JSONObject(subRequestMap);
    }


}
