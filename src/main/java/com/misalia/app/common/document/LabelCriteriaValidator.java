/*
 * Evaluation environment for text expressions in a document spec. It finds cubes and dimensions by
 * name in a ledger registry. It also checks that criteria written with labels refer to items on
 * the spec's axes. Each check returns a message for the first problem found, or null when there is
 * none. Labels listed as scope dimensions resolve to one shared default translation table.
 */
package com.misalia.app.common.document;

import com.misalia.app.common.textexp.ColumnRowCriteriaByLabel;
import com.misalia.app.common.textexp.Value;
import com.misalia.basis.message.Message;
import com.misalia.basis.model.core.Item;
import com.misalia.basis.label.Label;

import java.util.Collection;

final class LabelCriteriaValidator
		implements LookupProvider, com.misalia.app.common.textexp.EvalEnvironment {

	private final com.misalia.app.common.ledger.LedgerRegistry lookup;
	/**
	 * Built once for the class and returned for every scope dimension.
	 */
	private static final com.misalia.app.common.fieldspec.Transaction defaultFormat = (new com.misalia.app.common.fieldspec.TranslationTableBuilder())
			.build();

	private final Collection<Label> scopeDimensions;
	private final DocumentSpec scope;
	private final SpecScope document;

	LabelCriteriaValidator(SpecScope document, DocumentSpec scope, com.misalia.app.common.ledger.LedgerRegistry lookup,
			Collection<Label> parameters) {
		super();
		this.document = document;
		this.scope = scope;
		this.lookup = lookup;
		this.scopeDimensions = parameters;
	}

	@Override
	public com.misalia.app.common.textexp.CubeView findCube(String name) {
		return lookup.getTextByName(name, false);
	}

	@Override
	public Item findDimension(String name) {
		return lookup.getLedgerByName(name);
	}

	@Override
	public Value getNullValue() {
		return com.misalia.app.common.textexp.TypeRegistry.empty;
	}

	@Override
	public com.misalia.basis.message.Message getReport(com.misalia.app.common.textexp.ColumnRowLabeled criteria) {
		// A single criterion is checked against the column axis when the document allows
		// expressions, and against the row axis otherwise. Each axis has its own pair of message
		// codes.
		if (document.isExpressionAllowed()) {
			return validateLabel(scope.getColumnAxisSpec(), criteria, "015", "069");
		}
		return validateLabel(scope.getRowAxisSpec(), criteria, "016", "070");
	}

	private com.misalia.basis.message.Message validateLabel(Axis axis, com.misalia.app.common.textexp.ColumnRowLabeled criteria, String code0,
			String code1) {
		if (criteria == null) {
			return null;
		}
		// Only label-based criteria are checked. Null criteria and any other kind pass.
		if (criteria instanceof ColumnRowCriteriaByLabel) {
			ColumnRowCriteriaByLabel label = (ColumnRowCriteriaByLabel) criteria;
			Label rowLabel = label.columnRowLabel();
			if (rowLabel == null) {
				return null;
			}
			// The row label must name an item on the axis; otherwise message code0 reports that
			// label.
			EditableColumnRowSpec spec = axis.getItemForDimension(rowLabel);
			if (spec == null) {
				return DocumentConstants.logger.message(code0, rowLabel);
			}
			Label loopLabel = label.scopingLoopDimensionLabel();
			if (loopLabel == null) {
				return null;
			}
			// A given scoping loop label must be among that item's keys. Otherwise code1 reports
			// the loop label, the scope symbol and the row label.
			if (!spec.getKeys().contains(loopLabel)) {
				return DocumentConstants.logger.message(code1, loopLabel, label.scope().symbol, rowLabel);
			}
		}
		return null;
	}

	@Override
	public com.misalia.basis.message.Message getReport(com.misalia.app.common.textexp.ColumnRowLabeled criteria0,
			com.misalia.app.common.textexp.ColumnRowLabeled criteria1) {
		// The column criterion is checked first, and its error is returned without checking the
		// row criterion.
		Message ret = validateLabel(scope.getColumnAxisSpec(), criteria0, "015", "069");
		if (ret != null) {
			return ret;
		}
		return validateLabel(scope.getRowAxisSpec(), criteria1, "016", "070");
	}

	@Override
	public com.misalia.app.common.fieldspec.Transaction lookup(Label label) {
		if (scopeDimensions.contains(label)) {
			return defaultFormat;
		}
		return null;
	}

}
