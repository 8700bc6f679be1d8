/*
 * Tracks values over a run of sources. Numeric values are folded into the inherited timestamp
 * through source.combine. A non-numeric value, or an incomplete source, sets a fixed result that
 * getHandle returns instead of the folded total.
 */
package com.misalia.app.common.document;

import com.misalia.basis.number.Decimal;

final class FirstValueStrategy extends AbstractValueTracker {
	private Decimal cached;

	FirstValueStrategy(TimestampSource substrategy) {
		super(substrategy);
	}

	@Override
	void refresh() {
		super.refresh();
		// null means no fixed result yet, so getHandle falls back to the folded timestamp.
		this.cached = null;
	}

	@Override
	void apply(DocumentSource combo) {
		if (combo.isComplete()) {
			Decimal val = combo.getSettings();
			if (val.isNumber()) {
				this.timestamp = this.source.combine(this.timestamp, val.unscaledValue());
			} else {
				this.cached = val;
			}
		} else {
			this.cached = Decimal.EMPTY;
		}
	}

	@Override
	Decimal createHandle(DocumentSource combo) {
		if (combo.isComplete()) {
			return combo.getSettings();
		}
		return Decimal.EMPTY;
	}

	@Override
	boolean isReady() {
		return this.cached != null;
	}

	@Override
	Decimal getHandle() {
		// Example: after numbers only, the result is Decimal.of(timestamp, PRECISION). After an
		// incomplete source, it is Decimal.EMPTY.
		return isReady() ? this.cached : Decimal.of(this.timestamp, Decimal.PRECISION);
	}

}
