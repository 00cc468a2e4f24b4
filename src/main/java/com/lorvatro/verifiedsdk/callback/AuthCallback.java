/*
 * Reads the whole reply body as text and maps its JSON onto AuthDTO with Gson, which
 * LiveResultActivity then receives.
 */
package com.lorvatro.verifiedsdk.callback;

import com.google.gson.Gson;
import com.lorvatro.verifiedsdk.dto.AuthDTO;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

public abstract class AuthCallback extends Callback<AuthDTO> {

    @Override
    public AuthDTO parseNetworkResponse(Response response, int id) throws Exception {
        return new Gson().fromJson(response.body().string(), AuthDTO.class);
    }
}
