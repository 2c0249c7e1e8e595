/*
 * Exercises the profile editor as the guardian: nickname saves and avatar uploads. Before each
 * test the screen is started with a name extra, and the test waits until its private stsParams
 * field is filled, since uploads need those credentials. crop runs the uCrop screen on a picture
 * and hands its result back through receiveResult, which starts the object store upload and the
 * photo update. Results are read from the backend's state and from the static
 * UPDATE_USER_INFO_SUCCESS flag, which is reset after every test because it outlives a single
 * test.
 */
package com.vellalin.mogooece.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.TextView;

import com.vellalin.mogooece.Backend;
import com.vellalin.mogooece.constant.AppConstants;
import com.vellalin.mogooece.databinding.ActivityEditUserInfoBinding;
import com.vellalin.mogooece.stubs.StubBackend;
import com.yalantis.ucrop.UCropActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EditUserInfoActivityTest {
    private StubBackend backend;
    private EditUserInfoActivity activity;

    @Before
    public void startWithTheStsCredentialsLoaded() {
        backend = Backend.loggedIn(Backend.GUARDIAN_TOKEN);
        Intent intent = new Intent().putExtra("name", "乐乐妈妈");
        activity = Robolectric.buildActivity(EditUserInfoActivity.class, intent).setup().get();
        Backend.waitUntil(() -> ReflectionHelpers.getField(activity, "stsParams") != null);
    }

    @After
    public void restore() {
        AppConstants.UPDATE_USER_INFO_SUCCESS = false;
    }

    /**
     * Reads a field of the first user in the backend's state; the nickname tests show this is the
     * logged-in guardian.
     */
    private String user1(String key) {
        return backend.state().getAsJsonArray("users").get(0).getAsJsonObject().get(key).getAsString();
    }

    private void save(String nickname) {
        ActivityEditUserInfoBinding binding = Backend.binding(activity);
        binding.edtNickName.setText(nickname);
        binding.btnSave.performClick();
    }

    /** A small picture file, as a gallery pick gives. */
    private File picture() throws Exception {
        File source = new File(activity.getCacheDir(), "picked.jpg");
        try (FileOutputStream out = new FileOutputStream(source)) {
            // A 60 by 40 JPEG at quality 90 gives the cropper a real image to decode.
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return source;
    }

    /** Starts the app's crop of this file, runs the crop screen and hands its result back. */
    private void crop(File source) {
        activity.startCrop(Uri.fromFile(source));
        // startCrop asks for uCrop's result; the intent is taken from the shadow because no
        // activity is actually launched.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // Running UCropActivity through setup sets the result code and result intent that are then
        // delivered back to the editor.
        Activity cropper = Robolectric.buildActivity(UCropActivity.class, started.intent).setup().get();
        shadowOf(activity).receiveResult(started.intent, shadowOf(cropper).getResultCode(),
                shadowOf(cropper).getResultIntent());
    }

    @Test
    public void aNewNicknameReachesTheServerAndClosesTheScreen() {
        save("新昵称");
        Backend.waitUntil(() -> activity.isFinishing());
        assertEquals("新昵称", user1("nickname"));
        assertTrue(AppConstants.UPDATE_USER_INFO_SUCCESS);
    }

    @Test
    public void anEmptyNicknameSendsNothing() {
        // The count is read before the click; settle gives any stray request time to arrive, so an
        // equal count means nothing was sent.
        int calls = backend.requestCount();
        save("");
        Backend.settle();
        assertEquals(calls, backend.requestCount());
        assertFalse(activity.isFinishing());
        assertEquals("乐乐妈妈", user1("nickname"));
    }

    @Test
    public void aCropResultIsUploadedToTheObjectStoreAndItsUrlBecomesThePhoto() throws Exception {
        File source = picture();
        crop(source);
        // The cropped file's path is read from the private tempImagePath field.
        String cropped = ReflectionHelpers.getField(activity, "tempImagePath");
        assertTrue(new File(cropped).length() > 0);
        // the store checks the upload's signature against the STS credentials the screen loaded
        Backend.waitUntil(() -> AppConstants.UPDATE_USER_INFO_SUCCESS);
        String photo = user1("photo");
        // The photo url is the bucket host followed by an avatar key, a name of twelve hex digits
        // and dashes with a jpeg suffix.
        assertTrue(photo, photo.matches("https://appbucket\\.app\\.example/avatar/[0-9a-f-]{12}\\.jpeg"));
        // The key is the url without its host. The bytes the backend stored under the bucket and
        // that key must equal the cropped file.
        assertArrayEquals(Files.readAllBytes(new File(cropped).toPath()),
                backend.storedObject("appbucket/" + photo.substring("https://appbucket.app.example/".length())));
    }

    @Test
    public void aFailedUploadOrNoStsCredentialsShowTheUploadFailure() throws Exception {
        File source = picture();
        // Uploads under avatar/ now fail, so the crop's upload ends in the upload-failure toast.
        backend.failPath("avatar/");
        crop(source);
        Backend.waitUntil(() -> "头像上传失败".equals(Backend.toast()));

        // Now the STS request fails, so the new screen has no credentials. settle lets that failed
        // call finish, and reset clears the earlier toast.
        backend.failPath("aliyunSTS/param");
        activity = Robolectric.buildActivity(EditUserInfoActivity.class, new Intent()).setup().get();
        Backend.settle();
        ShadowToast.reset();
        crop(source);
        // Without credentials the failure toast is already there when crop returns, with no wait,
        // and the success flag stays false.
        assertEquals("头像上传失败", Backend.toast());
        assertFalse(AppConstants.UPDATE_USER_INFO_SUCCESS);
    }

    @Test
    public void aCropErrorShowsItsMessageAndUploadsNothing() {
        int calls = backend.requestCount();
        // A file that does not exist makes the crop fail. The toast then names the file, and no
        // request is made.
        crop(new File(activity.getCacheDir(), "missing.jpg"));
        Backend.settle();
        assertEquals(calls, backend.requestCount());
        TextView toast = (TextView) ShadowToast.getLatestToast().getView();
        assertTrue(toast.getText().toString().contains("missing.jpg"));
    }
}
