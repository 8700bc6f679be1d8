package com.misalia.app.common.mlgadgets;

import com.misalia.basis.i18n.locale.LocaleContext;
import com.misalia.basis.text.format.LabelFormatModel;
import com.misalia.basis.text.format.LabelSetting;
import com.misalia.framework.ui.binding.BindingNode;
import com.misalia.framework.ui.caption.CaptionBundle;

import java.awt.Component;
import java.awt.FlowLayout;
import java.util.Arrays;
import java.util.Locale;

import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;

/**
 * The label editor of the dimension panels: the language that the labels of the loaded item are
 * shown and edited in, chosen from the model's locales, bound to a {@link LabelFormatModel} of the
 * panel's model. The choice is offered while the model lets the label setting change.
 */
public final class LabelEditorPanels {

    private LabelEditorPanels() {
    }

    /** The editor of the label setting, kept in step with the model it is registered on. */
    public static JPanel create(LocaleContext context, BindingNode model, LabelFormatModel labels) {
        CaptionBundle captions = new CaptionBundle(Captions.class, context);
        JComboBox<Locale> box = new JComboBox<>();
        box.setRenderer(new LocaleRenderer(context));
        LabelBinding binding = new LabelBinding(box, labels);
        box.addActionListener(e -> binding.apply());
        model.addChild(binding);
        binding.refresh();
        JLabel caption = new JLabel(captions.text(Captions.TITLE_LOCALE));
        caption.setLabelFor(box);
        JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEADING));
        panel.add(caption);
        panel.add(box);
        return panel;
    }

    /** Shows each locale's name in the language of the context. */
    private static final class LocaleRenderer extends DefaultListCellRenderer {

        private final LocaleContext context;

        LocaleRenderer(LocaleContext context) {
            this.context = context;
        }

        @Override
        public Component getListCellRendererComponent(JList<?> list, Object value, int index,
                boolean selected, boolean focused) {
            Object text = value instanceof Locale ? ((Locale) value).getDisplayName(context.getLocale()) : value;
            return super.getListCellRendererComponent(list, text, index, selected, focused);
        }
    }

    /** Shows the model's label setting in the box, and sets the one the user chooses. */
    private static final class LabelBinding implements BindingNode {

        private final JComboBox<Locale> box;

        private final LabelFormatModel labels;

        private boolean updating;

        LabelBinding(JComboBox<Locale> box, LabelFormatModel labels) {
            this.box = box;
            this.labels = labels;
        }

        @Override
        public void synchronize() {
            updating = true;
            try {
                Locale[] locales = labels.getLocales();
                DefaultComboBoxModel<Locale> items = (DefaultComboBoxModel<Locale>) box.getModel();
                if (!Arrays.equals(locales, toArray(items))) {
                    box.setModel(new DefaultComboBoxModel<>(locales));
                }
                box.setSelectedItem(labels.label().getLocale());
                box.setEnabled(labels.isLabelEditable());
            } finally {
                updating = false;
            }
        }

        /** A choice of the user changes the setting; the box's own updates do not. */
        void apply() {
            Locale chosen = (Locale) box.getSelectedItem();
            if (updating || chosen == null || !labels.isLabelEditable()
                    || chosen.equals(labels.label().getLocale())) {
                return;
            }
            labels.setLabel(new LabelSetting(chosen));
        }

        private static Locale[] toArray(DefaultComboBoxModel<Locale> items) {
            Locale[] locales = new Locale[items.getSize()];
            for (int i = 0; i < locales.length; i++) {
                locales[i] = items.getElementAt(i);
            }
            return locales;
        }
    }
}
