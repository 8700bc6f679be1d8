/*
 * Japanese bundle for the print preview captions, built once from the Japanese column of Captions.
 */
package com.misalia.app.common.print;

import java.util.ListResourceBundle;

/**
 * モーダルダイアログGUIコンポーネントのキャプション・リソースクラス
 * 
 * @see Captions
 */
public final class Captions_ja
    extends ListResourceBundle {

  /* (非 Javadoc)
   * 
   * @see java.util.ListResourceBundle#getContents() */
  @Override
  public Object[][] getContents() {
    // ResourceBundle lookup picks these pairs for Japanese locales.
    return CONTENTS;
  }

  /**
   * 日本語キャプションの文字列リソース
   */
  private static final Object[][] CONTENTS = Captions.contentsForColumn(Captions.JAPANESE_INDEX);
}
