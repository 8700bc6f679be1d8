package com.misalia.app.common.textexp;

/**
 * 評価を実施するタイミング timing for evaluating
 */
public enum EvaluationPhase {
	/** 式の分析時 */
	VALIDATION_TIME,
	/** 実行時 */
	RUN_TIME
}
