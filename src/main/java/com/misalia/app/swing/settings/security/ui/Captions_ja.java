/*
 * Serves the Japanese captions by projecting column 2 of the shared caption table through
 * Captions.rowsFor.
 */
package com.misalia.app.swing.settings.security.ui;

import java.util.ListResourceBundle;

/** 日本語の表示文字一覧。 */
public final class Captions_ja extends ListResourceBundle {

  /**
   * {@inheritDoc}
   */
  @Override
  public Object[][] getContents() {
    return CONTENTS;
  }

  // Returned by getContents() - Japanese locale
  private static final Object[][] CONTENTS = Captions
      .rowsFor(Captions.JAPANESE_COLUMN);

}
