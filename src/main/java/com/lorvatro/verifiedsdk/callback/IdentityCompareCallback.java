/*
 * Turns the identityCompare reply into an IdentityCompareDTO with Gson; its RESULT decides what
 * VerifiedManager.compareIdentity reports.
 */
package com.lorvatro.verifiedsdk.callback;

import com.google.gson.Gson;
import com.lorvatro.verifiedsdk.dto.IdentityCompareDTO;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

public abstract class IdentityCompareCallback extends Callback<IdentityCompareDTO> {

    @Override
    public IdentityCompareDTO parseNetworkResponse(Response response, int id) throws Exception {
        return new Gson().fromJson(response.body().string(), IdentityCompareDTO.class);
    }
}
