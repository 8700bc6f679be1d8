package com.misalia.app.common.annotation;

import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.label.Label;

/**
 * Script アノテーション
 */
@SuppressWarnings("serial")
public class ScriptAnnotation extends AbstractAnnotation {

  /** 
   * オプションデータなしで生成する <br/>
   * 
   * @param label
   */
  public ScriptAnnotation(final Label label) {
    // Options stay null.
    super(label);
  }

  /** 
   * オプションデータが付与される生成をする<br/>
   * 
   * @param label
   * @param options
   */
  public ScriptAnnotation(final Label label,
                          final LocalizedString options) {
    super(label, options);
  }

  /* (非 Javadoc)
   * 
   * @see com.misalia.app.common.annotation.TypedAnnotation#getType() */
  public AnnotationType getType() {
    // Fixed whichever constructor was used, so equals never treats this as equal to a
    // FormAnnotation with the same label.
    return AnnotationType.SCRIPT;
  }

}
