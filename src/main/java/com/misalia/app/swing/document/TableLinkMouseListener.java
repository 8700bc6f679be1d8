package com.misalia.app.swing.document;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Desktop;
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

/**
 * Detects mouse interaction with URLs (HTML links) embedded in the cells of a {@link JTable}.<br>
 * <br>
 * Processing has to be delegated to the renderer component that has been used for the
 * cell where the mouse event occurred. Especially,
 * this listener is resposible to invoke the system browser for a clicked link.
 * <br><br>
 * Drawing the "hand" cursor when operating over an URL is directly invoked at the table level.
 */
public class TableLinkMouseListener extends MouseAdapter implements MouseMotionListener {

    // ______________________________________________________________________________________________
    // class constants
    private static final Cursor handCursor = Cursor.getPredefinedCursor( Cursor.HAND_CURSOR );


    // ______________________________________________________________________________________________
    //  constructors

    public TableLinkMouseListener() {
    }


    // ______________________________________________________________________________________________
    // public interface

    /**
     * Registers this instance as the mouse/mouse-motion listener of
     * the given component.
     */
    void addListeners(JComponent target) {
        // Both listener kinds are needed: clicks open links and moves switch the cursor. Swing
        // does not drop duplicates, so calling this twice on one component delivers each event
        // twice.
        target.addMouseListener( this );
        target.addMouseMotionListener( this );
    }


    @Override
    public void mouseClicked(MouseEvent event) {
        // Only JTable sources are handled, because mapping the point to a cell needs the table's
        // row and column lookup.
        if (event.getSource() instanceof JTable) {
            JTable table = (JTable)event.getSource();
            int targetRow = table.rowAtPoint(event.getPoint());
            int targetColumn = table.columnAtPoint(event.getPoint());
            // rowAtPoint and columnAtPoint return -1 outside any cell, so nothing happens there.
            if (targetRow >= 0 && targetColumn >= 0) {
                // delegate receiving the target value to the renderer responsible
                // for the cell where clic has occurred
                TableCellRenderer tcr = table.getCellRenderer(targetRow, targetColumn);
                // The renderer is asked to set up its component for this exact cell, so the
                // component's document holds this cell's content before the hit test.
                Component c = tcr.getTableCellRendererComponent(
                    table, table.getValueAt(targetRow, targetColumn),
                    table.isCellSelected(targetRow, targetColumn), table.hasFocus(),
                    targetRow, targetColumn);
                // Only editor-pane renderers can hold HTML links. Cells drawn by any other
                // renderer are ignored.
                if (c instanceof JEditorPane) {
                    JEditorPane rendererComponent = (JEditorPane)c;
                    // find the position in the text
                    if (SwingUtilities.isLeftMouseButton(event)) {
                        // The event point is made relative to the cell's top-left corner. For
                        // example, a cell at (200, 40) and a click at (215, 52) give (15, 12).
                        Point cellStartPoint = table.getCellRect(targetRow, targetColumn, false).getLocation();
                        Point translatedPoint = new Point((int)(event.getX() - cellStartPoint.getX()), (int)(event.getY() - cellStartPoint.getY()));
                        int pos = rendererComponent.viewToModel(translatedPoint);
                        // Offset 0 is skipped, so pos - 1 below is never negative.
                        if (pos > 0) {
                            Document doc = rendererComponent.getDocument();
                            if (doc instanceof HTMLDocument) {
                                HTMLDocument hdoc = (HTMLDocument)doc;
                                // The character element just before the model offset is the one
                                // inspected.
                                Element e = hdoc.getCharacterElement(pos - 1);
                                AttributeSet attributes = e.getAttributes();
                                // HTMLDocument stores an <a> tag as a nested attribute set under
                                // HTML.Tag.A on the character element, and the href is inside that
                                // set.
                                AttributeSet anchor = (AttributeSet)attributes.getAttribute(HTML.Tag.A);
                                if (anchor != null) {
                                    String href = (String)anchor.getAttribute(HTML.Attribute.HREF);
                                    if (href != null) {
                                        try {
                                            // Opens the href in the system's default browser. A
                                            // malformed URI or a failed launch is caught and does
                                            // not leave the event handler.
                                            Desktop.getDesktop().browse( new URI(href) );
                                        }
                                        catch (IOException | URISyntaxException e2) {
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


    @Override
    public void mouseMoved(MouseEvent event) {
        // Uses the same cell and point mapping as mouseClicked, with no mouse-button check.
        if (event.getSource() instanceof JTable) {
            JTable table = (JTable)event.getSource();
            table.setCursor(Cursor.getDefaultCursor());
            int targetRow = table.rowAtPoint(event.getPoint());
            int targetColumn = table.columnAtPoint(event.getPoint());
            if (targetRow >= 0 && targetColumn >= 0) {
                // delegate receiving the target value to the renderer responsible
                // for the cell under the mouse
                TableCellRenderer tcr = table.getCellRenderer(targetRow, targetColumn);
                Component c = tcr.getTableCellRendererComponent(
                    table, table.getValueAt(targetRow, targetColumn),
                    table.isCellSelected(targetRow, targetColumn), table.hasFocus(),
                    targetRow, targetColumn);
                if (c instanceof JEditorPane) {
                    JEditorPane rendererComponent = (JEditorPane)c;
                    Point cellStartPoint = table.getCellRect(targetRow, targetColumn, false).getLocation();
                    Point translatedPoint = new Point((int)(event.getX() - cellStartPoint.getX()), (int)(event.getY() - cellStartPoint.getY()));
                    int pos = rendererComponent.viewToModel(translatedPoint);
                    if (pos > 0) {
                        Document doc = rendererComponent.getDocument();
                        if (doc instanceof HTMLDocument) {
                            HTMLDocument hdoc = (HTMLDocument)doc;
                            // attributes of the character before the model position
                            Element e = hdoc.getCharacterElement(pos - 1);
                            AttributeSet attributes = e.getAttributes();
                            AttributeSet anchor = (AttributeSet)attributes.getAttribute(HTML.Tag.A);
                            if (anchor != null) {
                                String href = (String)anchor.getAttribute(HTML.Attribute.HREF);
                                if (href != null) {
                                    // The cursor is set on the whole table, not on the cell.
                                    table.setCursor( handCursor );
                                }
                            }
                        }
                    }
                }
            }
        }
    }


}
