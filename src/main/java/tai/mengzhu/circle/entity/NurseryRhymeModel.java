/*
 * Mutable title and URL pair whose fields start as empty strings and whose setters reject null, so
 * neither getter ever returns null.
 */
package tai.mengzhu.circle.entity;

import kotlin.jvm.internal.Intrinsics;

public final class NurseryRhymeModel {
  private String title = "";
  private String url = "";

  public final String getTitle() {
    return this.title;
  }

  public final String getUrl() {
    return this.url;
  }

  public final void setTitle(String title) {
    // Kotlin's check throws before the assignment when title is null, leaving the old value in
    // place; "<set-?>" is the parameter name placed in its message.
    Intrinsics.checkNotNullParameter(title, "<set-?>");
    this.title = title;
  }

  public final void setUrl(String url) {
    Intrinsics.checkNotNullParameter(url, "<set-?>");
    this.url = url;
  }
}
