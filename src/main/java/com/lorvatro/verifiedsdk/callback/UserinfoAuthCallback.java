/*
 * Maps the getUserinfoByAuthid reply onto UserinfoAuthDTO with Gson, so getIdCardInfo can build an
 * IDCardInfo from XM and SFZH.
 */
package com.lorvatro.verifiedsdk.callback;

import com.google.gson.Gson;
import com.lorvatro.verifiedsdk.dto.UserinfoAuthDTO;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

public abstract class UserinfoAuthCallback extends Callback<UserinfoAuthDTO> {

    @Override
    public UserinfoAuthDTO parseNetworkResponse(Response response, int id) throws Exception {
        return new Gson().fromJson(response.body().string(), UserinfoAuthDTO.class);
    }
}
