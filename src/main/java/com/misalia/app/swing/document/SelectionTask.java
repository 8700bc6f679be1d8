package com.misalia.app.swing.document;

/**
 * Moves the caret of a field value editor to the end of its text once the editor is shown, so
 * that typing goes after the text.
 */
class SelectionTask implements Runnable {
  final TextFieldCellEditor editor;

  SelectionTask(TextFieldCellEditor editor) {
    this.editor = editor;
  }

  @Override
  public void run() {
    int length = editor.textField.getDocument().getLength();
    editor.textField.select(length, length);
  }
}
