package com.valritra.mr_app.host;

import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valritra.mr_app.mvp.model.api.ApiConfig;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The test's own requests of the server stand-in, as the shop's other clients would make them: json
 * posts to its API at the address the app uses (ApiConfig.baseUrl), and pictures put on its image host.
 */
public final class ServerCalls {

    private ServerCalls() {
    }

    /** Posts json to the API path and returns the server's answer. */
    public static JsonObject post(String path, String json) throws IOException {
        Request request = new Request.Builder().url(ApiConfig.baseUrl + path)
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return new JsonParser().parse(response.body().string()).getAsJsonObject();
        }
    }

    /**
     * Puts a PNG on the image host as the app's uploads do (a signature from the server, then a direct
     * upload), named name in the directory the signature gives, and returns its address there.
     */
    public static String upload(String name, byte[] png) throws IOException {
        String signature = post("community-client/img/getSignatureOfDirectUpload", "{\"expireTime\":60}")
                .get("resultData").getAsString();
        JsonObject form = new JsonParser().parse(signature).getAsJsonObject();
        String key = form.get("dir").getAsString() + name;
        RequestBody upload = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("key", key)
                .addFormDataPart("OSSAccessKeyId", form.get("accessid").getAsString())
                .addFormDataPart("policy", form.get("policy").getAsString())
                .addFormDataPart("signature", form.get("signature").getAsString())
                .addFormDataPart("success_action_status", "200")
                .addFormDataPart("file", name, RequestBody.create(MediaType.parse("image/png"), png))
                .build();
        String host = form.get("host").getAsString();
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(host).post(upload).build()).execute()) {
            assertTrue("upload refused: " + response.code(), response.isSuccessful());
        }
        return host + "/" + key;
    }
}
