/*
 * Handles entry in the page number field: the typed one-based number is parsed, stored zero-based
 * in pageNumber, and passed to a GoToPageAction that reads it back to compute its delta.
 */
package com.misalia.app.common.print;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PageFieldListener implements ActionListener {
    /**
     * Zero-based target page; typing 3 stores 2. It only changes when the parse succeeds.
     */
    int pageNumber;
    private ActionListener goToPageAction;
    final PrintPreviewDialog preview;
    PageFieldListener(PrintPreviewDialog preview) {
        this.preview = preview;
        goToPageAction = new GoToPageAction(this);
    }
    @Override
    public void actionPerformed(ActionEvent event) {
        String number = preview.pageNumberField.getText();
        try {
            // store desired page number in member for access by GoToPageAction
            pageNumber = Integer.parseInt(number) - 1;
            goToPageAction.actionPerformed(event);
        } catch (NumberFormatException ex) {
            // reset field to current page number
            preview.pageNumberField.setText(Integer.toString(preview.pageIndex + 1));
        }
    }
}
