/*
 * Translates one label entry into a SCRIPT annotation that carries the entry's label and options.
 */
package com.misalia.app.common.annotation;

import com.misalia.basis.catalog.LabelEntry;
import com.misalia.basis.util.collections.Translator;

/**
 * スクリプトアノテーション変換トランスレータ
 */
class ScriptTranslator implements Translator<LabelEntry, Annotation> {

  /** @label アノテーションソース */
  final ScriptSource source;

  /**
   * コンストラクタ
   * 
   * @param source 親 source
   */
  ScriptTranslator(ScriptSource source) {
    this.source = source;
  }

  /**
   * エントリからスクリプトアノテーションを生成する
   */
  public Annotation toAnnotation(final LabelEntry entry) {
    // With SCRIPT the factory always builds a ScriptAnnotation, so its null return for other types
    // never applies here.
    return AnnotationFactory.create(
        AnnotationType.SCRIPT, 
        entry.label(), 
        entry.getOptions());
  }

  /* (非 Javadoc)
   * 
   * @see
   * com.misalia.basis.util.collections.Translator#translate(java.lang.Object
   * ) */
  @Override
  public Annotation translate(final LabelEntry entry) {
    return toAnnotation(entry);
  }

}
