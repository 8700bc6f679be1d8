package com.misalia.app.common.document;

import com.misalia.app.common.textexp.ExpressionContext;
import com.misalia.app.common.textexp.ExpressionContext2;

/**
 * The kinds of text expression that a document spec holds; each is the context its expressions
 * are compiled and checked in.
 */
final class FormulaType {

	/** The formula of a cell. */
	static final ExpressionContext CELL_FORMULA = new ExpressionContext2("ja;セル計算式;en;Cell formula");

	static final ExpressionContext COLUMN_FORMULA = new ExpressionContext2("ja;列計算式;en;Column formula");

	static final ExpressionContext ROW_FORMULA = new ExpressionContext2("ja;行計算式;en;Row formula");

	/** The header line of an exported file. */
	static final ExpressionContext FILE_HEADER = new ExpressionContext2("ja;ファイルヘッダー;en;File header");

	/** The title of a column, row or loop detail. */
	static final ExpressionContext TITLE_EXPRESSIONS = new ExpressionContext2("ja;タイトル式;en;Title expression");

	/** The unit shown with a report's values. */
	static final ExpressionContext UNIT_INDICATION = new ExpressionContext2("ja;単位表示;en;Unit indication");

	private FormulaType() {
	}
}
