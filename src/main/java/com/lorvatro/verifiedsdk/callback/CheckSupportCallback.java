/*
 * Turns the checkSupport reply into a CheckSupportDTO with Gson, giving
 * VerifiedManager.checkSupport typed RESULT, isTrue and MSG values.
 */
package com.lorvatro.verifiedsdk.callback;

import com.google.gson.Gson;
import com.lorvatro.verifiedsdk.dto.CheckSupportDTO;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

public abstract class CheckSupportCallback extends Callback<CheckSupportDTO> {

    @Override
    public CheckSupportDTO parseNetworkResponse(Response response, int id) throws Exception {
        return new Gson().fromJson(response.body().string(), CheckSupportDTO.class);
    }
}
