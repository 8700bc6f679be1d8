package com.misalia.app.uimodel.browser;

import com.misalia.app.common.style.core.FormStyle;
import com.misalia.app.swing.guard.WeakListeners;

/**
 * Shows the page of a browser form under the style of a participant's page chosen, once the form's
 * listeners let it: before runs first, onCancel when the listeners refuse (as {@link PovCommand}
 * does for an edition's style).
 */
class SelectCommand extends PovCommand {

    SelectCommand(BrowserEditionForm form, WeakListeners listeners, Runnable before, Runnable after,
            Runnable onCancel, FormStyle style) {
        super(form, listeners, before, after, onCancel, style);
    }
}
