package com.misalia.app.common.document;

import com.misalia.app.common.print.PrintSettings;

/**
 * A document laid out for printing (the design panel's print preview): its pages as the print
 * settings give them, under its title.
 */
public interface PrintableDocument extends PrintSettings {

    /** The title that the preview shows the document under. */
    String getTitle();
}
