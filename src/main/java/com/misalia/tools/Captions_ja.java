/*
 * Serves the Japanese column of the shared Captions table for Japanese-locale bundle lookups.
 */
package com.misalia.tools;

import java.util.ListResourceBundle;

public final class Captions_ja extends ListResourceBundle {

  @Override
  public Object[][] getContents() {
    return contentsJa;
  }

  private static final Object[][] contentsJa = Captions.prepareLocalizedContents(Captions.JAPANESE);

}
