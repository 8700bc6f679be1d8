package com.misalia.app.common.annotation;

import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.label.Label;

/**
 * annotation 抽象基本クラス
 */
@SuppressWarnings("serial")
public abstract class AbstractAnnotation implements Annotation {

  /** @label 対象 */
  private final Label label;
  
  /** @label オプションデータ */
  private final LocalizedString options;

  /**
   * コンストラクタ
   * @param label
   */
  public AbstractAnnotation(final Label label) {
    // Built without options, so getOptions returns null for this instance.
    this(label, null);
  }

  /**
   * コンストラクタ
   * @param label
   * @param options
   */
  public AbstractAnnotation(final Label label,
                            final LocalizedString options) {
    this.label = label;
    this.options = options;
  }

  /* (非 Javadoc)
   * 
   * @see com.misalia.basis.label.Labeled#label() */
  public Label label() {
    return label;
  }

  /* (非 Javadoc)
   * 
   * @see com.misalia.basis.model.core.Item#getOptions() */
  public LocalizedString getOptions() {
    return options;
  }

  /* (非 Javadoc)
   * 
   * @see java.lang.Object#equals(java.lang.Object) */
  @Override
  public boolean equals(final Object another) {
    if (another == null) {
      return false;
    }
    // クラス比較はせず、タイプとラベルの一致で比較する
    if (!(another instanceof Annotation)) {
      // Falls back to Object identity. This is always false here, because this object is an
      // Annotation and another is not.
      return super.equals(another);
    }
    // Equality needs the same type and matching labels; options are ignored. A Form and a Script
    // annotation with the same label are not equal, while two Form annotations with different
    // options are.
    return (getType() == ((Annotation) another).getType()) && label.sameAs(((Annotation) another).label());
  }

  /* (非 Javadoc)
   * 
   * @see java.lang.Object#hashCode() */
  @Override
  public int hashCode() {
    // Labels are compared with sameAs in equals, so only the type is hashed here.
    return (getType() == null) ? 0 : getType().hashCode();
  }

  /* (非 Javadoc)
   * 
   * @see java.lang.Object#toString() */
  @Override
  public String toString() {
    // Example: a FORM annotation prints as "FORM@" followed by the label's text.
    return getType() + "@" + label.toString();
  }

}
