package com.misalia.app.common.mlgadgets;

import java.util.Locale;

import javax.swing.JPanel;

import com.misalia.basis.content.items.Labelled;
import com.misalia.basis.content.items.Named;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.ui.property.DialogFactory;
import com.misalia.basis.ui.property.Property;
import com.misalia.basis.ui.property.PropertyLabel;
import com.misalia.framework.ui.binding.BindingNode;

/**
 * The form of a property page: the label and name fields of an item's {@link Property}, bound to
 * the page's model (the label and name form of {@link LayoutUtils}).
 */
public final class FieldPanelFactory {

    private FieldPanelFactory() {
    }

    /** The label and name fields of the property, bound to the model. */
    public static JPanel createPanel(Object resources, BindingNode model, Property property) {
        PropertyItem item = new PropertyItem(property);
        JPanel panel = LayoutUtils.createForm(resources, model, item);
        // The form's accessors hold their item weakly: the panel holds it as long as it lives.
        panel.putClientProperty("FieldPanelFactory.Item", item);
        return panel;
    }

    /**
     * The property as the item that the form edits: its label, and its name in the property's
     * locales; each is edited as far as the property allows.
     */
    private static final class PropertyItem implements Labelled, Named {

        private final Property property;

        PropertyItem(Property property) {
            this.property = property;
        }

        @Override
        public Label label() {
            PropertyLabel label = property.label();
            return label == null ? null : label.label();
        }

        @Override
        public void setLabel(Label label) {
            property.setLabel(label == null ? null : new PropertyLabel(label));
        }

        @Override
        public boolean isEditable() {
            return property.isLabelEditable();
        }

        @Override
        public LocalizedString getName() {
            DialogFactory name = property.getValue();
            return name == null ? null : name.getName();
        }

        @Override
        public void setName(LocalizedString name) {
            property.setValue(name == null ? null : new DialogFactory(name));
        }

        @Override
        public Locale[] getLocales() {
            return property.getAvailableLocales();
        }

        @Override
        public boolean isEnabled() {
            return property.isValueEditable();
        }

        @Override
        public boolean hasPendingChange() {
            return false;
        }
    }
}
