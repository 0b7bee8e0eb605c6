/*
 * Computes a signature on a background AsyncTask as soon as the requester is constructed. The time
 * comes from the Date header of a network connection, or from BeijingClock when that fails. The
 * time and the signature are then delivered through optional callbacks on the main thread.
 */
package com.renvozo.mtlab.hmacsha;

import android.os.AsyncTask;

import java.net.URL;
import java.net.URLConnection;

public class HmacSignRequester {

    SignCallback signCallback;
    TimeCallback timeCallback;

    /**
     * The task starts here, so callbacks registered with the setters are only used if they are set
     * before onPostExecute runs.
     */
    public HmacSignRequester(String accessKey, String secretKey) {
        new SignTask(accessKey, secretKey).execute();
    }

    public void setSignCallback(SignCallback signCallback) {
        this.signCallback = signCallback;
    }

    public void setTimeCallback(TimeCallback timeCallback) {
        this.timeCallback = timeCallback;
    }

    class SignTask extends AsyncTask<Void, Void, String> {

        private String key;
        private String data;
        private long timeSeconds;

        /**
         * The constructor's accessKey and secretKey arrive here as key and data and are passed to
         * HmacSHA1Sign.sign in that order.
         */
        private SignTask(String key, String data) {
            this.key = key;
            this.data = data;
        }

        @Override
        protected String doInBackground(Void... voids) {
            try {
                URL url = new URL("");
                URLConnection uc = url.openConnection();
                uc.connect();
                long ld = uc.getDate();
                timeSeconds = ld / 1000;
                return HmacSHA1Sign.sign(key, data, ld / 1000);
            } catch (Exception e) {
                e.printStackTrace();
                timeSeconds = BeijingClock.getBeijingTimeSeconds();
                return HmacSHA1Sign.sign(key, data, timeSeconds);
            }
        }

        @Override
        protected void onPostExecute(String signResult) {
            super.onPostExecute(signResult);
            if (timeCallback != null) {
                timeCallback.onTime(timeSeconds);
            }
            if (signCallback != null) {
                signCallback.onSigned(signResult);
            }
        }
    }


    public interface SignCallback {
        void onSigned(String sign);
    }

    public interface TimeCallback {
        void onTime(long timeSeconds);
    }
}
