/*
 * Makes hyperlinks inside HTML cell renderers usable in a JTable. Renderers are only painted, so
 * for the cell under the mouse it recreates the renderer component, maps the point into that
 * component's text and reads the enclosing anchor's href. A left click opens the href in the
 * desktop browser, and hovering over a link sets the hand cursor on the table. installOn registers
 * both listener roles, and events whose source is not a JTable are ignored.
 */
package com.misalia.app.swing.document;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.TableCellRenderer;
import javax.swing.text.AttributeSet;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLDocument;

public class HtmlLinkMouseListener extends MouseAdapter implements MouseMotionListener {
    public HtmlLinkMouseListener() {
    }

    void installOn(JComponent comp) {
        comp.addMouseListener(this);
        comp.addMouseMotionListener(this);
    }

    public void mouseClicked(MouseEvent e) {
        if (e.getSource() instanceof JTable) {
            JTable table = (JTable) e.getSource();
            int row = table.rowAtPoint(e.getPoint());
            int column = table.columnAtPoint(e.getPoint());

            // rowAtPoint and columnAtPoint give -1 outside the table, which skips the lookup.
            if (row >= 0 && column >= 0) {
                // Asks the renderer to configure its component for this cell's value, selection
                // and focus, so the pane holds the cell's own document.
                TableCellRenderer renderer = table.getCellRenderer(row, column);

                Component c = renderer.getTableCellRendererComponent(
                        table, table.getValueAt(row, column),
                        table.isCellSelected(row, column), table.hasFocus(),
                        row, column);
                if (c instanceof JEditorPane) {
                    JEditorPane pane = (JEditorPane) c;

                    if (SwingUtilities.isLeftMouseButton(e)) {
                        Point pt;

                        // The event point is shifted into cell coordinates wherever the table's
                        // parent sits. Example: a cell at
                        // (100, 40) and a click at (130, 52) give (30, 12).
                        Point location = table.getCellRect(row, column, false).getLocation();
                        pt = new Point((int)(e.getX() - location.getX()), (int)(e.getY() - location.getY()));

                        // viewToModel gives a document offset. The character inspected is the one
                        // before that offset, so pos must be at least 1. Example: pos 5 inspects
                        // the element of character 4.
                        int pos = pane.viewToModel(pt);
                        if (pos > 0) {
                            Document doc = pane.getDocument();
                            if (doc instanceof HTMLDocument) {
                                HTMLDocument hdoc = (HTMLDocument) doc;
                                Element elem = hdoc.getCharacterElement(pos - 1);

                                // An anchor's attributes are stored as a nested set under the A
                                // tag in the character element's attributes; null means the text
                                // is not inside a link.
                                AttributeSet a = (AttributeSet) elem.getAttributes().getAttribute(HTML.Tag.A);
                                if (a != null) {
                                    String href = (String) a.getAttribute(HTML.Attribute.HREF);
                                    if (href != null) {

                                        // A malformed href or a browser failure is swallowed, so
                                        // the click has no visible effect.
                                        try {
                                            java.awt.Desktop.getDesktop()
                                                    .browse(new URI(href));
                                        } catch (IOException|URISyntaxException ex) {
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private static final Cursor handCursor = Cursor.getPredefinedCursor(
            Cursor.HAND_CURSOR);

    /**
     * Mirrors the click lookup without the button check, using the same cell-relative offset, so
     * the hand cursor appears exactly where a left click would open a link.
     */
    public void mouseMoved(MouseEvent e) {
        if (e.getSource() instanceof JTable) {
            JTable table = (JTable) e.getSource();
            int row = table.rowAtPoint(e.getPoint());
            int column = table.columnAtPoint(e.getPoint());

            if (row >= 0 && column >= 0) {
                TableCellRenderer renderer = table.getCellRenderer(row, column);

                Component c = renderer.getTableCellRendererComponent(
                        table, table.getValueAt(row, column),
                        table.isCellSelected(row, column), table.hasFocus(),
                        row, column);
                if (c instanceof JEditorPane) {
                    JEditorPane pane = (JEditorPane) c;

                    Point pt;

                    Point location = table.getCellRect(row, column, false).getLocation();
                    pt = new Point((int)(e.getX() - location.getX()), (int)(e.getY() - location.getY()));

                    int pos = pane.viewToModel(pt);
                    if (pos > 0) {
                        Document doc = pane.getDocument();
                        if (doc instanceof HTMLDocument) {
                            HTMLDocument hdoc = (HTMLDocument) doc;
                            Element elem = hdoc.getCharacterElement(pos - 1);

                            AttributeSet a = (AttributeSet) elem.getAttributes().getAttribute(HTML.Tag.A);
                            if (a != null) {
                                String href = (String) a.getAttribute(HTML.Attribute.HREF);
                                if (href != null) {
                                    table.setCursor(handCursor);
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
