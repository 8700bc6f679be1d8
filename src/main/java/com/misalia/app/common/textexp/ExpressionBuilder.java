package com.misalia.app.common.textexp;

import com.misalia.basis.message.Message;

/**
 * {@link ExprNode}を構築するビルダ expression node builder
 */
abstract class ExpressionBuilder {
	/**
	 * 関数が適用可能かどうかを判定します。 judge, the function is applicable
	 * @param context コンテキスト context
	 * @return 適用可能な場合は{@code true} true, applicable, otherwise false
	 */
	abstract boolean isApplicable(ExpressionContext context);
	/**
	 * 返却値の型を取得します。 get returning object type
	 * @param context コンテキスト context
	 * @return 返却値の型 returning object type
	 */
	abstract ValueType returnType(ExpressionContext context);

	/**
	 * 値を計算します。
	 * @param context コンテキスト context
	 * @param env 環境 environment
	 * @param format フォーマット definition (format)
	 * @param parameters 関数のパラメータ欄に指定された式の評価結果 evaluation results / expressions where functions parameters
	 * @return 評価結果 evaluation results
	 */
	abstract Value evaluate(ExpressionContext context, EvalEnvironment env, ExprFormatContext format, Value[] parameters);

	/**
	 * 動的なノードとして評価するように構成された呼び出しノードを構築します。 build an ExprNode as a dynamic node
	 * @param children 子ノード children
	 * @return 実行時に動的に評価されるノード runtime time dynamic node (As Delegating Call)
	 */
	ExprNode createCall(ExprNode[] children) {
		// Each call builds a new DelegatingCall bound to this builder, so DelegatingCall.rebuild
		// comes back here with the rebuilt children.
		return new DelegatingCall(this, children);
	}
	/**
	 * 要素情報を取得します。既定では{@code null}を返します。 get Message information
	 * @param node 評価対象のノード taget node for evaluation
	 * @return DSL要素 DSL Message
	 */
	Message toElement(ExprNode node) {
		// Builders with no element to report keep this null default, so callers must handle null.
		return null;
	}
}
