/*
 * Reads text from an asset or a file path and passes it through MtSecret.ToolMtEncode to obtain
 * the decoded content. readText opens the stream, and encodeStream reads it fully, decodes it and
 * closes it; an IO or decoding failure yields null.
 */
package com.elrovio.util;

import android.util.Log;

import com.renvozo.secret.MtSecret;

import com.renvozo.global.billing.util.AppContext;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class SecretTextReader {

    public static String readText(String filePath, boolean assetResource) {
        try {
            // True resolves filePath inside the app assets; false opens it as a filesystem path.
            final InputStream in = assetResource ?
                    AppContext.getContext().getAssets().open(filePath) :
                    new FileInputStream(filePath);

            return encodeStream(in);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 将加密的字符串解码
     * */
    private static String encodeStream(InputStream inputStream) throws IOException {
        if (inputStream == null) {
            return null;
        }
        try {
            String secretContent = readStreamText(inputStream);
            String config = "";
            // Any Throwable from decoding is logged and turned into null, and the outer finally
            // still closes the stream.
            try{
                config = MtSecret.ToolMtEncode(secretContent, false);
            }
            catch (Throwable e) {
                Log.i("RLog"," PEXXmlParser ToolMtEncode fail");
                e.printStackTrace();
                return null;
            }
            return config;
        } finally {
            inputStream.close();
        }
    }

    private static String readStreamText(InputStream inputStream) throws IOException {
        BufferedReader br = null;
        try {
            br = new BufferedReader(new InputStreamReader(inputStream));
            StringBuffer output = new StringBuffer();
            String line = "";
            // readLine strips line terminators, so lines are joined with no separator: "ab\ncd"
            // becomes "abcd". The reader uses the platform default charset.
            while (true) {
                line = br.readLine();
                if (line != null)
                    output.append(line);
                else
                    break;
            }
            return output.toString();
        }
        finally {
            if (br != null) {
                br.close();
            }
        }
    }
}
