package com.misalia.app.common.mlgadgets;

import javax.swing.JFrame;

import com.misalia.app.common.list.ObjectListModel;
import com.misalia.framework.ui.i18n.MessageSource;

/**
 * The dialog that chooses one item of a list ({@link ChoiceDialog}).
 */
public class ParamDialog extends ChoiceDialog {

    public ParamDialog(JFrame frame, ObjectListModel items, MessageSource captions, String titleKey) {
        super(frame, items, captions, titleKey);
    }

    /** The chosen value ({@link #getSelection()}). */
    public Object getSelectedValue() {
        return getSelection();
    }
}
