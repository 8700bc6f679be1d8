package com.misalia.app.common.layout;

import java.awt.FontMetrics;

/**
 * Wrapped content alignment in the center.
 */
class CenterAlignment extends TextLineCounter {
    @Override
    int countLines(String line, int maxWidth, FontMetrics metrics) {
        // Half the unused width, rounded toward zero, e.g. (200 - 150) / 2 = 25.
        return (maxWidth - metrics.stringWidth(line)) / 2;
    }
}
