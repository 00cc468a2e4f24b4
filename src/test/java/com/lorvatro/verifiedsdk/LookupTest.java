package com.lorvatro.verifiedsdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import org.junit.Test;

public class LookupTest extends SdkTest {

    /**
     * The callback writes into a one-element array because a lambda can only assign through an
     * effectively final holder; await pumps the looper until the slot is set.
     */
    Object[] idCardInfo(String authId) {
        Object[][] result = new Object[1][];
        VerifiedSDK.getInstance().getIDCardInfoByAuthid(host, ORGAN, "机构", authId, (success, info, message) ->
                result[0] = success ? new Object[]{true, info.getName(), info.getIdCardNum()} : new Object[]{false, info});
        return await(() -> result[0]);
    }

    @Test
    public void authIdGivesVerifiedIdentityAndUnknownGivesNone() throws Exception {
        grantPermissions();
        // Brightness 0 matches the enrolled face(1, 0) exactly, so verify passes and returns an
        // auth id at index 3.
        placeFrameAndRecording(face(1, 0));
        String authId = (String) verify(NAME)[3];
        assertArrayEquals(new Object[]{true, NAME, ID_CARD}, idCardInfo(authId));
        // An unknown id must report failure with null info, giving {false, null}.
        assertArrayEquals(new Object[]{false, null}, idCardInfo("no-such-auth"));
    }

    @Test
    public void identityCompareFollowsTheFace() throws Exception {
        grantPermissions();
        // Seed 1 is the enrolled face in brighter light and must match; seed 3 is another pattern
        // and must not.
        for (int seed : new int[]{1, 3}) {
            // Replaces only the frame, since identityCompare records no audio.
            place(cn.cloudwalk.libproject.Bulider.FRAME_FILE, face(seed, 8));
            Integer[] result = new Integer[1];
            VerifiedSDK.getInstance().identityCompare(host, ORGAN, "机构", USER, NAME, ID_CARD, (code, message) -> result[0] = code);
            assertEquals(seed == 1 ? VerifiedSDK.RESULT_TRUE : VerifiedSDK.RESULT_FALSE, (int) await(() -> result[0]));
        }
    }

    @Test
    public void elecCardShowsIssuedCodeOnlyForVerifiedUser() throws Exception {
        grantPermissions();
        placeFrameAndRecording(face(1, 0));
        verify(NAME);
        // The second user never verified, so the backend holds no code for them.
        for (String user : new String[]{USER, "user-without-auth"}) {
            Integer[] result = new Integer[1];
            VerifiedSDK.getInstance().getElecCard(host, ORGAN, "机构", user, (code, message) -> result[0] = code);
            ElecCardActivity card = next(host, ElecCardActivity.class);
            if (user.equals(USER)) {
                assertEquals(VerifiedSDK.RESULT_TRUE, (int) await(() -> result[0]));
                ImageView qr = card.findViewById(R.id.iv_elec_card);
                assertEquals(USER, backend.userOfCode(decodeQr(((BitmapDrawable) qr.getDrawable()).getBitmap())));
            } else {
                assertEquals(VerifiedSDK.RESULT_FALSE, (int) await(() -> result[0]));
                // On failure the card screen must have finished itself.
                assertTrue(card.isFinishing());
            }
        }
    }
}
