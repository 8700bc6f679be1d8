package com.misalia.app.common.annotation;

import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.label.Label;

/**
 * Annotation のファクトリ
 * 
 * <p>
 * 未対応のタイプには null を返す
 * </p>
 */
public class AnnotationFactory {

  /**
   * ファクトリ生成メソッド
   * 
   * @param type 生成する Annotation の type
   * @param label アノテーション対象ラベル
   * 
   * @return {@link Annotation} オプションデータを持たない Annotation
   */
  public static Annotation create(final AnnotationType type,
                                  final Label label) {
    // A null type throws NullPointerException in the switch. Only SCRIPT and FORM are built; the
    // default branch returns null, so a new AnnotationType constant needs a case here.
    switch (type) {
    case SCRIPT:
      return new ScriptAnnotation(label);
    case FORM:
      return new FormAnnotation(label);
    default:
      return null;
    }
  }

  /**
   * ファクトリ生成メソッド
   * 
   * @param type 生成する Annotation の type
   * @param label アノテーション対象ラベル
   * @param options オプションデータ
   * 
   * @return {@link Annotation} オプションデータを持つ Annotation
   */
  public static Annotation create(final AnnotationType type,
                                  final Label label,
                                  final LocalizedString options) {
    // Same mapping as the two-argument form. Options are passed through unchanged and may be null.
    switch (type) {
    case SCRIPT:
      return new ScriptAnnotation(label, options);
    case FORM:
      return new FormAnnotation(label, options);
    default:
      return null;
    }
  }

}
