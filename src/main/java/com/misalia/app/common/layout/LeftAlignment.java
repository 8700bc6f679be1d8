package com.misalia.app.common.layout;

import java.awt.FontMetrics;

/**
 * Wrapped content alignment to the left.
 */
class LeftAlignment extends TextLineCounter {
    @Override
    int countLines(String line, int maxWidth, FontMetrics metrics) {
        // A zero offset, so every line starts at the box's left edge.
        return 0;
    }
}
