package com.misalia.app.common.annotation;

import com.misalia.basis.label.Labeled;

/**
 * アノテーションオブジェクト
 * 
 * タイプとラベルを持つアノテーションのインターフェイス
 */
public interface TypedAnnotation
    extends Labeled {

  /**
   * アノテーションタイプの取得
   * 
   * @return {@link AnnotationType} 取得したタイプ
   */
  public AnnotationType getType();
}
