/*
 * Shows a dialog with a combo box of the source's locales. The list model reports each selection
 * to LocaleSelectionListener, which sets the context's locale, and the initializing flag lets that
 * listener skip the refresh on its first call. The constructor builds the whole layout, so the
 * dialog is ready once constructed.
 */
package com.misalia.app.common.mlgadgets;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

import com.misalia.app.common.list.CloseWindowAction;
import com.misalia.app.common.list.ItemBinding;
import com.misalia.app.common.list.ListBackedModel;
import com.misalia.app.common.list.ListSelectionHelper;
import com.misalia.app.common.list.SingleSelectionListModel;
import com.misalia.app.common.list.UiModel;
import com.misalia.app.common.list.UiModelBinder;
import com.misalia.app.common.binding.SwingMlUtil;
import com.misalia.app.common.swing.ComponentUtils;
import com.misalia.app.common.swing.TranslatingListCellRenderer;
import com.misalia.basis.i18n.context.DocumentSource;
import com.misalia.basis.util.lang.Charsets;
import com.misalia.basis.i18n.messages.MessageSources;

/**
 * A dialog for selecting one of the locales of a document source.
 */
public final class LocaleChooserDialog extends ModelDialog<UiModel> {

    private final com.misalia.framework.ui.i18n.MessageSource captions;
    private final SingleSelectionListModel localeList;
    private final ItemBinding localeSelector;

    /**
     * True until LocaleSelectionListener's first call; while set, that call sets the locale
     * without refreshing the context.
     */
    boolean initializing = true;

    public LocaleChooserDialog(JFrame frame,
            DocumentSource localeSource) {
        super(frame, true, new LocaleDialogModel(), localeSource);
        captions = MessageSources.forClass(Captions.class);
        // A raw list; its elements are cast to Locale by the renderer's translator and by the
        // selection listener.
        List locales = localeSource.getLocales();
        // Passes the context's current locale along with the locales and the listener that applies
        // a selection.
        localeList = new ListBackedModel<>(this.getModel(), locales,
                getContext().getLocale(), new LocaleSelectionListener(this));
        localeSelector = new ListSelectionHelper<>(getModel(), localeList);
        // Must run after localeSelector is set, since the combo box is bound to it.
        focusDefaultButton();
    }

    private void focusDefaultButton() {
        SwingMlUtil.makeDialogLocaleSensitive(captions, this, "dialog.title.select.locales");
        JComboBox combo = new JComboBox<>();
        // Shows each locale by its display name in the context's locale, padded to 30 characters.
        combo.setRenderer(new TranslatingListCellRenderer(new LocaleNameTranslator(this)));
        UiModelBinder.bindComboBox(getModel(), combo, localeSelector);
        JLabel label = SwingMlUtil.createLabelFor(combo, captions, "title.locale");
        JPanel panel = ComponentUtils.createGridPanel(new double[] {0.2, 0.8}, new Component[][] {
            {label, combo},
        });
        panel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        getContentPane().add(panel, BorderLayout.CENTER);
        ButtonBar buttons = getButtonPanel();
        // Only a close button, because a selection takes effect at once through the listener.
        buttons.addCloseButton(new CloseWindowAction(this));
        pack();
        ComponentUtils.centerWindow(this);
    }

    /**
     * Pads with spaces to at least n characters; longer strings come back unchanged, so "abc" with
     * n 5 gives "abc  ".
     */
    static String padRight(String s, int n) {
        return s + Charsets.repeat(" ", Math.max(0, n - s.length()));
    }
}
