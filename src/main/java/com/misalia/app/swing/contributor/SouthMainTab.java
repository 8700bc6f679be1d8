package com.misalia.app.swing.contributor;

import com.misalia.app.common.mlgadgets.ToolBarPanel;
import com.misalia.app.common.ui.DimensionNavigator;

import javax.swing.Box;
import javax.swing.JMenuBar;
import javax.swing.JPanel;

/**
 * The workspace's toolbar while its data is edited: validate and save, then the status list
 * button. It applies only in the edit stage, so it never overlaps ContentPanelTab,
 * ExtendedPanelTab or MinimalPanelTab.
 */
class SouthMainTab
    extends DimensionNavigator
{
    final ContributorEditorPanel owner;
    SouthMainTab( ContributorEditorPanel owner) {
        this.owner = owner;
    }
    @Override protected JPanel createPanel() {
        ToolBarPanel toolbar =
            new ToolBarPanel(
                owner.model.getActionContext(),
                owner.messages
            );
        owner.addValidateButton( toolbar);
        owner.addSaveButton( toolbar);
        // A 10-pixel gap at the trailing side, ahead of the status list button.
        toolbar.addComponent(
            Box.createHorizontalStrut( 10),
            ToolBarPanel.TRAILING
        );
        owner.addStatusListButton( toolbar);
        return toolbar;
    }
    @Override protected boolean isApplicable() {
        return owner.model.isEditStage();
    }
    @Override protected boolean acceptsChange(
        JPanel oldTab, Object oldValue, Object newValue
    ) {
        return true;
    }
    /** The edit stage comes with the full menu bar. */
    @Override protected JMenuBar getMenuBar( JPanel tab) {
        return owner.createFullMenuBar();
    }
}
