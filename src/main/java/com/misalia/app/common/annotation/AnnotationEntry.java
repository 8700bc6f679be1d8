package com.misalia.app.common.annotation;

import com.misalia.basis.label.Label;

/**
 * アノテーションのエントリ情報
 */
public class AnnotationEntry implements TypedAnnotation {

  /** @label アノテーションタイプ */
  private final AnnotationType type;

  /** @label アノテーションの対象 */
  private final Label label;

  /**
   * コンストラクタ
   * 
   * @param type
   * @param label
   */
  public AnnotationEntry(AnnotationType type, Label label) {
    // Holds only a type and a label, with no options. Neither argument is checked for null.
    this.type = type;
    this.label = label;
  }

  /* (非 Javadoc)
   * 
   * @see com.misalia.app.common.annotation.TypedAnnotation#getType() */
  public AnnotationType getType() {
    return type;
  }

  /* (非 Javadoc)
   * 
   * @see com.misalia.basis.label.Labeled#label() */
  public Label label() {	  return label;
  }

}
