package com.misalia.app.api.model.calc;

/**
 * Turns a recalculation request into the step that runs it.
 */
public interface RecalculationService {

    /**
     * Null when the request has nothing to recalculate.
     */
    RecalculationStep createStep(RecalculationRequest request);
}
