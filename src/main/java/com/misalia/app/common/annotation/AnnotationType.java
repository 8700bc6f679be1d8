package com.misalia.app.common.annotation;

import com.misalia.basis.core.Localizable;
import com.misalia.basis.label.BaseLocalizedText;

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
  private final BaseLocalizedText text;

  /**
   * コンストラクタ
   */
  private AnnotationType(final String text) {
    // The text alternates a language code and a display name ("ja" then "en") and is handed to
    // BaseLocalizedText.
    this.text = new BaseLocalizedText(text);
  }

  /* (非 Javadoc)
   * 
   * @see com.misalia.basis.core.Localizable#getText(java.util.Locale) */
  public String getText(final Locale locale) {
    return text.getText(locale);
  }

}
