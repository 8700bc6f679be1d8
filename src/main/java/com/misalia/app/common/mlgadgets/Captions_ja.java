package com.misalia.app.common.mlgadgets;

import java.util.ListResourceBundle;

/**
 * Resource bundle whose {@code Locale} is "ja".
 *
 * <p>{@link Captions_ja#CONTENTS} is composed of "ja" column items
 * of {@link Captions#CONTENT_ROWS}.
 */
public class Captions_ja extends ListResourceBundle {


  @Override
  public Object[][] getContents() {
    return CONTENTS;
  }

  /**
   * Uses the Japanese column, column 2 of each CONTENT_ROWS row.
   */
  private static final Object[][] CONTENTS = Captions.buildContents(Captions.LOCALE_JA_INDEX);
}
