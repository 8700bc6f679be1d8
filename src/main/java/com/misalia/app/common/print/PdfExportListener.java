/*
 * Writes every preview page to a PDF file. The action asks for a target file, and on approval
 * exportPdf builds a document sized to the paper in the chosen orientation. It then prints each
 * page through the settings' Printable onto a fresh PDF graphics context. A wait cursor is shown
 * during the export and restored afterwards.
 */
package com.misalia.app.common.print;

import com.lowagie.text.Document;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfWriter;
import com.misalia.basis.util.io.IoUtil;

import java.awt.Cursor;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.Printable;
import java.io.File;
import java.io.FileOutputStream;

import javax.swing.JFileChooser;

/**
 * Save the previewed document to PDF file.
 *
 */
class PdfExportListener implements ActionListener {
    final PrintPreviewDialog preview;
    PdfExportListener(PrintPreviewDialog preview) {
        this.preview = preview;
    }
    @Override
    public void actionPerformed(ActionEvent event) {
        // Uses the chooser supplied by the dialog's provider when there is one, and otherwise a
        // new chooser; the provider is called twice.
        JFileChooser fc = preview.fileChooserProvider.get() == null ? new JFileChooser() : preview.fileChooserProvider.get();
        fc.setCurrentDirectory(new File(System.getProperty("user.dir")));
        fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
        fc.setAcceptAllFileFilterUsed(false);
        fc.setFileFilter(new com.misalia.app.common.components.FileExtensionFilter("pdf", "Adobe Portable Document Format"));
        // Only an approved selection triggers the export; cancelling the dialog or closing it does
        // nothing.
        if (fc.showDialog(preview, "Select") == JFileChooser.APPROVE_OPTION) {
            exportPdf(fc.getSelectedFile());
        }
    }
    private void exportPdf(File file) {
        FileOutputStream out = null;
        try {
            preview.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            Rectangle mediaRect = new Rectangle(
                preview.printSettings.getOrientation().getWidth(preview.printSettings.getPaperSize()),
                preview.printSettings.getOrientation().getHeight(preview.printSettings.getPaperSize()));

            Document document = new Document(mediaRect);
            out = new FileOutputStream(file);
            PdfWriter writer = PdfWriter.getInstance(document, out);

            document.open();
            int pageCount = preview.printSettings.getPageCount();
            Printable printable = preview.printSettings.getPrintable();
            for (int pageIndex = 0; pageIndex < pageCount; pageIndex++) {
                // Opening the document already starts the first page, so a new page is begun only
                // before the second and later pages.
                if (pageIndex > 0) {
                    document.newPage();
                }
                // Each page gets its own graphics context covering the full media size, and it is
                // disposed after that page is printed, before the next one starts.
                Graphics2D graphics = writer.getDirectContent().createGraphics(mediaRect.getWidth(), mediaRect.getHeight(), PrintPreviewDialog.FONT_MAPPER);
                printable.print(graphics, preview.createPageFormat(), pageIndex);
                graphics.dispose();
            }
            document.close();
        } catch (Exception ex) {
            // Any failure, I/O or printing, is rethrown unchecked, but only after the finally
            // block has restored the cursor and closed the stream.
            throw new RuntimeException(ex);
        } finally {
            preview.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            IoUtil.close(out);
        }
    }
}
