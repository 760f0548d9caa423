/*
 * Mutable in-memory record of one question's texts (title, sub, selection, answer and analysis),
 * the answer given in myAnswer, and per-question state in favorite, level, practiceTimes, type,
 * isDone and isCorrect. Every accessor is a final get or set with no checks, so nulls and any int
 * values are stored as given, and nothing in this class persists it.
 */
package tai.mengzhu.circle.entity;

public final class ExamModel {
  private String analysis;
  private String answer;
  private int favorite;
  private String idS;
  private boolean isCorrect;
  private boolean isDone;
  /**
   * level is the only field with a non-default start: a new instance reports 1, while favorite,
   * practiceTimes and type start at 0, the strings at null and both flags at false.
   */
  private int level = 1;
  private String myAnswer;
  private int practiceTimes;
  private String selection;
  private String sub;
  private String title;
  private int type;

  public final String getAnalysis() {
    return this.analysis;
  }

  public final String getAnswer() {
    return this.answer;
  }

  public final int getFavorite() {
    return this.favorite;
  }

  public final String getIdS() {
    return this.idS;
  }

  public final int getLevel() {
    return this.level;
  }

  public final String getMyAnswer() {
    return this.myAnswer;
  }

  public final int getPracticeTimes() {
    return this.practiceTimes;
  }

  public final String getSelection() {
    return this.selection;
  }

  public final String getSub() {
    return this.sub;
  }

  public final String getTitle() {
    return this.title;
  }

  public final int getType() {
    return this.type;
  }

  /**
   * The boolean getters drop the get prefix as isCorrect() and isDone(), and their setters are
   * setCorrect and setDone, the pairing JavaBeans-style tools look for with a boolean field.
   */
  public final boolean isCorrect() {
    return this.isCorrect;
  }

  public final boolean isDone() {
    return this.isDone;
  }

  public final void setAnalysis(String analysis) {
    this.analysis = analysis;
  }

  public final void setAnswer(String answer) {
    this.answer = answer;
  }

  public final void setCorrect(boolean isCorrect) {
    this.isCorrect = isCorrect;
  }

  public final void setDone(boolean isDone) {
    this.isDone = isDone;
  }

  public final void setFavorite(int favorite) {
    this.favorite = favorite;
  }

  public final void setIdS(String idS) {
    this.idS = idS;
  }

  public final void setLevel(int level) {
    this.level = level;
  }

  public final void setMyAnswer(String myAnswer) {
    this.myAnswer = myAnswer;
  }

  public final void setPracticeTimes(int practiceTimes) {
    this.practiceTimes = practiceTimes;
  }

  public final void setSelection(String selection) {
    this.selection = selection;
  }

  public final void setSub(String sub) {
    this.sub = sub;
  }

  public final void setTitle(String title) {
    this.title = title;
  }

  public final void setType(int type) {
    this.type = type;
  }
}
