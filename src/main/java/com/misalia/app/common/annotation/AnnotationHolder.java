package com.misalia.app.common.annotation;

/**
 * TypedAnnotation holder
 */
public class AnnotationHolder {

  /** @label アノテーションオブジェクト */
  private final TypedAnnotation annotation;

  /**
   * アノテーションを保持するオブジェクトの生成<br/>
   * 
   * @param annotation 対象となる Annotation
   */
  public AnnotationHolder(final TypedAnnotation annotation) {
    // Accepts any TypedAnnotation, including an AnnotationEntry without options. Null is stored as
    // given.
    this.annotation = annotation;
  }

  /**
   * 保持している Annotation を取り出す
   * 
   * @return {@link TypedAnnotation} 保持している Annotation
   */
  public TypedAnnotation getAnnotation() {
    return annotation;
  }

}
