package com.misalia.app.common.print;

import com.misalia.basis.exception.ApplicationException;

import java.awt.print.PrinterException;

import javax.print.PrintService;

public final class PrintException extends ApplicationException {
    /**
     * @param   ex the original cause
     * @param   printService the PrintService that caused the exception
     */
    public PrintException(final PrinterException ex, final PrintService printService) {
        // Message "003" is built from the print service name and the cause's localized message;
        // the cause is kept.
        super(PrintMessages.LOGGER.format("003", new Object[]{printService.getName(), ex.getLocalizedMessage()}), ex);
    }
}
