/*
 * Runs MainActivity under Robolectric and drives its timetable tab. The test checks the seven-day
 * header first. It then sets and clears courses through the dialog that each cell opens. Last, it
 * destroys the activity and starts a new one to see that a stored course is shown again. setCourse
 * clicks a cell, idles the main looper, fills the dialog's first EditText and confirms. text reads
 * what a cell's TextView shows.
 */
package tai.mengzhu.circle.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.kdrhn.sdwre.asqez.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import tai.mengzhu.circle.MainActivity;

/** The timetable tab on the launcher. */
@RunWith(RobolectricTestRunner.class)
public class Tab3FramentTest {
    @Test
    public void coursesAreSetClearedAndKept() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Activity launcher = controller.get();
        RecyclerView week = launcher.findViewById(R.id.rv_week);
        // The week list has seven items, and item 0 shows 周一.
        assertEquals(7, week.getAdapter().getItemCount());
        assertEquals("周一", ((TextView) week.findViewHolderForAdapterPosition(0).itemView).getText().toString());
        // An empty cell shows its add view.
        assertEquals(View.VISIBLE, launcher.findViewById(R.id.add1).getVisibility());

        setCourse(launcher, R.id.bg1, "数学");
        // bg9 is set so that it can be checked after the restart; bg1 is cleared before then.
        setCourse(launcher, R.id.bg9, "语文");
        assertEquals("数学", text(launcher, R.id.kc1));
        assertEquals(View.GONE, launcher.findViewById(R.id.add1).getVisibility());
        // An empty name blanks the cell and brings its add view back, so the name is not kept as a
        // course.
        setCourse(launcher, R.id.bg1, "");
        assertEquals("", text(launcher, R.id.kc1));
        assertEquals(View.VISIBLE, launcher.findViewById(R.id.add1).getVisibility());

        // The fragment is fetched before destroy because the activity's fragment manager is gone
        // afterwards, and rv_week must then be null.
        Tab3Frament tab = (Tab3Frament) ((FragmentActivity) launcher).getSupportFragmentManager().findFragmentById(R.id.timetable);
        controller.pause().stop().destroy();
        assertNull(tab.rv_week);
        // The new activity gets no saved state, so 语文 in kc9 can only come from storage outside
        // the destroyed activity.
        Activity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("语文", text(again, R.id.kc9));
        assertEquals(View.GONE, again.findViewById(R.id.add9).getVisibility());
    }

    private static void setCourse(Activity launcher, int cell, String name) {
        launcher.findViewById(cell).performClick();
        // Idling runs the posted work, so the dialog exists before getLatestDialog is read. The
        // second idle lets the confirm click take effect before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        editText(dialog.getWindow().getDecorView()).setText(name);
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * This is a depth-first search in child order that returns the first EditText, or null if
     * there is none. For a view that is not a ViewGroup, the loop condition is false at once.
     */
    private static EditText editText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = editText(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
