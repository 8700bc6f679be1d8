package com.misalia.app.common.label;

import com.misalia.app.common.binding.FormPanel;
import com.misalia.app.common.binding.SwingMlUtil;
import com.misalia.app.common.caption.CaptionBinder;
import com.misalia.framework.ui.i18n.MessageSource;

/**
 * The caption binder under the name that the Manager's screens use: see {@link CaptionBinder}.
 */
public class LabelBinder extends CaptionBinder {

    protected LabelBinder() {
    }

    /** A name field (one line per language) shows its languages in the captions' locale and follows it. */
    public static void applyCaptions(MessageSource captions, FormPanel nameField) {
        SwingMlUtil.makeNamePanelLocaleSensitive(captions, nameField);
    }
}
