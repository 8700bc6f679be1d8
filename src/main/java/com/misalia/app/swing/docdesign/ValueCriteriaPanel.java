/*
 * Builds the value criteria tab: a two-column grid with the data source ledger panel at the top
 * left. The right column holds the formula with its check box, a 10-pixel gap, the number format
 * panel, the markup check box, the sign type row and the protected check box. Two constructors
 * build the same grid over different models. The first builds it inline against a
 * DocumentFormModel and leaves settings null. The second stores a WatermarkSettingsModel, leaves
 * criteria null, and builds through layoutPanels and its create helpers, which read settings.
 */
package com.misalia.app.swing.docdesign;

import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.basis.util.view.ViewContext;
import com.misalia.app.common.swing.ListRenderer;
import com.misalia.app.common.label.LabelBinder;
import com.misalia.app.common.layout.grid.ComponentSizer;
import com.misalia.app.common.binding.ComponentBinder;
import com.misalia.app.swing.common.LedgerPanel;
import com.misalia.app.uimodel.docspec.WatermarkSettingsModel;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.TitledBorder;

public final class ValueCriteriaPanel extends JPanel {

	private final JFrame frame;
	private final ViewContext translator;
	private final BundleLoader captionSource;
	private final WatermarkSettingsModel settings;

	private final CaptionBundle captions;

	/** The value settings of the design view; null for the form designer's panel. */
	private final com.misalia.app.uimodel.documentform.DocumentFormModel criteria;

	/**
	 * The value criteria tab of the design view (its ColumnRowSpecPanel and CellSpecPanel), over
	 * the value settings of the column, row or cell spec, laid out as the form designer's tab: the
	 * data source beside the formula with its protection, the value's number format, the markup,
	 * the sign type and the reflection of the formula's result.
	 */
	public ValueCriteriaPanel( JFrame f, com.misalia.basis.i18n.locale.LocaleContext settings,
		com.misalia.basis.util.collections.Translator translator,
		com.misalia.app.uimodel.documentform.DocumentFormModel criteria ) {

		super(new BorderLayout());

		this.frame = f;
		this.captionSource = settings;
		this.translator = translator instanceof ViewContext ? (ViewContext) translator : translator::translate;
		this.settings = null;
		this.criteria = criteria;
		this.captions = new CaptionBundle(Captions.class, settings);

		// The data source is a LedgerPanel over criteria.getDimensionModel(), framed by a titled
		// border whose title is bound to a caption, plus a 5-pixel inner margin.
		JPanel dataSourcePanel = new com.misalia.app.swing.common.LedgerPanel(frame, captionSource, this.translator, criteria.getDimensionModel());
		TitledBorder dataSourceBorder = new TitledBorder("");
		LabelBinder.bindBorderTitle(captions, dataSourceBorder, "title.data.source");
		dataSourcePanel.setBorder(BorderFactory.createCompoundBorder(dataSourceBorder, BorderFactory.createEmptyBorder(5,5,5,5)));

		JTextArea formulaTextArea = new JTextArea();
		formulaTextArea.setColumns(80);
		formulaTextArea.setRows(10);
		JScrollPane formulaScrollPane = new JScrollPane(formulaTextArea);
		// The formula text area is bound to getTitle, and the check box captioned
		// title.reflect.calc is bound to getEnabledBinding.
		com.misalia.app.common.binding.ActionBinder.bindTextArea(criteria, formulaTextArea, criteria.getTitle());
		JCheckBox lockedCheckbox = new JCheckBox();
		ComponentBinder.bindCheckBox(criteria, lockedCheckbox, criteria.getEnabledBinding());
		LabelBinder.bindCheckBoxText(captions, lockedCheckbox, "title.reflect.calc");
		JPanel formulaPanel = new JPanel();
		ComponentSizer.layoutStack(formulaPanel, new Component[] { formulaScrollPane, lockedCheckbox }, formulaScrollPane);
		TitledBorder formulaBorder = new TitledBorder("");
		LabelBinder.bindBorderTitle(captions, formulaBorder, "title.formula");
		formulaPanel.setBorder(BorderFactory.createCompoundBorder(formulaBorder, BorderFactory.createEmptyBorder(5,5,5,5)));

		// FormatPanel receives the constructor's Translator argument, not the adapted field that
		// the other widgets use.
		FormatPanel valuePanel = new FormatPanel(translator, criteria.getEditorModel());
		FormatPanel.applyTitledBorder(valuePanel);

		JCheckBox markupCheckbox = new JCheckBox();
		// The check box captioned title.format.text.with.markup is bound to getVisibleBinding.
		ComponentBinder.bindCheckBox(criteria, markupCheckbox, criteria.getVisibleBinding());
		LabelBinder.bindCheckBoxText(captions, markupCheckbox, "title.format.text.with.markup");

		JComboBox signTypeCombo = new JComboBox<>();
		signTypeCombo.setRenderer(new ListRenderer(this.translator));
		// Sign type choices come from getDocumentChoices; the combo renders them through the
		// adapted translator.
		ComponentBinder.bindSelection(criteria, signTypeCombo, criteria.getDocumentChoices());
		JLabel signTypeLabel = LabelBinder.createLabel(signTypeCombo, captions, "title.sign.type");
		JPanel signTypePanel = ComponentSizer.createGridPanel(new double[] {0, 1}, new Component[][] {{signTypeLabel, signTypeCombo}});

		JCheckBox protectedCheckbox = new JCheckBox();
		// The check box captioned title.protected is bound to getTitleBinding.
		ComponentBinder.bindCheckBox(criteria, protectedCheckbox, criteria.getTitleBinding());
		LabelBinder.bindCheckBoxText(captions, protectedCheckbox, "title.protected");

		JPanel helpPairPanel = new JPanel();
		// Column weights of 0.5 and 0.5 split extra width evenly. Only the first row has a nonzero
		// weight, so only the data source and formula panels are given extra height. Null cells
		// leave the left column empty below the data source.
		ComponentSizer.layoutGrid( helpPairPanel,
			new double[] { 0.5, 0.5  },
			new double[] { 1,0,0,0,0,0 },
			new Component[][]
			{
				{ dataSourcePanel,       formulaPanel                },
				{ null,                  Box.createVerticalStrut(10) },
				{ null,                  valuePanel                  },
				{ null,                  markupCheckbox              },
				{ null,                  signTypePanel               },
				{ null,                  protectedCheckbox           }
			});
		// The grid sits in WEST at its preferred width, and the glue in CENTER takes the remaining
		// width, so the grid does not stretch horizontally.
		add(helpPairPanel, BorderLayout.WEST);
		add(Box.createHorizontalGlue(), BorderLayout.CENTER);
	}


	public ValueCriteriaPanel( JFrame f, BundleLoader captionSource,
		ViewContext translator, WatermarkSettingsModel settings ) {

		super(new BorderLayout());

		this.frame = f;
		this.captionSource = captionSource;
		this.translator = translator;
		this.settings = settings;
		this.criteria = null;
		this.captions = new CaptionBundle(Captions.class, captionSource);

		// layoutPanels runs last because its helpers read frame, captionSource, translator,
		// settings and captions.
		layoutPanels();

	}

	private void layoutPanels() {

		JPanel helpPairPanel = new JPanel();

		// The helpers run in array order while the grid is built, each creating and binding a new
		// component.
		ComponentSizer.layoutGrid( helpPairPanel,
			new double[] { 0.5, 0.5  },
			new double[] { 1,0,0,0,0,0 },
			new Component[][]
			{
				{ createDataSourcePanel(),       createFormulaPanel()            },
				{ null,                          Box.createVerticalStrut(10)     },
				{ null,                          createValuePanel()              },
				{ null,                          createMarkupCheckBox()          },
				{ null,                          createSignTypePanel()           },
				{ null,                          createProtectedCheckBox()       }
			});


		add(helpPairPanel, BorderLayout.WEST);
		add(Box.createHorizontalGlue(), BorderLayout.CENTER);
	}


	private JPanel createDataSourcePanel() {
		// Here the data source ledger is over settings.getOptionsModel().
		LedgerPanel ledgerPanel = new LedgerPanel(frame, captionSource, translator, settings.getOptionsModel() );

		TitledBorder textBorder = new TitledBorder("");
		LabelBinder.bindBorderTitle(captions, textBorder, "title.data.source");

		ledgerPanel.setBorder(BorderFactory.createCompoundBorder(textBorder,
			BorderFactory.createEmptyBorder(5,5,5,5)));

		return ledgerPanel;
	}

	private JPanel createFormulaPanel() {
		JTextArea formulaTextArea = new JTextArea();
		formulaTextArea.setColumns(80);
		formulaTextArea.setRows(10);

		JScrollPane formulaScrollPane = new JScrollPane(formulaTextArea);
		// Formula text is bound to getNameState, and the check box captioned title.reflect.calc is
		// bound to getLockToggle.
		ComponentBinder.bindText(settings, formulaTextArea, settings.getNameState());

		JCheckBox lockedCheckbox = new JCheckBox();
		ComponentBinder.bindCheckBox(settings, lockedCheckbox, settings.getLockToggle());
		LabelBinder.bindCheckBoxText(captions, lockedCheckbox, "title.reflect.calc");

		JPanel formulaPanel = new JPanel();
		ComponentSizer.layoutStack(formulaPanel, new Component[]
		{ formulaScrollPane, lockedCheckbox }, formulaScrollPane);

		TitledBorder formulaBorder = new TitledBorder("");
		LabelBinder.bindBorderTitle( captions, formulaBorder, "title.formula" );
		formulaPanel.setBorder(BorderFactory.createCompoundBorder(formulaBorder,
			BorderFactory.createEmptyBorder(5,5,5,5)));

		return formulaPanel;
	}

	private JCheckBox createProtectedCheckBox() {
		JCheckBox protectedCheckbox = new JCheckBox();
		// The check box captioned title.protected is bound to getVisibleToggle.
		ComponentBinder.bindCheckBox(settings, protectedCheckbox, settings.getVisibleToggle());
		LabelBinder.bindCheckBoxText(captions, protectedCheckbox, "title.protected");
		return protectedCheckbox;
	}

	private JPanel createValuePanel() {
		// Unlike the inline constructor's FormatPanel, the value format here is an
		// AmountFormatPanel over settings.getSubModel().
		AmountFormatPanel valuePanel = new AmountFormatPanel(frame, captionSource, translator, settings.getSubModel());
		AmountFormatPanel.applyTitledBorder(valuePanel);

		return valuePanel;
	}

	private JPanel createSignTypePanel() {
		JComboBox signTypeCombo = new JComboBox<>();
		signTypeCombo.setRenderer( new ListRenderer( translator ));
		ComponentBinder.bindSelection( settings, signTypeCombo, settings.getTypeState());
		JLabel signTypeLabel = LabelBinder.createLabel( signTypeCombo, captions,
			"title.sign.type" );

		// Column weights of 0 and 1 keep the label at its preferred width and give the combo the
		// rest.
		return ComponentSizer.createGridPanel(new double[] {0, 1},
			new Component[][]
			  {{signTypeLabel, signTypeCombo   }});
	}

	private JCheckBox createMarkupCheckBox() {
		JCheckBox markupCheckbox = new JCheckBox();
		// The check box captioned title.format.text.with.markup is bound to getOpacityControl.
		ComponentBinder.bindCheckBox(settings, markupCheckbox, settings.getOpacityControl());
		LabelBinder.bindCheckBoxText(captions, markupCheckbox, "title.format.text.with.markup");

		return markupCheckbox;
	}
}
