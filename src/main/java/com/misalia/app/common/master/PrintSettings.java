package com.misalia.app.common.master;

import com.misalia.app.common.print.PageOrientation;
import com.misalia.app.common.print.PaperSize;

/**
 * The page that a change report is printed on: its paper and orientation.
 */
public interface PrintSettings {

    /** A4 portrait, the page that a change document lays out. */
    PrintSettings DEFAULT = new PrintSettings() {
        @Override
        public PaperSize getPaperSize() {
            return PaperSize.A4;
        }

        @Override
        public PageOrientation getOrientation() {
            return PageOrientation.PORTRAIT;
        }
    };

    PaperSize getPaperSize();

    PageOrientation getOrientation();
}
