package com.misalia.app.swing.formgadgets;

import com.misalia.app.common.model.ActionBase;
import com.misalia.app.common.model.SettingsModel;
import com.misalia.app.uimodel.formgadgets.FormContext;
import com.misalia.app.uimodel.formgadgets.FormGadgetModel;
import com.misalia.basis.i18n.locale.LocaleContext;
import com.misalia.basis.util.collections.Translator;
import com.misalia.framework.ui.command.Command;
import com.misalia.client.session.TaskFactory;

import javax.swing.JFrame;

/**
 * Swing action that opens the form selection dialog and hands the selection to the
 * {@link FormContext}.
 *
 * <p><strong>Internal flow:</strong></p>
 * <ol>
 *   <li>Create a {@link FormGadgetModel} for the current document and settings and load its forms.</li>
 *   <li>Open {@link FormSelectionDialog}.</li>
 *   <li>If the dialog was confirmed, pass the selection to {@link FormContext#submit}
 *   and execute the returned {@link Command}, if any.</li>
 * </ol>
 *
 * <p>The action is disabled while {@link SettingsModel#isChanging()} is {@code true}.</p>
 */
public final class SelectFormAction extends ActionBase {

    private final JFrame frame;
    private final SettingsModel guard;
    private final TaskFactory dataSource;
    private final FormContext formSource;
    private final LocaleContext captionSource;
    private final Translator resources;

    /**
     * Create the selection action with its UI and data dependencies.
     *
     * @param frame Owner frame for the dialog.
     * @param guard Model whose state can disable the action.
     * @param dataSource Task factory passed to the form model.
     * @param formSource Context that provides the current document and settings.
     * @param captionSource Locale context for the dialog.
     * @param resources Translator for the dialog.
     */
    public SelectFormAction(JFrame frame, SettingsModel guard, TaskFactory dataSource,
                            FormContext formSource, LocaleContext captionSource,
                            Translator resources) {
        this.frame = frame;
        this.guard = guard;
        this.dataSource = dataSource;
        this.formSource = formSource;
        this.captionSource = captionSource;
        this.resources = resources;
    }

    /**
     * Show the form selection dialog and submit the selection.
     *
     * <p>Nothing is submitted if the dialog was closed without confirming.</p>
     */
    @Override
    public void perform() {
        var doc = formSource.getDocument();
        var settings = formSource.getSettings();
        // A new model is built on every call, so each dialog starts from the current document and
        // settings.
        var model = new FormGadgetModel(dataSource, doc, settings);
        // Forms are loaded before the dialog is built so the tree has content when it appears.
        model.loadForms();
        FormSelectionDialog dlg = new FormSelectionDialog(frame, model, captionSource, resources);
        // Blocks until the dialog is hidden because the dialog is modal.
        dlg.setVisible(true);
        // true means the dialog was dismissed without CloseDialogAction, so nothing is submitted.
        if (dlg.isChosen()) {
            return;
        }
        // Hand the selection to the form context.
        Runnable refresh = new RefreshFormRunnable(this, model);
        // The raw holder is passed, not the form; the runnable lets the context save the selection
        // on this model.
        Command command = formSource.submit(dlg.getFormData(), refresh);
        // A null command means the context has nothing further to run.
        if (command == null) {
            return;
        }
        // Run the returned command.
        command.execute();
    }

    /**
     * Determine whether the action is enabled.
     *
     * @return {@code false} while {@code guard.isChanging()} is {@code true};
     *         otherwise {@link FormContext#isLoaded()}.
     */
    @Override
    public boolean isActionEnabled() {
        // Checked first, so the action stays disabled during a settings change even when the form
        // context is loaded.
        if (guard.isChanging()) {
            return false;
        }
        return formSource.isLoaded();
    }

}
