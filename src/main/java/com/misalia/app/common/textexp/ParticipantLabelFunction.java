/*
 * Zero-argument constant function that returns the evaluation environment's title as a string.
 */
package com.misalia.app.common.textexp;

import com.misalia.basis.label.Label;

/**
 * 参加者ラベルを得るための関数
 */
public final class ParticipantLabelFunction implements FunctionDef {
	public static final Label NAME = Label.of("PARTICIPANT_LABEL");		// 式表現において使用する名称
	public static final ParticipantLabelFunction INSTANCE = new ParticipantLabelFunction();		// 唯一のインスタンス
	private ParticipantLabelFunction() {
	}
	
	@Override
	public Value invoke(Value[] value, EvalEnvironment ee, ExprFormatContext efc) {
		// Arguments are ignored; the result depends on ee alone.
		return new StringValue(ee.getTitle());
	}

	@Override
	public ValueType returningObjectType(ExpressionContext ec, ExprNode[] children) {
		return StringValue.TYPE;
	}

	@Override
	public int minNumberOfParameters() {
		return 0;
	}

	@Override
	public boolean isConstant() {
		return true;
	}

	@Override
	public Stability stabilityInPhase(EvaluationPhase phase) {
		// Reports TRANSIENT during validation and STABLE at run time.
		return (phase == EvaluationPhase.VALIDATION_TIME) ? Stability.TRANSIENT : Stability.STABLE;
	}	
}
