package com.misalia.app.common.widget;

import com.misalia.app.common.binding.ButtonSpec;
import com.misalia.framework.ui.action.ActionSource;
import com.misalia.framework.ui.i18n.MessageSource;

import javax.swing.Icon;

/**
 * A button of a button panel: its caption key in a bundle, its icon and alignment, and the
 * command it runs (see {@code CaptionBinder.createButtonPanel}).
 */
public class LocalizedButton extends ButtonSpec {

    public LocalizedButton(MessageSource captions, String label, Icon icon, int horizontalAlignment, ActionSource command) {
        super(captions, label, icon, horizontalAlignment, command);
    }

    public LocalizedButton(MessageSource captions, String label, Icon icon, ActionSource command) {
        super(captions, label, icon, command);
    }

    public LocalizedButton(MessageSource captions, String label, ActionSource command) {
        super(captions, label, command);
    }
}
