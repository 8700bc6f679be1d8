package com.misalia.app.common.mlgadgets;

import java.util.Locale;

import javax.swing.JPanel;

import com.misalia.basis.content.items.Labelled;
import com.misalia.basis.content.items.Named;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.locale.label.LabelEditor;
import com.misalia.basis.locale.label.LabelFormat;
import com.misalia.basis.locale.label.LabelScheme;
import com.misalia.framework.ui.binding.BindingNode;

/**
 * The label and name rows of a dialog that creates an object: the label and the name in each
 * locale that the editor offers, bound to the editor (see {@link FormUtil#createForm}).
 */
public final class RadioGroups {

    private RadioGroups() {
    }

    /** The label and name fields over the editor's label scheme and format. */
    public static JPanel build(Object resources, BindingNode model, LabelEditor editor) {
        final EditorTarget target = new EditorTarget(editor);
        final JPanel panel = FormUtil.createForm(SortableTable.documentOf(resources), model, target);
        // The form holds its target weakly; the panel keeps it for as long as it lives.
        panel.putClientProperty("RadioGroups.target", target);
        return panel;
    }

    /** The editor as a labelled and named object: its label is the scheme's, its name the format's. */
    private static final class EditorTarget implements Labelled, Named {

        private final LabelEditor editor;

        EditorTarget(final LabelEditor editor) {
            this.editor = editor;
        }

        @Override
        public Label label() {
            final LabelScheme scheme = editor.label();
            return scheme == null ? null : scheme.label();
        }

        @Override
        public void setLabel(final Label label) {
            editor.setLabel(label == null ? null : () -> label);
        }

        @Override
        public boolean isEditable() {
            return editor.isEnabled() && !editor.isReadOnly();
        }

        @Override
        public LocalizedString getName() {
            final LabelFormat format = editor.getFormat();
            return format == null ? null : format.getName();
        }

        @Override
        public void setName(final LocalizedString name) {
            editor.setFormat(name == null ? null : () -> name);
        }

        @Override
        public Locale[] getLocales() {
            return editor.getLocales();
        }

        @Override
        public boolean isEnabled() {
            return editor.isEnabled();
        }

        @Override
        public boolean hasPendingChange() {
            return false;
        }
    }
}
