package com.misalia.app.uimodel.formgadgets;

import com.misalia.app.domain.model.pages.FormPage;
import com.misalia.app.uimodel.report.EditionReport;
import com.misalia.core.kernel.data.SelectionItem;
import com.misalia.framework.ui.action.Action2;

/**
 * What a browser's form gadget works through when a page is chosen or previewed, and what the
 * browser's menus are bound to.
 */
public interface CommandSource extends com.misalia.framework.ui.menu.MenuHost {

    /**
     * The command that shows the page: onSuccess runs once it is shown; null to do nothing.
     */
    Action2 createCommand(SelectionItem<FormPage> page, Runnable onSuccess);

    /** The preview of the participant's page shown, prepared. */
    EditionReport createPreview();
}
