/*
 * Builds the drill-down settings editor. It has a checkbox bound to the model's enabled flag, a
 * form chooser bound to the form property, and a scrollable condition text area bound to the
 * condition property, all arranged in one grid with spacer rows. The constructor stores its
 * arguments and creates the caption bundle, then builds the layout. The grid goes at NORTH of the
 * panel's BorderLayout, so it keeps its preferred height. Every user edit reaches the
 * DrillDownModel through Binder.
 */
package com.misalia.app.swing.docdesign;

import com.misalia.app.common.actions.Binder;
import com.misalia.app.common.controls.FixedWidthComboBox;
import com.misalia.app.common.i18n.CaptionHelper;
import com.misalia.app.common.mlgadgets.FormChooser;
import com.misalia.app.uimodel.docdesign.DrillDownModel;
import com.misalia.core.runtime.context.AppContext;
import com.misalia.core.runtime.context.MessageBundle;
import com.misalia.core.ui.settings.DisplaySettings;
import com.misalia.core.ui.swing.LayoutHelper;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

/**
 * Displays a GUI for editing drill-down settings.
 */
public final class DrillDownPanel extends JPanel {

    /**
     * Owner window handed to the FormChooser.
     */
    private final JFrame frame;
    private final DisplaySettings settings;
    private final AppContext context;
    private final DrillDownModel model;
    private final MessageBundle captions;

    /**
     * Main constructor.
     * @param context for access to services and basic characteristics.
     * @param model the data and other state associated with this window.
     */
    public DrillDownPanel(final JFrame frame, final AppContext context, final DisplaySettings settings, final DrillDownModel model) {
        super(new BorderLayout());

        this.frame = frame;
        this.context = context;
        this.settings = settings;
        this.model = model;

        // Built before initLayout, because every caption and label lookup in the layout uses it.
        this.captions = new MessageBundle(Captions.class, this.context);

        this.initLayout();
    }

    /**
     * The grid has seven rows, matching the seven weights in the second array, and only the final
     * 20-pixel strut row has weight 1.0. In the condition row the middle cell is null, while the
     * text area sits in the first cell.
     */
    private void initLayout() {
        final JPanel subPanel = new JPanel();
        final JCheckBox drillDownCheck = new JCheckBox();
        CaptionHelper.applyCaption(this.captions, drillDownCheck, "title.enable.drill.down");
        Binder.bind(this.model, drillDownCheck, this.model.enabledProperty());

        // Drill form...
        final JComboBox formCombo = new FixedWidthComboBox(20, 0);
        // The combo's own border is read here and later set on the chooser panel that wraps the
        // combo.
        final Border formBorder = formCombo.getBorder();
        // The chooser is given the combo to drive and the model's form property to write to.
        final FormChooser formPanel = new FormChooser(this.frame, this.model, this.model.formProperty(),
                this.context, formCombo);
        formPanel.setBorder(formBorder);
        // The label is created for the chooser panel, not for the inner combo.
        final JLabel formLabel = CaptionHelper.createLabel(formPanel, this.captions, "title.drill.down.form");


        // ...And finally add everything into its place.
        LayoutHelper.layoutGrid(subPanel, new double[] {0.0, 0.0, 1.0},
                new double[] {0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 1.0},
                new Component[][] {
                        {Box.createVerticalStrut(10), Box.createVerticalStrut(10)},
                        {drillDownCheck, Box.createHorizontalGlue(), Box.createHorizontalGlue()},
                        {Box.createVerticalStrut(10), Box.createVerticalStrut(10)},
                        {formLabel, formPanel, Box.createHorizontalGlue()},  // Allow form combo to 'peg' left
                        {Box.createVerticalStrut(10), Box.createVerticalStrut(10)},
                        {this.createConditionArea(), null, Box.createHorizontalGlue()},
                        {Box.createVerticalStrut(20), Box.createVerticalStrut(20)}
                });
        // Adds a 5-pixel empty margin on every side of the grid.
        subPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        // Put all sub panels into the top-level.
        this.add(subPanel, BorderLayout.NORTH);
    }

    private JComponent createConditionArea() {
        final JTextArea textArea = new JTextArea();
        // With 80 columns and 10 rows the text area gets its preferred size, and the scroll pane
        // scrolls anything beyond it.
        textArea.setColumns(80);
        textArea.setRows(10);
        final JScrollPane scroller = new JScrollPane(textArea);
        // This empty border is replaced further down, so the final border is the compound one.
        scroller.setBorder(BorderFactory.createEmptyBorder());

        // Binder keeps the text in step with the model's condition property.
        Binder.bind(this.model, textArea, this.model.conditionProperty());
        // Add a titled border...
        final TitledBorder exp = new TitledBorder("");
        CaptionHelper.applyCaption(this.captions, exp, "title.drill.down.condition");
        // The titled border is the outer part; inside it is padding of 0 on top and 5 on the left,
        // bottom and right.
        scroller.setBorder(BorderFactory.createCompoundBorder(exp,
                BorderFactory.createEmptyBorder(0, 5, 5, 5)));
        return scroller;
    }
}
