package com.misalia.app.uimodel.browser;

import com.misalia.app.common.style.core.FormStyle;
import com.misalia.app.domain.model.pages.FormPage;
import com.misalia.app.swing.guard.GuardedAction;
import com.misalia.app.swing.guard.WeakListeners;
import com.misalia.core.kernel.data.SelectionItem;

/**
 * Shows a page on a browser form under a style, once the form's listeners let it; onSuccess runs
 * after.
 */
class PageCommand extends GuardedAction {
    final BrowserEditionForm form;
    private final SelectionItem<FormPage> page;
    private final FormStyle style;

    PageCommand(BrowserEditionForm form, WeakListeners listeners, Runnable onSuccess,
            SelectionItem<FormPage> page, FormStyle style) {
        super(listeners, onSuccess);
        this.form = form;
        this.page = page;
        this.style = style;
    }

    @Override
    protected void doRun() {
        form.showPage(page, style);
    }
}
