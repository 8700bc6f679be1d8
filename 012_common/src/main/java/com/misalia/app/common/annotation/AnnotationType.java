package com.misalia.app.common.annotation;

import com.misalia.basis.i18n.Localizable;
import com.misalia.basis.kernel.data.LocalizedText;

import java.util.Locale;

/**
 * アノテーションのタイプを定義する enum
 */
public enum AnnotationType implements Localizable {

  /** @label フォーム */
  FORM("ja;フォーム;en;Form"),

  /** @label スクリプト */
  SCRIPT("ja;スクリプト;en;Script");

  /** @label 表示名称 */
  private final LocalizedText text;

  /**
   * コンストラクタ
   */
  private AnnotationType(final String text) {
    // The text alternates a language code and a display name ("ja" then "en") and is handed to
    // LocalizedText.
    this.text = new LocalizedText(text);
  }

  /* (非 Javadoc)
   * 
   * @see com.misalia.basis.i18n.Localizable#getText(java.util.Locale) */
  public String getText(final Locale locale) {
    return text.getText(locale);
  }

}
