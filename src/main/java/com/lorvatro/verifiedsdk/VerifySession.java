package com.lorvatro.verifiedsdk;

/**
 * What one flow carries between the SDK screens: the user it runs for and the callback of each
 * operation, which BaseActivity reports a cancel to.
 */
public class VerifySession {

    public static String userId;
    public static String userName;
    public static String idCardNum;
    public static String organId;

    public static VerifiedSDK.IsSupportCallback supportCallback;
    public static VerifiedSDK.StartVerifyCallback verifyCallback;
    public static VerifiedSDK.GetElecCardCallback elecCardCallback;
    public static VerifiedSDK.IdentityCompareCallback compareCallback;
    public static VerifiedSDK.GetIDCardInfoCallback idCardCallback;
}
