/*
 * Builds the property panel for a loop specification: a styled title over a tab pane whose tabs
 * edit the iteration condition and display options, plus input conditions and drill-down settings
 * when the OptionsPanel model reports changes. The constructor stores its collaborators and then
 * builds everything once in initLayout, so every field must be assigned before that call. Check
 * boxes, a spinner and a name picker are tied to model values through ActionBinder and FormBinder.
 * The chosen tab is mirrored into a shared Selection through PropertyTab.bindTabSelection.
 */
package com.misalia.app.swing.docdesign;

import com.misalia.app.common.widgets.CaptionBinder;
import com.misalia.app.common.widgets.UserNamePicker;
import com.misalia.app.common.mlgadgets.FormBinder;
import com.misalia.app.common.ui.forms.FormLayouts;
import com.misalia.app.common.binding.ActionBinder;
import com.misalia.app.common.dimension.expression.ExpressionContext;
import com.misalia.app.swing.layout.SpringGrid;
import com.misalia.app.uimodel.documentform.OptionsPanel;
import com.misalia.basis.core.context.LocaleContext;
import com.misalia.basis.util.text.Translator;
import com.misalia.basis.util.state.Selection;
import com.misalia.framework.base.captions.CaptionBundle;
import com.misalia.framework.base.captions.CaptionBundles;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.SpringLayout;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

public final class LoopSpecPanel extends JPanel {
    private final JFrame frame;
    private final Translator session;
    private final LocaleContext documentModel;
    private final OptionsPanel spec;
    /**
     * Shared record of which PropertyTab is selected; read when the tabs are built to restore the
     * earlier choice, and written on every later tab change.
     */
    private final Selection<PropertyTab> tabState;
    private final ExpressionContext expressionContext;
    private final CaptionBundle captions;

    public LoopSpecPanel(
            final JFrame frame,
            final LocaleContext documentModel,
            final Translator session,
            final OptionsPanel spec,
            final Selection<PropertyTab> tabState,
            final ExpressionContext context) {
        super(new BorderLayout());

        this.frame = frame;
        this.documentModel = documentModel;
        this.session = session;
        this.spec = spec;
        this.tabState = tabState;
        this.expressionContext = context;
        // Captions are resolved before initLayout because every builder binds its labels through
        // this bundle.
        captions = CaptionBundles.of(Captions.class);
        this.initLayout();
    }

    private void initLayout() {
        JLabel title = new JLabel();
        // Uses the look-and-feel font registered under this key; UIManager returns null when the
        // key is absent.
        title.setFont(UIManager.getFont("Fp.ObjectTitle.font"));

        CaptionBinder.bind(this.captions, title, "panel.title.loop.spec");
        this.add(title, BorderLayout.NORTH);
        this.add(this.buildTabs(), BorderLayout.CENTER);
    }

    private JPanel buildTabs() {
        JPanel panel = new JPanel(new BorderLayout());
        JTabbedPane tabs = new JTabbedPane(SwingConstants.TOP);
        panel.add(tabs, BorderLayout.CENTER);

        // Tab titles are added as raw caption keys and CaptionBinder later localizes them by
        // position, so the key arrays below must list tabs in the order they are added here.
        tabs.addTab(
                "panel.title.iter.condition",
                new DimensionSpecPanel(
                        frame, documentModel, session, spec.getColorPanel(), expressionContext));

        tabs.addTab("panel.title.display.condition", this.buildDisplayCondition());

        // hasChanges picks one of two layouts: four tabs with the full display options, or two
        // tabs with only the no-data option; buildDisplayCondition asks the same question, so both
        // choices agree.
        if (this.spec.hasChanges()) {
            tabs.addTab("panel.title.input.condition", new InputConditionPanel(spec.getTextPanel()));
            tabs.addTab(
                    "panel.title.drill.down.spec",
                    new DrillDownPanel(frame, documentModel, session, spec.getSlider()));

            CaptionBinder.bind(
                    captions,
                    tabs,
                    new String[]{
                            "panel.title.iter.condition",
                            "panel.title.display.condition",
                            "panel.title.input.condition",
                            "panel.title.drill.down.spec"
                    });

            // The array maps tab index to kind: 0 BASIC for the iteration tab, 1 the display rule,
            // 2 input condition, 3 drill-down. A stored INPUT_CONDITION reopens tab 2, and a kind
            // not in the array falls back to index 0.
            PropertyTab.bindTabSelection(
                    tabs,
                    new PropertyTab[]{PropertyTab.BASIC, PropertyTab.COLUMN_ROW_DISPLAY_RULE, PropertyTab.INPUT_CONDITION, PropertyTab.DRILL_DOWN_SPEC},
                    0,
                    this.tabState);
        } else {
            CaptionBinder.bind(
                    captions,
                    tabs,
                    new String[]{
                            "panel.title.iter.condition",
                            "panel.title.display.condition"
                    });

            // Only two kinds here, so a stored INPUT_CONDITION or DRILL_DOWN_SPEC finds no match
            // and the pane opens on index 0.
            PropertyTab.bindTabSelection(
                    tabs,
                    new PropertyTab[]{PropertyTab.BASIC, PropertyTab.COLUMN_ROW_DISPLAY_RULE},
                    0,
                    this.tabState);
        }

        return panel;
    }

    private JPanel buildDisplayCondition() {
        return this.spec.hasChanges() ? this.buildDisplayOptions() : this.buildSimpleDisplayOptions();
    }

    /**
     * Full display tab: five check boxes, each bound to one model toggle, the minimum-indent
     * spinner bound to the stepper, then the title-expression picker after a 12-pixel gap.
     */
    private JPanel buildDisplayOptions() {
        JCheckBox noData = new JCheckBox();
        CaptionBinder.bind(this.captions, noData, "title.suppress.if.no.data");
        ActionBinder.bind(this.spec, noData, this.spec.getFirstToggle());

        JCheckBox option1 = new JCheckBox();
        CaptionBinder.bind(this.captions, option1, "title.suppres.item.selector");
        ActionBinder.bind(this.spec, option1, this.spec.getSecondToggle());

        JCheckBox option2 = new JCheckBox();
        CaptionBinder.bind(this.captions, option2, "title.use.single.action.item.selector");
        ActionBinder.bind(this.spec, option2, this.spec.getThirdToggle());

        JCheckBox option3 = new JCheckBox();
        CaptionBinder.bind(this.captions, option3, "title.shows.item.selector.at.top");
        ActionBinder.bind(this.spec, option3, this.spec.getFourthToggle());

        JCheckBox option4 = new JCheckBox();
        CaptionBinder.bind(this.captions, option4, "title.shows.all.on.item.selector");
        ActionBinder.bind(this.spec, option4, this.spec.getFifthToggle());

        JSpinner indent = new JSpinner();
        ActionBinder.bind(this.spec, indent, this.spec.getStepper());

        JLabel indentLabel = CaptionBinder.labelFor(indent, this.captions, "title.row.title.min.indent");

        JPanel panel = new JPanel();
        // Three column weights and nine row weights, one per row of the array; only the last
        // column and the last row have weight 1, so spare space goes to the trailing glue instead
        // of stretching the controls.
        FormLayouts.layoutGrid(
                panel,
                new double[]{0, 0, 1},
                new double[]{0, 0, 0, 0, 0, 0, 0, 0, 1},
                new Component[][]{
                        {noData, Box.createVerticalGlue()},
                        {option1, Box.createVerticalGlue()},
                        {option2, Box.createVerticalGlue()},
                        {option3, Box.createVerticalGlue()},
                        {option4, Box.createVerticalGlue()},
                        {indentLabel, indent, Box.createVerticalGlue()},
                        {Box.createVerticalStrut(12)},
                        {this.buildTitleExpression(), null},
                        {null, Box.createVerticalGlue()}
                });

        panel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

        // Placing the grid in NORTH keeps it at its preferred height at the top of the tab.
        JPanel result = new JPanel(new BorderLayout());
        result.add(panel, BorderLayout.NORTH);
        return result;
    }

    /**
     * Reduced display tab, used when the model reports no changes: only the suppress-if-no-data
     * box, bound to the same first toggle as in the full version.
     */
    private JPanel buildSimpleDisplayOptions() {
        JCheckBox noData = new JCheckBox();
        CaptionBinder.bind(this.captions, noData, "title.suppress.if.no.data");
        ActionBinder.bind(this.spec, noData, this.spec.getFirstToggle());

        JPanel panel = new JPanel();
        FormLayouts.layoutGrid(
                panel,
                new double[]{0, 1},
                new double[]{0, 1},
                new Component[][]{
                        {noData, Box.createVerticalGlue()},
                        {null, Box.createVerticalGlue()}
                });

        panel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

        JPanel result = new JPanel(new BorderLayout());
        result.add(panel, BorderLayout.NORTH);
        return result;
    }

    /**
     * Labeled picker bound to the value from getColorSelector; the label and picker are stacked in
     * a two-row, one-column spring grid with 6-pixel padding.
     */
    private JPanel buildTitleExpression() {
        JPanel panel = new JPanel(new SpringLayout());

        UserNamePicker picker = UserNamePicker.create();
        FormBinder.bind(this.spec, picker, this.spec.getColorSelector());
        CaptionBinder.bind(this.captions, picker);

        JLabel label = CaptionBinder.labelFor(
                (JComponent) picker, this.captions, "title.title.loop.title.expression");

        // The BorderLayout wrapper lets the picker stretch to its grid cell's width.
        JPanel body = new JPanel(new BorderLayout());
        body.add(picker, BorderLayout.CENTER);

        panel.add(label);
        panel.add(body);

        SpringGrid.compactGrid(panel, 2, 1, 0, 0, 6, 6);

        JPanel container = new JPanel(new BorderLayout());
        container.add(panel, BorderLayout.NORTH);
        container.setBorder(BorderFactory.createEmptyBorder(5, 0, 5, 5));
        return container;
    }
}
