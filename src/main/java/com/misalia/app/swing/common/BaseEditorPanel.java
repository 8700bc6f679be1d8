/*
 * Base for editor panels that show an item editor form with a footer bar of delete, save and
 * reload buttons. Every constructor funnels into the full one, which passes the model, captions,
 * bundle and options to FormFieldPanel and then builds the three actions. createFooter delegates
 * to buildPanel, which adds the delete and save buttons only when the ItemEditorModel permits
 * those operations. Subclasses supply the form body through createContent and may add buttons
 * through addExtraControls. The dirty state reported upward is the package-visible changed flag.
 */
package com.misalia.app.swing.common;

import com.formdev.flatlaf.extras.FlatSVGIcon;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;

import com.misalia.basis.text.captions.AppContext;
import com.misalia.basis.presentation.view.PointOfView;
import com.misalia.app.common.mlgadgets.ActionBar;
import com.misalia.app.common.mlgadgets.BaseGadget;
import com.misalia.app.common.ui.ButtonAction;
import com.misalia.app.common.mlgadgets.DialogTitle;
import com.misalia.app.common.binding.ActionBinding;
import com.misalia.app.common.binding.ActionOptions;
import com.misalia.app.uimodel.editor.ItemEditorModel;
import com.misalia.framework.ui.action.Action2;

public abstract class BaseEditorPanel extends FormFieldPanel {

    /**
     * Each icon is loaded from the classpath once per class and scaled to 16 by 16 pixels.
     */
    private static final Icon deleteIcon
            = new FlatSVGIcon(BaseEditorPanel.class.getClassLoader().getResource("icons/trash.svg")).derive(16, 16);
    private static final Icon reloadIcon
            = new FlatSVGIcon(BaseEditorPanel.class.getClassLoader().getResource("icons/reload.svg")).derive(16, 16);
    private static final Icon saveIcon
            = new FlatSVGIcon(BaseEditorPanel.class.getClassLoader().getResource("icons/save.svg")).derive(16, 16);

    private final JFrame frame;
    private final PointOfView state;
    final DialogTitle host;
    /** The captions' context of the panel. */
    public final AppContext context;
    /**
     * Null when the panel is built through the first or third constructor, in which case
     * requestClose throws instead of closing.
     */
    private final Refreshable closer;
    private final Action2 saveAction;
    private final Action2 deleteAction;
    private final Action2 reloadAction;

    /**
     * Returned by isDirty. Package-visible so other classes in this package can set it.
     */
    boolean changed;

    protected BaseEditorPanel(JFrame frame,
                              ItemEditorModel model,
                              DialogTitle host,
                              AppContext captions,
                              PointOfView state) {

        // Passes null for the bundle class, title key, options and closer.
        this(frame, model, host, captions,
                null, null, null, state, null);
    }

    protected BaseEditorPanel(JFrame frame,
                              ItemEditorModel model,
                              DialogTitle host,
                              AppContext captions,
                              PointOfView state,
                              Refreshable closer) {
        this(frame, model, host, captions,
                null, null, null, state, closer);
    }

    protected BaseEditorPanel(JFrame frame,
                              ItemEditorModel model,
                              DialogTitle host,
                              AppContext captions,
                              Class bundleClass, String titleKey,
                              PointOfView state) {

        this(frame, model, host, captions,
                bundleClass, titleKey, null, state, null);
    }

    protected BaseEditorPanel(JFrame frame,
                              ItemEditorModel model,
                              DialogTitle host,
                              AppContext captions,
                              Class bundleClass,
                              String titleKey,
                              ActionOptions options,
                              PointOfView state,
                              Refreshable closer) {

        super(model, captions, bundleClass, titleKey, options);

        this.frame = frame;
        this.host = host;
        this.context = captions;
        this.state = state;
        this.closer = closer;
        // These run after super returns, so the three actions exist from here on.
        // createTitleComponent builds the save action.
        this.saveAction = createTitleComponent();
        this.deleteAction = createDeleteAction();
        this.reloadAction = createReloadAction();
    }

    public ItemEditorModel getModel() {
        return (ItemEditorModel) model;
    }

    @Override
    public boolean isDirty() {
        return changed;
    }

    protected JPanel buildPanel() {

        // Buttons are added in this order: delete at the leading edge if the model allows
        // deletion, then any subclass controls, then save if the model is savable. Reload is
        // always added last, as a secondary button.
        ActionBar actions = new ActionBar(model, captions);

        if (((ItemEditorModel) model).isDeletable()) {
            JButton deleteBin = actions.addButtonAt(captions.getCaptions(Captions.class),
                    "button.delete", deleteAction, ActionBar.LEADING);
            deleteBin.setIcon(deleteIcon);
        }

        addExtraControls(actions);

        if (((ItemEditorModel) model).isSavable()) {
            JButton save = actions.addButton(captions.getCaptions(Captions.class),
                    "button.save", saveAction);
            save.setIcon(saveIcon);
        }

        JButton reload = actions.addSecondaryButton(captions.getCaptions(Captions.class),
                "button.reload", reloadAction);
        reload.setIcon(reloadIcon);
        return actions;
    }

    protected void addExtraControls(ActionBar actions) {
    }

    protected final boolean isReloadable() {
        return true;
    }

    protected Action2 getSaveAction() {
        return saveAction;
    }

    private Action2 createTitleComponent() {
        return new ButtonAction(frame, captions,
                new CheckableAdapter(this),
                true);
    }

    private Action2 createDeleteAction() {
        return new ButtonAction(frame, captions,
                new DeleteHandler(this), true);
    }

    private Action2 createReloadAction() {

        // Reload reads the stored item anew (update), dropping the pending edits; commit would
        // apply them as save does.
        ButtonAdapter reloadHandler = new ButtonAdapter(this) {
            @Override
            public void perform() {
                // The reload runs only when BaseGadget.isAllowed approves for this panel and its
                // host; otherwise the click does nothing.
                if (BaseGadget.isAllowed(owner, owner.host)) {
                    owner.getModel().update();
                }
            }
        };
        return new ActionBinding(frame, reloadHandler);
    }

    /**
     * Subclasses must build the form body here, while the footer comes from buildPanel.
     */
    @Override
    abstract protected JComponent createContent();

    /**
     * Throws UnsupportedOperationException when no closer was given. Panels whose items can be
     * deleted therefore need a constructor that takes one.
     */
    private void requestClose() {
        if (closer == null) {
            throw new UnsupportedOperationException(
                    "Must provide \"closer\" to support deletion!!");
        }
        closer.execute();
    }

    public final JFrame getFrame() {
        return frame;
    }

    public final AppContext getContext() {
        return captions;
    }

    public final PointOfView getState() {
        return state;
    }

    /** The panel's state, which its dialogs translate with. */
    public final PointOfView getTranslator() {
        return state;
    }

    @Override
    protected JComponent createFooter() {
        return buildPanel();
    }

}
