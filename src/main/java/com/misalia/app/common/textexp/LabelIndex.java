package com.misalia.app.common.textexp;

import com.misalia.basis.label.Label;

/**
 * ラベルから表記名を引くためのコンテナ
 */
public interface LabelIndex {
  /**
   * 引数と合致するラベルが有るかどうか判定します.
   * @param label 判定したいラベル
   * @return {@code true} - ラベルがある
   */
  boolean hasLabel(Label label);

  /**
   * 引数と合致するラベルの位置を返します.
   *
   * @param str 判定したいラベル
   * @return ラベルの位置
   */
  int indexOf(Label str);

  /**
   * 指定した位置のラベルを取得します.
   * @param index 表の位置
   * @return ラベル   {@code nameAt} とペアになります
   */
  String labelAt(int index);

  /**
   * 指定した位置の表記名を取得します.
   * @param index 表の位置
   * @return 表記名   {@code labelAt} とペアになります
   */
  String nameAt(int index);

}
