package com.misalia.app.common.document;

import com.misalia.app.common.textexp.ExpressionContext;
import com.misalia.app.common.textexp.ExpressionContext2;
import com.misalia.app.common.textexp.FunctionDef;
import com.misalia.app.common.textexp.ValueType;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.LocalizedString;

import java.util.Map;

/**
 * The kinds of text expression that a document spec holds; each is the context its expressions
 * are compiled and checked in.
 */
final class FormulaType {

	/** The formula of a cell. */
	static final ExpressionContext CELL_FORMULA = formula("ja;セル計算式;en;Cell formula");

	static final ExpressionContext COLUMN_FORMULA = formula("ja;列計算式;en;Column formula");

	static final ExpressionContext ROW_FORMULA = formula("ja;行計算式;en;Row formula");

	/** The header line of an exported file. */
	static final ExpressionContext FILE_HEADER = new ExpressionContext2("ja;ファイルヘッダー;en;File header");

	/** The title of a column, row or loop detail. */
	static final ExpressionContext TITLE_EXPRESSIONS = new ExpressionContext2("ja;タイトル式;en;Title expression");

	/** The unit shown with a report's values. */
	static final ExpressionContext UNIT_INDICATION = new ExpressionContext2("ja;単位表示;en;Unit indication");

	private FormulaType() {
	}

	/**
	 * The context of a formula of the document's cells: a formula refers to the values of other
	 * cells ([column, row]), which are known only when the document is laid out over its ledger and
	 * change as they are entered.
	 */
	private static ExpressionContext formula(final String name) {
		final ExpressionContext context = new ExpressionContext2(name);
		return new ExpressionContext() {
			@Override
			public LocalizedString getSource() {
				return context.getSource();
			}

			@Override
			public ValueType getReturnType() {
				return context.getReturnType();
			}

			@Override
			public Map<Label, FunctionDef> getFunctions() {
				return context.getFunctions();
			}

			@Override
			public boolean isDynamic() {
				return true;
			}

			@Override
			public boolean isInteractive() {
				return true;
			}
		};
	}
}
