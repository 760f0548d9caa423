/*
 * Reads and updates a question bank stored in an SQLite file that is copied from the app's assets
 * on first use. Every public method creates an ExamDatabase, gets a connection from openDatabase,
 * runs its queries and closes that connection before returning, so only the file and the shared
 * date format persist between calls. Question rows come from ELECTRICAL_EXAM (one method reads
 * timumodel) and are turned into ExamModel objects by toExamModel, with the requested level set on
 * each. WRONG_QUESTION and DAILY_EXAM hold only question IDs and levels, which getWrongQuestions
 * and getDailyExams resolve back to full question rows.
 */
package tai.mengzhu.circle.util;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import tai.mengzhu.circle.App;
import tai.mengzhu.circle.entity.DailyExamModel;
import tai.mengzhu.circle.entity.ExamModel;
import tai.mengzhu.circle.entity.WrongQuestionModel;

public class ExamDatabase {
    /**
     * Formats the current day as eight digits, year then month then day; getDailyExams uses it as
     * the day key and updatePracticeTimes stores it as an int.
     */
    private static final SimpleDateFormat dateFormat =
            new SimpleDateFormat("yyyyMMdd", Locale.CHINA);

    /**
     * Records a question as wrongly answered for its level; the count query first means this
     * method never adds a second row for a level and ID pair that is already present.
     */
    public static void addWrongQuestion(ExamModel exam) {
        ExamDatabase helper = new ExamDatabase();
        SQLiteDatabase db = helper.openDatabase();
        Cursor cursor = db.rawQuery("select count(*) from WRONG_QUESTION where LEVEL=? and ID=?", new String[]{exam.getLevel() + "", exam.getIdS()});
        // count(*) always yields exactly one row, so moveToFirst needs no check here or in the
        // other count methods.
        cursor.moveToFirst();
        int count = cursor.getInt(0);
        cursor.close();
        if (count == 0) {
            ContentValues cv = new ContentValues();
            cv.put("ID", exam.getIdS());
            cv.put("LEVEL", exam.getLevel());
            db.insert("WRONG_QUESTION", null, cv);
        }
        db.close();
    }

    /**
     * 按页读取题目，每页20道
     */
    public static ArrayList<ExamModel> getExamsByLevel(int level, int page) {
        ArrayList<ExamModel> exams = new ArrayList<>();
        ExamDatabase helper = new ExamDatabase();
        SQLiteDatabase db = helper.openDatabase();
        // page is zero-based: page 2 gives offset 40, so rows 41 to 60 in ID order, and a page
        // past the end returns an empty list.
        Cursor cursor = db.rawQuery("select * from ELECTRICAL_EXAM where LEVEL=? order by ID limit 20 offset ?", new String[]{level + "", page * 20 + ""});
        if (cursor.moveToFirst()) {
            do {
                ExamModel exam = toExamModel(cursor);
                // The level comes from the argument, not the row; it equals the value used in the
                // WHERE filter.
                exam.setLevel(level);
                exams.add(exam);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return exams;
    }

    /**
     * 从数据库读取练习题目
     */
    public static ArrayList<ExamModel> getExamsByLevelAndType(int level, int type, int limit, int offset) {
        ArrayList<ExamModel> originExams = new ArrayList<>();
        ExamDatabase helper = new ExamDatabase();
        SQLiteDatabase db = helper.openDatabase();
        // Unlike the other readers this one queries timumodel; limit and offset are applied after
        // ordering by ID, so limit 10 with offset 30 returns the 31st to 40th rows.
        Cursor cursor = db.rawQuery("select * from timumodel where LEVEL=? and TYPE=? order by ID limit ? offset ?", new String[]{level + "", type + "",limit+""  ,offset + ""});
        if (cursor.moveToFirst()) {
            do {
                ExamModel exam = toExamModel(cursor);
                exam.setLevel(level);
                originExams.add(exam);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return originExams;
    }

    public static ArrayList<ExamModel> getExamsBySubject(int level, int type, int page, String subject) {
        ArrayList<ExamModel> originExams = new ArrayList<>();
        ExamDatabase helper = new ExamDatabase();
        SQLiteDatabase db = helper.openDatabase();
        // subject is matched against the kemu column, which toExamModel also copies into the
        // model's sub field; paging works as in getExamsByLevel, 20 rows per zero-based page.
        Cursor cursor = db.rawQuery("select * from ELECTRICAL_EXAM where kemu=(?) and LEVEL=? and TYPE=? order by ID limit 20 offset ?", new String[]{String.valueOf(subject), level + "", type + "",page * 20 + ""});
        if (cursor.moveToFirst()) {
            do {
                ExamModel exam = toExamModel(cursor);
                exam.setLevel(level);
                originExams.add(exam);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return originExams;
    }

    public static ArrayList<ExamModel> getFavoriteExams(int level) {
        ArrayList<ExamModel> originExams = new ArrayList<>();
        ExamDatabase helper = new ExamDatabase();
        SQLiteDatabase db = helper.openDatabase();
        // FAVORITE holds 1 for a favorite, as written by toggleFavorite; every favorite of the
        // level is returned in ID order with no paging.
        Cursor cursor = db.rawQuery("select * from ELECTRICAL_EXAM where LEVEL=? and FAVORITE=? order by ID", new String[]{level + "", "1"});
        if (cursor.moveToFirst()) {
            do {
                ExamModel exam = toExamModel(cursor);
                exam.setLevel(level);
                originExams.add(exam);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return originExams;
    }

    public static int countFavoriteExams(int level) {
        ExamDatabase helper = new ExamDatabase();
        SQLiteDatabase db = helper.openDatabase();
        Cursor cursor = db.rawQuery("select count(*) from ELECTRICAL_EXAM where LEVEL=? and FAVORITE=?", new String[]{level + "", "1"});
        cursor.moveToFirst();
        int count = cursor.getInt(0);
        cursor.close();
        db.close();
        return count;
    }

    public static int countExamsByLevel(int level) {
        ExamDatabase helper = new ExamDatabase();
        SQLiteDatabase db = helper.openDatabase();
        Cursor cursor = db.rawQuery("select count(*) from ELECTRICAL_EXAM where LEVEL=?", new String[]{level + ""});
        cursor.moveToFirst();
        int count = cursor.getInt(0);
        cursor.close();
        db.close();
        return count;
    }

    /**
     * 统计指定类型的题目数量
     */
    public static int countExamsByLevelAndType(int level, int type) {
        ExamDatabase helper = new ExamDatabase();
        SQLiteDatabase db = helper.openDatabase();
        Cursor cursor = db.rawQuery("select count(*) from ELECTRICAL_EXAM where  LEVEL=? and TYPE=?", new String[]{level + "", type + ""});
        cursor.moveToFirst();
        int count = cursor.getInt(0);
        cursor.close();
        db.close();
        return count;
    }

    /**
     * 从数据库读取练习题目
     */
    public static ArrayList<ExamModel> getDailyExams(int level) {
        ArrayList<ExamModel> displayExams = new ArrayList<>();
        ExamDatabase helper = new ExamDatabase();
        SQLiteDatabase db = helper.openDatabase();
        // Today's key: any call later on the same day finds the rows stored under it, so the daily
        // set stays fixed until the date changes.
        String currentDay = dateFormat.format(Calendar.getInstance().getTime());
        ArrayList<DailyExamModel> dailyExams = new ArrayList<>();
        Cursor cursor = db.rawQuery("select * from DAILY_EXAM where LEVEL=? and CURRENT_DAY=?", new String[]{level + "", currentDay});
        if (cursor.moveToFirst()) {
            do {
                DailyExamModel dailyExamModel = new DailyExamModel();
                dailyExamModel.setCurrentDay(cursor.getString(cursor.getColumnIndex("CURRENT_DAY")));
                dailyExamModel.setQuestionId(cursor.getString(cursor.getColumnIndex("ID")));
                dailyExams.add(dailyExamModel);
            } while (cursor.moveToNext());
        }
        cursor.close();
        // No rows for today: rows of earlier days for this level are deleted, a fresh random set
        // of up to 20 is drawn and its IDs are saved under today's key, so later calls today take
        // the else branch and return the same questions.
        if (dailyExams.isEmpty()) {
            db.delete("DAILY_EXAM", "LEVEL=?", new String[]{level + ""});
            // getRandomExams opens and closes its own connection while this one stays open.
            displayExams.addAll(getRandomExams(level));
            for (ExamModel exam : displayExams) {
                ContentValues cv = new ContentValues();
                cv.put("CURRENT_DAY", currentDay);
                cv.put("ID", exam.getIdS());
                cv.put("LEVEL", level);
                db.insert("DAILY_EXAM", null, cv);
            }
        } else {
            for (DailyExamModel dailyExam : dailyExams) {
                // Each stored ID is resolved to its current row, so favorite flags changed since
                // the set was drawn show up; an ID with no matching row is skipped, and the order
                // follows the DAILY_EXAM rows as SQLite returns them.
                Cursor c = db.rawQuery("select * from ELECTRICAL_EXAM where LEVEL=? and ID=?", new String[]{level + "", dailyExam.getQuestionId()});
                if (c.moveToFirst()) {
                    ExamModel exam = toExamModel(c);
                    exam.setLevel(level);
                    displayExams.add(exam);
                }
                c.close();
            }
        }
        db.close();
        return displayExams;
    }

    public static ArrayList<ExamModel> getExamsPage(int level, int limit, int offset) {
        ArrayList<ExamModel> exams = new ArrayList<>();
        ExamDatabase helper = new ExamDatabase();
        SQLiteDatabase db = helper.openDatabase();
        // Paging with caller-chosen size: limit 20 with offset 0 is the same first page that
        // getExamsByLevel returns for page 0.
        Cursor cursor = db.rawQuery("select * from ELECTRICAL_EXAM where LEVEL=" +
                        "? order by ID limit ? offset ?",
                new String[]{level + "", limit + "", offset + ""});
        if (cursor.moveToFirst()) {
            do {
                ExamModel exam = toExamModel(cursor);
                exam.setLevel(level);
                exams.add(exam);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return exams;
    }

    public static ArrayList<ExamModel> getRandomExams(int level) {
        ArrayList<ExamModel> displayExams = new ArrayList<>();
        ExamDatabase helper = new ExamDatabase();
        SQLiteDatabase db = helper.openDatabase();
        // random() ordering gives a new sample on each call; a level with fewer than 20 questions
        // returns all of them in random order.
        Cursor cursor = db.rawQuery("select * from ELECTRICAL_EXAM where LEVEL=? order by random() limit 20", new String[]{level + ""});
        if (cursor.moveToFirst()) {
            do {
                ExamModel exam = toExamModel(cursor);
                exam.setLevel(level);
                displayExams.add(exam);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return displayExams;
    }
    /*
    * 随机抽取30道type为0和70道type为1的题目
    * */

    public static ArrayList<ExamModel> getRandomMixedExams(int level) {
        ArrayList<ExamModel> displayExams = new ArrayList<>();
        ExamDatabase helper = new ExamDatabase();
        SQLiteDatabase db = helper.openDatabase();
        // Type 0 questions fill the list first and type 1 questions follow, so the result holds at
        // most 100 items and the two groups are not mixed together; a type with too few rows
        // yields a shorter part rather than extra rows of the other type.
        Cursor cursor = db.rawQuery("select * from ELECTRICAL_EXAM where LEVEL=? and type=? order by random() limit 30", new String[]{level + "","0"});
        if (cursor.moveToFirst()) {
            do {
                ExamModel exam = toExamModel(cursor);
                exam.setLevel(level);
                displayExams.add(exam);
            } while (cursor.moveToNext());
        }
        cursor.close();
        Cursor cursor1 = db.rawQuery("select * from ELECTRICAL_EXAM where LEVEL=? and type=? order by random() limit 70", new String[]{level + "","1"});
        if (cursor1.moveToFirst()) {
            do {
                ExamModel exam1 = toExamModel(cursor1);
                exam1.setLevel(level);
                displayExams.add(exam1);
            } while (cursor1.moveToNext());
        }
        cursor1.close();
        db.close();
        return displayExams;
    }

    /**
     * 从数据库读取错题
     */
    public static ArrayList<ExamModel> getWrongQuestions(int level) {
        ArrayList<ExamModel> wrongQuestions = new ArrayList<>();
        ExamDatabase helper = new ExamDatabase();
        SQLiteDatabase db = helper.openDatabase();
        // IDs are collected and the cursor closed before the per-ID lookups; an entry whose ID has
        // no row in ELECTRICAL_EXAM for this level is dropped from the result.
        ArrayList<WrongQuestionModel> wrongQuestionModelList = new ArrayList<>();
        Cursor cursor = db.rawQuery("select * from WRONG_QUESTION where LEVEL=?", new String[]{level + ""});
        if (cursor.moveToFirst()) {
            do {
                WrongQuestionModel wrongQuestionModel = new WrongQuestionModel();
                wrongQuestionModel.setQuestionId(cursor.getString(cursor.getColumnIndex("ID")));
                wrongQuestionModelList.add(wrongQuestionModel);
            } while (cursor.moveToNext());
        }
        cursor.close();
        for (WrongQuestionModel wrongQuestion : wrongQuestionModelList) {
            Cursor c = db.rawQuery("select * from ELECTRICAL_EXAM where LEVEL=? and ID=?", new String[]{level + "", wrongQuestion.getQuestionId()});
            if (c.moveToFirst()) {
                ExamModel exam = toExamModel(c);
                exam.setLevel(level);
                wrongQuestions.add(exam);
            }
            c.close();
        }
        db.close();
        return wrongQuestions;
    }

    public static int countWrongQuestions(int level) {
        ExamDatabase helper = new ExamDatabase();
        SQLiteDatabase db = helper.openDatabase();
        Cursor cursor = db.rawQuery("select count(*) from WRONG_QUESTION where  LEVEL=?", new String[]{level + ""});
        cursor.moveToFirst();
        int count = cursor.getInt(0);
        cursor.close();
        db.close();
        return count;
    }

    /**
     * Maps the cursor's current row, so the caller must already have moved it onto a row; every
     * named column must be in the result set, since getColumnIndex returns -1 for a missing one
     * and the getter then throws.
     */
    private static ExamModel toExamModel(Cursor cursor) {



        ExamModel exam = new ExamModel();
        // The numeric id is read as a long and kept as a string, the form the other methods bind
        // as the ID parameter.
        exam.setIdS(cursor.getLong(cursor.getColumnIndex("id"))+ "");
        exam.setTitle(cursor.getString(cursor.getColumnIndex("TITLE")));
        exam.setSelection(cursor.getString(cursor.getColumnIndex("SELECTION")));
        exam.setAnswer(cursor.getString(cursor.getColumnIndex("ANSWER")));
        exam.setAnalysis(cursor.getString(cursor.getColumnIndex("analysis")));
        exam.setSub(cursor.getString(cursor.getColumnIndex("kemu")));
        exam.setType(cursor.getInt(cursor.getColumnIndex("TYPE")));
        exam.setFavorite(cursor.getInt(cursor.getColumnIndex("FAVORITE")));
        return exam;
    }

    /**
     * Flips the flag in memory first, so the value written is the new one: 0 becomes 1 and any
     * other value becomes 0. The row is matched by ID and level, and the same object is returned.
     */
    public static ExamModel toggleFavorite(ExamModel exam) {
        exam.setFavorite(exam.getFavorite() == 0 ? 1 : 0);
        ExamDatabase helper = new ExamDatabase();
        SQLiteDatabase db = helper.openDatabase();
        ContentValues cv = new ContentValues();
        cv.put("FAVORITE", exam.getFavorite());
        db.update("ELECTRICAL_EXAM", cv, "ID =? and LEVEL=?", new String[]{String.valueOf(exam.getIdS()), exam.getLevel() + ""});
        db.close();
        return exam;
    }

    public static void updatePracticeTimes(ExamModel exam) {
        // Stores today's date, the eight yyyyMMdd digits parsed to an int, in PRACTICE_TIMES; an
        // eight-digit number fits within int range.
        exam.setPracticeTimes(Integer.parseInt(dateFormat.format(Calendar.getInstance().getTime())));
        ExamDatabase helper = new ExamDatabase();
        SQLiteDatabase db = helper.openDatabase();
        ContentValues cv = new ContentValues();
        cv.put("PRACTICE_TIMES", exam.getPracticeTimes());
        db.update("ELECTRICAL_EXAM", cv, "ID =? and LEVEL=?", new String[]{String.valueOf(exam.getIdS()), exam.getLevel() + ""});
        db.close();
    }

    /**
     * Returns an open connection to the app's private copy of data.db, copying the asset on the
     * first call, or null when the copy fails.
     */
    public SQLiteDatabase openDatabase() {
        String databaseDir = "/data/data/" + App.getInstance().getPackageName() + "/databases";

        String pathStr = databaseDir + "/data.db";

        //要打开的数据库文件
        File databaseFile = new File(pathStr);

        // Once the file exists every later call opens it directly, and openOrCreateDatabase
        // creates nothing because the file is already there.
        if (databaseFile.exists()) {
            Log.i("test", "存在数据库");
            return SQLiteDatabase.openOrCreateDatabase(databaseFile, null);
        }


        File pathFile = new File(databaseDir);
        //查看是否创建成功
        Log.i("test", "pathStr=" + pathFile);
        // mkdir creates only the last directory and returns false if it already exists; the result
        // is only logged and the copy goes ahead either way.
        boolean mkdir = pathFile.mkdir();
        Log.i("test", mkdir ? "创建成功" : "创建失败");

        InputStream stream = null;
        FileOutputStream fos = null;
        try {
            stream = App.getInstance().getAssets().open("data.db");
            Log.i("test", stream + "");

            fos = new FileOutputStream(databaseFile);
            // Copies in 1024-byte chunks until read returns -1 at end of stream.
            byte[] buffer = new byte[1024];
            int count;
            while ((count = stream.read(buffer)) > 0) {
                fos.write(buffer, 0, count);
            }
            fos.flush();
            fos.close();
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
            // A copy cut short is closed and removed, so that no later call opens it as the bank.
            try {
                if (fos != null) fos.close();
                if (stream != null) stream.close();
            } catch (IOException ignored) {
            }
            databaseFile.delete();
            return null;
        }
        // After a successful copy the file exists, so this second call takes the open branch and
        // recurses no further.
        return openDatabase();

    }


}
