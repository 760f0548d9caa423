package tai.mengzhu.circle.entity;

import f.d0.d.l;

public final class NurseryRhymeModel {
  /**
   * Both fields start as "", so a fresh instance returns "" rather than null from its getters.
   */
  private String title = "";
  private String url = "";

  public final String getTitle() {
    return this.title;
  }

  public final String getUrl() {
    return this.url;
  }

  public final void setTitle(String title) {
    l.e(title, "<set-?>");
    this.title = title;
  }

  public final void setUrl(String url) {
    l.e(url, "<set-?>");
    this.url = url;
  }
}
