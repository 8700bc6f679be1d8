package com.misalia.app.common.document;

/**
 * Horizontal alignment choices: left, center and right.
 */
public enum Alignment {
	/** 左寄せ */
	LEFT,
	/** 中央寄せ */
	CENTER,
	/** 右寄せ */
	RIGHT;
}
