/*
 * English bundle for the print preview captions, built once from the English column of Captions.
 */
package com.misalia.app.common.print;

import java.util.ListResourceBundle;

/**
 * モーダルダイアログGUIコンポーネントのキャプション・リソースクラス
 * 
 * @see Captions
 */
public final class Captions_en
    extends ListResourceBundle {

  /* (非 Javadoc)
   * 
   * @see java.util.ListResourceBundle#getContents() */
  @Override
  public Object[][] getContents() {
    // Returns the same pairs as the base bundle.
    return CONTENTS;
  }

  /**
   * 英語キャプションの文字列リソース
   */
  private static final Object[][] CONTENTS = Captions.contentsForColumn(Captions.ENGLISH_INDEX);
}
