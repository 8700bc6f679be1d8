/*
 * A BrowserPanel that passes all constructor arguments on to its base, adding false and 0d as the
 * last two. It then lays itself out and returns the base's default tool panel as its tool panel.
 */
package com.misalia.app.swing.contributor;

import com.misalia.app.common.mlgadgets.FormRegistry;
import com.misalia.app.common.ui.ViewSettings;
import com.misalia.app.swing.action.WeakListenerSet;
import com.misalia.app.swing.browser.BrowserPanel;
import com.misalia.app.uimodel.editor.LedgerListModel;
import com.misalia.app.uimodel.formgadgets.DocumentFormModel;
import com.misalia.basis.i18n.locale.LocaleContext;
import com.misalia.basis.util.collections.Translator;
import com.misalia.basis.util.lang.Callback;

import javax.swing.JFrame;
import javax.swing.JPanel;

final class ProcessBrowserPanel extends BrowserPanel {

    ProcessBrowserPanel (
        DocumentFormModel model,
        ViewSettings settings,
        LedgerListModel ledgerListModel,
        JFrame frame,
        LocaleContext ui,
        FormRegistry formRegistry,
        Translator<Object, Object> cache,
        WeakListenerSet browserActionSet,
        com.misalia.app.uimodel.formgadgets.FormGadgetModel formGadget,
        Callback<Object> onDocumentChanged) {

        // The trailing false and 0d are fixed for this subclass, so callers cannot choose them.
        super (model, settings, ledgerListModel, frame, ui, formRegistry, cache, browserActionSet, formGadget,
            onDocumentChanged, false, 0d);
        // The layout is built only after the base constructor has received every argument.
        buildLayout ();
    }

    @Override
    protected JPanel createToolPanel() { return createDefaultToolPanel ();  }
}
