/*
 * Builds the loop spec editor as a title label in the north and a tab pane in the center, from
 * either of two model kinds passed to the two constructors. The first constructor lays everything
 * out inline from an options model, while the second stores a spec model and delegates to
 * buildContent and its helper builders. In both, one model flag (hasChanges or isEnabled) decides
 * whether the display condition tab gets the full checkbox grid plus the input condition and drill
 * down tabs, or a single checkbox and no extra tabs. Tab captions and the DesignTab selection
 * holder are matched to the tabs by position.
 */
package com.misalia.app.swing.docdesign;

import com.misalia.app.common.caption.CaptionBinder;
import com.misalia.app.common.widgets.ExpressionField;
import com.misalia.app.common.mlgadgets.ExpressionBinder;
import com.misalia.app.common.toolkit.support.ComponentDecorator;
import com.misalia.app.common.binding.ComponentBinder;
import com.misalia.app.swing.layout.SpringGridUtils;
import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.basis.util.view.ViewContext;
import com.misalia.framework.ui.model.SelectionHolder;
import com.misalia.app.uimodel.docspec.LedgerFieldModel;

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
import javax.swing.UIManager;

/**
 * Editor for a loop spec. Extended specs get four tabs; the others get only the iteration and
 * display tabs.
 */
public final class LoopSpecPanel extends JPanel {

    private final JFrame frame;
    private final ViewContext settings;
    private final BundleLoader resourceSource;
    /**
     * Stays null when the first constructor is used, so only the second constructor's builder
     * methods read it.
     */
    private final LedgerFieldModel specModel;
    /**
     * Holds the DesignTab whose tab is selected; bindTabSelection keeps it and the tab pane in
     * step.
     */
    private final SelectionHolder<DesignTab> tabSelection;
    private final CaptionBundle captions;

	/**
	 * The loop page of the design view (its ChangeTrackingSection), over the spec editor's loop
	 * spec model: the title over the display condition tab (with the loop's title expression) and,
	 * for a loop whose spec holds changes, the input condition and drill down tabs. The iteration
	 * condition tab of the form designer's page is not laid out over this model yet.
	 */
	public LoopSpecPanel(JFrame frame, com.misalia.basis.i18n.locale.LocaleContext settings,
			com.misalia.basis.util.collections.Translator translator,
			com.misalia.app.uimodel.documentform.OptionsPanel loopModel,
			com.misalia.basis.util.lang.ValueHolder<DesignTab> tab,
			com.misalia.app.common.dimension.expression.ExpressionSettings expressionConfig) {
		super(new BorderLayout());
		this.frame = frame;
		this.resourceSource = settings;
		// A translator that is already a ViewContext is kept as it is; any other is adapted
		// through a method reference to its translate method.
		this.settings = translator instanceof ViewContext ? (ViewContext) translator : translator::translate;
		// The options model is passed to the helper methods as a parameter instead, and
		// buildContent, which reads this field, is not called from this constructor.
		this.specModel = null;
		this.tabSelection = tab;
		this.captions = new CaptionBundle(Captions.class, settings);

		JLabel title = new JLabel();
		title.setFont(UIManager.getFont("Fp.ObjectTitle.font"));
		CaptionBinder.bind(this.captions, title, "panel.title.loop.spec");
		add(title, BorderLayout.NORTH);

		// Built before the branch because both layouts put this checkbox in their first row.
		JCheckBox noData = loopCheckBox(loopModel, "title.suppress.if.no.data", loopModel.getFirstToggle());
		JPanel options = new JPanel();
		// The tab section below checks the same flag, so the nine-row grid always comes with the
		// three-tab set.
		if (loopModel.hasChanges()) {
			JSpinner indent = new JSpinner();
			ComponentBinder.bind(loopModel, indent, loopModel.getStepper());
			JLabel indentLabel = com.misalia.app.common.label.LabelBinder.createLabel(indent, captions, "title.row.title.min.indent");
			// Three column weights and nine row weights, one per row of the component array. The
			// last weight of 1 makes that column or row take the spare space: row 8 holds only
			// glue and absorbs extra height, and the glue in column 2 absorbs extra width.
			com.misalia.app.common.layout.grid.ComponentSizer.layoutGrid(options, new double[]{0, 0, 1},
					new double[]{0, 0, 0, 0, 0, 0, 0, 0, 1},
					new Component[][]{
							{noData, Box.createVerticalGlue()},
							{loopCheckBox(loopModel, "title.suppres.item.selector", loopModel.getSecondToggle()), Box.createVerticalGlue()},
							{loopCheckBox(loopModel, "title.use.single.action.item.selector", loopModel.getThirdToggle()), Box.createVerticalGlue()},
							{loopCheckBox(loopModel, "title.shows.item.selector.at.top", loopModel.getFourthToggle()), Box.createVerticalGlue()},
							{loopCheckBox(loopModel, "title.shows.all.on.item.selector", loopModel.getFifthToggle()), Box.createVerticalGlue()},
							{indentLabel, indent, Box.createVerticalGlue()},
							{Box.createVerticalStrut(12)},
							{loopTitleExpression(loopModel), null},
							{null, Box.createVerticalGlue()}});
		} else {
			// Two by two: the checkbox row, then a filler row whose weight of 1 takes the
			// remaining height.
			com.misalia.app.common.layout.grid.ComponentSizer.layoutGrid(options, new double[]{0, 1}, new double[]{0, 1},
					new Component[][]{{noData, Box.createVerticalGlue()}, {null, Box.createVerticalGlue()}});
		}
		options.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		JPanel displayCondition = new JPanel(new BorderLayout());
		// In NORTH the options grid keeps its preferred height instead of stretching to the full
		// tab.
		displayCondition.add(options, BorderLayout.NORTH);

		JPanel panel = new JPanel(new BorderLayout());
		JTabbedPane tabs = new JTabbedPane(JTabbedPane.TOP);
		panel.add(tabs, BorderLayout.CENTER);
		// Always tab 0, so it is the first entry in both caption arrays and both DesignTab arrays
		// below.
		tabs.addTab("panel.title.display.condition", displayCondition);
		if (loopModel.hasChanges()) {
			tabs.addTab("panel.title.input.condition", new InputConditionPanel(loopModel.getTextPanel()));
			tabs.addTab("panel.title.drill.down.spec", new DrillDownPanel(frame, settings, translator, loopModel.getSlider()));
			// Captions are set by tab position, so these keys must follow the order the tabs were
			// added in.
			CaptionBinder.bind(captions, tabs, new String[]{"panel.title.display.condition", "panel.title.input.condition", "panel.title.drill.down.spec"});
			// DesignTab entries are matched to tabs by position; the 0 makes the display condition
			// tab the fallback when the stored tab is not in this array.
			DesignTab.bindTabSelection(tabs, new DesignTab[]{DesignTab.COLUMN_ROW_DISPLAY_RULE, DesignTab.INPUT_CONDITION, DesignTab.DRILL_DOWN_SPEC}, 0, tab);
		} else {
			CaptionBinder.bind(captions, tabs, new String[]{"panel.title.display.condition"});
			// With only one tab, every stored DesignTab other than COLUMN_ROW_DISPLAY_RULE falls
			// back to index 0, which is the same tab.
			DesignTab.bindTabSelection(tabs, new DesignTab[]{DesignTab.COLUMN_ROW_DISPLAY_RULE}, 0, tab);
		}
		add(panel, BorderLayout.CENTER);
	}

	/**
	 * Gives each of the five loop checkboxes its caption key and ties it to its model toggle.
	 */
	private JCheckBox loopCheckBox(com.misalia.app.uimodel.documentform.OptionsPanel loopModel, String key,
			com.misalia.app.common.list.SelectableValue toggle) {
		JCheckBox box = new JCheckBox();
		CaptionBinder.bind(this.captions, box, key);
		ComponentBinder.bindCheckBox(loopModel, box, toggle);
		return box;
	}

	/** The loop's title expression, edited as its language and text pairs (see ExpressionField). */
	private JPanel loopTitleExpression(final com.misalia.app.uimodel.documentform.OptionsPanel loopModel) {
		ExpressionField picker = ExpressionField.create();
		// Adapts the model's localized translation to the plain string that the expression field
		// edits.
		com.misalia.app.common.binding.Bindings.bind(loopModel, picker, new com.misalia.app.common.list.ValueHolder<String>() {
			@Override
			public String getValue() {
				// The stored translation is turned into field text with ExpressionField.format.
				return ExpressionField.format(loopModel.getTranslation());
			}

			@Override
			public void setValue(String text) {
				// Null or empty text clears the translation to null instead of parsing, so an
				// emptied field stores no title. Any other text goes through LocalizedText.parse.
				loopModel.setTranslation(text == null || text.isEmpty() ? null : com.misalia.basis.kernel.domain.LocalizedText.parse(text));
			}

			@Override
			public boolean isEditable() {
				// The field's editability follows the model, so a read-only model also locks the
				// title expression.
				return loopModel.isEditable();
			}
		});
		JPanel grid = new JPanel(new SpringLayout());
		grid.add(com.misalia.app.common.label.LabelBinder.createLabel(picker, captions, "title.title.loop.title.expression"));
		grid.add(picker);
		// Two rows and one column put the label above the picker, with 6 pixel gaps; the grid must
		// hold exactly these two children.
		SpringGridUtils.makeCompactGrid(grid, 2, 1, 0, 0, 6, 6);
		JPanel container = new JPanel(new BorderLayout());
		container.add(grid, BorderLayout.NORTH);
		// The left inset is 0 because this panel sits inside the options grid, whose own border
		// already gives 5 pixels on that side.
		container.setBorder(BorderFactory.createEmptyBorder(5, 0, 5, 5));
		return container;
	}

    
    public LoopSpecPanel(
        JFrame frame,
        BundleLoader resourceSource, 
        ViewContext settings, 
        LedgerFieldModel specModel,
        SelectionHolder<DesignTab> tabSelection)
    {
        super(new BorderLayout());
        
        this.frame = frame;
        this.resourceSource = resourceSource;
        this.settings = settings;
        this.specModel = specModel;
        this.tabSelection = tabSelection;
        // Captions come from the bundle loader here, not from a new CaptionBundle as in the other
        // constructor.
        captions = resourceSource.getCaptions(Captions.class);
        
        // Called last, because the builders read frame, resourceSource, settings, specModel and
        // tabSelection.
        buildContent();
    }

    private void buildContent() {
        JLabel title = new JLabel();
        title.setFont(UIManager.getFont("Fp.ObjectTitle.font"));
        CaptionBinder.bind(captions, title, "panel.title.loop.spec");
        this.add(title, BorderLayout.NORTH);
        this.add(buildTabs(), BorderLayout.CENTER);
    }

    private JPanel buildTabs() {
        final JPanel panel = new JPanel(new BorderLayout());
        final JTabbedPane tabs = new JTabbedPane(JTabbedPane.TOP);
        panel.add(tabs, BorderLayout.CENTER);
        // Tabs are added with caption keys as titles; bindAll then sets the captions by tab
        // position, so the key arrays must list the tabs in the order they are added.
        tabs.addTab(
            "panel.title.iter.condition",
            new ListSpecPanel(frame, resourceSource, settings, specModel.getLedgerOptions()));
        // Here the display condition is tab 1, after the iteration tab, so COLUMN_ROW_DISPLAY_RULE
        // is the second entry of each DesignTab array.
        tabs.addTab("panel.title.display.condition", buildConditionPanel());
        // With isEnabled false the pane has only two tabs, and both arrays in the else branch list
        // just those two.
        if (specModel.isEnabled()) {
            tabs.addTab(
                "panel.title.input.condition",
                new InputConditionPanel(frame, resourceSource, settings, specModel.getTextModel()));
            tabs.addTab(
                "panel.title.drill.down.spec",
                new DrillDownPanel(frame, resourceSource, settings, specModel.getColumnOptions()));
            CaptionBinder.bindAll(
                captions, tabs, new String[] {
                    "panel.title.iter.condition", 
                    "panel.title.display.condition", 
                    "panel.title.input.condition", 
                    "panel.title.drill.down.spec"});
            // This DesignTab array is matched to tabs by position, so it must follow the tab order.
            // Index 0, BASIC, is used when the stored tab is not one of these.
            DesignTab.bindTabSelection(
                tabs, 
                new DesignTab[] {
                    DesignTab.BASIC,
                    DesignTab.COLUMN_ROW_DISPLAY_RULE, 
                    DesignTab.INPUT_CONDITION,
                    DesignTab.DRILL_DOWN_SPEC}, 
                0, 
                tabSelection);
        } else {
            CaptionBinder.bindAll(
                captions, tabs, new String[] {"panel.title.iter.condition", "panel.title.display.condition"});
            DesignTab.bindTabSelection(
                tabs, 
                new DesignTab[] {DesignTab.BASIC, DesignTab.COLUMN_ROW_DISPLAY_RULE}, 
                0, 
                tabSelection);
        }
        return panel;
    }

    private JPanel buildConditionPanel() {
        // This checks the same flag as buildTabs, so the extended tab set always comes with the
        // checkbox condition panel.
        return specModel.isEnabled() ? buildCheckboxPanel() : buildSimplePanel();
    }

    private JPanel buildCheckboxPanel() {
        JCheckBox suppressIfNoData = new JCheckBox();
        CaptionBinder.bind(captions, suppressIfNoData, "title.suppress.if.no.data");
        ComponentBinder.bind(specModel, suppressIfNoData, specModel.getLedgerEnabledToggle());
        JCheckBox suppressForOneItem = new JCheckBox();
        CaptionBinder.bind(captions, suppressForOneItem, "title.suppres.item.selector");
        ComponentBinder.bind(specModel, suppressForOneItem, specModel.getValueEnabledToggle());
        // Bound to the single action toggle, which matches the caption key for using a single
        // action on the item selector.
        JCheckBox runOnOpenOnly = new JCheckBox();;
        CaptionBinder.bind(
            captions, runOnOpenOnly, "title.use.single.action.item.selector");
        ComponentBinder.bind(specModel, runOnOpenOnly, specModel.getSingleActionToggle());
        JCheckBox itemSelectorAtTop = new JCheckBox();
        CaptionBinder.bind(captions, itemSelectorAtTop, "title.shows.item.selector.at.top");
        ComponentBinder.bind(specModel, itemSelectorAtTop, specModel.getPrimaryToggle());
        JCheckBox alwaysShowItems = new JCheckBox();
        CaptionBinder.bind(captions, alwaysShowItems, "title.shows.all.on.item.selector");
        ComponentBinder.bind(specModel, alwaysShowItems, specModel.getSecondaryToggle());
        JSpinner minTitleIndentSpinner = new JSpinner();
        // The spinner's values come from the model's index range.
        ComponentBinder.bind(specModel, minTitleIndentSpinner, specModel.getIndexRange());
        JLabel minTitleIndent = CaptionBinder.bindLabel(
            minTitleIndentSpinner, captions, "title.row.title.min.indent");
        final JPanel top = new JPanel();
        // There are nine row sizes for the nine rows of the component grid, and three column sizes
        // for the widest row, the indent label, spinner and glue. Adding or removing a row means
        // changing both arrays.
        ComponentDecorator.tableLayout(
            top, 
            new double[] {0, 0, 1}, 
            new double[] {0, 0, 0, 0, 0, 0, 0, 0, 1}, 
            new Component[][] {
                {suppressIfNoData, Box.createVerticalGlue()},
                {suppressForOneItem, Box.createVerticalGlue()},
                {runOnOpenOnly, Box.createVerticalGlue()},
                {itemSelectorAtTop, Box.createVerticalGlue()},
                {alwaysShowItems, Box.createVerticalGlue()},
                {minTitleIndent, minTitleIndentSpinner, Box.createVerticalGlue()},
                {Box.createVerticalStrut(12)},
                {buildExpressionPanel(), null},
                {null, Box.createVerticalGlue()}});
        top.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        final JPanel wrapper = new JPanel(new BorderLayout());
        // In NORTH the grid keeps its preferred height instead of stretching to fill the tab.
        wrapper.add(top, BorderLayout.NORTH);
        return wrapper;
    }

    /**
     * Shows only the first checkbox of the full panel, bound to the same ledger toggle, so the
     * flag persists when the model switches between the two layouts.
     */
    private JPanel buildSimplePanel() {
        JCheckBox suppressIfNoData = new JCheckBox();
        CaptionBinder.bind(captions, suppressIfNoData, "title.suppress.if.no.data");
        ComponentBinder.bind(specModel, suppressIfNoData, specModel.getLedgerEnabledToggle());
        final JPanel top = new JPanel();
        ComponentDecorator.tableLayout(
            top, 
            new double[] {0, 1}, 
            new double[] {0, 1}, 
            new Component[][] {
                {suppressIfNoData, Box.createVerticalGlue()},
                {null, Box.createVerticalGlue()}});
        top.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        final JPanel wrapper = new JPanel(new BorderLayout());
        wrapper.add(top, BorderLayout.NORTH);
        return wrapper;
    }
    
    private JPanel buildExpressionPanel() {
        final JPanel panel = new JPanel(new SpringLayout());
        ExpressionField titleExpression = ExpressionField.create();
        // The title expression is tied to the ledger property through ExpressionBinder rather than
        // ComponentBinder.
        ExpressionBinder.bind(specModel, titleExpression, specModel.getLedgerProperty());
        CaptionBinder.bind(captions, titleExpression);
        // The cast picks the JComponent form of bindLabel for the field.
        JLabel label = CaptionBinder.bindLabel((JComponent)titleExpression, captions, 
            "title.title.loop.title.expression");
        final JPanel componentPanel = new JPanel(new BorderLayout());
        // CENTER of a BorderLayout lets the field stretch to the full width of its grid cell.
        componentPanel.add(titleExpression, BorderLayout.CENTER);
        panel.add(label);
        panel.add(componentPanel);
        // Two rows and one column put the label above the field, so the panel must hold exactly
        // these two children.
        SpringGridUtils.makeCompactGrid(panel, 2, 1, 0, 0, 6, 6);
        final JPanel wrapper = new JPanel(new BorderLayout());
        wrapper.add(panel, BorderLayout.NORTH);
        // The left inset is 0 because the enclosing grid's border already supplies 5 pixels there.
        wrapper.setBorder(BorderFactory.createEmptyBorder(5, 0, 5, 5));
        return wrapper;
    }
    
}
