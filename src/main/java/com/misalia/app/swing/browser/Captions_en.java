/*
 * English captions, built once at class load from the shared table in Captions.
 */
package com.misalia.app.swing.browser;

import java.util.ListResourceBundle;

public final class Captions_en extends ListResourceBundle {

  private static final Object[][] contents
    = Captions.buildContents(
      Captions.LOCALE_EN);

  @Override
  public Object[][] getContents() {
    return contents;
  }
}
