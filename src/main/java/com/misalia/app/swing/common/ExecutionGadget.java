package com.misalia.app.swing.common;

import com.misalia.app.common.binding.ViewModel;
import com.misalia.app.common.list.ItemBinding;
import com.misalia.app.common.list.ObservableTreeModel;
import com.misalia.app.common.list.UiModel;
import com.misalia.app.common.mlgadgets.DialogHelper;
import com.misalia.app.common.mlgadgets.Gadget;
import com.misalia.app.common.ui.ButtonAction;
import com.misalia.app.engine.template.replace.TemplateReplacerFactory;
import com.misalia.app.uimodel.editor.ApplicationModel;
import com.misalia.basis.jobs.JobRunner;
import com.misalia.basis.util.prefs.AppPreferences;
import com.misalia.basis.view.context.DefaultViewContext;
import com.misalia.client.session.Session;

import javax.swing.JFrame;

/**
 * The execution notice of a model's window in the browser, as a gadget: shows the notices of the
 * model's application to its user, as {@link NoticeCommand} does, while the notice is enabled
 * ({@link #isExecutionNoticeEnabled}, which a screen narrows to its model's state).
 */
public class ExecutionGadget extends ButtonAction implements Gadget {

    private final JFrame frame;

    private final ViewModel model;

    private final DialogHelper appContext;

    public ExecutionGadget(JFrame frame, ViewModel model, TemplateReplacerFactory templateReplacerFactory,
            JobRunner executor, DialogHelper appContext, Session session, AppPreferences settings) {
        this.frame = frame;
        this.model = model;
        this.appContext = appContext;
    }

    /** Whether the notice may be shown; a screen adds its model's conditions. */
    public boolean isExecutionNoticeEnabled() {
        return true;
    }

    @Override
    public boolean isReady() {
        return isExecutionNoticeEnabled();
    }

    /** The notices are read anew on each run, of the application open then. */
    @Override
    public void perform() {
        ApplicationModel application = findApplication();
        if (application == null) {
            return;
        }
        new NoticeCommand(frame, model, application.getNoticeSettings(), application.getUserAccount(), appContext,
                application.getBundleLoader(), DefaultViewContext.INSTANCE).execute();
    }

    /** The application model that the model belongs to: the model itself or the nearest above it. */
    private ApplicationModel findApplication() {
        for (UiModel each = model; each != null; each = each.getParent()) {
            if (each instanceof ApplicationModel) {
                return (ApplicationModel) each;
            }
        }
        return null;
    }

    @Override
    public ItemBinding getSource() {
        return null;
    }

    @Override
    public boolean hasValue() {
        return false;
    }

    @Override
    public ObservableTreeModel getValue() {
        return null;
    }
}
