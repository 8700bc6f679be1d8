/*
 * Command panel for editing a ledger definition held in a DimensionModel. The constructor hands
 * the model, caption class, panel title key and a property provider over the dimension state to
 * AbstractCommandPanel, then sets the model's locale and translator, loads captions and calls
 * initialize. createBody returns the layout from buildTitle, which stacks three parts: an overview
 * form over a base-ledger text field, a separated dimension table with a checkbox beneath it, and
 * a wrapping text area bound to the model's name field.
 */
package com.misalia.app.swing.ledgerdef;

import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.basis.util.view.ViewContext;
import com.misalia.app.common.layout.ColumnLayout;
import com.misalia.app.common.label.LabelBinder;
import com.misalia.app.common.mlgadgets.FormBuilder;
import com.misalia.app.common.layout.grid.ComponentSizer;
import com.misalia.app.common.binding.ComponentBinder;
import com.misalia.app.common.ui.ObservableValue;
import com.misalia.app.common.binding.PropertyProvider;
import com.misalia.app.swing.common.AbstractCommandPanel;
import com.misalia.app.swing.common.Callback;
import com.misalia.app.uimodel.dimension2.DimensionModel;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class LedgerEditPanel extends AbstractCommandPanel {

	private final CaptionBundle captions;
	
	private final DimensionModel model;

	public LedgerEditPanel(final JFrame frame, DimensionModel model, FormBuilder builder, BundleLoader resources,
			ViewContext settings, Callback close) {
		super(frame, model, builder, resources, Captions.class, Captions.KEY_PANEL_TITLE,
				new PropertyProvider(model.getDimensionState(), resources), settings, close);

		// The model and captions are assigned before initialize, because the body builders read
		// both fields.
		this.model = model;
		model.setLocale(resources);
		model.setTranslator(settings);
		
		captions = resources.getBundle(Captions.class);
		
		initialize();
	}

	protected JPanel buildTitle() {

		JPanel northPanel = new JPanel(new BorderLayout());
		
		// Top section: the overview form, with the base-ledger field row beneath it.
		LedgerOverviewPanel overview = new LedgerOverviewPanel(model, getCaptions());
		JPanel overviewControl = new JPanel(new BorderLayout());
		overviewControl.add(overview, BorderLayout.CENTER);
		JPanel delete = createDeleteCommand();
		overviewControl.add(delete, BorderLayout.SOUTH);
		northPanel.add(overviewControl, BorderLayout.NORTH);

		// Middle section: a separator, the dimension table from DimensionPanel, and the flag
		// checkbox at the bottom.
		JPanel centerPanel = new JPanel(new BorderLayout());
		JSeparator s = new JSeparator();
		centerPanel.add(s, BorderLayout.NORTH);
		DimensionPanel tablePanel = new DimensionPanel(getFrame(), model, getCaptions(), getPreferences());
		ComponentSizer.applyBorder(tablePanel, BorderFactory.createEmptyBorder(5, 5, 5, 5));
		centerPanel.add(tablePanel, BorderLayout.CENTER);
		JPanel reacqControl = new JPanel(new BorderLayout());
		reacqControl.add(centerPanel, BorderLayout.CENTER);
		JCheckBox reacq = createReacquireCommand();
		reacqControl.add(reacq, BorderLayout.SOUTH);
		northPanel.add(reacqControl, BorderLayout.CENTER);

		// This text area is bound to the model's name field.
		northPanel.add(createNotesArea(model.getNameField()), BorderLayout.SOUTH);
		
		return northPanel;
	}
	
	/**
	 * Builds a two-column row of a caption label and a text field of preferred width 150, with the
	 * field bound to the model's type field. The label is created for the field, and a 5-unit
	 * right inset spaces the row.
	 */
	private JPanel createDeleteCommand() {
		JTextField field = new JTextField();
		LabelBinder.applyResources(getCaptions(), ComponentBinder.bindTextField(model, field, model.getTypeField()));
		ComponentSizer.setPreferredWidth(field, 150);
		JLabel label = LabelBinder.createLabel(field, captions, Captions.KEY_TITLE_BASE_LEDGER);
		
		JPanel fieldp = new JPanel(new ColumnLayout(2));
		fieldp.add(label);
		fieldp.add(field);
		fieldp.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 5));
		return fieldp;
	}
	
	/**
	 * Checkbox bound to the model's flag state, captioned by the note-ledger key and inset 10 on
	 * the left.
	 */
	private JCheckBox createReacquireCommand() {
		JCheckBox reacq = new JCheckBox();
		ComponentBinder.bindCheckBox(model, reacq, model.getFlagState());
		LabelBinder.bindCaption(captions, reacq, Captions.KEY_TITLE_IS_NOTE_LEDGER);
		reacq.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 0));
		return reacq;
	}
	
	/**
	 * Word wrapping keeps long text within the preferred width of 100, so the area does not grow
	 * sideways.
	 */
	private JComponent createNotesArea(ObservableValue<String> binder) {
		JTextArea notes = new JTextArea();
		LabelBinder.applyResources(getCaptions(), ComponentBinder.bindTextArea(model, notes, binder));
		ComponentSizer.setPreferredWidth(notes, 100);
		notes.setLineWrap(true);
		notes.setWrapStyleWord(true);
		notes.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		return notes;
	}
	
	@Override
	protected JComponent createBody() {
		return buildTitle();
	}
}
