/*
 * A navigator tab that applies only in the submit stage and whose panel is a toolbar of
 * owner-supplied buttons, ending with a 10-pixel trailing strut and the status-list button. It
 * records the selected item row when it builds the toolbar, and it asks for a rebuild once the
 * model's selection moves elsewhere.
 */
package com.misalia.app.swing.contributor;

import com.misalia.app.common.mlgadgets.ToolBarPanel;
import com.misalia.app.common.ui.DimensionNavigator;

import javax.swing.Box;
import javax.swing.JMenuBar;
import javax.swing.JPanel;

class ContentPanelTab
    extends DimensionNavigator
{
    final ContributorEditorPanel owner;
    /**
     * Integer.MIN_VALUE before the first build, so needsRebuild answers true until createPanel has
     * stored a real row.
     */
    private int lastRow = Integer.MIN_VALUE;
    ContentPanelTab( ContributorEditorPanel owner) {
        this.owner = owner;
    }
    @Override protected JPanel createPanel() {
        ToolBarPanel toolbar =
            new ToolBarPanel(
                owner.model.getActionContext(),
                owner.messages
            );
        owner.addPreviewButton( toolbar);
        owner.addLaunchExcelButton( toolbar);
        owner.addLedgerValidateButton( toolbar);
        // Own entries get the plain submit button; otherwise a deputy submit appears only if the
        // model allows acting as deputy, and neither appears if both checks fail.
        if ( owner.model.isOwnEntry() ) {
            owner.addSubmitButton( toolbar);
        } else
        if ( owner.model.canActAsDeputy() ) {
            owner.addSubmitByDeputyButton( toolbar);
        }
        toolbar.addComponent(
            Box.createHorizontalStrut( 10),
            ToolBarPanel.TRAILING
        );
        owner.addStatusListButton( toolbar);
        lastRow = owner.model.getSelectedItemRow();
        return toolbar;
    }
    @Override protected boolean isApplicable() {
        return owner.model.isSubmitStage();
    }
    @Override protected boolean needsRebuild() {
        // Example: built with row 3, selection now 5, so 5 != 3 and a rebuild is requested.
        return owner.model.getSelectedItemRow() != lastRow;
    }
    @Override protected boolean acceptsChange(
        JPanel oldTab, Object oldValue, Object newValue
    ) {
        return true;
    }
    @Override protected JMenuBar getMenuBar( JPanel tab) {
        return owner.createMenuBar();
    }
}
