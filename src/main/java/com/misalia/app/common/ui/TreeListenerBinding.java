package com.misalia.app.common.ui;

import java.util.function.Supplier;

import javax.swing.event.TreeModelListener;

import com.misalia.app.common.binding.ActionOptions;
import com.misalia.basis.locale.caption.Localizer;

/**
 * The suffix of a tree editor's page title: the name of the item that the editor shows, which the
 * editor's tree listener supplies, read each time the title is shown, in the user's language (see
 * {@link ActionOptions}).
 */
public class TreeListenerBinding implements CaptionedField<String> {

    private final TreeModelListener listener;

    private final Localizer localizer;

    public TreeListenerBinding(final TreeModelListener listener, final Localizer localizer) {
        this.listener = listener;
        this.localizer = localizer;
    }

    /** The item's name, else its label; null while the listener supplies no item. */
    @Override
    public String getText() {
        final Object item = listener instanceof Supplier ? ((Supplier<?>) listener).get() : null;
        return new ActionOptions(item, localizer.getLocaleContext()).getText();
    }
}
