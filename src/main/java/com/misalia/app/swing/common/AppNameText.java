/*
 * Computes the status bar's right-hand text by joining the model's session info and the current
 * role's display name with a colon. The name is localized with the owning StatusBarPanel's bundle
 * locale, and the result is null while no role is set.
 */
package com.misalia.app.swing.common;

import com.misalia.app.common.ui.ComputedStringProperty;
import com.misalia.app.uimodel.editor.ApplicationModel;

/**
 * セッション情報と現在のロール名をつなげたテキストを返す値です。
 */
class AppNameText extends ComputedStringProperty<String> {
    final ApplicationModel model;

    final StatusBarPanel owner;

    /**
     * @param model the model
     */
    AppNameText(StatusBarPanel statusBarPanel, ApplicationModel model) {
        this.owner = statusBarPanel;
        this.model = model;
    }

    /**
     * テキストを計算します。
     * @return テキスト
     */
    public String computeText() {
        // Returning null here avoids calling getDisplayName on a missing role.
        if (model.getCurrentRole() == null) {
            return null;
        }
        return model
            .getSessionInfo()
            + ":" + model.getCurrentRole().getDisplayName(owner.bundleFactory.getLocale());
    }

    /**
     * {@inheritDoc}
     */
    public Object evaluate() {
        return computeText();
    }
}
