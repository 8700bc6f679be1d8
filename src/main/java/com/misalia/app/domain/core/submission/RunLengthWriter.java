/*
 * Remembers the last entry's style flag, format and value together with a repeat count, so
 * identical writes in a row produce one entry line followed by one 'R' line. The caller must call
 * flush after the last write, or the count of a trailing run is never written.
 */
package com.misalia.app.domain.core.submission;

import com.misalia.basis.util.lang.ObjectUtil;

import java.io.IOException;

// Writes entries line by line, collapsing consecutive repeats into an 'R' count line.
class RunLengthWriter {
    private final Appendable output;
    private int repeatCount;
    private boolean lastFlag;
    private ValueFormat lastFormat;
    private String lastValue;

    RunLengthWriter(Appendable output) {
        this.output = output;
    }

    /**
     * Format is compared by identity and hasDetail is not compared, so entries that differ only in
     * hasDetail count as repeats. Writing A, A, A, B gives the A line, then R2, then the B line.
     */
    final void write(boolean styleChanged, ValueFormat format, boolean hasDetail,
    String value) {
        if(styleChanged == lastFlag
        && lastFormat == format 
        && ObjectUtil.equal(value, this.lastValue)) {
            ++repeatCount;
        }
        else {
            flush();
            ResponseWriter2.writeEntry(
                output,
                styleChanged,
                format,
                hasDetail,
                value);
            writeNewline();
            lastFlag = styleChanged;
            lastFormat = format;
            lastValue = value;
        }
    }

    /**
     * Forgets the remembered entry even when no count is pending, so a write after flush starts a
     * new run. repeatCount is zeroed only after 'R' and the number have been appended.
     */
    void flush() {
        lastFlag = false;
        lastFormat = null;
        lastValue = null;
        if(repeatCount == 0) {
            return;
        }
        try {
            output.append('R');
            output.append(Integer.toString(repeatCount));
            repeatCount = 0;
            writeNewline();
        }
        catch(IOException ex) {
            throw new RuntimeException(ex);
        }
    }

    private void writeNewline() {
        try {
            output.append(ResponseWriter2.NEWLINE);
        }
        catch(IOException ex) {
            throw new RuntimeException(ex);
        }
    }
}
