/*
 * Builds the general settings editor for a dimension member selection. It stacks four sections:
 * the expansion method with include-peg and parent-first flags, the peg member type and name with
 * a search button, a free-text criteria area, and a member-list button. Each control is bound
 * through Binder to a property or action of the DimensionSettingsModel. The two actions are
 * created in the constructor before the layout is built, because the buttons bind to them. Both
 * actions read this panel's package-visible frame, model, captions and context. toSelection turns
 * a member picked in a MemberSelectDialog into a DimensionSelection.
 */
package com.misalia.app.swing.dimension;

import com.misalia.app.common.binding.Binder;
import com.misalia.app.common.ui.UiAction;
import com.misalia.app.common.i18n.CaptionHelper;
import com.misalia.app.common.mlgadgets.MemberSelectDialog;
import com.misalia.app.common.dimension.model.Member;
import com.misalia.app.uimodel.dimension.DimensionSettingsModel;
import com.misalia.basis.text.captions.AppContext;
import com.misalia.core.runtime.context.MessageBundle;
import com.misalia.core.runtime.dimension.DimensionSelection;
import com.misalia.core.ui.icons.Icons;
import com.misalia.core.ui.settings.DisplaySettings;
import com.misalia.core.ui.swing.ChoiceRenderer;
import com.misalia.app.common.ui.components.LayoutHelper;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

/**
 * Dimension member selection - general settings.
 */
public final class DimensionSettingsPanel extends JPanel {

    /**
     * Package-visible so that PegMemberSelectAction and CriteriaActions can reach the frame,
     * model, captions and context.
     */
    final JFrame frame;
    final DimensionSettingsModel model;
    final MessageBundle captions;
    private final DisplaySettings settings;
    final AppContext context;

    /**
     * Actions for various GUI components.
     */
    private final UiAction pegMemberAction;
    private final UiAction memberListAction;

    public DimensionSettingsPanel(final JFrame frame, final DisplaySettings settings, final DimensionSettingsModel model, final AppContext context) {
        this.frame = frame;   // pass to sub dialogs
        this.settings = settings;
        this.model = model;
        this.context = context;
        // Loaded before the actions and the layout are built, since both read this bundle.
        this.captions = this.context.getMessages(Captions.class);

        // GUI actions
        this.pegMemberAction = new PegMemberSelectAction(this);
        // Both actions must exist before initLayout, which binds the search and member-list
        // buttons to them.
        this.memberListAction = new CriteriaActions(this, frame, this.context, settings);

        this.initLayout();
    }

    private void initLayout() {
        this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

        // Each titled section gets its border first and is added afterwards; the add calls below
        // set the top-to-bottom order.
        final JPanel expansionPane = this.createExpansionPanel();
        this.addTitledPanel(expansionPane, "menu.expansion.method");

        final JPanel pegPane = this.createPegMemberPanel();
        this.addTitledPanel(pegPane, "menu.peg.member");

        final JPanel criteriaPane = this.createCriteriaPanel();
        this.addTitledPanel(criteriaPane, "menu.member.criteria");

        JPanel buttonPane = this.createMemberListPanel();
        // The button row gets only an empty margin, with no titled border.
        buttonPane.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

        this.add(expansionPane);
        this.add(pegPane);
        this.add(criteriaPane);
        this.add(buttonPane);
    }

    /**
     * Replaces the pane's border with an outer 5-pixel empty margin around an inner titled border
     * whose text comes from the given caption key.
     */
    private void addTitledPanel(final JPanel pane, final String key) {
        final TitledBorder exp = new TitledBorder("");
        CaptionHelper.applyCaption(this.captions, exp, key);
        pane.setBorder(BorderFactory.createCompoundBorder(
                BorderFactory.createEmptyBorder(5, 5, 5, 5),
                exp));
    }

    private JPanel createExpansionPanel() {
        // Expansion method...
        final JComboBox typeCombo = new JComboBox<>();
        // ChoiceRenderer draws the combo items using the display settings.
        typeCombo.setRenderer(new ChoiceRenderer(this.settings));
        Binder.bind(this.model, typeCombo, this.model.expansionMethodProperty());
        final JLabel typeLabel = CaptionHelper.createLabel(typeCombo, this.captions, "title.expansion.method");
        // The label takes 0.1 of the row's weight and the combo takes 0.9.
        final JPanel typePanel = LayoutHelper.createGrid(
                new double[] {0.1, 0.9},
                new Component[][] {{typeLabel, typeCombo}});

        // ...And the 'peg' and parent first options...
        final JPanel flagPane = new JPanel(new GridLayout(2, 1));

        final JCheckBox pegCheck = new JCheckBox();
        CaptionHelper.applyCaption(this.captions, pegCheck, "title.include.peg");
        Binder.bind(this.model, pegCheck, this.model.includePegProperty());
        pegCheck.setEnabled(true);

        final JCheckBox parentCheck = new JCheckBox();
        CaptionHelper.applyCaption(this.captions, parentCheck, "title.parent.first");
        Binder.bind(this.model, parentCheck, this.model.parentFirstProperty());
        parentCheck.setEnabled(true);

        // In add order the include-peg box fills the first row of the 2x1 grid and the
        // parent-first box fills the second.
        flagPane.add(pegCheck);
        flagPane.add(parentCheck);

        // ...And add both components to the main panel...
        return LayoutHelper.createGrid(
                new double[] {0.6, 0.4},
                new Component[][] {{typePanel, flagPane}});
    }

    private JPanel createPegMemberPanel() {
        // Peg member type...
        final JComboBox pegTypeCombo = new JComboBox<>();
        pegTypeCombo.setRenderer(new ChoiceRenderer(this.settings));
        // The peg member type combo writes to its own model property, separate from the peg member
        // text.
        Binder.bind(this.model, pegTypeCombo, this.model.pegMemberTypeProperty());
        final JLabel pegTypeLabel = CaptionHelper.createLabel(pegTypeCombo, this.captions, "title.peg.member.type");

        // ...The peg member text field
        final JTextField pegText = new JTextField();
        pegText.setColumns(20);
        Binder.bind(this.model, pegText, this.model.pegMemberProperty());
        final JLabel pegLabel = CaptionHelper.createLabel(pegText, this.captions, "title.peg.member");

        // ...And a button to show a peg member selection dialog...
        final ImageIcon icon = Icons.load(this.getClass(), "insp_sbook.gif", "Search");
        final JButton selectButton = new JButton(icon);
        // The search button follows pegMemberAction, which is enabled only when the model has a
        // valid dimension and allows peg members.
        Binder.bind(this.model, selectButton, this.pegMemberAction);

        // ...And add all components to the main panel.
        final JPanel actionPanel = new JPanel(new BorderLayout());
        // Four column weights of 0.1, 0.7, 0.1 and 0.1. The first row pads its last two cells with
        // glue, and the second puts a 10-pixel strut before the button. At WEST the grid keeps its
        // preferred width.
        actionPanel.add(
                LayoutHelper.createGrid(new double[] {0.1, 0.7, 0.1, 0.1},
                        new Component[][] {
                        {pegTypeLabel, pegTypeCombo, Box.createHorizontalGlue(), Box.createHorizontalGlue()},
                        {pegLabel, pegText, Box.createHorizontalStrut(10), selectButton}}),
                BorderLayout.WEST);
        return actionPanel;
    }

    private JPanel createCriteriaPanel() {
        // Criteria...
        final JTextArea criteriaArea = new JTextArea();
        // Ten visible rows; the scroll pane scrolls any text beyond them.
        criteriaArea.setRows(10);
        Binder.bind(this.model, criteriaArea, this.model.criteriaProperty());
        final JScrollPane criteriaPane = new JScrollPane(criteriaArea);
        criteriaPane.setBorder(BorderFactory.createLineBorder(Color.GRAY));

        // A 1x1 GridLayout makes the scroll pane fill the whole section.
        JPanel criteriaPanel = new JPanel(new GridLayout(1, 1));
        criteriaPanel.add(criteriaPane);

        return criteriaPanel;
    }

    private JPanel createMemberListPanel() {
        // Button to launch dialogue to show the list of members...
        final JButton memberList = new JButton();
        CaptionHelper.applyCaption(this.captions, memberList, "button.show.member.list");
        // The button follows memberListAction, which is enabled when the model reports that the
        // member list can be shown.
        Binder.bind(this.model, memberList, this.memberListAction);

        // ...And add all components to the main panel.
        final JPanel actionPanel = new JPanel(new BorderLayout());
        // EAST places the button against the right edge at its preferred size.
        actionPanel.add(memberList, BorderLayout.EAST);
        return actionPanel;
    }

    /**
     * Convert the member chosen in the dialog to a dimension selection.
     */
    final DimensionSelection toSelection(final MemberSelectDialog dialog) {
        // Casts the dialog's selected object to Member. PegMemberSelectAction calls this only
        // after the dialog reports that it was applied.
        return DimensionSelection.fromMember((Member) dialog.getSelectedObject());
    }
}
