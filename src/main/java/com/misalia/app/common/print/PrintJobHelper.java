package com.misalia.app.common.print;

import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.Copies;
import javax.print.attribute.standard.PrintQuality;

/**
 * Print capabilities.
 */
public final class PrintJobHelper {
    /**
     * One attribute set lives as long as the helper, so choices made in the dialog carry into
     * later print calls.
     */
    private final PrintRequestAttributeSet attributes = new HashPrintRequestAttributeSet();
    private PrinterJob printerJob;
    /**
     * Create a new PrintJobHelper.
     */
    public PrintJobHelper() {
        // Defaults that stay until the dialog or the settings replace them.
        attributes.add(new Copies(1));
        attributes.add(PrintQuality.HIGH);
    }
    /**
     * Display a modal print dialog.
     *
     * @return true if the user positively acknowledges, false if the user cancels the dialog
     */
    public boolean showPrintDialog() {
        if (printerJob == null) {
            // Created once and reused, so print goes to the printer chosen in the dialog.
            printerJob = PrinterJob.getPrinterJob();
        }
        return printerJob.printDialog(attributes);
    }
    /**
     * Print the specified PrintSettings.
     *
     * @param   settings
     *          well configured PrintSettings
     * @throws  PrintException
     *          occurs for all reasons indicating failure
     */
    public void print(PrintSettings settings) {
        if (printerJob == null) {
            printerJob = PrinterJob.getPrinterJob();
        }
        // Settings are applied after the dialog, so for the same category they take precedence
        // over the user's choice.
        applyAttributes(attributes, settings);
        printerJob.setPrintable(settings.getPrintable());
        try {
            printerJob.print(attributes);
        } catch (PrinterException ex) {
            throw new PrintException(ex, printerJob.getPrintService());
        }
    }
    /**
     * Configure the specified attributes from the configured PrintSettings.
     * @param   attributes a Print Attribute Set
     * @param   settings well-configured PrintSettings
     */
    private void applyAttributes(PrintRequestAttributeSet attributes, PrintSettings settings) {
        // Added first, so the orientation, media and printable area below replace any attribute of
        // the same category.
        attributes.addAll(settings.getAttributes());
        attributes.add(settings.getOrientation().getOrientationRequested());
        attributes.add(settings.getPaperSize().getMediaSizeName());
        attributes.add(settings.getPaperSize().getPrintableArea(settings.getOrientation(),
                settings.getMarginLeft(), settings.getMarginTop(),
                settings.getMarginRight(), settings.getMarginBottom()));
    }
}
