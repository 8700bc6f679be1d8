package com.misalia.app.common.textexp;

import com.misalia.basis.number.Decimal;

/**
 * 演算の単位となる、値またはオブジェクトに対応します.
 *
 *
 */
public interface Value {
  /**
   * 値の型を返します.
   *
   * @return 値の型
   */
  ValueType getType();

  /**
   * 値が空かどうかを判定します.
   *
   * @return {@code true} - 空
   */
  default boolean isEmpty() {
    // By default a value is never empty.
    return false;
  }

  /**
   * 値のステータスを取得します.
   *
   * @return 値のステータス
   */
  default Decimal getStatus() {
    // The default status is Decimal.EMPTY.
    return Decimal.EMPTY;
  }
  /**
   * 値が空またはゼロでないかを判定します.
   *
   * @return {@code true} - 空でもゼロでもない
   */
  default boolean isNonBlank() {
    // The blank test works on toString, so each implementation's text form decides. Empty text and
    // text that TypeRegistry treats as zero both count as blank.
    return(!TypeRegistry.isBlankOrZero(toString()));
  }

  /**
   * 値を文字列に変換します.
   *
   * @return 文字列化された値
   */
  String toString();

  /**
   * 値がエラーであるかどうかを判定します.
   *
   * @return {@code true} - エラー
   */
  default boolean isError() {
    return false;
  }

  /**
   * 値が有効かどうかを判定します.
   *
   * @return {@code true} - 有効、{@code false} - 無効
   */
  default boolean isValid() {
    return true;
  }
}
