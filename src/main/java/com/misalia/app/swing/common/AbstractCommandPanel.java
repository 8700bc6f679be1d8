/*
 * Base for editor panels over an AbstractEditorUiModel that puts a footer of delete, save and
 * reacquire buttons under a body the subclass supplies through createBody. The four shorter
 * constructors pass nulls for caption keys, title key, property provider or closer into the full
 * one. The full constructor stores its arguments, then builds the three commands from the frame
 * and the inherited resources. createFooter calls createButtonPanel, which reads the model's
 * modified and valid flags at that moment to choose the buttons. Subclasses can add buttons
 * through customizeButtons.
 */
package com.misalia.app.swing.common;

import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.basis.util.view.ViewContext;
import com.misalia.app.common.ui.ButtonAction;
import com.misalia.app.common.command.FrameBoundCommand;
import com.misalia.app.common.binding.PropertyProvider;
import com.misalia.app.common.mlgadgets.BackupAction;
import com.misalia.app.common.mlgadgets.ButtonBar;
import com.misalia.app.common.mlgadgets.FormBuilder;
import com.misalia.app.uimodel.editor.AbstractEditorUiModel;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;

public abstract class AbstractCommandPanel extends ObjectPanel {
    private static final Icon deleteIcon = Icons.TRASH_ICON;
    private static final Icon reacquireIcon = Icons.REFRESH_ICON;
    private static final Icon saveIcon = Icons.SAVE_ICON;
    /**
     * Run by closeWindow. It is null when the panel is built through the first or third
     * constructor, and then closeWindow throws.
     */
    private final Callback closer;
    private final ButtonAction deleteCommand;
    private final JFrame frame;
    final FormBuilder gadgets;
    private final ButtonAction reacquireCommand;
    private final ButtonAction saveCommand;
    /**
     * Reported by isDirty; being package-visible, classes in this package can write it.
     */
    boolean dirty;
    private final ViewContext preferences;
    /** The edited model and the captions' loader, for the script panels. */
    public final AbstractEditorUiModel uiModel;
    public final BundleLoader session;

    protected AbstractCommandPanel(JFrame frame, AbstractEditorUiModel uiModel, FormBuilder gadgets, BundleLoader captions, ViewContext preferences) {
        this(frame, uiModel, gadgets, captions, null, null, null, preferences, null);
    }

    protected AbstractCommandPanel(JFrame frame, AbstractEditorUiModel uiModel, FormBuilder gadgets, BundleLoader captions, ViewContext preferences,
            Callback closer) {
        this(frame, uiModel, gadgets, captions, null, null, null, preferences, closer);
    }

    protected AbstractCommandPanel(JFrame frame, AbstractEditorUiModel uiModel, FormBuilder gadgets, BundleLoader captions, Class captionKeys,
            String titlecaptionKey, ViewContext preferences) {
        this(frame, uiModel, gadgets, captions, captionKeys, titlecaptionKey, null, preferences, null);
    }

    protected AbstractCommandPanel(JFrame frame, AbstractEditorUiModel uiModel, FormBuilder gadgets, BundleLoader captions, Class captionKeys,
            String titlecaptionKey, PropertyProvider propertyProvider, ViewContext preferences, Callback closer) {
        // The super constructor runs first, so the inherited model and resources exist before the
        // commands below are built from them.
        super(uiModel, captions, captionKeys, titlecaptionKey, propertyProvider);
        this.frame = frame;
        this.uiModel = uiModel;
        this.session = captions;
        this.gadgets = gadgets;
        this.preferences = preferences;
        this.closer = closer;
        // this.frame is assigned above because all three builders pass it on. buildTitle returns
        // the save command, a BackupAction over a CheckboxBinding on this panel.
        this.saveCommand = buildTitle();
        this.deleteCommand = createDeleteCommand();
        this.reacquireCommand = createReacquireCommand();
    }

    public AbstractEditorUiModel getUiModel() {
        // Reads the inherited model, not the uiModel field.
        return (AbstractEditorUiModel) model;
    }

    @Override
    public boolean isDirty() {
        return this.dirty;
    }

    protected JPanel createButtonPanel() {
        // This local bar shadows the gadgets field; buttons are added to the bar in the order of
        // the calls below.
        ButtonBar gadgets = new ButtonBar(model, resources);
        // Delete is added, left aligned, only while the model reports isModified. For example, an
        // unmodified and valid model gets only save and reacquire.
        if (((AbstractEditorUiModel) model).isModified()) {
            gadgets.addButton(resources.getBundle(Captions.class), "button.delete", this.deleteCommand, ButtonBar.leftAlign)
                    .setIcon(deleteIcon);
        }
        // Buttons added by a subclass sit after delete and before save.
        customizeButtons(gadgets);
        if (((AbstractEditorUiModel) model).isValid()) {
            gadgets.addButton(resources.getBundle(Captions.class), "button.save", this.saveCommand).setIcon(saveIcon);
        }
        // Reacquire is added whatever the model state, and it is the default button.
        gadgets.addDefaultButton(resources.getBundle(Captions.class), "button.reacquire", this.reacquireCommand).setIcon(reacquireIcon);
        return gadgets;
    }

    /**
     * Hook that adds nothing by default; override it to put extra buttons on the bar.
     */
    protected void customizeButtons(ButtonBar gadgets) {
    }

    protected final boolean isCloseable() {
        return true;
    }

    protected ButtonAction getSaveCommand() {
        return this.saveCommand;
    }

    private ButtonAction buildTitle() {
        return new BackupAction(this.frame, resources, new CheckboxBinding(this), true);
    }

    private ButtonAction createDeleteCommand() {
        return new BackupAction(this.frame, resources, new DeleteAction(this), true);
    }

    private ButtonAction createReacquireCommand() {
        // Reacquire gets only the frame wrapper, while save and delete go through BackupAction.
        return new FrameBoundCommand(this.frame, new ApplyAction(this));
    }

    @Override
    protected abstract JComponent createBody();

    /**
     * Runs the closer and returns. With no closer it throws UnsupportedOperationException instead.
     */
    void closeWindow() {
        if (this.closer != null) {
            this.closer.invoke();
            return;
        }
        throw new UnsupportedOperationException("Must provide \"closer\" to support deletion!!");
    }

    public final JFrame getFrame() {
        return this.frame;
    }

    public final BundleLoader getCaptions() {
        // Returns the inherited resources, not the session field.
        return resources;
    }

    public final ViewContext getPreferences() {
        return this.preferences;
    }

    @Override
    protected JComponent createFooter() {
        return createButtonPanel();
    }
}
