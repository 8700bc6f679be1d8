package com.misalia.app.common.textexp;

/**
 * 与えられたパラメータに対して、バインドを試みます.
 * <p>
 *
 *
 */
public interface ExpressionCompiler {
  /**
   * 与えられたパラメータに対して、バインドを試みます.
   *
   * @param exprContext   式評価コンテキスト
   * @param evalContext   プログラム実行コンテキスト
   * @return 実体項目式
   */
  ExpressionSource compile(ExpressionContext exprContext, EvalEnvironment evalContext);
}
