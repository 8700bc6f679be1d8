package com.misalia.app.engine.core.render;

/**
 * Stand-in for the report renderer, which draws a saved document as its report: no part holds the
 * rendering engine, so nothing is drawn and no result is given (the callers then hand on only what
 * they saved).
 */
public class ReportRenderer {

    /**
     * @return the step that draws the report, or null when there is nothing to draw
     */
    public RenderResult render(final RenderRequest request) {
        return null;
    }
}
