/*
 * Lists the four sections of the sheet definition in their numbered order, each with a caption for
 * each locale.
 */
package com.misalia.app.common.document;

import com.misalia.basis.core.Localizable;
import com.misalia.basis.label.BaseLocalizedText;

import java.util.Locale;

/**
 * 雛形シート定義書のセクション。
 */
public enum ParameterSection implements Localizable, SectionPosition, com.misalia.app.common.spec.MemberPosition {
	PARAMETERS("ja;1.パラメータ;en;1.Parameters"),

	COLUMN_AXIS("ja;2.横軸;en;2.Column Axis"),

	ROW_AXIS("ja;3.縦軸;en;3.Row Axis"),

	BACKGROUND("ja;4.バックグラウンド;en;4.Background");

	private final BaseLocalizedText label;

	private ParameterSection(String text) {
		// Each constant's text pairs language codes with captions, and getText picks a caption by
		// locale through BaseLocalizedText.
		this.label = new BaseLocalizedText(text);
	}

	@Override
	public String getText(Locale locale) {
		return this.label.getText(locale);
	}

}
