package com.misalia.app.common.textexp;

import com.misalia.basis.message.Message;

import java.util.List;

/**
 * 真偽値、または整数値、文字列を返す式のノードを表します.
 */
public interface ExprNode {

  /**
   * 式の検証で問題が有れば返します.
   *
   * @return エラー
   */
  Message getValidationIssue();

  /**
   * 式を検証して問題点をリストに追加します.
   *
   * @param exprContext  構文評価コンテキスト
   * @param issues 検証結果を格納するリスト
   */
  void validate(ExpressionContext exprContext, List<Message> issues);

  /**
   * 式を検証して問題点をリストに追加します.
   *
   * @param exprContext  構文評価コンテキスト
   * @param evalContext  プログラム実行コンテキスト
   * @param issues 検証結果を格納するリスト
   */
  void validate(ExpressionContext exprContext, EvalEnvironment evalContext, List<Message> issues);

  /**
   * 静的な評価に供する場合の形に変形します.
   * @param exprContext 構文評価コンテキスト
   * @param evalContext  評価コンテキスト
   * @return 変形した結果の抽象ノード
   */
  ExprNode simplify(ExpressionContext exprContext, EvalEnvironment evalContext);

  /**
   * 依存リストを収集します.
   * @param exprContext  構文評価コンテキスト
   * @param evalContext 評価コンテキスト
   * @param dependencies 依存リスト出力先
   */
  void collect(ExpressionContext exprContext, EvalEnvironment evalContext, DimensionDependencies dependencies);

  /**
   * 式のノードから値を導出します.
   *
   * @param exprContext  構文評価コンテキスト
   * @param evalContext  プログラム実行コンテキスト
   * @param formatContext  フォーマット
   *
   * @return 評価結果
   */
  Value evaluate(ExpressionContext exprContext, EvalEnvironment evalContext,
                 ExprFormatContext formatContext);

  /**
   * 式のノードで持っている子ノードを取得します.
   *
   * @return 子ノードの配列
   */
  ExprNode[] getOperands();

  /**
   * 式の返す値の型を返します.
   * @param exprContext 構文評価コンテキスト
   * @return 型
   */
  ValueType getReturnType(ExpressionContext exprContext);

  /**
   * 式が定数部分のみで構成されている場合は {@code true} を返します.
   * @param exprContext  構文評価コンテキスト
   * @return 定数式の場合は {@code true}
   */
  boolean isConstant(ExpressionContext exprContext);

  /**
   * {@code this} 式の依存先の一覧を返します.
   *
   * @param evalContext プログラム実行コンテキスト
   * @return 依存先の要素名
   */
  List getDependencies(EvalEnvironment evalContext);

  /**
   * 指定したフェイズで式が安定的かを判定します.
   * @param exprContext  構文評価コンテキスト
   * @param phase 評価フェイズ
   * @return 安定的な場合は {@code true}
   */
  boolean isStableIn(ExpressionContext exprContext, EvaluationPhase phase);
}
