/*
 * Dialog for choosing the default finalizer of a process definition, with a labelled combo over
 * the definition model's list and a footer carrying that model's save action.
 * AssignFinalizerAction builds a fresh ProcessDefinitionUiModel for each use, constructs this
 * dialog, shows it and disposes it. The layout is finished and the model loaded before the
 * constructor returns.
 */
package com.misalia.app.swing.admin;

import com.misalia.app.common.binding.ButtonBar;
import com.misalia.app.common.label.LabelBinder;
import com.misalia.app.common.layout.grid.ComponentSizer;
import com.misalia.app.common.list.ItemBinding;
import com.misalia.app.common.mlgadgets.ComboGadget;
import com.misalia.app.common.mlgadgets.ModelDialog;
import com.misalia.app.uimodel.process.ProcessDefinitionUiModel;
import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.basis.util.logging.Logger;
import com.misalia.basis.util.collections.Translator;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Assign Finalizer dialog
 */
public final class AssignFinalizerDialog extends ModelDialog {
	private static final Class ownClass = AssignFinalizerDialog.class;
	private static final Logger logger = new Logger(ownClass);
	private final CaptionBundle captions;
	private final ProcessDefinitionUiModel model;
	private final Translator translator;

	/**
	 * @param owner owner frame
	 * @param model process definition data model
	 * @param loader loader of caption bundles
	 * @param translator object for translate code to display text
	 */
	public AssignFinalizerDialog(JFrame owner, ProcessDefinitionUiModel model,
			BundleLoader loader, Translator translator) {
		super(owner, true, model, loader);

		// Uses the same Captions bundle as the admin panel, so the field label shares its key with
		// the panel's finalizer label.
		this.captions = loader.load(Captions.class);
		this.model = model;
		this.translator = translator;

		buildLayout();
	}

	/**
	 * Build frame layout
	 */
	private void buildLayout() {
		LabelBinder.bindTitle(captions, this, Captions.dialogTitleAssignFinalizer);
		JPanel panel = buildFinalizerPanel();
		panel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		getContentPane().add(panel, BorderLayout.CENTER);
		getFooter().setButtonBar(new ButtonBar(this, model.getSaveAction()));
		getFooter().install(this);
		// The model is loaded before pack, so pack computes the window size with the combo's items
		// already present.
		model.load();
		pack();
		// Positioned only after pack, once the window's final size is known.
		ComponentSizer.place(this);
	}

	/**
	 * Build select finalizer panel
	 * @return select finalizer panel
	 */
	private JPanel buildFinalizerPanel() {
		JComboBox finalizerCombo  = new JComboBox();
		ComboGadget finalizerAssigner = new ComboGadget(getOwnerFrame(), model,
				(ItemBinding) model.getDefinitions(), getBundleLoader(), finalizerCombo, translator::translate);
		JLabel label = LabelBinder.createLabel(finalizerAssigner, captions, Captions.fieldCaptionDefaultFinalizer);
		label.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		// A single grid row holding the label and then the combo, with one weight per column.
		JPanel container = ComponentSizer.createGrid(new double[] { 0.2, 0.8},
				new Component[][]{{label, finalizerAssigner}});
		return container;
	}
}
