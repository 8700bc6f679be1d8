/*
 * Visits ledger rows for the CSV export. Missing or invalid cells are skipped, and unreadable ones
 * only set hasError. For a readable cell, the formatted value becomes the writer's trailer, and
 * each column expression is resolved against the row label at its slot using a shared
 * ExpressionTableWriter. That writer emits the record when the last slot is filled.
 */
package com.misalia.app.domain.core.submission;

import java.io.Writer;
import java.util.Locale;

import com.misalia.app.common.dimension.model.ResponsibilityKeys;
import com.misalia.app.common.dimension.expression.ColumnExpression;
import com.misalia.app.common.localledger.LedgerView;
import com.misalia.app.common.localledger.LocalLedgerSet;
import com.misalia.app.common.localledger.RowVisitor;
import com.misalia.basis.label.Label;

final class ExpressionRowCollector implements RowVisitor {
	
	final CsvExporter owner;
	private final ExpressionTableWriter cellWriter;
	private final ColumnExpression[] expressions;
	boolean hasError = false;

	ExpressionRowCollector(CsvExporter owner, 
			ColumnExpression[] expressions, Writer out, Locale locale) {
		super();
		this.owner = owner;
		this.expressions = expressions;
		this.cellWriter = new ExpressionTableWriter(expressions.length, out, locale);
		
	}

	public void onStart() {
	}
	

	
	public void onRow(LocalLedgerSet localLedger, Label agKey,
			ResponsibilityKeys keys) {
		LedgerView row = localLedger.lookupCellByLabel(agKey, keys.toTuple());
		if(row == null || !row.isValid()) return;
		if(!row.getState().isReadable()) {
			this.hasError = true;
			return;
		}
		// The trailer must be set before the slots, because the writer writes it when the last
		// slot is added.
		cellWriter.trailer = TextUtils.truncate(
				row.format(owner.document,
						owner.factor, owner.index, owner.roundingMode, 
						owner.hasSuffix, owner.locale)
				);
		
		int slot = 0;
		for(ColumnExpression expr : expressions) {
			// The slot is set before resolve, so whatever the writer receives is stored at this
			// position.
			cellWriter.slot =  slot;
			// keys must hold at least as many labels as there are expressions; each expression
			// reads the label at its own position.
			Label datValue = keys.labelAt(slot);
			expr.resolve(datValue, cellWriter);
			slot++;
		}
	}

	public void onFlush() {
	}

	public void onEnd() {
	}
	
	
	

}
