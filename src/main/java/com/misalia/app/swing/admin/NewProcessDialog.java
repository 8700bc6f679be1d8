/*
 * Dialog for creating a process, which also acts as the panel's New action by implementing
 * UiAction. It offers two combos rendered through the translator: fiscal year, bound to the
 * model's revision state, and period, bound to its action state. The footer's save action comes
 * from createSaveAction. canExecute reads the same type state as the panel's combo, and execute
 * shows the dialog and then disposes it.
 */
package com.misalia.app.swing.admin;

import com.misalia.app.common.binding.ButtonBar;
import com.misalia.app.common.binding.ComponentBinder;
import com.misalia.app.common.list.ItemBinding;
import com.misalia.app.common.ui.UiAction;
import com.misalia.app.common.label.LabelBinder;
import com.misalia.app.common.layout.grid.ComponentSizer;
import com.misalia.app.common.mlgadgets.ModelDialog;
import com.misalia.app.uimodel.process.ProcessAdminUiModel;
import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.basis.util.logging.Logger;
import com.misalia.basis.util.collections.Translator;
import com.misalia.app.common.swing.ListRenderer;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Window;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;

/**
 * New process dialog
 */
public final class NewProcessDialog extends ModelDialog implements UiAction {
	private static final Class ownClass = NewProcessDialog.class;
	private static final Logger logger = new Logger(ownClass);
	private final CaptionBundle captions;
	private final ProcessAdminUiModel model;
	private final Translator translator;

	/**
	 * @param owner owner frame
	 * @param model process admin data model
	 * @param localer loader of caption bundles
	 * @param translator object for translate code to display text
	 */
	public NewProcessDialog(JFrame owner, ProcessAdminUiModel model, 
			BundleLoader localer, Translator translator) {
		// The model is the panel's own ProcessAdminUiModel, so both combos bind to state of the
		// model that the panel also uses.
		super(owner, true, model, localer);

		this.captions = localer.load(Captions.class);
		this.model = model;
		this.translator = translator;
		
		buildLayout();
	}

	/**
	 * Build frame layout
	 */
	private void buildLayout() {
		LabelBinder.bindTitle(captions, this, Captions.dialogTitleNewCore);
		JPanel panel = buildSelectionPanel();
		panel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		getContentPane().add(panel, BorderLayout.CENTER);
		// createSaveAction runs once, at construction, so one save action serves every showing of
		// this instance.
		getFooter().setButtonBar(new ButtonBar(this, model.createSaveAction()));
		getFooter().install((Window) this);
		pack();
		ComponentSizer.place(this);
	}

	/**
	 * Build select period panel
	 * @return select period panel
	 */
	private JPanel buildSelectionPanel() {
		JComboBox revisionTable  = new JComboBox();
		// The renderer shows each entry through the translator.
		revisionTable.setRenderer(new ListRenderer(translator));
		JLabel yearLabel = LabelBinder.createLabel(revisionTable, captions, Captions.fieldCaptionFiscalYear);
		ComponentBinder.bindCombo(model,
				revisionTable, (ItemBinding) model.getRevisionState());
		JComboBox actionTable  = new JComboBox();
		actionTable.setRenderer(new ListRenderer(translator));
		JLabel periodLabel = LabelBinder.createLabel(actionTable, captions, Captions.fieldCaptionPeriod);
		ComponentBinder.bindCombo(model,
				actionTable, (ItemBinding) model.getActionState());
		// One empty border instance is shared by both labels; it only reserves 5 pixels on each
		// side.
		Border border = BorderFactory.createEmptyBorder(5, 5, 5, 5);
		yearLabel.setBorder(border);
		periodLabel.setBorder(border);
		// Two grid rows: fiscal year first, then period.
		JPanel container = ComponentSizer.createGrid(new double[] { 0.2, 0.8},
				new Component[][]{{yearLabel, revisionTable}, {periodLabel, actionTable}});
		return container;
	}

	/* (non-Javadoc)
	 * @see com.misalia.app.common.binding.UiAction#open()
	 */
	@Override
	public void execute() {
		// dispose runs after setVisible returns; AWT allows a disposed window to be shown again,
		// so the single instance created in the panel's constructor serves each later click.
		setVisible(true);
		dispose();
	}

	/* (non-Javadoc)
	 * @see com.misalia.app.common.binding.UiAction#isReady()
	 */
	@Override
	public boolean canExecute() {
		// Returns false while the model is inactive or no process type is chosen; for example,
		// before any pick in the panel's combo the type value is null, so New cannot run.
		return model.isActive() && model.getTypeState().getValue() != null;
	}
}
