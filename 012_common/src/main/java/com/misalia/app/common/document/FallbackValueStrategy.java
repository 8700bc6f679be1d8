package com.misalia.app.common.document;

import com.misalia.basis.value.ValueResult;

/**
 * Unlike FirstValueStrategy, incomplete sources are ignored in apply. Only an unresolved value
 * makes the tracker ready.
 */
final class FallbackValueStrategy extends AbstractValueTracker {
	private ValueResult cached;

	FallbackValueStrategy(TrackerContext substrategy) {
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
			ValueResult val = cell.getSettings();
			if (val.isResolved()) {
				this.timestamp = this.source.combine(this.timestamp, val.getTimestamp());
			} else {
				this.cached = val;
			}
		}
	}

	@Override
	ValueResult createHandle(DocumentSource combo) {
		if (combo.isComplete()) {
			ValueResult val = combo.getSettings();
			if (val.isResolved()) {
				return ValueResult.REJECTED;
			}
			return val;
		}
		return ValueResult.NOT_SET;
	}

	@Override
	boolean isReady() {
		return this.cached != null;
	}

	@Override
	ValueResult getHandle() {
		return (isReady()) ? this.cached : new ValueResult(this.timestamp);
	}

}
