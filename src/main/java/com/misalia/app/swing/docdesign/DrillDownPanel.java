/*
 * Builds the drill-down tab as a horizontal split, with a one-column sortable table of cases on
 * the left and, on the right, the drill-down target selectors above a five-row condition text
 * area. Two constructors build it from different models: one wires a CaseSelectionModel inline
 * with combo boxes for application and form, while the other keeps a CaseSelectorModel and builds
 * through buildLayout, createCasesPanel and createConditionPanel, with a FormSelector as the
 * target. Both place the divider at one third of the screen width.
 */
package com.misalia.app.swing.docdesign;

import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.core.model.field.InputType;
import com.misalia.basis.util.view.ViewContext;
import com.misalia.app.common.layout.ColumnLayout;
import com.misalia.app.common.ui.swing.RowRenderer;
import com.misalia.app.common.controls.SizedComboBox;
import com.misalia.app.common.label.LabelBinder;
import com.misalia.app.common.mlgadgets.FormSelector;
import com.misalia.app.common.mlgadgets.SortableTable;
import com.misalia.app.common.mlgadgets.NameCellEditor;
import com.misalia.app.common.layout.grid.ComponentSizer;
import com.misalia.app.common.binding.ComponentBinder;
import com.misalia.app.uimodel.docspec.CaseSelectorModel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Toolkit;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;

public final class DrillDownPanel extends JPanel {

	private final JFrame frame;

	private final ViewContext dataSource;

	private final BundleLoader captionFactory;

	/**
	 * Set only by the CaseSelectorModel constructor; the other constructor leaves it null and
	 * never calls the methods that read it.
	 */
	private final CaseSelectorModel model;

	/**
	 * Captions for this package's Captions class, bound to the labels and the table header.
	 */
	private final CaptionBundle captions;

	/**
	 * The drill down tab of the design view (its ColumnRowSpecPanel and CellSpecPanel), over the
	 * column, row or cell spec's cases, laid out as the form designer's tab: the table of the cases
	 * beside the application and form drilled down to and the condition of the selected case.
	 */
	public DrillDownPanel(final JFrame frame, com.misalia.basis.i18n.locale.LocaleContext settings,
			com.misalia.basis.util.collections.Translator translator,
			com.misalia.app.uimodel.documentform.CaseSelectionModel cases) {
		super(new BorderLayout());
		this.frame = frame;
		this.captionFactory = settings;
		// A translator that already is a ViewContext is used as is; any other is adapted through a
		// method reference to its translate method, with ViewContext as the lambda target.
		this.dataSource = translator instanceof ViewContext ? (ViewContext) translator : translator::translate;
		this.model = null;
		this.captions = new CaptionBundle(Captions.class, settings);

		// Table over the cases' application list with a single Cases column, edited through a text
		// NameCellEditor.
		final SortableTable casesPanel = SortableTable.create(frame, cases, cases.getApplicationList(), captionFactory);
		casesPanel.addColumn("Cases", captions, "title.drill.down.cases", new RowRenderer(dataSource),
				new NameCellEditor(frame, InputType.TEXT, captionFactory));
		casesPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

		// Both combos bind to selections of the same cases model and render their items through
		// dataSource.
		final javax.swing.JComboBox application = new SizedComboBox(20, 0);
		application.setRenderer(new com.misalia.app.common.swing.ListRenderer(dataSource));
		ComponentBinder.bindComboBox(cases, application, cases.getApplicationSelection());
		final JLabel applicationTitle = LabelBinder.createLabel(application, captions, "title.drill.down.to.application");
		final javax.swing.JComboBox form = new SizedComboBox(20, 0);
		form.setRenderer(new com.misalia.app.common.swing.ListRenderer(dataSource));
		ComponentBinder.bindComboBox(cases, form, cases.getFormSelection());
		final JLabel formTitle = LabelBinder.createLabel(form, captions, "title.drill.down.form");
		final JPanel targetPanel = new JPanel(new ColumnLayout(0));
		targetPanel.add(applicationTitle);
		targetPanel.add(application);
		targetPanel.add(formTitle);
		targetPanel.add(form);

		final JTextArea condition = new JTextArea();
		condition.setColumns(50);
		condition.setRows(5);
		final JScrollPane conditionScroll = new JScrollPane(condition);
		com.misalia.app.common.binding.ActionBinder.bindTextArea(cases, condition, cases.getApplicationName());
		final JLabel conditionTitle = LabelBinder.createLabel(condition, captions, "title.drill.down.condition");

		final JPanel out = new JPanel();
		// One column of weight 1.0 and four rows; only the last row, the condition scroll pane,
		// has weight 1.0, so it takes any extra height while the target panel, the 10-pixel strut
		// and the title keep their preferred heights.
		ComponentSizer.layout(out, new double[]{1.0}, new double[]{0.0, 0.0, 0.0, 1.0},
				new Component[][]{ {targetPanel}, {Box.createVerticalStrut(10)}, {conditionTitle}, {conditionScroll} });
		out.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

		final JSplitPane splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, casesPanel, out);
		// The cast applies to screenWidth() before the multiplication, so the arithmetic is
		// integer: a 1920-pixel screen gives 1920 * 1 / 3 = 640. The width is the whole screen's,
		// not this panel's.
		splitPane.setDividerLocation((int) screenWidth() * 1 / 3);
		add(splitPane, BorderLayout.CENTER);
	}


	public DrillDownPanel(final JFrame frame, final BundleLoader captionFactory,
			final ViewContext dataSource,
			final CaseSelectorModel model) {

		super(new BorderLayout());

		this.frame = frame;

		this.captionFactory = captionFactory;

		this.dataSource = dataSource;

		this.model = model;

		this.captions = new CaptionBundle(Captions.class, captionFactory);

		// buildLayout runs after every field is set, since its helpers read frame, model,
		// captions, captionFactory and dataSource.
		buildLayout();
	}

	private void buildLayout() {

		final JSplitPane splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT,
				createCasesPanel(), createConditionPanel());

		splitPane.setDividerLocation((int) screenWidth() * 1 / 3);

		add(splitPane, BorderLayout.CENTER);
	}

	private double screenWidth() {
		// Screen size of the default toolkit, in pixels, returned as a double.
		return Toolkit.getDefaultToolkit().getScreenSize().getWidth();
	}

	private JPanel createConditionPanel() {

		// Handed to FormSelector as its last argument.
		final SizedComboBox vgap = new SizedComboBox(20, 0);

		final FormSelector cases = new FormSelector(frame, model, model.getSelection(), captionFactory, vgap);

		final JLabel casesTitle = LabelBinder.createLabel(cases, captions, "title.drill.down.form");

		final JPanel casesPanel = new JPanel(new ColumnLayout(0));

		casesPanel.add(casesTitle);

		casesPanel.add(cases);

		final JTextArea condition = new JTextArea();

		condition.setColumns(50);

		condition.setRows(5);

		final JScrollPane conditionScroll = new JScrollPane(condition);

		// The condition text is bound to the model's name property.
		ComponentBinder.bindText(model, condition, model.getNameProperty());

		final JLabel conditionTitle = LabelBinder.createLabel(condition, captions, "title.drill.down.condition");

		final JPanel out = new JPanel();

		// Same grid as the inline constructor's right side: only the condition scroll pane grows
		// vertically.
		ComponentSizer.layout(out, new double[]{1.0}, new double[]{0.0, 0.0, 0.0, 1.0},
				new Component[][]{
						{casesPanel},
						{Box.createVerticalStrut(10)},
						{conditionTitle},
						{conditionScroll}
				});

		out.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

		return out;
	}

	private JPanel createCasesPanel() {

		// Rows come from the model's entry list; the single Cases column edits through a text
		// NameCellEditor.
		final SortableTable casesPanel = SortableTable.create(frame, model, model.getEntryList(), captionFactory);

		final RowRenderer summ = new RowRenderer(dataSource);

		final NameCellEditor casesRenderer = new NameCellEditor(frame, InputType.TEXT, captionFactory);

		casesPanel.addColumn("Cases", captions, "title.drill.down.cases", summ, casesRenderer);

		casesPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

		return casesPanel;
	}
}
