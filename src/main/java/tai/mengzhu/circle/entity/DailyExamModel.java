/*
 * Holds the day and the question id of one daily-set row; the day can be written but not read back
 * here.
 */
package tai.mengzhu.circle.entity;

/**
 * One stored question of a day's daily set.
 */
public class DailyExamModel {
    /**
     * Written through setCurrentDay only; no getter reads it.
     */
    private String currentDay;
    private String questionId;

    public void setCurrentDay(String currentDay) {
        this.currentDay = currentDay;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }
}
