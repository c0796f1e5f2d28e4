package hik.business.os.HikcentralMobile.person;

import static hik.business.hi.portal.PortalTestSupport.next;
import static hik.business.hi.portal.PortalTestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Looper;
import android.util.Base64;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import hik.business.hi.portal.LoggedIn;
import hik.business.hi.portal.PortalTestSupport;
import hik.business.hi.portal.main.MainActivity;
import hik.business.os.HikcentralMobile.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import standin.StandInServer;

/**
 * The person tab: add a staff member with a face picture from the camera, and add a visitor.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonTabTest {

    /** Logs in on a server that offers the organisation and visitors, and opens the person tab. */
    static MainActivity personTab() throws Exception {
        PortalTestSupport.reset();
        // the phone's storage, where pictures go
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        JsonObject server = StandInServer.get().data().getAsJsonObject("server");
        server.addProperty("protocolVersion", "V1.6.0.0");
        server.getAsJsonObject("license").addProperty("visitor", true);
        return LoggedIn.inFront(LoggedIn.mainOnCurrentServer("admin", "Abc12345"), "Person",
                () -> LoggedIn.mainOnCurrentServer("admin", "Abc12345"));
    }

    /** The picker finishes with its result; the form gets it and comes back. */
    static void returnTo(Activity form, Activity picker) {
        assertTrue(picker + " is still open", picker.isFinishing());
        shadowOf(form).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(),
                shadowOf(picker).getResultIntent());
        LoggedIn.backTo(form);
    }

    /** Taps the form's row, picks the text in the list of the screen it opens, and comes back. */
    static void pick(Activity form, int rowId, int listId, String text) throws Exception {
        form.findViewById(rowId).performClick();
        Activity picker = next(form);
        ListView list = picker.findViewById(listId);
        assertTrue(text, PortalTestSupport.waitUntil(() -> {
            shadowOf(list).populateItems();
            return shadowOf(list).findIndexOfItemContainingText(text) >= 0;
        }));
        int index = shadowOf(list).findIndexOfItemContainingText(text);
        shadowOf(list).performItemClick(index);
        shadowOf(Looper.getMainLooper()).idle();
        returnTo(form, picker);
    }

    /** @return the text the latest toast shows, a plain one or one with its own view */
    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null || toast.getView() == null) {
            return ShadowToast.getTextOfLatestToast();
        }
        return String.join(" ", LoggedIn.texts(toast.getView()));
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** @return the record of the server's section (visitors, access groups ...) whose key holds the value */
    static JsonObject record(String section, String key, String value) {
        for (JsonElement record : StandInServer.get().data().getAsJsonArray(section)) {
            if (value.equals(record.getAsJsonObject().get(key).getAsString())) {
                return record.getAsJsonObject();
            }
        }
        throw new AssertionError("no " + value + " in " + section);
    }

    /** @return the visitor form, opened from the person tab */
    static Activity visitorForm() throws Exception {
        MainActivity main = personTab();
        LoggedIn.tap(main, "Visitor");
        return next(main);
    }

    /** Opens the form's access groups, taps the named ones and OK, and comes back. */
    static void chooseAccessGroups(Activity form, String... names) throws Exception {
        form.findViewById(R.id.access_group_container).performClick();
        Activity accessGroups = next(form);
        assertTrue(PortalTestSupport.waitUntil(() -> LoggedIn.find(accessGroups.getWindow().getDecorView(), names[0]) != null));
        for (String name : names) {
            LoggedIn.tap(accessGroups, name);
        }
        LoggedIn.tap(accessGroups, "OK");
        returnTo(form, accessGroups);
    }

    /** Types the identification code, as the keyboard's action key sends it to look the visitor up. */
    static void lookUp(Activity form, String code) {
        type(form.getWindow().getDecorView(), R.id.identifition_code_select_tv, code);
        ((TextView) form.findViewById(R.id.identifition_code_select_tv)).onEditorAction(EditorInfo.IME_ACTION_DONE);
    }

    @Test
    public void addStaff() throws Exception {
        MainActivity main = personTab();
        LoggedIn.tap(main, "Personnel");
        Activity form = next(main);
        // the server hands out the next person code
        assertEquals("1004", ((TextView) form.findViewById(R.id.tv_person_id)).getText().toString());
        type(form.getWindow().getDecorView(), R.id.edit_first_name, "Dana");
        type(form.getWindow().getDecorView(), R.id.edit_last_name, "Park");
        form.findViewById(R.id.sex_container).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        dialog().findViewById(R.id.sex_pick_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // organisation: All Persons -> Staff
        pick(form, R.id.person_group_container, R.id.person_group_listView, "Staff");

        // face-match groups
        form.findViewById(R.id.group_container).performClick();
        Activity groups = next(form);
        PortalTestSupport.waitUntil(() -> LoggedIn.find(groups.getWindow().getDecorView(), "Employees") != null);
        LoggedIn.tap(groups, "Staff Faces");
        LoggedIn.tap(groups, "Employees");
        LoggedIn.tap(groups, "OK");
        returnTo(form, groups);

        // the face picture from the camera, cropped
        form.findViewById(R.id.take_photo_container).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        LoggedIn.tap(dialog().getWindow().getDecorView(), "Camera");
        Activity camera = next(form);
        SurfaceView surface = camera.findViewById(R.id.camera_view);
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(surface.getHolder());
        }
        camera.findViewById(R.id.catch_photo).performClick();
        Activity crop = next(camera);
        // kept while the crop screen is open, which the system makes again from this intent
        assertTrue(new File(crop.getIntent().getStringExtra("photo_path")).exists());
        LoggedIn.tap(crop, "OK");
        assertTrue(camera.isFinishing());
        LoggedIn.backTo(form);
        // a tap on the picture previews it
        form.findViewById(R.id.take_photo_container).performClick();
        Activity preview = next(form);
        assertTrue(((ImageView) preview.findViewById(R.id.preview_img)).getDrawable() != null);
        preview.findViewById(R.id.icon_back).performClick();
        LoggedIn.backTo(form);

        // a name of blanks is refused
        type(form.getWindow().getDecorView(), R.id.edit_first_name, "  ");
        form.findViewById(R.id.btn_save).performClick();
        assertEquals(form.getString(R.string.os_hcm_CompleteTip), ShadowToast.getTextOfLatestToast());
        type(form.getWindow().getDecorView(), R.id.edit_first_name, "Dana");
        form.findViewById(R.id.btn_save).performClick();
        assertTrue(PortalTestSupport.waitUntil(() -> form.getString(R.string.os_hcm_AddPersonSuccess)
                .equals(ShadowToast.getTextOfLatestToast())));

        // saved with its organisation, its face picture and its face-match groups; the form is clear again
        JsonObject saved = StandInServer.get().data().getAsJsonArray("persons").get(3).getAsJsonObject();
        assertEquals("1004 Dana Park group-2", saved.get("code").getAsString() + " " + saved.get("givenName").getAsString()
                + " " + saved.get("familyName").getAsString() + " " + saved.get("group").getAsString());
        byte[] photo = Base64.decode(saved.get("photo").getAsString(), Base64.DEFAULT);
        assertTrue(BitmapFactory.decodeByteArray(photo, 0, photo.length).getWidth() > 0);
        JsonArray faceGroups = StandInServer.get().data().getAsJsonArray("faceMatchGroups");
        assertEquals("[\"person-1\",\"person-2\",\"person-4\"] [\"person-3\"] [\"person-4\"]", faceGroups.get(0).getAsJsonObject().get("persons") + " "
                + faceGroups.get(1).getAsJsonObject().get("persons") + " " + faceGroups.get(2).getAsJsonObject().get("persons"));
        assertEquals("", ((TextView) form.findViewById(R.id.edit_first_name)).getText().toString());
        assertTrue(PortalTestSupport.waitUntil(() -> "1005".equals(((TextView) form.findViewById(R.id.tv_person_id)).getText().toString())));
    }

    @Test
    public void addVisitor() throws Exception {
        Activity form = visitorForm();
        View root = form.getWindow().getDecorView();
        pick(form, R.id.identifition_type_container, R.id.list, "Passport");
        lookUp(form, "P7654321");
        type(root, R.id.edit_first_name, "Omar");
        type(root, R.id.edit_last_name, "Haddad");
        form.findViewById(R.id.sex_container).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        dialog().findViewById(R.id.sex_pick_ok).performClick();

        pick(form, R.id.person_group_container, R.id.person_group_listView, "Guests");
        pick(form, R.id.visit_reson_Layout, R.id.list, "Conference");

        // the interviewee, searched by name
        form.findViewById(R.id.interviewee_container).performClick();
        Activity interviewee = next(form);
        type(interviewee.getWindow().getDecorView(), R.id.search_input, "Jones");
        ((TextView) interviewee.findViewById(R.id.search_input)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(PortalTestSupport.waitUntil(() -> LoggedIn.find(interviewee.getWindow().getDecorView(), "Ben Jones") != null));
        LoggedIn.tap(interviewee, "Ben Jones");
        returnTo(form, interviewee);

        // two access groups
        chooseAccessGroups(form, "Lobby Visitors", "Gate Visitors");
        assertEquals("Lobby Visitors,Gate Visitors", ((TextView) form.findViewById(R.id.access_group_select_tv)).getText().toString());

        // a family name of blanks is refused
        type(root, R.id.edit_last_name, " ");
        form.findViewById(R.id.btn_save).performClick();
        assertEquals(form.getString(R.string.os_hcm_CompleteTip), ShadowToast.getTextOfLatestToast());
        type(root, R.id.edit_last_name, "Haddad");
        form.findViewById(R.id.btn_save).performClick();
        // saved, put in its access groups, downloaded to their doors one by one
        assertTrue(PortalTestSupport.waitUntil(() -> form.getString(R.string.os_hcm_AddVisitorSuccess).equals(toast())));
        JsonObject visitor = StandInServer.get().data().getAsJsonArray("visitors").get(1).getAsJsonObject();
        assertEquals("visitor-2 1 P7654321 Omar Haddad group-6 person-2 3", visitor.get("id").getAsString() + " "
                + visitor.get("identificationType") + " " + visitor.get("identificationCode").getAsString() + " "
                + visitor.get("givenName").getAsString() + " " + visitor.get("familyName").getAsString() + " "
                + visitor.get("group").getAsString() + " " + visitor.get("interviewee").getAsString() + " " + visitor.get("reason"));
        assertTrue(visitor.get("validEnd").getAsLong() > visitor.get("validBegin").getAsLong());
        JsonArray groups = StandInServer.get().data().getAsJsonArray("accessGroups");
        assertEquals("[\"visitor-1\",\"visitor-2\"] [\"visitor-2\"]", groups.get(0).getAsJsonObject().get("members") + " "
                + groups.get(1).getAsJsonObject().get("members"));
        assertEquals("[\"202\",\"201\"]", StandInServer.get().data().getAsJsonObject("accessDownload").get("doors").toString());
        // the form is ready for the next visitor
        assertEquals("", ((TextView) form.findViewById(R.id.identifition_code_select_tv)).getText().toString());
        // looked up by his identification, the visitor shows the access groups he was added to
        pick(form, R.id.identifition_type_container, R.id.list, "Passport");
        lookUp(form, "P7654321");
        assertTrue(PortalTestSupport.waitUntil(() -> "Lobby Visitors,Gate Visitors".equals(
                ((TextView) form.findViewById(R.id.access_group_select_tv)).getText().toString())));
    }

    /**
     * A known visitor looked up by his identification fills the form; another identification and
     * person typed over it are saved as a new visitor in the access groups chosen on screen, and
     * the visitor found stays as he was.
     */
    @Test
    public void anotherIdentificationAfterALookupAddsANewVisitor() throws Exception {
        Activity form = visitorForm();
        View root = form.getWindow().getDecorView();
        JsonObject found = record("visitors", "identificationCode", "P1234567");
        String foundBefore = found.toString();
        lookUp(form, "P1234567");
        assertTrue(PortalTestSupport.waitUntil(() -> "Eva".equals(((TextView) form.findViewById(R.id.edit_first_name)).getText().toString())));

        pick(form, R.id.identifition_type_container, R.id.list, "Passport");
        lookUp(form, "P7654321");
        type(root, R.id.edit_first_name, "Omar");
        type(root, R.id.edit_last_name, "Haddad");
        pick(form, R.id.visit_reson_Layout, R.id.list, "Conference");
        chooseAccessGroups(form, "Gate Visitors");
        form.findViewById(R.id.btn_save).performClick();
        assertTrue(PortalTestSupport.waitUntil(() -> form.getString(R.string.os_hcm_AddVisitorSuccess).equals(toast())));

        assertEquals(foundBefore, found.toString());
        JsonObject added = record("visitors", "identificationCode", "P7654321");
        assertEquals("Omar Haddad", added.get("givenName").getAsString() + " " + added.get("familyName").getAsString());
        assertEquals("[" + found.get("id") + "] [" + added.get("id") + "]",
                record("accessGroups", "name", "Lobby Visitors").get("members") + " "
                        + record("accessGroups", "name", "Gate Visitors").get("members"));
    }
}
