/*
 * Shows the caret's line and column in the script editor's info field each time the caret moves.
 * Events from any other text pane are ignored. The line and column come from the panel's static
 * lineOf and columnOf helpers and are written as "line:column".
 */
package com.misalia.app.swing.script;

import javax.swing.JTextPane;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.text.BadLocationException;

 class CaretPositionListener implements CaretListener {
     final ScriptEditorPanel editorPanel;
     
     CaretPositionListener(ScriptEditorPanel editorPanel) {
         this.editorPanel = editorPanel;
     }
     
     @Override
     public void caretUpdate(CaretEvent e) {
         JTextPane textPane = (JTextPane)e.getSource();
         if (textPane != editorPanel.textPane) {
             return;
         }
         try {
             // modelToView returns null before the pane has been laid out. In that case, or when
             // the offset is rejected, the field keeps its old text.
             if (textPane.modelToView(textPane.getCaret().getDot()) == null) {
                 return;
             }
         }
         catch(BadLocationException ex) {
             return;
         }
         catch(IllegalArgumentException ex) {
             return;
         }
         
         try {
             int offset = editorPanel.textPane.getCaretPosition();
             int line = ScriptEditorPanel.lineOf(editorPanel.textPane, offset);
             int column = ScriptEditorPanel.columnOf(editorPanel.textPane, offset, line - 1);
             editorPanel.infoField.setText(line + ":" + column);
         }
         catch (BadLocationException ble) {
             editorPanel.infoField.setText(ble.getMessage());
         }
     }
 }
