/*
 * Declares a document sheet: its key, settings context, renderer and option key, a map from labels
 * to cell scopes with lookup by id and a current cell, its first and last fields and format
 * entries, its balances and total, and flags for open, calculated, recalculated, hidden and frozen
 * state. It also resolves ledger specs and amounts from label views.
 */
package com.misalia.app.common.document;

import com.misalia.app.common.dimension.expression.Expression;
import com.misalia.app.common.dimension.model.LabelList;
import com.misalia.app.common.localledger.LedgerSpec;
import com.misalia.app.common.textexp.TextExpression2;
import com.misalia.basis.config.SettingsContext;
import com.misalia.basis.label.Label;

import java.util.List;
import java.util.Map;
import java.util.Set;

public interface DocumentSheet {
	/**
	 * Gets the options.
	 *
	 * @return The options.
	 */
	CellSpecKey getOptions();

	Label getKey();

	SettingsContext getContext();

	DocumentContext2 getRenderer();

	Map<Label, SpecScope> getCells();

	SpecScope getCurrentCell();

	TextExpression2 getTextScope();

	boolean isOpen();

	boolean accepts(final CellSpec2 cell);

	List<FormatSpec> getEntries();

	DocumentField getFirstField();

	DocumentField getLastField();

	boolean isCalculated();

	boolean isRecalculated();

	/**
	 * Combines element, ledger, project and reporting views with a quantity expression into one
	 * ledger spec; resolveAmount below takes views only and yields a label list.
	 */
	LedgerSpec resolveLedger(final Set<Label> elementView, final LabelList ledgerView, final Label projectView,
	                         final LabelList reportingView, final Expression quantity);

	LabelList resolveAmount(final Set<Label> filterView, final LabelList projectView, final LabelList extraView, final LabelList reportingView);

	SpecScope getCell(final Label id);

	LabelList getOpeningBalance();

	LabelList getClosingBalance();

	LabelList getTotal();

	boolean hasData();

	CompiledRuleList getFormatting();

	boolean isHidden();

	boolean isFrozen();
}
