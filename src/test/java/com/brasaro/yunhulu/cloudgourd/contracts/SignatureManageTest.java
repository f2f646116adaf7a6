/*
 * Drives the signature-management screen. Album picks are simulated through the activity's shadow
 * results, then checked by the upload toast and by the fields the server returns for the user's
 * token. The stub server's review state for the seal is changed and the screen is started again,
 * because the label is read when it loads. A null picture simulates a cancelled pick with no data.
 */
package com.brasaro.yunhulu.cloudgourd.contracts;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.brasaro.yunhulu.cloudgourd.AppTestBase;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.ui.activity.SignatureManageActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Signature management: pictures picked from the album are uploaded and stored per user; the
 * seal's review status label.
 */
public class SignatureManageTest extends AppTestBase {

    /** Taps the image button, picks the album in the popup and returns the picture (or nothing). */
    private static void pick(Activity a, int button, File picture) {
        // The image button opens a popup. Choosing its album row starts an ACTION_PICK request,
        // which receiveResult then answers with OK and a file URI, or with CANCELED and no data.
        a.findViewById(button).performClick();
        settle();
        lastPopup().getContentView().findViewById(R.id.rl_album).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, asked.intent.getAction());
        shadowOf(a).receiveResult(asked.intent, picture == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK,
                picture == null ? null : new Intent().setData(Uri.fromFile(picture)));
        settle();
    }

    private static String status(Activity a) {
        return ((TextView) a.findViewById(R.id.tv_seal_status)).getText().toString();
    }

    private static JsonObject stored(String token) {
        return post("qyb/getImg", "token", token).getAsJsonObject("data");
    }

    @Test
    public void uploadPicturesAndSeeSealReview() throws IOException {
        String token = signIn();
        // Writes ContractSignTest's PNG bytes to a file in the app's cache directory, so
        // Uri.fromFile gives the screen a readable file URI.
        File picture = new File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), "licence.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(ContractSignTest.png());
        }
        SignatureManageActivity a = start(SignatureManageActivity.class, null);
        assertEquals("未上传", status(a));

        pick(a, R.id.sdv_business_license, picture);
        assertTrue(waitFor(() -> "上传成功".equals(lastToast())));
        String path = stored(token).get("businessLicense").getAsString();
        assertFalse(path.isEmpty());
        // The business-licence upload leaves sealPic empty, so each button stores its own field.
        assertEquals("", stored(token).get("sealPic").getAsString());

        pick(a, R.id.sdv_official_seal, picture);
        assertTrue(waitFor(() -> "上传成功".equals(lastToast())));
        settle();
        // After a seal upload the label reads "审核中" and the seal button is no longer clickable.
        assertEquals("审核中", status(a));
        assertFalse(a.findViewById(R.id.sdv_official_seal).isClickable());
        assertFalse(stored(token).get("sealPic").getAsString().isEmpty());

        // reviewSeal sets the stub's review value for the account. With 9 the restarted screen
        // shows approved, and with 1 it shows rejected.
        StubServer.reviewSeal(PHONE, 9);
        assertEquals("审核通过", status(start(SignatureManageActivity.class, null)));
        StubServer.reviewSeal(PHONE, 1);
        assertEquals("审核未通过", status(start(SignatureManageActivity.class, null)));
    }

    @Test
    public void noPictureUploadsNothing() {
        String token = signIn();
        SignatureManageActivity a = start(SignatureManageActivity.class, null);
        // A cancelled pick shows the file-access error, and the server's idHeadImg field stays
        // empty.
        pick(a, R.id.sdv_front, null);
        assertEquals("获取文件失败，请检查是否开启文件读写权限", lastToast());
        assertEquals("", stored(token).get("idHeadImg").getAsString());
    }
}
