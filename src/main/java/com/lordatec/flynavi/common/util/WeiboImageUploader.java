/*
 * Uploads a status text with an image as a multipart POST authorized by an OAuth2 access token. It
 * first installs process-wide HTTPS defaults through PlatformTrustManager. It then writes a status
 * part and a pic part carrying the file's bytes, and reads the response to its end without keeping
 * it. Failures to connect, write or read propagate as IOException.
 */
package com.lordatec.flynavi.common.util;

import com.lordatec.flynavi.RTApplication;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;


public final class WeiboImageUploader {

    public final void uploadStatusWithImage(File image, String statusData, String accessToken) throws IOException {
        // Runs before the URL is opened, so the connection uses the newly installed socket factory
        // and hostname verifier.
        new PlatformTrustManager(this).initSslContext();
        java.net.HttpURLConnection connection; // 微博主机可设置为本机（http）
        (connection = (java.net.HttpURLConnection) new URL(RTApplication.getWeiboUrl(
                "https://upload.api.weibo.com") + "/2/statuses/upload.json").openConnection()).setDoInput(true);
        connection.setDoOutput(true);
        connection.setUseCaches(false);
        connection.setRequestMethod("POST");
        connection.setConnectTimeout(30000);
        connection.setReadTimeout(30000);
        connection.setRequestProperty("Charsert", "UTF-8");
        connection.setRequestProperty("Authorization", "OAuth2 " + accessToken);
        // The boundary declared here must match the delimiter lines written into the body below;
        // changing one means changing the other.
        connection.setRequestProperty("Content-Type",
                "multipart/form-data; boundary=---------------------------7dc5812220924");
        String picSrc = image.getName();
        String inputLine;
        DataOutputStream out = new DataOutputStream(connection.getOutputStream());
        // getBytes encodes the text parts with the platform default charset.
        out.write("-----------------------------7dc5812220924\r\n".getBytes());
        out.write("Content-Disposition: form-data; name=\"status\"".getBytes());
        out.write("\r\n".getBytes());
        out.write("\r\n".getBytes());
        out.write(statusData.getBytes());
        out.write("\r\n".getBytes());
        StringBuffer buffer = new StringBuffer();
        buffer.append("-----------------------------7dc5812220924\r\n");
        buffer.append("Content-Disposition: form-data; name=\"pic\"; filename=\"" + picSrc + "\"\r\n");
        // The image part is always labelled image/gif, whatever the file type.
        buffer.append("Content-Type:image/gif\r\nContent-Transfer-Encoding: binary\r\n\r\n");
        out.write(buffer.toString().getBytes());
        FileInputStream in = new FileInputStream(image);
        byte[] bufferOut = new byte[1024];

        int len;
        // Copies the file in 1 KB chunks until read returns -1.
        while ((len = in.read(bufferOut)) != -1) {
            out.write(bufferOut, 0, len);
        }

        out.write("\r\n".getBytes());
        out.write("\r\n-----------------------------7dc5812220924--\r\n".getBytes());
        out.flush();
        out.close();
        // Reading the response completes the request; an HTTP error status makes getInputStream
        // throw IOException.
        InputStream inputStream = connection.getInputStream();
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
        inputLine = reader.readLine();

        // Lines are consumed only to drain the response, and their contents are not kept.
        while (inputLine != null) {
            System.out.println();
            inputLine = reader.readLine();
        }

        inputStream.close();
        in.close();
    }

}
