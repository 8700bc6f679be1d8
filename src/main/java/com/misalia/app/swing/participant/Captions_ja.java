package com.misalia.app.swing.participant;

import java.util.ListResourceBundle;

/**
 * The material for internationalized captions.
 */
public final class Captions_ja extends ListResourceBundle {
  /**
   * The dummy constructor.
   */
  public Captions_ja() {
    super();
  }
  /**
   * The content of the dialog strings.
   * <p>
   * @return the container of strings and captions.
   */
  public Object[][] getContents() {
    // Built once at class load from the Japanese column of Captions' table, so the keys match the
    // base bundle one for one.
    return CONTENTS;
  }
  /**
   * The set of contents for Japanese.
   */
  private static final Object[][] CONTENTS
      = Captions.buildRows(Captions.COLUMN_JA);
}
