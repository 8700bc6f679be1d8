package com.misalia.app.common.widgets;

import javax.swing.JComponent;

import com.misalia.app.common.binding.ValueSource;
import com.misalia.app.common.label.LabelBinder;
import com.misalia.app.common.swing.ComponentUtils;
import com.misalia.app.common.ui.PropertyOwner;
import com.misalia.basis.i18n.bundle.LocaleResources;

/**
 * The caption binder that the notice screens call (titles, texts and labels from
 * captions: see {@link LabelBinder}), with the message bar those screens show under their form.
 */
public class Widgets extends LabelBinder {

    protected Widgets() {
    }

    /** A read-only, wrapped text showing the message's current value, for the screen of the model. */
    public static JComponent createMessagePanel(PropertyOwner model, LocaleResources resources, ValueSource<String> message) {
        final String text = message.getValue();
        return ComponentUtils.createWrappedTextPane(text == null ? "" : text);
    }
}
