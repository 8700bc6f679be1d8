/*
 * Builds the list-specification editor for one dimension: two combo boxes on the left choose the
 * dimension and the list method. A StateTabbedPane in the center shows either a member-list
 * chooser or a member-expansion panel for list expressions. Every control binds to the
 * ParameterSpecModel, and the pane is handed to the model through attachTabs. A
 * SpecDimensionEditor command, created in the constructor before the layout is built, backs the
 * show-member-list button.
 */
package com.misalia.app.swing.docdesign;

import com.misalia.app.common.caption.CaptionBinder;
import com.misalia.app.common.layout.form.FormLayouts;
import com.misalia.app.common.ui.widgets.LocaleComboRenderer;
import com.misalia.app.common.binding.ActionBinder;
import com.misalia.app.common.textexp.ExpressionContext;
import com.misalia.app.swing.layout.SpringGrid;
import com.misalia.app.swing.dimension.MemberExpansionPanel;
import com.misalia.app.uimodel.documentform.ParameterSpecModel;
import com.misalia.basis.i18n.locale.LocaleContext;
import com.misalia.basis.util.collections.Translator;
import com.misalia.framework.ui.command.Command;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.framework.ui.caption.CaptionBundles;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SpringLayout;
import javax.swing.SwingConstants;

public final class DimensionSpecPanel extends JPanel {
    private final JFrame frame;
    private final Translator session;
    private final LocaleContext documentModel;
    /**
     * Package-private so StateTabbedPane and SpecDimensionEditor can read the current selections
     * through their owner reference.
     */
    final ParameterSpecModel spec;
    private final ExpressionContext expressionContext;
    private final CaptionBundle captions;
    private final Command dimensionEditor;

    public DimensionSpecPanel(
            final JFrame frame,
            final LocaleContext documentModel,
            final Translator session,
            final ParameterSpecModel spec,
            final ExpressionContext expressionContext) {
        super(new BorderLayout());
        this.frame = frame;
        this.documentModel = documentModel;
        this.session = session;
        this.spec = spec;
        this.expressionContext = expressionContext;
        captions = CaptionBundles.of(Captions.class);
        // Must exist before initLayout, which binds it to the show-member-list button.
        this.dimensionEditor = new SpecDimensionEditor(this, frame, documentModel, this.expressionContext);
        this.initLayout();
    }

    private void initLayout() {
        JPanel comboPanel = new JPanel();
        // The wrapper panel's default FlowLayout keeps the combo grid at its preferred size
        // instead of letting the WEST region stretch it to full height.
        comboPanel.add(this.buildDimensionCombos());
        this.add(comboPanel, BorderLayout.WEST);
        this.add(this.buildTabs(), BorderLayout.CENTER);
    }

    private JPanel buildDimensionCombos() {
        JPanel panel = new JPanel(new SpringLayout());

        JComboBox dimension = new JComboBox<>();
        dimension.setRenderer(new LocaleComboRenderer(this.session));
        ActionBinder.bind(this.spec, dimension, this.spec.getDimensionSelection());
        JLabel dimensionLabel = CaptionBinder.labelFor(dimension, this.captions, "title.dimension");

        JComboBox method = new JComboBox<>();
        method.setRenderer(new LocaleComboRenderer(this.session));
        ActionBinder.bind(this.spec, method, this.spec.getUnitSelection());
        JLabel methodLabel = CaptionBinder.labelFor(method, this.captions, "title.list.spec.method");

        panel.add(dimensionLabel);
        panel.add(dimension);
        panel.add(methodLabel);
        panel.add(method);

        // Two rows by two columns with 6-pixel padding, so each label sits to the left of its
        // combo.
        SpringGrid.compactGrid(panel, 2, 2, 0, 0, 6, 6);

        return panel;
    }

    private JPanel buildTabs() {
        JPanel panel = new JPanel(new BorderLayout());

        // Created with TOP placement and switched to BOTTOM once the tabs are added, so the titles
        // end up below the content.
        StateTabbedPane tabs = new StateTabbedPane(this, SwingConstants.TOP);
        panel.add(tabs, BorderLayout.CENTER);
        tabs.addTab("panel.title.defined.list", this.buildMemberListPanel());
        tabs.addTab("panel.title.list.expression", this.buildDimensionPanel());
        tabs.setTabPlacement(SwingConstants.BOTTOM);

        // Keys follow the order the tabs were added; StateTabbedPane relies on this order, with
        // index 0 for the defined list and 1 for the expression.
        CaptionBinder.bind(
                this.captions,
                tabs,
                new String[]{"panel.title.defined.list", "panel.title.list.expression"});

        // StateTabbedPane is a ModelListener whose modelChanged enables the tab that matches the
        // selected method.
        this.spec.attachTabs(tabs);

        return panel;
    }

    private JPanel buildDimensionPanel() {
        JPanel panel = new JPanel(new BorderLayout());

        panel.add(
                new MemberExpansionPanel(
                        this.frame,
                        this.session,
                        this.spec.getDimensionEditor(),
                        this.documentModel,
                        this.expressionContext), BorderLayout.NORTH);

        return panel;
    }

    private JPanel buildMemberListPanel() {
        JPanel row = new JPanel(new SpringLayout());

        JComboBox memberList = new JComboBox<>();
        memberList.setRenderer(new LocaleComboRenderer(this.session));

        ActionBinder.bind(this.spec, memberList, this.spec.getExpressionSelection());

        JLabel label = CaptionBinder.labelFor(memberList, this.captions, "title.member.list");

        // The same glue is passed as the row's spring, so it takes up extra width and keeps the
        // label, combo and button packed to the left.
        Component spring = Box.createHorizontalGlue();
        FormLayouts.rowLayout(
                row,
                new Component[]{label, memberList, Box.createHorizontalStrut(10), this.buildShowMemberButton(), spring},
                spring);

        // The plain wrapper keeps the row at its preferred size inside the WEST region.
        JPanel isolator = new JPanel();
        isolator.add(row);

        JPanel panel = new JPanel(new BorderLayout());
        panel.add(isolator, BorderLayout.WEST);

        return panel;
    }

    /**
     * The button runs dimensionEditor, whose hasValidSelection requires a Dimension, the
     * defined-list method and a member found for the chosen expression.
     */
    private JComponent buildShowMemberButton() {
        JButton button = new JButton();
        CaptionBinder.bind(this.captions, button, "button.show.member.list");
        ActionBinder.bind(this.spec, button, this.dimensionEditor);
        return button;
    }
}
