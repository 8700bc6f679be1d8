/*
 * Builds a vertical form for member search criteria with four sections: expansion method, peg
 * member, free-text criteria, and a button that shows the member list. Each control is bound to
 * the MemberCriteriaModel through ComponentBinder, so edits go straight into the model. The
 * constructor creates two actions that hold this panel and read its package-private fields.
 * PegSelectAction uses frame, criteria, captions and captionFactory and calls toMemberSelection.
 * ListPanelActions reads criteria when the list is asked for.
 */
package com.misalia.app.swing.dimension;

import com.formdev.flatlaf.extras.FlatSVGIcon;
import com.misalia.app.common.binding.ComponentBinder;
import com.misalia.app.common.caption.CaptionBinder;
import com.misalia.app.common.mlgadgets.MemberSelectDialog;
import com.misalia.app.common.member.criteria.FormCellValue;
import com.misalia.app.common.toolkit.support.ComponentDecorator;
import com.misalia.app.common.ui.support.ItemRenderer;
import com.misalia.app.uimodel.transfer.MemberCriteriaModel;
import com.misalia.basis.presentation.view.PointOfView;
import com.misalia.basis.text.captions.AppContext;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.basis.model.choice.AppFilter;
import com.misalia.framework.ui.action.Action2;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public final class DimensionSearchPanel extends JPanel {

    /**
     * Loaded once per class and scaled to 16 by 16 pixels for the peg member search button.
     */
    private static final Icon searchIcon = new FlatSVGIcon(DimensionSearchPanel.class.getClassLoader().getResource("icons/search.svg")).derive(16, 16);

    /**
     * The package-private fields are read by PegSelectAction and ListPanelActions through their
     * owner reference.
     */
    final JFrame frame;
    final MemberCriteriaModel criteria;
    final CaptionBundle captions;
    private final PointOfView theme;
    final AppContext captionFactory;
    private final Action2 pegSelectAction;
    private final Action2 memberListAction;

    /**
     * The actions are created before buildLayout because the peg and list buttons are bound to
     * them there. Building the layout first would bind null actions.
     */
    public DimensionSearchPanel(JFrame frame, PointOfView theme, MemberCriteriaModel criteria,
            AppContext captionFactory) {

        this.frame = frame;
        this.theme = theme;
        this.criteria = criteria;
        this.captionFactory = captionFactory;
        // Resolved before buildLayout because every label, border title and button text below is
        // bound through it.
        captions = captionFactory.getCaptions(Captions.class);

        pegSelectAction = new PegSelectAction(this);
        memberListAction = new ListPanelActions(this, frame, captionFactory, theme);
        buildLayout();
    }

    private void buildLayout() {
        // The Y axis stacks the four sections top to bottom in the order they are added.
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

        JPanel expansionPanel = buildExpansionPanel();
        CaptionBinder.bindBorderTitle(expansionPanel, captions, "menu.expansion.method");

        JPanel pegPanel = buildPegPanel();
        CaptionBinder.bindBorderTitle(pegPanel, captions, "menu.peg.member");

        JPanel criteriaPanel = buildCriteriaPanel();
        CaptionBinder.bindBorderTitle(criteriaPanel, captions, "menu.member.criteria");

        // Unlike the other three sections, the list section gets only padding and no titled
        // border.
        JPanel listPanel = buildListPanel();
        listPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

        add(expansionPanel);
        add(pegPanel);
        add(criteriaPanel);
        add(listPanel);
    }

    private JPanel buildExpansionPanel() {
        // Row 1

        JComboBox expCombo = new JComboBox<>();
        // Items are drawn with the theme-aware renderer. The combo's choices and selection come
        // from the expansion methods bound on the next line.
        expCombo.setRenderer(new ItemRenderer(theme));
        ComponentBinder.bind(criteria, expCombo, criteria.getExpansionMethods());

        JLabel expLabel = CaptionBinder.createLabel(expCombo, captions,
                "title.expansion.method");

        // Weights 0.1 and 0.9 give the label a tenth of the row and the combo the rest.
        Component row1 = ComponentDecorator.createGrid(new double[] { 0.1, 0.9 },
                new Component[][] { { expLabel, expCombo } });

        // Row 2

        JPanel row2 = new JPanel(new GridLayout(2, 1));
        JCheckBox inclPegCheck = new JCheckBox();
        CaptionBinder.bindText(captions, inclPegCheck, "title.include.peg");
        ComponentBinder.bind(criteria, inclPegCheck, criteria.getIncludePeg());
        // Both check boxes are set enabled explicitly after binding.
        inclPegCheck.setEnabled(true);

        JCheckBox parentFirstCheck = new JCheckBox();
        CaptionBinder.bindText(captions, parentFirstCheck, "title.parent.first");
        ComponentBinder.bind(criteria, parentFirstCheck, criteria.getParentFirst());
        parentFirstCheck.setEnabled(true);

        row2.add(inclPegCheck);
        row2.add(parentFirstCheck);

        // Main panel

        return ComponentDecorator.createGrid(new double[] { 0.6, 0.4 },
                new Component[][] { { row1, row2 } });
    }

    private JPanel buildPegPanel() {
        // Row 1

        JComboBox pegCombo = new JComboBox<>();
        pegCombo.setRenderer(new ItemRenderer(theme));
        // The combo lists the peg member types. PegSelectAction only runs once a type has been
        // chosen here.
        ComponentBinder.bind(criteria, pegCombo, criteria.getPegMemberTypes());
        JLabel pegLabel = CaptionBinder.createLabel(pegCombo, captions,
                "title.peg.member.type");

        // Row 2

        JTextField pegText = new JTextField();
        // Twenty columns set the field's preferred width.
        pegText.setColumns(20);
        ComponentBinder.bind(criteria, pegText, criteria.getPegMember());

        JLabel miniLabel = CaptionBinder.createLabel(pegText, captions,
                "title.peg.member");

        JButton miniButton = new JButton(searchIcon);
        // The button only opens the selection dialog. The field above shows the peg member that
        // the dialog sets in the criteria.
        ComponentBinder.bind(criteria, miniButton, pegSelectAction);

        // Main panel

        JPanel res = new JPanel(new BorderLayout());
        // Both rows have four cells, weighted 10, 70, 10 and 10 percent, and glue fills the unused
        // cells of the first row. Placed at WEST, the grid keeps its preferred width instead of
        // stretching across the section.
        res.add(ComponentDecorator.createGrid(new double[] { 0.1, 0.7, 0.1, 0.1 },
                new Component[][] {
                        { pegLabel, pegCombo, Box.createHorizontalGlue(), Box.createHorizontalGlue() },
                        { miniLabel, pegText, Box.createHorizontalStrut(10), miniButton },
                }), BorderLayout.WEST);

        return res;
    }

    private JPanel buildCriteriaPanel() {
        JTextArea textArea = new JTextArea();
        // Ten rows set the text area's preferred height; longer text scrolls.
        textArea.setRows(10);
        ComponentBinder.bind(criteria, textArea, criteria.getCriteriaText());
        JScrollPane textScrollPane = new JScrollPane(textArea);

        // A one-by-one grid lets the scroll pane fill the whole section.
        JPanel panel = new JPanel(new GridLayout(1, 1));
        panel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        panel.add(textScrollPane);

        return panel;
    }

    private JPanel buildListPanel() {
        JButton listButton = new JButton();
        CaptionBinder.bindText(captions, listButton, "button.show.member.list");
        ComponentBinder.bind(criteria, listButton, memberListAction);

        JPanel listPanel = new JPanel(new BorderLayout());
        // EAST pushes the button to the right edge. The NORTH wrapper below keeps it at its
        // preferred height at the top of the section.
        listPanel.add(listButton, BorderLayout.EAST);

        JPanel res = new JPanel(new BorderLayout());
        res.add(listPanel, BorderLayout.NORTH);

        return res;
    }

    /**
     * The dialog's selected value is cast to FormCellValue, so any other type throws
     * ClassCastException here.
     */
    final AppFilter toMemberSelection(MemberSelectDialog dialog) {
        return AppFilter.fromValue((FormCellValue)dialog.getSelectedValue());
    }
}
