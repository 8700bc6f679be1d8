package com.misalia.app.common.textexp;

import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.SourceProvider;

import java.util.Collections;
import java.util.Map;

/**
 * 解釈エンジンの評価に共通の情報を提供します.
 *
 *
 */
public interface ExpressionContext extends SourceProvider, com.misalia.app.common.dimension.expression.OptionValue {
  /**
   * 評価対象である文書を取得します.
   *
   * @return 評価に用いる文書
   */
  @Override
  LocalizedString getSource();

  /**
   * 評価可能かどうかを判定します.
   *
   * @return デフォルトの実装は {@code true}
   */
  default boolean isEvaluable() {
    // By default every expression counts as evaluable.
    return(true);
  }

  /**
   * 基準となる型を取得します.
   *
   * @return 型
   */
  default ValueType getReturnType() {
    // The default base type is the dimensions group.
    return(DimensionsGroup.TYPE);
  }

  /**
   * 対象ディメンションを含むかどうかを判定します.
   *
   * @param dimension 判定対象ディメンションのラベル
   * @return {@code true} - 含む、{@code false} - 含まない
   */
  default boolean hasDimension(Label dimension) {
    // By default no dimension is reported, so a context that knows its dimensions must override
    // this.
    return(false);
  }

  /**
   * 関数リストを取得します.
   *
   * <p>ラベルで引ける表で、関数の名前から関数オブジェクトを引きます。
   * @return 関数表
   */
  default Map<Label, FunctionDef> getFunctions() {
    // The default is an empty map, so no function name resolves.
    return(Collections.emptyMap());
  }

  /**
   * 動的な式かどうかを判定します.
   *
   * @return 動的な式の場合は {@code true}
   */
  default boolean isDynamic() {
    return(false);
  }

  /**
   * ユーザーの対話操作由来の値かどうかを判定します.
   *
   * @return {@code true} - は対話操作由来の値、{@code false} - その他
   */
  default boolean isInteractive() {
    return(false);
  }

  /**
   * 評価のたびに値が変わりうるかどうかを判定します.
   *
   * @return {@code true} ランタイムで評価
   */
  default boolean isVolatile() {
    return(false);
  }

  /**
   * 評価結果をキャッシュしてよいかどうかを判定します.
   *
   * @return {@code true} - 値が評価のたびに変わらない
   */
  default boolean isCacheable() {
    return(!isVolatile());
  }

  /**
   * 値をそのまま結果として扱うかどうかを判定します.
   *
   * @param value 評価された値
   * @return {@code true} - そのまま結果とする
   */
  default boolean isDefinedFor(Value value) {
    // When this returns true, ConditionalNode hands the condition value back unchanged and skips
    // both branches. The default false sends every value through the blank test.
    return(false);
  }
}
