/*
 * Turns every label entry in the given list into a SCRIPT annotation through ScriptTranslator,
 * with no filtering, unlike FormSource.
 */
package com.misalia.app.common.annotation;

import com.misalia.basis.catalog.LabelEntry;
import com.misalia.basis.util.collection.MapUtil;

import java.util.List;

/**
 * スクリプトアノテーション情報リスト Source
 */
public class ScriptSource
    implements AnnotationSource {

  /** @label スクリプト設計データ */
  private final List<LabelEntry> descriptors;
  
  /**
   * 
   * @param descriptors
   */
  public ScriptSource(final List<LabelEntry> descriptors) {
    // Kept by reference, so getAnnotations maps whatever the list holds when it is called.
    this.descriptors = descriptors;
  }
  
  /* (非 Javadoc)
   * 
   * @see
   * com.misalia.app.common.annotation.AnnotationSource#getAnnotations
   * () */
  @SuppressWarnings("unchecked")
  @Override
  public List<Annotation> getAnnotations() {
    // 設計データからアノテーションを組み立てて
    // アノテーションリストを返す
    return MapUtil.map(descriptors, new ScriptTranslator(this));
  }

}
