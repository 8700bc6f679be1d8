package com.misalia.app.common.mlgadgets;

import java.util.Locale;

import javax.swing.JComponent;
import javax.swing.JPanel;

import com.misalia.basis.i18n.context.DocumentSource;
import com.misalia.basis.content.items.Labelled;
import com.misalia.basis.content.items.Named;
import com.misalia.basis.kernel.domain.LocalizedText;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.model.text.NameLabelModel;
import com.misalia.framework.ui.binding.BindingNode;

/**
 * The form helpers of {@link FormUtil} that the panels call: the label and name form of a
 * labelled target, with the locale context given as any of its types.
 */
public class LayoutUtils extends FormUtil {

    /** The margins of a form, in pixels. */
    public static final int HORIZONTAL_MARGIN = 10;

    public static final int VERTICAL_MARGIN = 10;

    /** The label and name fields of the target, bound to it (see {@link FormUtil#createForm}). */
    public static JPanel createForm(Object resources, BindingNode node, Labelled target) {
        return createForm(documentOf(resources), node, target);
    }

    public static JPanel createFormPanel(Object resources, BindingNode node, Labelled target) {
        return createForm(documentOf(resources), node, target);
    }

    /**
     * The label and name form of a label and name model, which keeps the name as its type (see
     * {@link NameLabelModel}).
     */
    public static JPanel createFormPanel(Object resources, BindingNode node, NameLabelModel target) {
        NamedModel named = new NamedModel(target);
        JPanel panel = createForm(documentOf(resources), node, named);
        // The form's accessors hold their target weakly: the panel holds it.
        panel.putClientProperty("LayoutUtils.Target", named);
        return panel;
    }

    public static JPanel createEditorPanel(Object resources, BindingNode node, Labelled target) {
        return createForm(documentOf(resources), node, target);
    }

    public static JPanel buildForm(Object resources, BindingNode node, Labelled target) {
        return createForm(documentOf(resources), node, target);
    }

    public static JPanel buildPropertyForm(Object resources, BindingNode node, Labelled target) {
        return createForm(documentOf(resources), node, target);
    }

    public static JPanel createInfoPanel(Object resources, BindingNode node, Labelled target) {
        return createForm(documentOf(resources), node, target);
    }

    public static JPanel createLabelNamePanel(Object resources, BindingNode node, Labelled target) {
        return createForm(documentOf(resources), node, target);
    }

    public static JPanel createSelectionPanel(Object resources, BindingNode node, Labelled target) {
        return createForm(documentOf(resources), node, target);
    }

    public static JPanel createHeader(Object resources, BindingNode node, Labelled target) {
        return createForm(documentOf(resources), node, target);
    }

    public static JPanel createPropertyPanel(Object resources, BindingNode node, Labelled target) {
        return createForm(documentOf(resources), node, target);
    }

    /** The description shows as the component's tool tip. */
    public static void showDescription(JComponent component, String description) {
        component.setToolTipText(description);
    }

    private static DocumentSource documentOf(Object resources) {
        return SortableTable.documentOf(resources);
    }

    /** A label and name model as the form edits it: its name is the model's type. */
    private static final class NamedModel implements Labelled, Named {

        private final NameLabelModel model;

        NamedModel(NameLabelModel model) {
            this.model = model;
        }

        @Override
        public Label label() {
            return model.label();
        }

        @Override
        public void setLabel(Label label) {
            model.setLabel(label);
        }

        @Override
        public boolean isEditable() {
            return model.isEditable();
        }

        @Override
        public LocalizedString getName() {
            LocalizedText type = model.getType();
            return type == null ? null : LocalizedString.fromPairs(type.toPairs());
        }

        @Override
        public void setName(LocalizedString name) {
            model.setType(name == null ? null : LocalizedText.of(name.toPairs()));
        }

        @Override
        public Locale[] getLocales() {
            return model.getLocales();
        }

        @Override
        public boolean isEnabled() {
            return model.isEditable();
        }

        @Override
        public boolean hasPendingChange() {
            return false;
        }
    }
}
