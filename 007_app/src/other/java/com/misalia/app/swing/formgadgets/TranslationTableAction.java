package com.misalia.app.swing.formgadgets;

import com.misalia.app.common.action.ActionBase;
import com.misalia.app.swing.translationtable.TranslationTableDialog;
import com.misalia.app.uimodel.formgadgets.TranslationTableHost;
import com.misalia.basis.core.locale.LocaleContext;
import com.misalia.basis.util.text.Translator;

import javax.swing.JFrame;

/**
 * Action to show the translation table dialog.
 *
 * <p><strong>Internal flow:</strong></p>
 * <ol>
 *   <li>Obtain the translation table model via {@link TranslationTableHost#getOptions()}.</li>
 *   <li>Show the dialog and dispose it once it closes.</li>
 * </ol>
 *
 * <p>The action is enabled when {@link TranslationTableHost#isActive()} is {@code true}.</p>
 */
public final class TranslationTableAction extends ActionBase {

    private final JFrame frame;
    private final TranslationTableHost model;
    private final Translator resources;
    private final LocaleContext captions;

    /**
     * Create the action that launches the translation table dialog.
     *
     * @param frame Owner frame for the dialog.
     * @param model View model that provides the translation table model.
     * @param resources Translator for the dialog.
     * @param captions Locale context for the dialog.
     */
    public TranslationTableAction(JFrame frame, TranslationTableHost model, Translator resources,
                                  LocaleContext captions) {
        this.frame = frame;
        this.model = model;
        this.resources = resources;
        this.captions = captions;
    }

    /**
     * Open the translation table dialog and dispose it after close.
     */
    @Override
    public void perform() {
        // Options are fetched on every call, so each dialog shows the host's current table model.
        var options = model.getOptions();
        // A new dialog is built each time; none is kept between calls.
        var dialog = new TranslationTableDialog(frame, options, captions, resources);
        dialog.setVisible(true);
        // Releases the dialog's native window resources once setVisible returns; each call ends
        // with its own dialog disposed.
        dialog.dispose();
    }

    /**
     * Determine whether the action is enabled.
     *
     * @return {@code true} when the host view model is active.
     */
    @Override
    public boolean isActionEnabled() {
        // Depends only on the host's active state; no other check is made.
        return model.isActive();
    }
}
