/*
 * Builds the script text editor. It has a scrollable text pane bound to the model's text property,
 * an edit button to its right, and an info bar below showing the model's source and the caret
 * position. textPane and infoField are package-visible so that CaretPositionListener can match the
 * event source and write the position. The static lineOf and columnOf helpers turn a document
 * offset into the 1-based numbers that listener shows. EditAction reaches the model through this
 * panel's model field.
 */
package com.misalia.app.swing.script;

import com.formdev.flatlaf.extras.FlatSVGIcon;
import com.misalia.app.common.components.render.ComponentDecorator;
import com.misalia.app.common.toolbar.CaptionBinder;
import com.misalia.app.common.toolbar.ToolbarButton;
import com.misalia.app.common.ui.ComponentBinder;
import com.misalia.app.uimodel.script.ScriptModel;
import com.misalia.core.i18n.api.AppContext;
import com.misalia.framework.ui.action.Action2;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.SwingConstants;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.JTextComponent;

 class ScriptEditorPanel extends JPanel {
     
     /**
      * Loaded from the class path and scaled to 16 by 16 pixels.
      */
     private static final Icon editIcon = new FlatSVGIcon(ScriptEditorPanel.class.getClassLoader()
             .getResource("icons/edit.svg")).derive(16, 16);
     
     JTextPane textPane;
     final ScriptModel model;
     private final AppContext context;
     JTextField infoField;
     private final Action2 editAction;

     ScriptEditorPanel(ScriptModel model, AppContext context) {
         // Every field is assigned before buildLayout runs, because building the components reads
         // editAction, model and context.
         this.editAction = new EditAction(this);
         this.model = model;
         this.context = context;
         buildLayout();
     }

     
     private void buildLayout() {
         setLayout(new BorderLayout());
         add(createEditorPanel(), BorderLayout.CENTER);
         add(createInfoBar(), BorderLayout.SOUTH);
     }

     private JPanel createEditorPanel() {
         JPanel editorPanel = new JPanel(new BorderLayout());
            editorPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
            
            textPane = new JTextPane();
            textPane.addCaretListener(new CaretPositionListener(this));
            JScrollPane scrollPane = new JScrollPane(textPane);
            // With no horizontal scroll bar, long lines wrap to the viewport width. The column
            // shown still counts characters from the start of the document line, not from the
            // wrapped row.
            scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
            scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
            editorPanel.add(scrollPane, BorderLayout.CENTER);
            
            List toolbarButtons = new ArrayList<>();
            toolbarButtons.add(new ToolbarButton(context.getCaptions(Captions.class), "button.edit", editIcon,
                SwingConstants.LEFT, editAction));
            JPanel buttonsPanel = CaptionBinder.createToolbar(model, toolbarButtons, null);
            buttonsPanel.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 0));
            
            editorPanel.add(buttonsPanel, BorderLayout.EAST);
           
            // Binds the pane's text to the model's text property, so the editor and the model show
            // the same script.
            ComponentBinder.bind(model,
                    textPane, model.getTextProperty());
            
            return editorPanel;
     }

     private JPanel createInfoBar() {
         JPanel panel = new JPanel();
         panel.setLayout(new BoxLayout(panel, BoxLayout.LINE_AXIS));
         panel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
         panel.add(createSourceField());
         panel.add(createPositionField());
         return panel;
     }

     private Component createPositionField() {
         // Kept in a field because CaretPositionListener writes either "line:column" or an error
         // message into it.
         infoField = new JTextField();
         infoField.setEditable(false);
         ComponentDecorator.setFixedWidth(infoField, 100);
         infoField.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
         infoField.setHorizontalAlignment(SwingConstants.RIGHT);
         return infoField;
     }

     private Component createSourceField() {
         JTextField field = new JTextField();
         field.setEditable(false);
         // The read-only source field is bound to the model's source property, and the binding is
         // registered with CaptionBinder under the context.
         CaptionBinder.register(context, ComponentBinder.bind(model, field, model.getSourceProperty()));
         ComponentDecorator.setFixedWidth(field, 100);
         field.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
         return field;
     }
     
     
     
     // 1-based line number of the given offset
     static int lineOf(JTextComponent pane, int pos) throws BadLocationException {
         // Offsets below zero or beyond the document length are rejected. An offset equal to the
         // length is allowed, as for a caret after the last character.
         if (pos < 0) 
             throw new BadLocationException("Can't translate offset to line", -1);
         Document doc = pane.getDocument();
         if (doc.getLength() < pos)
             throw new BadLocationException("Can't translate offset to line", doc.getLength() + 1);
         Element map = doc.getDefaultRootElement();
         return map.getElementIndex(pos) + 1;
     }
     
     // 1-based column of the offset within the given 0-based line
     static int columnOf(JTextComponent pane, int pos, int line) throws BadLocationException {
         Element map = pane.getDocument().getDefaultRootElement();
         // The line index is 0-based. It must be at least zero and below the root element's child
         // count.
         if (line < 0) 
             throw new BadLocationException("Negative line", -1);
         if (map.getElementCount() <= line)
             throw new BadLocationException("No such line", pane.getDocument().getLength() + 1);
         return pos - map.getElement(line).getStartOffset() + 1;
     }
     
 }
