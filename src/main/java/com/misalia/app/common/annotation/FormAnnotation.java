/*
 * An annotation whose type is always FORM, with its label and optional options kept by
 * AbstractAnnotation.
 */
package com.misalia.app.common.annotation;

import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.label.Label;

/**
 * Form アノテーション
 */
@SuppressWarnings("serial")
public class FormAnnotation
    extends AbstractAnnotation {

  /**
   * オプションデータなしでアノテーションを生成する
   * 
   * @param label
   */
  public FormAnnotation(final Label label) {
    super(label);
  }

  /**
   * @param label
   * @param options
   */
  public FormAnnotation(final Label label,
                        final LocalizedString options) {
    super(label, options);
  }

  /* (非 Javadoc)
   * 
   * @see com.misalia.app.common.annotation.TypedAnnotation#getType() */
  public AnnotationType getType() {
    // AbstractAnnotation.equals compares type and label, so a FORM annotation never equals a
    // SCRIPT one on the same label.
    return AnnotationType.FORM;
  }

}
