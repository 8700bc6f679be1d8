package com.misalia.app.swing.document;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Records that Enter ended an edit of a field value editor, so that the edited cell's row and
 * column are fitted again when the edit stops ({@link TextFieldEditorListener}).
 */
class FieldKeyHandler extends KeyAdapter {
  final TextFieldCellEditor editor;

  FieldKeyHandler(TextFieldCellEditor editor) {
    this.editor = editor;
  }

  @Override
  public void keyPressed(KeyEvent event) {
    if (event.getKeyCode() == KeyEvent.VK_ENTER) {
      editor.needsResize = true;
    }
  }
}
