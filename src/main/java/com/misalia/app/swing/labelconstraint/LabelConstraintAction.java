package com.misalia.app.swing.labelconstraint;

import com.misalia.app.common.model.ActionBase;
import com.misalia.app.uimodel.patterns.PatternOwner;
import com.misalia.basis.util.collections.Translator;
import com.misalia.framework.ui.caption.CaptionBundle;

import javax.swing.JFrame;

/**
 * Action that opens {@link LabelConstraintDialog} for the pattern model supplied by
 * the owning view model.
 *
 * <p>The action is enabled when {@link PatternOwner#isLocked()} is {@code true}.</p>
 */
public final class LabelConstraintAction extends ActionBase {

    private final JFrame frame;
    private final PatternOwner owner;
    private final CaptionBundle captions;
    private final String title;
    private final Translator resources;

    public LabelConstraintAction(JFrame frame, PatternOwner owner, CaptionBundle captions,
                                 String title, Translator resources) {
        this.frame = frame;
        this.owner = owner;
        this.captions = captions;
        this.title = title;
        this.resources = resources;
    }

    /** The member tree panel also hands its locale context, which the dialog does not need. */
    public LabelConstraintAction(JFrame frame, PatternOwner owner, CaptionBundle captions,
                                 String title, Translator resources, Object localeContext) {
        this(frame, owner, captions, title, resources);
    }

    @Override
    public void perform() {
        // The pattern model is fetched on every call, so each dialog edits the owner's current
        // model.
        var model = owner.getPatternModel();
        var dialog = new LabelConstraintDialog(frame, model, captions, title, resources);
        // The dialog is modal, so this call blocks until it is closed.
        dialog.setVisible(true);
        // Disposed after closing; a new dialog is built on every perform.
        dialog.dispose();
    }

    @Override
    public boolean isActionEnabled() {
        // Enabled only while the owner reports isLocked() as true.
        return owner.isLocked();
    }
}
