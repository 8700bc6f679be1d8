package com.misalia.app.common.document;

import com.misalia.basis.value.ValueResult;

/**
 * Tracks a combined timestamp over resolved values. cached holds the latest unresolved value, or
 * UNSET once any incomplete source is seen.
 */
final class FirstValueStrategy extends AbstractValueTracker {
	private ValueResult cached;

	FirstValueStrategy(TrackerContext substrategy) {
		super(substrategy);
	}

	@Override
	void refresh() {
		super.refresh();
		this.cached = null;
	}

	@Override
	void apply(DocumentSource combo) {
		if (combo.isComplete()) {
			ValueResult val = combo.getSettings();
			if (val.isResolved()) {
				this.timestamp = this.source.combine(this.timestamp, val.getTimestamp());
			} else {
				this.cached = val;
			}
		} else {
			// An incomplete source makes isReady true, so getHandle returns UNSET.
			this.cached = ValueResult.UNSET;
		}
	}

	@Override
	ValueResult createHandle(DocumentSource combo) {
		if (combo.isComplete()) {
			return combo.getSettings();
		}
		return ValueResult.UNSET;
	}

	@Override
	boolean isReady() {
		return this.cached != null;
	}

	@Override
	ValueResult getHandle() {
		// When nothing is cached, the result carries only the combined timestamp.
		return isReady() ? this.cached : new ValueResult(this.timestamp);
	}

}
