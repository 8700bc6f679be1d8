package com.misalia.app.common.annotation;

import java.util.List;

/**
 * アノテーションリソースを定義するインターフェイス
 */
public interface AnnotationSource {

  /**
   * アノテーションリソースを返す
   * 
   * @return List アノテーション情報リスト
   */
  public List<Annotation> getAnnotations();

}
