/*
 * Makes HTML links inside table cells clickable. After install registers it for mouse and motion
 * events, each event on a JTable asks the cell's renderer for its component. When that component
 * is a JEditorPane holding an HTMLDocument, the mouse point is shifted to cell coordinates and
 * mapped to a document offset, and the character before that offset is checked for an anchor with
 * an href. A left click opens that address with the desktop browser, and mouse movement shows the
 * hand cursor only while the pointer is over such a link.
 */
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
import javax.swing.text.AttributeSet;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLDocument;

/**
 * opens a page in the default browser, if an a href is clicked,
 * and shows a hand cursor over such links.
 */
public class LinkMouseHandler extends MouseAdapter implements MouseMotionListener {
	private static final Cursor handCursor = Cursor.getPredefinedCursor(Cursor.HAND_CURSOR);

	void install(JComponent component) {
		component.addMouseListener(this);
		component.addMouseMotionListener(this);
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		if (e.getSource() instanceof JTable) {
			JTable table = (JTable) e.getSource();
			int row = table.rowAtPoint(e.getPoint());
			int column = table.columnAtPoint(e.getPoint());

			// Points outside any cell give -1 and are ignored.
			if(row < 0 || column < 0) return;

			// Renderer components are not children of the table, so the component is produced anew
			// for this cell's value in order to inspect its text.
			Component rendererComponent = table.getCellRenderer(row, column).
					getTableCellRendererComponent(table, table.getValueAt(row, column),
							table.isCellSelected(row, column), table.hasFocus(), row, column);
			if (rendererComponent instanceof JEditorPane) {
				JEditorPane editorPane = (JEditorPane) rendererComponent;
				if (SwingUtilities.isLeftMouseButton(e)) {
					// the event point is made relative to the cell
					Point cellOrigin = table.getCellRect(row, column, false).getLocation();
					Point relativePoint = new Point((int) (e.getX() - cellOrigin.getX()),
							(int) (e.getY() - cellOrigin.getY()));

					int offset = editorPane.viewToModel(relativePoint);
					// The character element is read at offset - 1, so offset 0, which has no
					// preceding character, is skipped.
					if (offset > 0) {
						Document document = editorPane.getDocument();
						if (document instanceof HTMLDocument) {
							HTMLDocument htmlDocument = (HTMLDocument) document;
							Element charElement = htmlDocument.getCharacterElement(offset - 1);
							AttributeSet attributes = charElement.getAttributes();
							AttributeSet anchorAttributes = (AttributeSet) attributes
									.getAttribute(HTML.Tag.A);

							if (anchorAttributes != null) {
								// anchor is found
								String url = (String) anchorAttributes.getAttribute(HTML.Attribute.HREF);
								if (url != null) {
									// Browser errors and malformed addresses are ignored, so a
									// click on a bad link does nothing.
									try {
										Desktop.getDesktop().browse(new URI(url));
									} catch (IOException ignored) {
									} catch (URISyntaxException ignored) {
									}
								}
							}
						}
					}
				}
			}
		}
	}

	// mouse motion helpers
	@Override
	public void mouseMoved(MouseEvent e) {
		if (e.getSource() instanceof JTable) {
			JTable table = (JTable) e.getSource();
			// The cursor is reset first, so the hand is cleared whenever the pointer leaves a link
			// or moves onto a cell without an editor pane.
			table.setCursor(Cursor.getDefaultCursor());
			int row = table.rowAtPoint(e.getPoint());
			int column = table.columnAtPoint(e.getPoint());

			if(row < 0 || column < 0) return;

			Component rendererComponent = table.getCellRenderer(row, column).
				getTableCellRendererComponent(table, table.getValueAt(row, column),
						table.isCellSelected(row, column), table.hasFocus(), row, column);
			if (rendererComponent instanceof JEditorPane) {
				JEditorPane editorPane = (JEditorPane) rendererComponent;
				// the event point is made relative to the cell
				Point cellOrigin = table.getCellRect(row, column, false).getLocation();
				Point relativePoint = new Point((int) (e.getX() - cellOrigin.getX()),
						(int) (e.getY() - cellOrigin.getY()));

				int offset = editorPane.viewToModel(relativePoint);
				if (offset > 0) {
					Document document = editorPane.getDocument();
					if (document instanceof HTMLDocument) {
						HTMLDocument htmlDocument = (HTMLDocument) document;
						Element charElement = htmlDocument.getCharacterElement(offset - 1);
						AttributeSet attributes = charElement.getAttributes();
						AttributeSet anchorAttributes = (AttributeSet) attributes.getAttribute(HTML.Tag.A);

						if (anchorAttributes != null) {
							// anchor is found
							String url = (String) anchorAttributes.getAttribute(HTML.Attribute.HREF);
							if (url != null) {
								table.setCursor(handCursor);
							}
						}
					}
				}
			}
		}
	}
}
