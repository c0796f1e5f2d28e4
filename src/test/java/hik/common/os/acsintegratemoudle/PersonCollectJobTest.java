package hik.common.os.acsintegratemoudle;

import static hik.business.hi.portal.PortalTestSupport.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.JsonObject;

import hik.business.hi.portal.LoggedIn;
import hik.business.hi.portal.PortalTestSupport;
import hik.business.hi.portal.main.MainActivity;
import hik.common.os.acsintegratemoudle.me.addperson.AddPersonActivity;
import hik.common.os.acsintegratemoudle.me.addperson.CameraActivity;
import hik.common.os.acsintegratemoudle.me.addperson.CropActivity;
import hik.common.os.acsintegratemoudle.me.addperson.PreviewPhotoAcitivty;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Base64;

import standin.StandInServer;

/**
 * Job 3: the Me page's "Person Collect" adds a person to the access-control server: a face taken
 * with the camera and cropped, shown in the preview, name, ID (the server's next person code),
 * gender and validity; a person without a name cannot be saved.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonCollectJobTest {

    /** Takes a picture with the camera screen: the system makes its surface, the user taps. */
    static Activity takePhoto(Activity camera) throws Exception {
        // Robolectric's fake surface holder never creates a surface on its own, so each callback
        // the camera screen registered is called here, as the system would once the surface
        // exists; only then is the shutter tapped.
        SurfaceView surface = camera.findViewById(R.id.camera_view);
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(surface.getHolder());
        }
        camera.findViewById(R.id.catch_photo).performClick();
        // Hands back the screen the camera started; the caller checks that it is the crop screen.
        return next(camera);
    }

    @Test
    public void personWithCroppedFaceIsSaved() throws Exception {
        MainActivity main = LoggedIn.openMe(AccessControlServer.main());
        LoggedIn.tap(main, "Person Collect");
        Activity form = next(main);
        assertTrue(form instanceof AddPersonActivity);
        // The ID field is filled from the server after the form opens, so the test waits for 1004
        // to appear before acting on the form.
        PortalTestSupport.waitUntil(() -> LoggedIn.texts(form).contains("1004"));
        View save = form.findViewById(R.id.btn_save);
        LoggedIn.tap(form, "Sex");
        ShadowDialog.getLatestDialog().findViewById(R.id.sex_pick_ok).performClick();
        // A sex is chosen but no name is typed yet, so save must still be off.
        assertFalse(save.isEnabled());

        // With no photo on the form, tapping the photo area opens a dialog whose take-photo entry
        // starts the camera.
        form.findViewById(R.id.take_photo_container).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_takephoto).performClick();
        Activity camera = next(form);
        assertTrue(camera instanceof CameraActivity);
        Activity crop = takePhoto(camera);
        assertTrue(crop instanceof CropActivity);
        crop.findViewById(R.id.take_photo_done).performClick();
        // Done closes both the crop screen and the camera screen, so the cropped face returns to
        // the form.
        assertTrue(crop.isFinishing() && camera.isFinishing());
        LoggedIn.backTo(form);
        assertNotNull(((ImageView) form.findViewById(R.id.icon)).getDrawable());

        // Once a photo is set, the same tap opens the preview straight away, with no dialog in
        // between.
        form.findViewById(R.id.take_photo_container).performClick();
        Activity preview = next(form);
        assertTrue(preview instanceof PreviewPhotoAcitivty);
        assertNotNull(((ImageView) preview.findViewById(R.id.preview_img)).getDrawable());
        preview.findViewById(R.id.icon_back).performClick();
        LoggedIn.backTo(form);

        PortalTestSupport.type(form.getWindow().getDecorView(), R.id.edit_first_name, "Dana");
        PortalTestSupport.type(form.getWindow().getDecorView(), R.id.edit_last_name, "Wu");
        save.performClick();
        // Saving is asynchronous, and the form finishing marks its end.
        PortalTestSupport.waitUntil(form::isFinishing);
        assertEquals("Add Person Success", ShadowToast.getTextOfLatestToast());
        JsonObject person = null;
        // Picks the stored person whose given name is Dana; if none matches, person stays null and
        // the next assertion fails.
        for (com.google.gson.JsonElement element : StandInServer.get().data().getAsJsonArray("persons")) {
            if ("Dana".equals(element.getAsJsonObject().get("givenName").getAsString())) {
                person = element.getAsJsonObject();
            }
        }
        assertEquals("Wu", person.get("familyName").getAsString());
        assertEquals("1004", person.get("code").getAsString());
        byte[] photo = Base64.getDecoder().decode(person.get("photo").getAsString());
        // 0xFF 0xD8 is the start marker of JPEG data, so the photo reached the server as a JPEG.
        assertEquals((byte) 0xFF, photo[0]);
        assertEquals((byte) 0xD8, photo[1]);
        assertTrue(person.get("validEnd").getAsLong() > person.get("validBegin").getAsLong());
    }
}
