/*
 * Presents one numeric matrix cell, right-aligned. It reads a Decimal from the cell's local ledger
 * and caches it against the ledger's precision stamp. It shows that value through the context's
 * NumberFormat. A Sign is resolved once, at construction, from the document context and the
 * subtotal for the cell's tuple. The Sign is applied to the value before display, and to typed or
 * attached values before they go to detach. Every getter that returns the value or its text calls
 * refresh first.
 */
package com.misalia.app.common.document;

import com.misalia.app.common.localledger.LedgerView;
import com.misalia.app.common.textexp.NumericValue;
import com.misalia.app.common.textexp.Value;
import com.misalia.app.common.mlgadgets.Notifier;
import com.misalia.basis.util.lang.Charsets;
import com.misalia.basis.number.NumberFormat;
import com.misalia.basis.number.Decimal;
import com.misalia.app.common.value.Sign;

final class DataCell extends MatrixCell {
	/**
	 * Sign transform fixed at construction. It is applied to the cached value in resolveValue, and
	 * to incoming values in writeTextWithStyle and attach.
	 */
	private final Sign formatter;
	private Decimal cachedValue;
	/**
	 * Precision stamp that the cached value was read at.
	 */
	private int cachedVersion;

	DataCell(CellMatrix positions, ElementPair criteria, CellContext options, LedgerView module) {
		super(positions, criteria, options, module);
		this.formatter = DocumentContext2.resolve(options
				.getDocumentContext(), positions.getLedger().resolveSubtotal(module.getTuple()));
	}

	private NumberFormat getFormatter() {
		return this.context.getFormat();
	}

	@Override
	protected void refresh() {
		// An unchanged stamp means the cached Decimal is still current, so the ledger is not read
		// again.
		if (this.cachedVersion == this.localLedger.getPrecision()) {
			return;
		}
		this.cachedValue = this.localLedger.getDefaultFilter();
		this.cachedVersion = this.localLedger.getPrecision();
	}

	/**
	 * Signed value for display. getDescription and getSettings use the unsigned cachedValue
	 * instead.
	 */
	private Decimal resolveValue() {
		return this.formatter.apply(this.cachedValue);
	}

	@Override
	public Alignment getOutline() {
		return Alignment.RIGHT;
	}

	@Override
	public String getRawText() {
		refresh();
		// Formats without a null check, unlike getTitle and getDescription, which return an empty
		// string when nothing is cached.
		return getFormatter().format(resolveValue());
	}

	@Override
	public String getTitle() {
		refresh();
		if (this.cachedValue == null) {
			return "";
		}
		return getFormatter().formatValue(resolveValue());
	}

	@Override
	public String getDescription() {
		refresh();
		if (this.cachedValue == null) {
			return "";
		}
		// Unlike getTitle, this formats the value before the sign is applied.
		return getFormatter().formatValue(this.cachedValue);
	}

	@Override
	public Value getTextSettings() {
		refresh();
		return new NumericValue(this.cachedValue);
	}

	@Override
	public void writeTextWithStyle(String text, Notifier handler) {
		Decimal val = parseValue(text, handler);
		// Text that neither parse turns into a number is dropped.
		if (val.isNumber()) {
			this.detach(this.formatter.apply(val));
		}
	}

	private Decimal parseValue(String text, Notifier handler) {
		// A null result after Charsets.prepare and finish means nothing usable was typed, and it
		// yields Decimal.EMPTY.
		String withoutUnhandledInput = Charsets.finish(Charsets.prepare(text));
		if (withoutUnhandledInput == null) {
			return Decimal.EMPTY;
		}
		Decimal val = getFormatter().parse(withoutUnhandledInput);
		if (val.isNumber()) {
			return val;
		}
		// Lenient fallback. When it succeeds, message 072 shows the user the input and how it was
		// read.
		val = getFormatter().parseWithFlag(withoutUnhandledInput, true);
		if (val.isNumber()) {
			handler.show(
					DocumentConstants.logger.message("072", withoutUnhandledInput, getFormatter().formatValue(val)));
		}
		return val;
	}

	@Override
	public Decimal getSettings() {
		refresh();
		return this.cachedValue;
	}

	@Override
	public void attach(Decimal value) {
		// Signed the same way as typed input, so both store paths treat the sign alike.
		this.detach(this.formatter.apply(value));
	}

}
