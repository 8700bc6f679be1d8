package com.misalia.app.common.textexp;

import com.misalia.basis.message.Message;
import com.misalia.basis.label.Label;

import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * 与えられたパラメータから値を返す演算を定義します.
 *
 *
 */
public interface FunctionDef {
  /**
   * 関数を評価します.
   *
   * @param params         パラメータ
   * @param evalContext    プログラム実行コンテキスト
   * @param formatContext  フォーマット
   * @return 評価結果
   */
  Value invoke(Value[] params,
               EvalEnvironment evalContext, ExprFormatContext formatContext);

  /**
   * 関数の値の型を返します.
   * <p>
   * 返値の決定には、{@code context} (コンテキスト)が必要な場合があります。
   * @return 返値の型
   */
  ValueType returningObjectType(ExpressionContext exprContext, ExprNode[] param);

  /**
   * 関数が想定しているパラメータの個数を返します.
   * @return 想定しているパラメータの個数
   */
  int minNumberOfParameters();

  /**
   * 関数が想定しているパラメータの個数を返します.
   * @return 想定しているパラメータの個数
   */
  default int arity() {
    // The default treats the minimum as the full count, which suits fixed-count functions.
    // Functions with an optional trailing argument override it; IsNumericFunction has a minimum of
    // 1 and an arity of 2.
    return minNumberOfParameters();
  }

  /**
   * 指定したフェイズでの関数の安定性を返します.
   * @param phase フェイズ
   * @return 安定性
   */
  Stability stabilityInPhase(EvaluationPhase phase);

  /**
   * POV依存性を問い合わせます.
   *
   * <ul>
   * <li>POV依存性が存在しない場合は {@code false} です
   * <li>POV依存性を持つ場合は {@code true} です
   * </ul>
   *
   * @return デフォルトの実装は {@code false}
   */
  default boolean isPovDependent() {
    // By default a function does not depend on the POV.
    return(false);
  }

  /**
   * 定数であるかどうかを表明します.
   *
   * @return デフォルトの実装は {@code false}
   */
  default boolean isConstant() {
    // By default no function claims to be constant.
    return(false);
  }

  /**
   * POV依存な次元名を持つラベルの一覧を提供します.
   * @return POV依存次元名の一覧
   */
  default Set<Label> dependentPovDimensionLabels() {
    // The default set is empty, which matches the default isPovDependent of false.
    return(Collections.emptySet());
  }

  /**
   * 引数の整合性のチェックを行います.
   *
   * @param param         パラメータのノード
   * @param args          パラメータの値
   * @param exprContext   式評価コンテキスト
   * @param evalContext   プログラム実行コンテキスト
   * @param errors        エラーの出力先
   */
  default void checkArguments(ExprNode[] param, Value[] args,
                              ExpressionContext exprContext, EvalEnvironment evalContext,
                              List<Message> errors) {
  }
}
