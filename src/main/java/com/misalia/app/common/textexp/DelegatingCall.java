package com.misalia.app.common.textexp;

import java.util.List;

/**
 * ビルダに処理を委譲する呼び出しノード call node delegating to a builder
 */
final class DelegatingCall extends AbstractExpressionNode {
	
	/**
	 * Type, applicability and evaluation are all delegated to this builder.
	 */
	private final ExpressionBuilder builder;
	
	/**
	 * インスタンスを構築します。 build instance
	 */
	protected DelegatingCall(ExpressionBuilder builder, List children) {
		super(children);
		this.builder = builder;
	}

	/**
	 * インスタンスを構築します。 build instance
	 */
	protected DelegatingCall(ExpressionBuilder builder, ExprNode[] children) {
		super(children);
		this.builder = builder;
	}
	
	/**
	 * インスタンスを構築します。 build instance
	 */
	protected DelegatingCall(ExpressionBuilder builder, ExprNode child) {
		super(child);
		this.builder = builder;
	}
	
	/**
	 * インスタンスを構築します。 build instance
	 */
	protected DelegatingCall(ExpressionBuilder builder, ExprNode child1, ExprNode child2) {
		super(child1, child2);
		this.builder = builder;
	}
	
	/**
	 * この呼び出しノードが使用可能かどうかを判定します。評価タイミングは考慮しません。 judging, this call node can be used
	 * @param ec 評価コンテキスト evaluation context
	 * @param phase 評価タイミング timing for judging
	 * @return 使用できる場合{@code true} can be used, true, otherwise false
	 */
	@Override
	boolean isStableAt(ExpressionContext ec, EvaluationPhase phase) {
		// The phase is ignored; the result depends only on builder.isApplicable.
		return builder.isApplicable(ec);
	}
	
	@Override
	public ValueType getReturnType(ExpressionContext ec) {
		return builder.returnType(ec);
	}
	
	@Override
	protected ExprNode rebuild(ExpressionContext ec, EvalEnvironment env, ExprNode[] rebuildChildren) {
		// Rebuilding goes through builder.createCall, so the new node stays bound to the same
		// builder with the rebuilt children.
		return builder.createCall(rebuildChildren);
	}

	@Override
	Value evaluateWith(ExpressionContext ec, EvalEnvironment env, ExprFormatContext format, Value[] rebuildChildren) {
		// The children arrive already evaluated, so the builder gets values, not nodes.
		return builder.evaluate(ec, env, format, rebuildChildren);
	}
}
