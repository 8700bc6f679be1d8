package com.misalia.app.common.mlgadgets;

import java.util.function.Supplier;

import javax.swing.JPanel;
import javax.swing.event.TreeModelListener;

import com.misalia.basis.content.items.Labelled;
import com.misalia.basis.i18n.locale.LocaleContext;
import com.misalia.framework.ui.binding.BindingNode;

/**
 * The basic info tab of a tree editor's page: the label and name fields ({@link HeaderPanelFactory})
 * of the item that the editor's tree listener supplies, bound to the editor's model.
 */
public final class BasicInfoPanels {

    private BasicInfoPanels() {
    }

    /** An empty panel while the listener supplies no labelled item. */
    public static JPanel create(final LocaleContext context, final BindingNode model,
            final TreeModelListener listener) {
        final Object item = listener instanceof Supplier ? ((Supplier<?>) listener).get() : null;
        return item instanceof Labelled ? HeaderPanelFactory.create(context, model, (Labelled) item) : new JPanel();
    }
}
