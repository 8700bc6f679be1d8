package com.misalia.app.swing.formgadgets;

import com.misalia.app.common.binding.ActionBinder;
import com.misalia.app.common.action.ActionButtonAdapter;
import com.misalia.app.common.action.CommandMouseListener;
import com.misalia.app.common.caption.CaptionBinder;
import com.misalia.app.common.mlgadgets.BaseDialog;
import com.misalia.app.common.mlgadgets.FormTreeCellRenderer;
import com.misalia.app.common.layout.form.FormLayouts;
import com.misalia.app.core.forms.definition.FormDefinition;
import com.misalia.app.uimodel.formgadgets.FormGadgetModel;
import com.misalia.basis.i18n.locale.LocaleContext;
import com.misalia.basis.util.lang.ValueHolder;
import com.misalia.basis.util.collections.Translator;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.framework.ui.caption.CaptionBundles;
import com.misalia.framework.ui.command.Command;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;

/**
 * Modal dialog for selecting a form from a tree bound to a {@link FormGadgetModel}.
 *
 * <p>The confirming action ({@link CloseDialogAction}) is enabled while a form is
 * selected; it clears {@link #chosen} and hides the dialog.</p>
 */
public final class FormSelectionDialog extends BaseDialog {

    private final Translator resources;
    final FormGadgetModel form;
    private final CaptionBundle captions;
    /**
     * One command is shared by the button panel and the tree's mouse listener, so the button and
     * the mouse both go through CloseDialogAction.
     */
    private final Command selectionHandler = new ActionButtonAdapter(this, new CloseDialogAction(this));
    /** Set when the dialog is shown; cleared by {@link CloseDialogAction}. */
    boolean chosen;

    /**
     * @param frame Owner frame.
     * @param form View model that holds the form tree and selection.
     * @param loc Locale context for captions and labels.
     * @param resources Translator used by the tree cell renderer.
     */
    public FormSelectionDialog(JFrame frame, FormGadgetModel form, LocaleContext loc, Translator resources) {
        // The second argument makes the dialog modal, so showing it blocks the caller until it is
        // hidden.
        super(frame, true, form, loc);
        this.resources = resources;
        // Uses the mlgadgets Captions bundle, not this package's, so the title key must exist
        // there.
        CaptionBundle bundle = CaptionBundles.of(com.misalia.app.common.mlgadgets.Captions.class);
        this.captions = bundle;
        this.form = form;
        initialize();
    }

    /**
     * Set dialog visibility; showing the dialog sets {@link #chosen}.
     *
     * @param visible Whether to show the dialog.
     */
    @Override
    public void setVisible(boolean visible) {
        if (visible) {
            // Set before the blocking super call; setting it afterwards would overwrite the false
            // that CloseDialogAction stores while the dialog is open.
            this.chosen = true;
        }
        super.setVisible(visible);
    }

    /**
     * @return {@code true} unless the dialog was closed through {@link CloseDialogAction}.
     */
    public boolean isChosen() {
        return chosen;
    }

    /**
     * @return The selected form or {@code null} if no selection.
     */
    public FormDefinition getSelectedForm() {
        // The model's selection holder may itself be null, not just its value; null is returned in
        // that case.
        if (form.getSelectedForm() == null) {
            return null;
        }
        return form.getSelectedForm().getValue();
    }

    /**
     * @return The raw selection holder of the model.
     */
    public ValueHolder<FormDefinition> getFormData() {
        // Returns the holder itself, which may be null, rather than the value it wraps.
        return form.getSelectedForm();
    }

    /**
     * Initialize dialog layout and wiring.
     */
    private void initialize() {
        CaptionBinder.bindCaption(captions, this, "dialog.title.select.form");
        var panel = createTreePanel();
        var content = getContentPane();
        content.add(panel, BorderLayout.CENTER);
        var dialog = getButtonPanel();
        dialog.addCommand(selectionHandler);
        dialog.addListener(this);
        pack();
        // Runs after pack() so the screen-relative size replaces the packed preferred size.
        FormLayouts.sizeRelativeToScreen(this, 0.3, 0.15);
    }

    /**
     * Create the scrollable tree panel for form selection.
     *
     * @return Panel containing the tree view.
     */
    private JPanel createTreePanel() {
        var tree = new JTree();
        // The tree's selection writes into the model's selection, which CloseDialogAction reads
        // through getSelectedForm().
        ActionBinder.bind(form, tree, form.getSelection());
        // Mouse events on the tree trigger the selection handler.
        tree.addMouseListener(new CommandMouseListener(selectionHandler));
        var renderer = new FormTreeCellRenderer(resources);
        tree.setCellRenderer(renderer);
        // With the root hidden, its children form the top level; root handles let those children
        // be expanded.
        tree.setRootVisible(false);
        tree.setLargeModel(false);
        tree.setShowsRootHandles(true);
        FormLayouts.configureTree(tree);
        tree.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
        var scrollAdapter = new JScrollPane(tree);
        var border = BorderFactory.createEmptyBorder(5, 5, 5, 5);
        // Keeps the scroll pane's default border inside a 5-pixel empty margin on every side.
        scrollAdapter.setBorder(BorderFactory.createCompoundBorder(border, scrollAdapter.getBorder()));
        var panel = new JPanel(new BorderLayout());
        panel.add(scrollAdapter, BorderLayout.CENTER);
        return panel;
    }
}
