/*
 * Binds a label to a value read through a supplier: create wraps the source's getValue in a
 * LabelNode, registers that node as a change listener of the document and returns it. The node
 * writes the value's text into the label when synchronized, and reacts only to changes of the
 * whole content.
 */
package com.misalia.app.common.ui;

import javax.swing.JLabel;

import com.misalia.app.common.changes.tracking.CellChange;
import com.misalia.app.common.events.DocumentChangeListener;
import com.misalia.app.common.events.EditedDocument;
import com.misalia.app.common.model.DocumentTableModel;
import com.misalia.base.core.model.ModelFilter;
import com.misalia.basis.util.text.TextUtil;
import com.misalia.framework.ui.binding.BindingNode;

/**
 * Binds a label of a document table panel to a value of its document: the label shows the
 * value's text, and shows it again when the document's content changes.
 */
public final class LabelBindings {

    private LabelBindings() {
    }

    public static BindingNode create(DocumentTableModel document, JLabel label, ValueSource<?> source) {
        return bind(document, new LabelNode(label, source::getValue));
    }

    /**
     * Same as the other create, for the binding package's ValueSource; both overloads end in bind,
     * so they behave alike.
     */
    public static BindingNode create(DocumentTableModel document, JLabel label,
            com.misalia.app.common.binding.ValueSource<?> source) {
        return bind(document, new LabelNode(label, source::getValue));
    }

    /**
     * Only registers the node and does not set the label's text, so the label keeps its old text
     * until the node is synchronized or the document's content changes.
     */
    private static BindingNode bind(DocumentTableModel document, LabelNode node) {
        document.addChangeListener(node);
        return node;
    }

    private static final class LabelNode implements BindingNode, DocumentChangeListener {

        private final JLabel label;
        private final java.util.function.Supplier<Object> value;

        LabelNode(JLabel label, java.util.function.Supplier<Object> value) {
            this.label = label;
            this.value = value;
        }

        @Override
        public void synchronize() {
            label.setText(TextUtil.toText(value.get()));
        }

        /**
         * Cell edits and the start and stop of editing leave the label as it is; only
         * contentChanged leads to the value being read again.
         */
        @Override
        public void cellsChanged(EditedDocument document, ModelFilter filter, CellChange event) {
        }

        @Override
        public void editingStarted() {
        }

        @Override
        public void editingStopped() {
        }

        @Override
        public void contentChanged() {
            refresh();
        }
    }
}
