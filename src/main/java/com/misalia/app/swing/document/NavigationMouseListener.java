/*
 * Makes a navigation label act as a button: a click runs the action only while it is available,
 * and hovering shows the hand cursor only then. A null cursor, set on exit or when unavailable,
 * lets the label inherit its parent's cursor.
 */
package com.misalia.app.swing.document;

import com.misalia.app.common.ui.ButtonAction;

import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;

class NavigationMouseListener extends MouseAdapter {
  final ButtonAction item;
  final DocumentPanel owner;
  final JLabel label;
  final Cursor handCursor;

  NavigationMouseListener(DocumentPanel owner, ButtonAction item, JLabel label, Cursor handCursor) {
    this.owner = owner;
    this.item = item;
    this.label = label;
    this.handCursor = handCursor;
  }

  @Override
  public void mouseClicked(MouseEvent e) {
    if (item.isAvailable()) {
      item.execute();
    }
  }

  @Override
  public void mouseEntered(MouseEvent e) {
    if (item.isAvailable()) {
      label.setCursor(handCursor);
    } else {
      label.setCursor(null);
    }
  }

  @Override
  public void mouseExited(MouseEvent e) {
    label.setCursor(null);
  }
}
