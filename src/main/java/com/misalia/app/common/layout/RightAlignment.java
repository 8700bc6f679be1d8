package com.misalia.app.common.layout;

import java.awt.FontMetrics;

/**
 * Wrapped content alignment to the right.
 */
class RightAlignment extends TextLineCounter {
    @Override
    int countLines(String line, int maxWidth, FontMetrics metrics) {
        // Offset is the unused width, e.g. 200 - 150 = 50; it is negative when the line is wider
        // than the box.
        return maxWidth - metrics.stringWidth(line);
    }
}
