/*
 * Stand-in for the okhttputils library, which no registry here serves: only the members the SDK
 * calls. It hands each request on to okhttp3 and delivers the result on the main looper.
 */
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.callback.Callback;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class OkHttpUtils {

    private static OkHttpClient client = new OkHttpClient();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * This stub replaces the client on every call; the library's initClient only takes effect
     * while no instance exists yet and otherwise keeps the first client.
     */
    public static void initClient(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    /** A form post: url-encoded, or multipart once a file is added. */
    public static class PostFormBuilder {
        private String url;
        private final List<String[]> params = new ArrayList<>();
        private final List<MultipartBody.Part> files = new ArrayList<>();

        public PostFormBuilder url(String url) {
            this.url = url;
            return this;
        }

        public PostFormBuilder addParams(String key, String value) {
            params.add(new String[]{key, value});
            return this;
        }

        public PostFormBuilder addFile(String name, String filename, File file) {
            files.add(MultipartBody.Part.createFormData(name, filename,
                    RequestBody.create(MediaType.get("application/octet-stream"), file)));
            return this;
        }

        public RequestCall build() {
            RequestBody body;
            if (files.isEmpty()) {
                FormBody.Builder form = new FormBody.Builder();
                for (String[] param : params) {
                    form.add(param[0], param[1]);
                }
                body = form.build();
            } else {
                MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
                for (String[] param : params) {
                    multipart.addFormDataPart(param[0], param[1]);
                }
                for (MultipartBody.Part file : files) {
                    multipart.addPart(file);
                }
                body = multipart.build();
            }
            return new RequestCall(new Request.Builder().url(url).post(body).build());
        }
    }

    public static class RequestCall {
        private final Request request;

        RequestCall(Request request) {
            this.request = request;
        }

        /** Parses off the main thread; onResponse or onError then runs on the main looper. */
        public <T> void execute(final Callback<T> callback) {
            client.newCall(request).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(final Call call, final IOException e) {
                    // The id passed to callbacks is always 0 in this stub, while the library
                    // passes the id set on the request builder.
                    mainHandler.post(() -> callback.onError(call, e, 0));
                }

                @Override
                public void onResponse(final Call call, Response response) {
                    try {
                        if (!response.isSuccessful()) {
                            throw new IOException("HTTP " + response.code());
                        }
                        final T result = callback.parseNetworkResponse(response, 0);
                        mainHandler.post(() -> callback.onResponse(result, 0));
                    } catch (final Exception e) {
                        mainHandler.post(() -> callback.onError(call, e, 0));
                    } finally {
                        response.close();
                    }
                }
            });
        }
    }
}
