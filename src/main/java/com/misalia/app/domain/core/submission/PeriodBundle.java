package com.misalia.app.domain.core.submission;

import com.misalia.basis.label.Label;

import java.util.List;

/**
 * The period calendar of an application's processes with the layout and display options they are
 * shown with.
 */
final class PeriodBundle {

	private final List<Label> periodLabels;

	private final Object layout;

	private final Object displayOptions;

	PeriodBundle(final List<Label> periodLabels, final Object layout, final Object displayOptions) {
		this.periodLabels = periodLabels;
		this.layout = layout;
		this.displayOptions = displayOptions;
	}
}
