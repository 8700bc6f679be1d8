/*
 * Filter used by FormSource that rejects entries whose label matches the source's filterLabel.
 */
package com.misalia.app.common.annotation;

import com.google.common.base.Predicate;
import com.misalia.basis.catalog.LabelEntry;

/**
 * エントリのラベルが除外ラベルと一致しないかどうかを判定する
 */
class UnlabelledPredicate
    implements Predicate<LabelEntry> {

  /** @label アノテーションソース */
  final FormSource source;

  /**
   * コンストラクタ
   * 
   * @param source アノテーションソース
   */
  UnlabelledPredicate(FormSource source) {
    this.source = source;
  }

  /**
   * 除外ラベルと一致しないエントリのみ通す
   */
  public boolean isUnlabelled(final LabelEntry another) {
    // sameAs is called on the entry's label with filterLabel as its argument; an entry labelled
    // like filterLabel gives false and is dropped.
    return !another.label().sameAs(source.filterLabel);
  }

  /* (非 Javadoc)
   * 
   * @see com.google.common.base.Predicate#apply(java.lang.Object) */
  @Override
  public boolean apply(final LabelEntry another) {
    return isUnlabelled(another);
  }
}
