/*
 * Builds the validation tab: a horizontal split with the table of validation rules on the left
 * and, on the right, the rule's level pulldown with its on-save check box, the rule text and the
 * message expression. Two constructors build the same layout over different models. The first
 * stores a ValidationPanelModel and builds through layoutPanels, createTablePanel, createRulePanel
 * and createExpressionPanel, all of which read settings. The second builds inline against a
 * ValidationRulesPanel and leaves settings null. In both, the divider starts at a third of the
 * screen width, not of the window.
 */
package com.misalia.app.swing.docdesign;

import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.core.model.field.InputType;
import com.misalia.basis.util.view.ViewContext;
import com.misalia.app.common.layout.ColumnLayout;
import com.misalia.app.common.swing.ListRenderer;
import com.misalia.app.common.ui.swing.RowRenderer;
import com.misalia.app.common.binding.FormPanel;
import com.misalia.app.common.label.LabelBinder;
import com.misalia.app.common.mlgadgets.NameCellEditor;
import com.misalia.app.common.mlgadgets.SortableTable;
import com.misalia.app.common.mlgadgets.TextPanelBinder;
import com.misalia.app.common.layout.grid.ComponentSizer;
import com.misalia.app.common.binding.ComponentBinder;
import com.misalia.app.common.controls.SizedComboBox;
import com.misalia.app.uimodel.docspec.ValidationPanelModel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Toolkit;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;

public final class ValidationSpecPanel extends JPanel {

	private final JFrame frame;
	private final ViewContext translator;
	private final BundleLoader captionSource;
	private final ValidationPanelModel settings;

	private final CaptionBundle captions;

	public ValidationSpecPanel( JFrame f, BundleLoader captionSource,
		ViewContext translator, ValidationPanelModel settings ) {

		super(new BorderLayout());

		this.frame = f;
		this.captionSource = captionSource;
		this.translator = translator;
		this.settings = settings;
		this.captions = new CaptionBundle(Captions.class, captionSource);

		// layoutPanels runs last because its helpers read frame, translator, captionSource,
		// settings and captions.
		layoutPanels();
	}

	/** The validation rules of the design view; null for the form designer's panel. */
	private com.misalia.app.uimodel.documentform.ValidationRulesPanel rules;

	/**
	 * The validation tab of the design view (its CellSpecPanel), over the cell spec's validation
	 * rules, laid out as the form designer's tab: the table of the rules beside the selected rule's
	 * level, its check on save, its text and its message expression.
	 */
	public ValidationSpecPanel( JFrame f, com.misalia.basis.i18n.locale.LocaleContext settings,
		com.misalia.basis.util.collections.Translator translator,
		com.misalia.app.uimodel.documentform.ValidationRulesPanel rules ) {

		super(new BorderLayout());

		this.frame = f;
		this.captionSource = settings;
		// A Translator that is not a ViewContext is wrapped by a method reference, so the
		// renderers can take it as a ViewContext.
		this.translator = translator instanceof ViewContext ? (ViewContext) translator : translator::translate;
		this.settings = null;
		this.rules = rules;
		this.captions = new CaptionBundle(Captions.class, settings);

		// The table lists rules.getRuleList(); rows are drawn by a RowRenderer over the adapted
		// translator, and names are edited with a NameCellEditor for validation rule input.
		SortableTable validationTable = SortableTable.create(frame, rules, rules.getRuleList(), captionSource);
		validationTable.configure( "Validation Rules", captions, "table.header.validation.rule",
			new RowRenderer( this.translator ), new NameCellEditor(frame, InputType.VALIDATION_RULE, captionSource) );
		validationTable.setBorder(BorderFactory.createEmptyBorder(5,5,5,5));

		JComboBox validationTypePulldown = new SizedComboBox(20, 2);
		validationTypePulldown.setRenderer(new ListRenderer(this.translator));
		// The level pulldown is bound to getRuleSelection and labelled by a caption; the on-save
		// check box below is bound to getButtonModel.
		ComponentBinder.bindSelection(rules, validationTypePulldown, rules.getRuleSelection());
		JLabel validationLevelLabel = LabelBinder.createLabel(validationTypePulldown, captions, "title.validation.level");
		JCheckBox beforeSaveCheckbox = new JCheckBox();
		ComponentBinder.bindCheckBox(rules, beforeSaveCheckbox, rules.getButtonModel());
		LabelBinder.bindCheckBoxText(captions, beforeSaveCheckbox, "title.on.save");
		JPanel settingsPanel = new JPanel(new ColumnLayout(0));
		settingsPanel.add(validationLevelLabel);
		settingsPanel.add(validationTypePulldown);
		// A 10-pixel horizontal strut separates the pulldown from the on-save check box.
		settingsPanel.add(Box.createHorizontalStrut(10));
		settingsPanel.add(beforeSaveCheckbox);

		JTextArea ruleTextArea = new JTextArea();
		ruleTextArea.setColumns(50);
		ruleTextArea.setRows(5);
		JScrollPane ruleScrollPane = new JScrollPane(ruleTextArea);
		com.misalia.app.common.binding.ActionBinder.bindTextArea(rules, ruleTextArea, rules.getNameModel());
		JLabel ruleLabel = LabelBinder.createLabel( ruleTextArea, captions, "title.validation.rule");

		// The message expression is edited as its language and text pairs (see ExpressionField).
		com.misalia.app.common.widgets.ExpressionField formatPanel = com.misalia.app.common.widgets.ExpressionField.create();
		// Adapts the ExpressionField's text to the rules' localized text: reads format the value
		// of getColor, and edits are parsed back and stored with setColor.
		com.misalia.app.common.binding.Bindings.bind(rules, formatPanel, new com.misalia.app.common.list.ValueHolder<String>() {
			@Override
			public String getValue() {
				return com.misalia.app.common.widgets.ExpressionField.format(rules.getColor());
			}

			@Override
			public void setValue(String text) {
				// Null or empty text stores null rather than parsing an empty string.
				rules.setColor(text == null || text.isEmpty() ? null : com.misalia.basis.kernel.domain.LocalizedText.parse(text));
			}

			@Override
			public boolean isEditable() {
				return rules.isEditable();
			}
		});
		JLabel messageLabel = LabelBinder.createLabel(formatPanel, captions, "title.message.expression");

		JPanel rulePanel = new JPanel();
		// One column of weight 1 and seven rows; only the fourth row, the rule text's scroll pane,
		// has a nonzero weight, so it is the row given the extra height.
		ComponentSizer.layoutGrid(rulePanel, new double[] { 1 }, new double[] { 0, 0, 0, 1, 0, 0, 0 },
			new Component[][] { { settingsPanel }, { Box.createVerticalStrut(10) }, { ruleLabel }, { ruleScrollPane },
				{ Box.createVerticalStrut(10) }, { messageLabel }, { formatPanel } });
		rulePanel.setBorder(BorderFactory.createEmptyBorder(5,5,5,5));

		JSplitPane splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, validationTable, rulePanel);
		// The cast applies to the screen width before the multiply and the integer divide: a
		// 1920-pixel screen gives 640, and 1366 gives 455 because 1366 / 3 truncates.
		splitPane.setDividerLocation((int)getScreenWidth() * 1/3);
		add(splitPane, BorderLayout.CENTER);
	}

	private void layoutPanels() {
		JSplitPane splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT,
			createTablePanel(), createRulePanel());
		// the rules table takes a third of the screen width
		splitPane.setDividerLocation((int)getScreenWidth() * 1/3);

		add(splitPane, BorderLayout.CENTER);
	}

	/**
	 * Reads the default screen size from the toolkit, so the divider does not depend on the
	 * frame's width.
	 */
	private double getScreenWidth() {
		return Toolkit.getDefaultToolkit().getScreenSize().getWidth();
	}

	/**
	 * Builds the same controls and grid as the inline constructor, bound instead to settings
	 * through getTypeState, getRuleToggle and getNameField; the message expression is a form panel
	 * from createExpressionPanel.
	 */
	private JPanel createRulePanel() {
		JComboBox validationTypePulldown = new SizedComboBox(20, 2);
		validationTypePulldown.setRenderer(new ListRenderer(translator));
		ComponentBinder.bindSelection(settings, validationTypePulldown, settings.getTypeState());

		JLabel validationLevelLabel = LabelBinder.createLabel(validationTypePulldown, captions,
			"title.validation.level");

		JCheckBox beforeSaveCheckbox = new JCheckBox();
		ComponentBinder.bindCheckBox(settings, beforeSaveCheckbox, settings.getRuleToggle());
		LabelBinder.bindCheckBoxText(captions, beforeSaveCheckbox, "title.on.save");

		JPanel settingsPanel = new JPanel(new ColumnLayout(0));
		settingsPanel.add(validationLevelLabel);
		settingsPanel.add(validationTypePulldown);
		settingsPanel.add(Box.createHorizontalStrut(10));
		settingsPanel.add(beforeSaveCheckbox);


		JTextArea ruleTextArea = new JTextArea();
		ruleTextArea.setColumns(50);
		ruleTextArea.setRows(5);

		JScrollPane ruleScrollPane = new JScrollPane(ruleTextArea);
		ComponentBinder.bindText(settings, ruleTextArea, settings.getNameField());

		JLabel ruleLabel = LabelBinder.createLabel( ruleTextArea, captions, "title.validation.rule");

		JPanel formatPanel = createExpressionPanel();
		JLabel messageLabel = LabelBinder.createLabel(formatPanel, captions,
			"title.message.expression");

		JPanel rulePanel = new JPanel();
		ComponentSizer.layoutGrid(rulePanel,
			new double[]
			{ 1 },
			new double[]
			{ 0, 0, 0, 1, 0, 0, 0 },
			new Component[][]
			{
				{ settingsPanel   },
				{ Box.createVerticalStrut(10)},
				{ ruleLabel                  },
				{ ruleScrollPane              },
				{ Box.createVerticalStrut(10)},
				{ messageLabel                    },
				{ formatPanel                     }
			});

		rulePanel.setBorder(BorderFactory.createEmptyBorder(5,5,5,5));

		return rulePanel;
	}

	/**
	 * The SortableTable itself is returned as the left side of the split.
	 */
	private JPanel createTablePanel() {
		SortableTable validationTable = SortableTable.create(
			frame, settings, settings.getRulesModel(), captionSource );

		RowRenderer rowRenderer = new RowRenderer( translator );
		NameCellEditor rowModel = new NameCellEditor(frame, InputType.VALIDATION_RULE, captionSource);
		validationTable.configure( "Validation Rules", captions,
			"table.header.validation.rule", rowRenderer, rowModel );
		validationTable.setBorder(BorderFactory.createEmptyBorder(5,5,5,5));

		return validationTable;
	}

	/**
	 * Binds the form panel to settings.getFormatProvider, then applies the captions to it.
	 */
	private JPanel createExpressionPanel() {
		FormPanel formatTextPanel = FormPanel.createPrimaryForm();
		TextPanelBinder.bind(settings, formatTextPanel, settings.getFormatProvider() );
		LabelBinder.applyCaptions(captions, formatTextPanel);

		return formatTextPanel;
	}
}
