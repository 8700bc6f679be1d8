package com.misalia.app.common.label;

import com.misalia.app.common.binding.ComponentBinder;
import com.misalia.app.common.binding.FormPanel;
import com.misalia.app.common.binding.SwingMlUtil;
import com.misalia.app.common.caption.CaptionBinder;
import com.misalia.app.common.ui.ObservableValue;
import com.misalia.framework.ui.binding.BindingNode;
import com.misalia.framework.ui.i18n.MessageSource;

import javax.swing.JLabel;

/**
 * The caption binder that the Manager's screens call: see {@link CaptionBinder}.
 */
public class LabelBinder extends CaptionBinder {

    protected LabelBinder() {
    }

    /** A name field (one line per language) shows its languages in the captions' locale and follows it. */
    public static void applyCaptions(MessageSource captions, FormPanel nameField) {
        SwingMlUtil.makeNamePanelLocaleSensitive(captions, nameField);
    }

    /** A note under a table: a label that shows the text (a caption follows the context's locale). */
    public static JLabel createNoteLabel(BindingNode model, Object context, ObservableValue<String> note) {
        JLabel label = new JLabel();
        applyLocale(context, ComponentBinder.bind(model, label, note));
        return label;
    }
}
