package com.misalia.app.swing.participant;

import java.util.ListResourceBundle;

/**
 * The material for internationalized captions.
 */
public final class Captions_en extends ListResourceBundle {

  /**
   * The dummy constructor.
   */
  public Captions_en() {
    super();
  }
  /**
   * The content of the dialog strings.
   * <p>
   * @return the container of strings and captions.
   */
  public Object[][] getContents() {
    // Built once at class load from the English column of Captions' table, so the keys match the
    // base bundle one for one.
    return CONTENTS;
  }
  /**
   * The set of contents for English.
   */
  private static final Object[][] CONTENTS
      = Captions.buildRows(Captions.COLUMN_EN);
}
