package com.misalia.app.common.mlgadgets;

import java.util.ListResourceBundle;

/**
 * Resource bundle whose {@code Locale} is "en".
 *
 * <p>{@link Captions_en#CONTENTS} is composed of "en" column items of {@link Captions#CONTENT_ROWS}.
 */
public class Captions_en extends ListResourceBundle {

  @Override
  public Object[][] getContents() {
      return CONTENTS;
  }

  /**
   * Uses the English column, the same texts the base Captions bundle returns.
   */
  private static final Object[][] CONTENTS = Captions.buildContents(Captions.LOCALE_EN_INDEX);
}
