/*
 * Maps the getMyCode reply body onto MyCodeDTO with Gson, for ElecCardActivity to render as a QR
 * code.
 */
package com.lorvatro.verifiedsdk.callback;

import com.google.gson.Gson;
import com.lorvatro.verifiedsdk.dto.MyCodeDTO;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

public abstract class MyCodeCallback extends Callback<MyCodeDTO> {

    @Override
    public MyCodeDTO parseNetworkResponse(Response response, int id) throws Exception {
        return new Gson().fromJson(response.body().string(), MyCodeDTO.class);
    }
}
