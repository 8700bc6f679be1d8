/*
 * Runs a member-selection dialog and holds the user's answer. launch first clears the four result
 * fields, then shows a NewItemTableDialog with the suggestions and a MemberSelectionCallback, then
 * disposes the dialog. It returns the accepted flag as it stands at that point. The callback
 * writes the chosen dimension, axis and members into the package-visible fields, and the getters
 * return them. If no callback ran, the getters return null.
 */
package com.misalia.app.swing.dimension;

import com.misalia.app.domain.query.members.MemberItem;
import com.misalia.app.uimodel.dimension.MemberSelectionService;
import com.misalia.basis.text.captions.AppContext;
import com.misalia.core.runtime.dimension.Axis;
import com.misalia.core.runtime.dimension.DimensionSelection;
import com.misalia.core.runtime.dimension.MemberSet;
import com.misalia.core.ui.settings.DisplaySettings;

import java.util.List;

import javax.swing.JFrame;

/**
 * Component that manages the launch of a member-selection dialog.
 * Clients call the 'launch' method with suggested member sets and read the
 * user's choice afterwards.
 */
public final class MemberSelectorLauncher implements MemberSelectionService {

    private final JFrame frame;
    private final AppContext context;
    private final DisplaySettings settings;

    /**
     * Holders for user's selected members.
     */
    boolean accepted;
    DimensionSelection selectedDimension;
    Axis selectedAxis;
    MemberSet<MemberItem> selectedMembers;

    /**
     * Create a launcher for use by external objects.
     */
    public MemberSelectorLauncher(final JFrame frame, final AppContext context, final DisplaySettings settings) {
        this.frame = frame;
        this.context = context;
        this.settings = settings;
    }

    @Override
    public boolean launch(List<MemberSet<MemberItem>> suggestions) {

        // Resets data...
        this.accepted = false;
        this.selectedDimension = null;
        this.selectedAxis = null;
        this.selectedMembers = null;

        NewItemTableDialog dialog = new NewItemTableDialog(
                this.frame, this.context, this.settings,
                (List) suggestions, new MemberSelectionCallback(this));

        // The result fields are read only after setVisible and dispose return.
        dialog.setVisible(true);
        dialog.dispose();

        // Stays false unless the callback ran during the dialog.
        return this.accepted;
    }

    @Override
    public DimensionSelection getSelection() {
        return this.selectedDimension;
    }

    @Override
    public Axis getAxis() {
        return this.selectedAxis;
    }

    @Override
    public MemberSet<MemberItem> getMembers() {
        return this.selectedMembers;
    }
}
