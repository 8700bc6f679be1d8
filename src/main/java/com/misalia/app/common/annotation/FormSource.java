/*
 * Turns a list of label entries into FORM annotations and leaves out each entry whose label is
 * sameAs filterLabel. UnlabelledPredicate and FormTranslator each hold this source, and the
 * predicate reads the package-private filterLabel.
 */
package com.misalia.app.common.annotation;

import com.google.common.collect.Collections2;
import com.misalia.basis.label.Label;
import com.misalia.basis.catalog.LabelEntry;
import com.misalia.basis.util.collection.MapUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Form のアノテーション情報リスト Source
 */
public class FormSource
    implements AnnotationSource {

  /** @label 除外するラベル */
  final Label filterLabel;

  /** @label Form 設計データ */
  private final List<LabelEntry> descriptors;

  /**
   * コンストラクタ
   * 
   * @param descriptors
   * @param filterLabel
   */
  public FormSource(List<LabelEntry> descriptors, final Label filterLabel) {
    // The list is kept by reference, so each getAnnotations call filters its contents as they are
    // at that moment.
    this.descriptors = descriptors;
    this.filterLabel = filterLabel;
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

    // filterLabel と一致するラベルは除外する
    return MapUtil.map(new ArrayList<LabelEntry>(Collections2.filter(descriptors, new UnlabelledPredicate(
        this))), new FormTranslator(this));
  }

}
