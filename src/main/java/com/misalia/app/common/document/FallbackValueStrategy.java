/*
 * Folds document sources into one value: apply merges each complete numeric source into the
 * inherited timestamp and caches a complete non-numeric one, the latest overwriting earlier ones.
 * getHandle returns that cached value if set, otherwise a Decimal of the timestamp; refresh clears
 * it between runs.
 */
package com.misalia.app.common.document;

import com.misalia.basis.number.Decimal;

/**
 * Unlike FirstValueStrategy, incomplete sources are ignored in apply. Only an unresolved value
 * makes the tracker ready.
 */
final class FallbackValueStrategy extends AbstractValueTracker {
	private Decimal cached;

	FallbackValueStrategy(TimestampSource substrategy) {
		super(substrategy);
	}

	@Override
	void refresh() {
		super.refresh();
		this.cached = null;
	}

	@Override
	void apply(DocumentSource cell) {
		if (cell.isComplete()) {
			Decimal val = cell.getSettings();
			if (val.isNumber()) {
				this.timestamp = this.source.combine(this.timestamp, val.unscaledValue());
			} else {
				this.cached = val;
			}
		}
	}

	@Override
	Decimal createHandle(DocumentSource combo) {
		if (combo.isComplete()) {
			Decimal val = combo.getSettings();
			if (val.isNumber()) {
				// A complete numeric source gives INVALID here, although apply merges such values
				// rather than caching them.
				return Decimal.INVALID;
			}
			return val;
		}
		return Decimal.EMPTY;
	}

	@Override
	boolean isReady() {
		return this.cached != null;
	}

	@Override
	Decimal getHandle() {
		return (isReady()) ? this.cached : Decimal.of(this.timestamp, Decimal.PRECISION);
	}

}
