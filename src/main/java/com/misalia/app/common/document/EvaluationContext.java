package com.misalia.app.common.document;

/**
 * How a cell range is aggregated: each evaluation gets a new tracker.
 */
interface EvaluationContext {

    AbstractValueTracker getTracker();
}
