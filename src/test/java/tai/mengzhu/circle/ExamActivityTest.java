/*
 * Drives ExamActivity as a user would. Each test opens a mode by tapping the launcher's button,
 * then passes the started intent to a new activity and reads its counter, its adapter items and
 * its dialogs. The question bank file is deleted before and after each test, so no rows, answers
 * or favourites carry over between tests. Loads run in the background, so settle waits until no
 * ProgressDialog is showing, and most steps call it after a click.
 */
package tai.mengzhu.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.kdrhn.sdwre.asqez.R;
import com.qmuiteam.qmui.qqface.QMUIQQFaceView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import tai.mengzhu.circle.activty.ExamActivity;
import tai.mengzhu.circle.adapter.ExamAdapter;
import tai.mengzhu.circle.entity.ExamModel;
import tai.mengzhu.circle.util.ExamDatabase;

/** The exam screen, opened from the launcher's mode buttons, on the bundled question bank. */
@RunWith(RobolectricTestRunner.class)
public class ExamActivityTest {
    /**
     * The bank file for this package; the tests insert rows into it and read rows back from it
     * directly.
     */
    private static final File DATABASE = new File("/data/data/com.kdrhn.sdwre.asqez/databases/data.db");

    @Before
    @After
    public void freshQuestionBank() {
        // Robolectric makes no /data/data/<package>, so that directory is created first; delete
        // just returns false when no file exists yet.
        DATABASE.getParentFile().getParentFile().mkdirs();
        DATABASE.delete();
    }

    @Test
    public void eachModeShowsItsQuestionsOnce() {
        // Indexed by mode 1 to 6: the total shown after "1/", and how many pages the first load
        // holds. Mode 5 loads all 100 at once, while the others load 20.
        int[] totals = {80, 40, 20, 120, 100, 20};
        int[] loaded = {20, 20, 20, 20, 100, 20};
        for (int mode = 1; mode <= 6; mode++) {
            Activity exam = open(mode).get();
            // The first QMUIQQFaceView in the window shows the subject that the launcher passed.
            assertEquals("初中数学", find(exam.getWindow().getDecorView(), QMUIQQFaceView.class).getText().toString());
            assertEquals("1/" + totals[mode - 1], text(exam, R.id.qtv_num));
            List<ExamModel> items = items(exam);
            assertEquals(loaded[mode - 1], items.size());
            // A set of ids that is smaller than the list would mean a page was loaded twice.
            assertEquals("mode " + mode + " shows no question twice", items.size(), new HashSet<>(ids(exam)).size());
            // The item at index 29 is type 0 and the one at 30 is type 1, so in mode 5 the switch
            // between types falls exactly there.
            if (mode == 5) {
                assertEquals(0, items.get(29).getType());
                assertEquals(1, items.get(30).getType());
            }
        }
        // Sequence modes start at the first question: id 1 is a choice, id 3 the first true/false.
        assertEquals("1", items(open(1).get()).get(0).getIdS());
        assertEquals("3", items(open(2).get()).get(0).getIdS());
        assertEquals("1", items(open(4).get()).get(0).getIdS());
    }

    @Test
    public void choiceQuestionsComeFromTheSavedLevel() {
        // Adds one level-2 choice question (TYPE 1); with the saved level set to 2, mode 1 shows
        // only this question.
        SQLiteDatabase db = new ExamDatabase().openDatabase();
        ContentValues row = new ContentValues();
        row.put("id", 9001);
        row.put("TITLE", "1 + 1 = ？");
        row.put("SELECTION", "A. 2,.B. 3");
        row.put("ANSWER", "A");
        row.put("analysis", "");
        row.put("kemu", "初中数学");
        row.put("TYPE", 1);
        row.put("LEVEL", 2);
        db.insert("ELECTRICAL_EXAM", null, row);
        db.close();
        // commit writes at once, so the level is in place before the screen opens.
        RuntimeEnvironment.getApplication().getSharedPreferences("Exam", 0).edit().putInt("ExamCurrentLevel", 2).commit();
        Activity exam = open(1).get();
        assertEquals("1/1", text(exam, R.id.qtv_num));
        assertEquals(List.of("9001"), ids(exam));
    }

    @Test
    public void nextAndSwipesLoadTheFollowingPageNearTheEnd() {
        Activity exam = open(4).get();
        // Eighteen taps reach page 19 of 120. The 40 items show that the second page was appended
        // before the first 20 ran out, starting with id 21 at index 20.
        for (int i = 0; i < 18; i++) {
            next(exam);
        }
        assertEquals("19/120", text(exam, R.id.qtv_num));
        List<ExamModel> items = items(exam);
        assertEquals(40, items.size());
        assertEquals("21", items.get(20).getIdS());
        ((RecyclerView) exam.findViewById(R.id.recycler_exam)).smoothScrollToPosition(38);
        // A scroll to position 38, which is page 39 near the end of the 40 loaded, also appends a
        // page and gives 60; idling five seconds lets the smooth scroll finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("39/120", text(exam, R.id.qtv_num));
        assertEquals(60, items(exam).size());
    }

    @Test
    public void answersCountAndWrongOnesAreReviewedOnce() {
        // Two rounds on fresh screens; a second wrong answer to question 2 must not add it to the
        // review list twice.
        for (int round = 0; round < 2; round++) {
            Activity exam = open(1).get();
            // Question 1's answer is A, question 2's is B.
            option(exam, 0, 0).performClick();
            // This second tap, on B, is ignored because page 1 is already done, so correct stays
            // at 1.
            option(exam, 0, 1).performClick();
            settle();
            assertEquals("1", text(exam, R.id.tv_correct));
            assertEquals("0", text(exam, R.id.tv_wrong));
            next(exam);
            // Option A on question 2, whose answer is B, counts as wrong.
            option(exam, 1, 0).performClick();
            settle();
            assertEquals("1", text(exam, R.id.tv_wrong));
            TextView analysis = page(exam, 1).findViewById(R.id.tv_analysis);
            assertTrue(analysis.getText().toString().startsWith("答案：B"));
        }
        // Mode 7 reviews wrong answers, and question 2 appears there only once.
        Activity wrong = open(7).get();
        assertEquals("1/1", text(wrong, R.id.qtv_num));
        assertEquals("2", items(wrong).get(0).getIdS());
    }

    @Test
    public void dailySetStaysTheSameAllDay() {
        // Opening mode 6 twice on the same day gives the same ids in the same order.
        List<String> first = ids(open(6).get());
        assertEquals(first, ids(open(6).get()));
    }

    @Test
    public void favouritesAreMarkedListedAndRemoved() {
        Activity exam = open(1).get();
        // Tapping the star on page 1 adds question 1 to the favourites and switches the icon.
        exam.findViewById(R.id.qtv_collection).performClick();
        settle();
        assertEquals(R.mipmap.ic_collection_sel, icon(exam));
        // The icon follows the page: page 2 is not a favourite yet.
        next(exam);
        assertEquals(R.mipmap.ic_collection_nor, icon(exam));
        // Now questions 1 and 2 are both favourites.
        exam.findViewById(R.id.qtv_collection).performClick();
        settle();

        Activity favourites = open(8).get();
        assertEquals("1/2", text(favourites, R.id.qtv_num));
        // Removing a favourite in mode 8 also drops its page from the list, which leaves question
        // 2.
        favourites.findViewById(R.id.qtv_collection).performClick();
        settle();
        assertEquals(List.of("2"), ids(favourites));
        favourites.findViewById(R.id.qtv_collection).performClick();
        settle();
        assertEquals(0, items(favourites).size());
        assertEquals("暂无收藏", text(favourites, R.id.tv_empty));
        assertTrue(favourites.findViewById(R.id.tv_empty).isShown());
        assertEquals("0/0", text(favourites, R.id.qtv_num));
        // With nothing loaded, tapping the counter must open no answer sheet; a ProgressDialog
        // does not count as one.
        favourites.findViewById(R.id.qtv_num).performClick();
        settle();
        assertFalse(showing() instanceof Dialog && !(showing() instanceof ProgressDialog));
        // The removals are stored: a new mode 8 screen shows none.
        assertEquals(0, items(open(8).get()).size());
    }

    @Test
    public void modeWithoutQuestionsSaysSo() {
        // On a fresh bank nothing has been answered wrong yet.
        Activity wrong = open(7).get();
        assertTrue(wrong.findViewById(R.id.tv_empty).isShown());
        assertEquals("暂无错题", text(wrong, R.id.tv_empty));
        assertEquals("0/0", text(wrong, R.id.qtv_num));
    }

    @Test
    public void answerSheetJumpsAndLoadsWholePages() {
        // The sheet lists all 120 numbers even though only 20 pages are loaded.
        Activity exam = open(4).get();
        exam.findViewById(R.id.qtv_num).performClick();
        settle();
        RecyclerView sheet = showing().findViewById(R.id.recycler_answer_sheet);
        assertEquals(120, sheet.getAdapter().getItemCount());
        // Scrolls first so that a holder exists at position 45 to click.
        sheet.scrollToPosition(45);
        settle();
        sheet.findViewHolderForAdapterPosition(45).itemView.performClick();
        settle();
        // Jumping to number 46 loads whole pages up to it, giving 60 items, not just the one
        // question.
        assertEquals(60, items(exam).size());
        assertEquals("46/120", text(exam, R.id.qtv_num));
        // Thirteen more taps reach page 59, near the end of the 60 loaded, so another page of 20
        // is appended starting at id 61.
        for (int i = 0; i < 13; i++) {
            next(exam);
        }
        List<ExamModel> items = items(exam);
        assertEquals(80, items.size());
        assertEquals("61", items.get(60).getIdS());
    }

    @Test
    public void jumpPastWhatCanBeLoadedFails() {
        // Today's daily set names a question that is gone, so fewer than its 20 are shown.
        SQLiteDatabase db = new ExamDatabase().openDatabase();
        // Five rows for today, one of them with id 9999, which the bank lacks; only 4 questions
        // load while the counter still shows 20.
        for (String id : new String[]{"1", "2", "3", "4", "9999"}) {
            ContentValues row = new ContentValues();
            row.put("CURRENT_DAY", today());
            row.put("ID", id);
            row.put("LEVEL", 1);
            db.insert("DAILY_EXAM", null, row);
        }
        db.close();
        Activity daily = open(6).get();
        assertEquals(4, items(daily).size());
        daily.findViewById(R.id.qtv_num).performClick();
        settle();
        RecyclerView sheet = showing().findViewById(R.id.recycler_answer_sheet);
        // Number 11 lies past the 4 loaded and no more can be loaded, so the jump shows a toast
        // and stays on page 1.
        sheet.findViewHolderForAdapterPosition(10).itemView.performClick();
        settle();
        assertEquals("跳转失败", ShadowToast.getTextOfLatestToast());
        assertEquals("1/20", text(daily, R.id.qtv_num));
    }

    @Test
    public void sequencePracticeKeepsItsPlaceAndTheDay() {
        // Mode 4 is sequence practice: the test answers question 1, leaves from page 3, and then
        // checks the saved place and the practice day.
        ActivityController<ExamActivity> controller = open(4);
        ExamActivity exam = controller.get();
        option(exam, 0, 0).performClick();
        settle();
        next(exam);
        next(exam);
        exam.findViewById(R.id.qmui_topbar_item_left_back).performClick();
        assertTrue(exam.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(exam).getResultCode());
        // Checks are made after the full teardown, so whatever the screen saves on leaving has
        // already run.
        controller.pause().stop().destroy();
        assertEquals(2, exam.getSharedPreferences("Exam", 0).getInt("ExamLevel1Done", -1));
        SQLiteDatabase db = new ExamDatabase().openDatabase();
        Cursor cursor = db.rawQuery("select PRACTICE_TIMES from ELECTRICAL_EXAM where id=?", new String[]{"1"});
        cursor.moveToFirst();
        // After the answer, PRACTICE_TIMES holds today's date as yyyyMMdd.
        assertEquals(today(), cursor.getString(0));
        cursor.close();
        db.close();
    }

    private static String today() {
        // The same yyyyMMdd form that the CURRENT_DAY and PRACTICE_TIMES values are compared
        // against.
        return new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date());
    }

    /** Taps the launcher's button for the mode and opens the screen it starts. */
    private ActivityController<ExamActivity> open(int mode) {
        // Goes through the real launcher so the intent carries the mode and subject exactly as
        // MainActivity builds them.
        Activity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((GridLayout) launcher.findViewById(R.id.modes)).getChildAt(mode - 1).performClick();
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        // Robolectric does not start activities by itself, so the recorded intent is used to build
        // a new controller.
        ActivityController<ExamActivity> controller = Robolectric.buildActivity(ExamActivity.class, intent).setup();
        settle();
        return controller;
    }

    /** Runs the main looper until no background load is left. */
    private static void settle() {
        // 500 rounds with a 10 ms sleep give a load roughly five seconds before the test fails.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // A showing ProgressDialog means a load is still running; background threads need real
            // time, so the loop sleeps between idles.
            if (!(showing() instanceof ProgressDialog)) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("still loading");
    }

    private static Dialog showing() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dismissed dialog can stay the latest one, so only a showing dialog counts.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    private static void next(Activity exam) {
        exam.findViewById(R.id.qib_next).performClick();
        settle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int icon(Activity exam) {
        // The left compound drawable is the star; its resource id tells a favourite from a
        // question that is not one.
        return shadowOf(((TextView) exam.findViewById(R.id.qtv_collection)).getCompoundDrawables()[0]).getCreatedFromResId();
    }

    private static View page(Activity exam, int position) {
        // Returns null for a position that is not laid out, so only pages near the current one can
        // be read.
        return ((RecyclerView) exam.findViewById(R.id.recycler_exam)).findViewHolderForAdapterPosition(position).itemView;
    }

    private static View option(Activity exam, int position, int option) {
        return ((ViewGroup) page(exam, position).findViewById(R.id.ll_options)).getChildAt(option);
    }

    private static List<ExamModel> items(Activity exam) {
        ExamAdapter adapter = (ExamAdapter) ((RecyclerView) exam.findViewById(R.id.recycler_exam)).getAdapter();
        List<ExamModel> items = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            items.add(adapter.getItem(i));
        }
        return items;
    }

    private static List<String> ids(Activity exam) {
        List<String> ids = new ArrayList<>();
        for (ExamModel item : items(exam)) {
            ids.add(item.getIdS());
        }
        return ids;
    }

    private static <T extends View> T find(View view, Class<T> type) {
        // Depth-first search that returns the first match in child order, or null.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
