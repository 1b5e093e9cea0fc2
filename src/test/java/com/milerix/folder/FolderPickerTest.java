/*
 * Robolectric tests for the folder picker (TreeViewActivity) reached from SettingActivity's save
 * location row, run against the real external storage directory seeded with Music/Sub. openPicker
 * builds the settings screen, clicks the row and replays the recorded intent to start the picker,
 * so each test drives the picker as the app opens it. The node helper finds a tree row by its
 * exact label, and returns null to prove a row is absent. The tests expand rows, create and delete
 * folders through the row buttons, and pick a folder that must reach RecorderPrefs and the
 * settings screen.
 */
package com.milerix.folder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alsator.call.record.MainActivity;
import com.alsator.call.record.R;
import com.alsator.call.record.SettingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

import unnamed.RecorderPrefs;

@RunWith(RobolectricTestRunner.class)
public class FolderPickerTest {
    /**
     * Application context, used only to read RecorderPrefs before and after a folder is chosen.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private File storage;
    /**
     * Kept in a field so the last test can pause and resume the same settings screen after the
     * picker finishes.
     */
    private ActivityController<SettingActivity> settings;

    @Before
    public void setUp() {
        MainActivity.appForeground = true;
        storage = Environment.getExternalStorageDirectory();
        // mkdirs creates both levels, so Music holds exactly one child, Sub; the blank-name check
        // counts on that single entry.
        new File(storage, "Music/Sub").mkdirs();
    }

    /** Opens the picker the way the settings' save location row does. */
    private TreeViewActivity openPicker() {
        // setup() runs create, start and resume, so the layout exists before the row is clicked.
        settings = Robolectric.buildActivity(SettingActivity.class).setup();
        settings.get().findViewById(R.id.layout_location).performClick();
        // Robolectric records the started intent instead of launching it, so the picker is built
        // from that intent with whatever extras settings put on it.
        Intent intent = shadowOf(settings.get()).getNextStartedActivity();
        assertEquals(TreeViewActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(TreeViewActivity.class, intent).setup().get();
    }

    /** The node view (layout_icon_node) whose label is text. */
    private static View node(View parent, String text) {
        // Matches only a node_value label with the exact text, so "Music" never matches "MusicX";
        // the label's parent is the row that holds the arrow, add and delete views.
        if (parent instanceof TextView && parent.getId() == R.id.node_value
                && text.equals(((TextView) parent).getText().toString())) {
            return (View) parent.getParent();
        }
        // Depth-first in child order, and the first match wins; null comes back when no row has
        // the label, such as a collapsed child or a deleted folder.
        if (parent instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) parent).getChildCount(); i++) {
                View found = node(((ViewGroup) parent).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View tree(TreeViewActivity picker) {
        return picker.findViewById(R.id.container);
    }

    private static void idle() {
        // Runs the tasks queued on the main looper so that work posted by a click has finished
        // before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void addFolder(View node, String name) {
        node.findViewById(R.id.btn_addFolder).performClick();
        // Takes the most recently shown dialog, so each addFolder call fills in the dialog its own
        // click opened.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(name);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void rootsAreStorageAndExpandingListsSubFolders() {
        TreeViewActivity picker = openPicker();
        // The storage root is labelled with its full absolute path, not a short name.
        View root = node(tree(picker), storage.getAbsolutePath());
        assertNotNull(root);
        // The root row hides its delete button, while child rows show theirs.
        assertEquals(View.GONE, root.findViewById(R.id.btn_delete).getVisibility());
        // Children are listed only after their parent is expanded.
        assertNull(node(tree(picker), "Music"));
        root.performClick();
        assertEquals(R.drawable.ic_less_folder, shadowOf(
                ((ImageView) root.findViewById(R.id.arrow_icon)).getDrawable()).getCreatedFromResId());
        View music = node(tree(picker), "Music");
        assertNotNull(music);
        assertEquals(View.VISIBLE, music.findViewById(R.id.btn_delete).getVisibility());
        music.performClick();
        assertNotNull(node(tree(picker), "Sub"));
    }

    @Test
    public void addFolderCreatesCleanedNameAndRejectsBlank() {
        TreeViewActivity picker = openPicker();
        View root = node(tree(picker), storage.getAbsolutePath());
        root.performClick();
        // A name of only spaces must create nothing, so Music still lists just Sub.
        addFolder(node(tree(picker), "Music"), "   ");
        assertEquals(1, new File(storage, "Music").list().length);
        // Leading spaces are dropped and the slash removed: "  My/Calls" becomes "MyCalls", a
        // single folder and not My containing Calls.
        addFolder(node(tree(picker), "Music"), "  My/Calls");
        assertTrue(new File(storage, "Music/MyCalls").isDirectory());
        // Expanding Music must list the new folder beside the existing one.
        node(tree(picker), "Music").performClick();
        assertNotNull(node(tree(picker), "MyCalls"));
        assertNotNull(node(tree(picker), "Sub"));
    }

    @Test
    public void deleteRemovesFolderWithContentsAndNode() {
        TreeViewActivity picker = openPicker();
        node(tree(picker), storage.getAbsolutePath()).performClick();
        // Music still holds Sub, so passing shows the delete removes a folder together with its
        // contents, with no confirmation step.
        node(tree(picker), "Music").findViewById(R.id.btn_delete).performClick();
        assertFalse(new File(storage, "Music").exists());
        assertNull(node(tree(picker), "Music"));
    }

    @Test
    public void chosenFolderIsStoredAndShownInSettings() {
        // Read before choosing, because choosing must move this value into the old record
        // location.
        String previous = RecorderPrefs.getSaveLocation(context);
        TreeViewActivity picker = openPicker();
        node(tree(picker), storage.getAbsolutePath()).performClick();
        // A long click selects the row, and OK then stores the selection and finishes the picker.
        node(tree(picker), "Music").performLongClick();
        picker.findViewById(R.id.btn_ok).performClick();
        assertTrue(picker.isFinishing());
        // The stored path is the chosen folder plus "/CallRecorder", for example
        // <storage>/Music/CallRecorder.
        String chosen = new File(storage, "Music").getAbsolutePath() + "/CallRecorder";
        assertEquals(chosen, RecorderPrefs.getSaveLocation(context));
        assertEquals(previous, RecorderPrefs.getOldRecordLocation(context));
        // Pausing and resuming makes settings show the stored path again; tv_path adds a trailing
        // slash, giving <storage>/Music/CallRecorder/.
        settings.pause().resume();
        assertEquals(chosen + "/",
                ((TextView) settings.get().findViewById(R.id.tv_path)).getText().toString());
        assertTrue(((TextView) settings.get().findViewById(R.id.tv_location_mes)).getText().toString()
                .startsWith("[" + storage.getAbsolutePath() + "] "));
    }
}
