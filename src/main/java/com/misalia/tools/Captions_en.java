/*
 * Serves the English column of the shared Captions table for English-locale bundle lookups.
 */
package com.misalia.tools;

import java.util.ListResourceBundle;

public final class Captions_en extends ListResourceBundle {

  @Override
  public Object[][] getContents() {
    return contents;
  }

  private static final Object[][] contents = Captions.prepareLocalizedContents(Captions.ENGLISH);

}
