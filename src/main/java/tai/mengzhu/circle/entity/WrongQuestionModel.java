/*
 * Holds the id of one question that was answered wrong.
 */
package tai.mengzhu.circle.entity;

/**
 * One stored wrong answer: the question's id.
 */
public class WrongQuestionModel {
    private String questionId;

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }
}
