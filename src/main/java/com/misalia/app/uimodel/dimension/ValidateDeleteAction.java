/*
 * Runs the current dimension's issue check against the editor's metrics and reports the outcome as
 * an exception.
 */
package com.misalia.app.uimodel.dimension;

import com.misalia.app.common.dimension.meta.MetricQuery;
import com.misalia.app.common.model.ActionBase;
import com.misalia.basis.error.Issue;
import com.misalia.basis.error.IssueException;
import java.util.List;

class ValidateDeleteAction extends ActionBase {
	final DimensionModel editor;

	ValidateDeleteAction(DimensionModel editor) {
		this.editor = editor;
	}

	protected void perform() {
		// the result is always reported through an IssueException
		final List missingFacts = editor.current
				.getDimension()
				.findIssues(MetricQuery.of(editor
						.getMetrics()));
		// An empty result becomes a single issue created by ErrorCodes.LOGGER with "001" and the
		// current dimension. Otherwise all found issues are thrown together.
		if (missingFacts.isEmpty()) {
			Issue error = ErrorCodes.LOGGER.create("001",
					new Object[] { editor.current.getDimension() });
			throw new IssueException(error);
		}
		throw new IssueException(missingFacts);
	}

	@Override
	public boolean canPerform() {
		if (!(editor.isReady())) {
			return false;
		}
		// perform dereferences current, so it must be set.
		if (editor.current == null) {
			return false;
		}
		return true;
	}
}
