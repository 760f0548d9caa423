/*
 * Runs as a Robolectric test, or from main through JUnitCore with exit code 0 or 1, to drive the
 * app step by step and print each screen as text. screens is a stack of activity controllers:
 * launch pushes the launcher, settle pushes activities the top one starts and pops the ones that
 * finish, and restart empties it. Each step acts on the showing dialog if there is one, otherwise
 * on the top screen. The run then settles and prints the result.
 */
package tai.mengzhu.circle;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.qqface.QMUIQQFaceView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * The host, not a test: starts the app under Robolectric as Android would, from the launcher
 * activity that the manifest names, and prints what its screen shows. Then each step of the
 * system property steps (split at commas) is done in turn, and the screen printed again: a text
 * shown on the screen (or in the open dialog) is tapped, as is "(name)", a view shown by its id;
 * "=text" types text into the text field;
 * "back" presses back; "restart" closes every screen and starts the launcher anew.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    /**
     * The screen in front is on top; steps, settle and print all act on it.
     */
    private final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();

    public static void main(String[] args) {
        // Failure traces go to stderr, and the exit code tells the caller whether the run passed.
        Result result = new JUnitCore().run(Start.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric makes no /data/data/<package>, where the question bank is copied.
        new File("/data/data/" + app.getPackageName()).mkdirs();
        launch(app);
        print("start");
        // With no steps the property is empty, which splits into one empty string that is skipped,
        // so a bare run only prints the start screen.
        for (String step : System.getProperty("steps", "").split(",")) {
            if (step.isEmpty()) {
                continue;
            }
            Dialog dialog = ShadowDialog.getLatestDialog();
            // An open dialog takes the step instead of the screen beneath it.
            View root = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : top().getWindow().getDecorView();
            if (step.equals("back")) {
                top().onBackPressed();
            } else if (step.equals("restart")) {
                // Every screen is torn down fully, top first, before the launcher starts again.
                while (!screens.isEmpty()) {
                    screens.pop().pause().stop().destroy();
                }
                launch(app);
            } else if (step.startsWith("=")) {
                // The first shown EditText in tree order receives the text.
                EditText field = find(root, EditText.class, null);
                if (field == null) {
                    throw new IllegalArgumentException("no text field on the screen for " + step);
                }
                field.setText(step.substring(1));
            } else {
                // "(name)" is a view shown by its id, such as an image.
                View view = step.matches("\\(.+\\)")
                        ? root.findViewById(app.getResources().getIdentifier(step.substring(1, step.length() - 1), "id", app.getPackageName()))
                        : find(root, TextView.class, step);
                // A step in parentheses is looked up as an id entry name in the app's package; any
                // other step must equal a shown TextView's whole text. In either case, no match is
                // an error.
                if (view == null) {
                    throw new IllegalArgumentException("nothing on the screen reads " + step);
                }
                // A tap on a view without its own listener goes to the nearest clickable parent.
                while (!view.isClickable() && view.getParent() instanceof View) {
                    view = (View) view.getParent();
                }
                view.performClick();
            }
            settle();
            print(step);
        }
    }

    private void launch(Application app) throws Exception {
        // Resolves the launcher activity that the manifest declares, as the home screen would,
        // instead of naming a class.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo launcher = app.getPackageManager().resolveActivity(intent, 0);
        intent.setClassName(app, launcher.activityInfo.name);
        screens.push(Robolectric.buildActivity(Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), intent).setup());
        settle();
    }

    private Activity top() {
        return screens.peek().get();
    }

    /** Runs what the taps started: background loads, new screens, closed screens. */
    private void settle() throws Exception {
        // Fifty rounds of about 10 ms each give background loads time to post back; each round can
        // open one screen and close one.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent started = shadowOf(top()).getNextStartedActivity();
            if (started != null) {
                // The class comes from the intent's component name, so only explicit intents can
                // be followed.
                Class<? extends Activity> type = Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class);
                screens.push(Robolectric.buildActivity(type, started).setup());
            }
            // A finishing screen is destroyed and the one below it is resumed, as happens on going
            // back.
            if (top().isFinishing()) {
                screens.pop().pause().stop().destroy();
                screens.peek().resume();
            }
            Thread.sleep(10);
        }
    }

    private void print(String step) {
        System.out.println("== " + step + ": " + top().getClass().getSimpleName());
        System.out.println(render(top().getWindow().getDecorView()).trim());
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("-- dialog");
            System.out.println(render(dialog.getWindow().getDecorView()).trim());
        }
    }

    /** The visible texts, images by their id, rows of a grid and a horizontal row on one line. */
    private static String render(View view) {
        // A hidden view prints nothing, and neither do its children.
        if (!view.isShown()) {
            return "";
        }
        if (view instanceof EditText) {
            return "[edit: " + ((EditText) view).getText() + "]";
        }
        if (view instanceof QMUIQQFaceView) {
            return ((QMUIQQFaceView) view).getText().toString();
        }
        if (view instanceof TextView) {
            Drawable icon = ((TextView) view).getCompoundDrawables()[0];
            // A left icon prints as its resource name before the text; a drawable made from
            // ic_collection_sel shows as (ic_collection_sel) followed by the text.
            CharSequence text = (icon == null ? "" : name(view, shadowOf(icon).getCreatedFromResId()) + " ") + ((TextView) view).getText();
            // Clickable texts are bracketed to show they can be tapped; an empty text prints
            // nothing.
            return text.length() == 0 ? "" : view.isClickable() ? "[" + text + "]" : text.toString();
        }
        if (view instanceof ImageView) {
            return name(view, view.getId());
        }
        if (!(view instanceof ViewGroup)) {
            return "";
        }
        ViewGroup group = (ViewGroup) view;
        // A columns value of 0 puts each child on its own line, MAX_VALUE keeps all children on
        // one line, and any other value starts a new line every columns children.
        int columns = 0;
        if (group instanceof GridLayout) {
            columns = ((GridLayout) group).getColumnCount();
        } else if (group instanceof RecyclerView && ((RecyclerView) group).getLayoutManager() instanceof GridLayoutManager) {
            columns = ((GridLayoutManager) ((RecyclerView) group).getLayoutManager()).getSpanCount();
        } else if (group instanceof RecyclerView || group instanceof LinearLayout && ((LinearLayout) group).getOrientation() == LinearLayout.HORIZONTAL) {
            columns = Integer.MAX_VALUE;
        }
        StringBuilder out = new StringBuilder();
        int inRow = 0;
        for (int i = 0; i < group.getChildCount(); i++) {
            String child = render(group.getChildAt(i)).trim();
            // Empty children are dropped only in vertical groups; in a grid they keep their cell
            // so columns stay aligned, and a 7-column grid with 14 children breaks after the
            // seventh.
            if (child.isEmpty() && columns == 0) {
                continue;
            }
            if (columns == 0 || inRow == columns) {
                out.append('\n');
                inRow = 0;
            } else if (inRow > 0) {
                out.append(" | ");
            }
            // Inside a row, a child's own line breaks become spaces so the row stays on one line.
            out.append(columns == 0 ? child : child.replace('\n', ' '));
            inRow++;
        }
        return out.toString();
    }

    private static String name(View view, int id) {
        // An id of 0 or less, such as NO_ID or a drawable with no recorded resource, prints as
        // (image).
        return id <= 0 ? "(image)" : "(" + view.getResources().getResourceEntryName(id) + ")";
    }

    private static <T extends View> T find(View view, Class<T> type, String text) {
        // Only shown views match. When text is given it must equal the whole text, and the
        // TextView cast is reached only then, so callers pass TextView with text.
        if (view.isShown() && type.isInstance(view) && (text == null || text.contentEquals(((TextView) view).getText()))) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
