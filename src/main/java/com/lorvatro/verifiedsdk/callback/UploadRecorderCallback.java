/*
 * Maps a reply body onto UploadRecorderDTO with Gson; body().string() consumes the body, so it can
 * be read only once.
 */
package com.lorvatro.verifiedsdk.callback;

import com.google.gson.Gson;
import com.lorvatro.verifiedsdk.dto.UploadRecorderDTO;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

public abstract class UploadRecorderCallback extends Callback<UploadRecorderDTO> {

    @Override
    public UploadRecorderDTO parseNetworkResponse(Response response, int id) throws Exception {
        return new Gson().fromJson(response.body().string(), UploadRecorderDTO.class);
    }
}
