/*
 * Panel with two stacked, scrolling text areas for the read and write expressions. Each area gets
 * a titled border whose text is bound to a caption key. That border wraps a five-pixel empty
 * border and the scroll pane's own border. Each area's text is bound to one column of the editor,
 * and ComponentSizer.apply places the two panes in a single column.
 */
package com.misalia.app.swing.accesspermission;

import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.app.common.label.LabelBinder;
import com.misalia.app.common.layout.grid.ComponentSizer;
import com.misalia.app.common.binding.ComponentBinder;
import com.misalia.app.uimodel.permission.PermissionEditor;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import lombok.val;

/**
 * 領域定義式編集用パネルを定義します。
 */
class ExpressionPanel extends JPanel {
    
    private final PermissionEditor model;
    private final CaptionBundle captions;

    ExpressionPanel(PermissionEditor editor, BundleLoader provider) {
        model = editor;
        // Captions are loaded before buildLayout runs, because the border titles are bound from
        // them.
        captions = provider.load(Captions.class);
        buildLayout();
    }
    
    private void buildLayout() {
        val readArea = new JTextArea();
        val read = new JScrollPane(readArea);
        // Created with an empty title; LabelBinder supplies the text from the caption key.
        val readBorder = BorderFactory.createTitledBorder("");
        LabelBinder.bind(captions, readBorder, Captions.KEY_READ_EXPRESSION_TITLE);
        read.setBorder(BorderFactory.createCompoundBorder(readBorder,
                BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5), 
                        read.getBorder())));
        // The read area is bound to the editor's post column, while the write area below is bound
        // to its pre column.
        ComponentBinder.bind(model, readArea, model.getPostColumn());
        
        val writeArea = new JTextArea();
        val write = new JScrollPane(writeArea);
        val writeBorder = BorderFactory.createTitledBorder("");
        LabelBinder.bind(captions, writeBorder, Captions.KEY_WRITE_EXPRESSION_TITLE);
        write.setBorder(BorderFactory.createCompoundBorder(writeBorder,
                BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5), 
                        write.getBorder())));
        ComponentBinder.bind(model, writeArea, model.getPreColumn());
        
        // One column of weight 1.0 and two rows weighted 0.5 each, with the read pane above the
        // write pane.
        ComponentSizer.apply(
                this,
                new double[] { 1.0 },
                new double[] { 0.5, 0.5},
                new Component[][] {
                    {read},
                    {write}
                });
    }
}
