/*
 * Maps the portraitCompare reply onto PortraitCompareDTO with Gson; startVerify reads its RESULT,
 * its data1 score and its MSG.
 */
package com.lorvatro.verifiedsdk.callback;

import com.google.gson.Gson;
import com.lorvatro.verifiedsdk.dto.PortraitCompareDTO;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

public abstract class PortraitCompareCallback extends Callback<PortraitCompareDTO> {

    @Override
    public PortraitCompareDTO parseNetworkResponse(Response response, int id) throws Exception {
        return new Gson().fromJson(response.body().string(), PortraitCompareDTO.class);
    }
}
