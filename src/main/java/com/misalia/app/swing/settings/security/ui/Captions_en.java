package com.misalia.app.swing.settings.security.ui;

import java.util.ListResourceBundle;

/** English UI captions. */
public final class Captions_en extends ListResourceBundle {

  /**
   * {@inheritDoc}
   */
  @Override
  public Object[][] getContents() {
    // The same English rows as the base bundle, built from the shared table.
    return CONTENTS;
  }

  // Returned by getContents() - English locale
  private static final Object[][] CONTENTS = Captions.rowsFor(Captions.ENGLISH_COLUMN);
}
