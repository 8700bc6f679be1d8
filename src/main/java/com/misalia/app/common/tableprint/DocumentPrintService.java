/*
 * Adapts a document model to the PrintSettings contract. Paper size, orientation and margins come
 * from the document's definition, the print job is named after the document's display name, and
 * one TablePrinter built at construction serves as both the Printable and the source of the page
 * count.
 */
package com.misalia.app.common.tableprint;

import com.misalia.app.common.document.DocumentDefinition;
import com.misalia.app.common.document.DocumentModel;
import com.misalia.app.common.print.PageOrientation;
import com.misalia.app.common.print.PaperSize;
import com.misalia.app.common.print.PrintSettings;
import com.misalia.basis.util.translation.Translators;

import java.awt.Font;
import java.awt.print.Printable;

import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.JobName;
import javax.swing.UIManager;

public class DocumentPrintService implements PrintSettings {

    private final DocumentModel document;
    private final DocumentDefinition settings;
    private final TablePrinter printable;

    public DocumentPrintService(DocumentModel doc) {
        this.document = doc;
        // Must be assigned before the printer is built, since the font helpers read this.settings.
        this.settings = doc.getSpec();
        this.printable = new TablePrinter(doc, createHeaderFont(), createBodyFont(), Translators.get());
    }

    @Override
    public PaperSize getPaperSize() {
        return this.settings.getPaperSizeValue();
    }

    @Override
    public PageOrientation getOrientation() {
        return this.settings.getPrintSettings();
    }

    @Override
    public int getMarginLeft() {
        return this.settings.getMarginLeft();
    }

    @Override
    public int getMarginTop() {
        return this.settings.getMarginTop();
    }

    @Override
    public int getMarginRight() {
        return this.settings.getMarginRight();
    }

    @Override
    public int getMarginBottom() {
        return this.settings.getMarginBottom();
    }

    @Override
    public PrintRequestAttributeSet getAttributes() {
        PrintRequestAttributeSet set = new HashPrintRequestAttributeSet();
        // A fresh set on each call; the null locale lets JobName use the default locale.
        set.add(new JobName(this.document.getDisplayName(), null));
        return set;
    }

    @Override
    public Printable getPrintable() {
        return this.printable;
    }

    @Override
    public int getPageCount() {
        // Delegated so the count always matches the printer that renders the pages.
        return this.printable.getPageCount();
    }

    private Font createHeaderFont() {
        return this.createFont(Font.BOLD, this.settings.getPageWidth());
    }

    private Font createBodyFont() {
        return this.createFont(Font.PLAIN, this.settings.getPageHeight());
    }

    private Font createFont(int mode, int maxSize) {
        // The style is applied first through the int overload, then the size through the float
        // overload; deriveFont(int) would set the style, not the size.
        return UIManager.getFont("defaultFont").deriveFont(mode).deriveFont((float) maxSize);
    }
}
