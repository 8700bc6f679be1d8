/*
 * Adapts the execution gadget to the browser by deciding when execution notices are enabled,
 * reading the model through the owning BrowserTabs. The constructor hands all other arguments to
 * ExecutionGadget unchanged.
 */
package com.misalia.app.swing.browser;

import com.misalia.app.common.mlgadgets.DialogHelper;
import com.misalia.app.common.binding.ViewModel;
import com.misalia.app.engine.template.replace.TemplateReplacerFactory;
import com.misalia.app.swing.common.ExecutionGadget;
import com.misalia.app.uimodel.document.ViewSelection;
import com.misalia.basis.jobs.JobRunner;
import com.misalia.client.session.Session;
import com.misalia.basis.util.prefs.AppPreferences;

import javax.swing.JFrame;

class ExecutionNoticeTab extends ExecutionGadget {
    final BrowserTabs tabs;

    ExecutionNoticeTab(BrowserTabs tabs,
                              JFrame frame,
                              ViewModel model,
                              TemplateReplacerFactory templateReplacerFactory,
                              JobRunner executor,
                              DialogHelper appContext,
                              Session session,
                              AppPreferences settings) {
        super(frame, model, templateReplacerFactory, executor, appContext, session, settings);
        this.tabs = tabs;
    }

    @Override
    public boolean isExecutionNoticeEnabled() {
        // A model that is not editable disables notices outright. Otherwise the model's visibility
        // for the execution notice setting decides, so both conditions must hold for the result to
        // be true.
        if (!this.tabs.browserModel.isEditable()) return false;
        return this.tabs.browserModel.isVisibleFor(ViewSelection.EXECUTION_NOTICE_SETTING_SELECTED);
    }
}
