/*
 * Builds a modal dialog that shows account records in a SortableTable with two columns: a user
 * account column and a designer authorization column. The user account column gets a renderer
 * built on UserAccountTranslator and a DefaultCellEditor around a combo box. The dialog's
 * AccountModel is created in the constructor and handed to the base dialog. display refreshes that
 * model, then sets the title, table and close handling. Window closing goes through
 * AuthTableDialog, which is registered as the controller's close handler and is also reached
 * through DialogCloseListener.
 */
package com.misalia.app.swing.appauth;

import com.misalia.basis.util.view.ViewContext;
import com.misalia.basis.util.logging.Logger;
import com.misalia.basis.ui.render.CheckBoxEditor;
import com.misalia.app.common.swing.ListRenderer;
import com.misalia.app.common.ui.swing.RowRenderer;
import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.app.model.design.access.RecordRepository;
import com.misalia.app.common.label.LabelBinder;
import com.misalia.app.common.mlgadgets.BaseDialog;
import com.misalia.app.common.mlgadgets.SortableTable;
import com.misalia.app.common.layout.grid.ComponentSizer;
import com.misalia.app.common.binding.ComponentBinder;
import com.misalia.app.common.ui.ModelContext;
import com.misalia.app.uimodel.account.AccountModel;
import com.misalia.client.command.CommandBus;

import java.awt.BorderLayout;
import java.util.HashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

/**
 * A utility dialog that helps the user designate which accounts may participate in Application(s) design and/or management.
 * 
 */
public final class AuthDialog
	extends BaseDialog
{
	private static final Class THIS_CLASS = AuthDialog.class;
	private static final Logger LOGGER = new Logger (THIS_CLASS);

	private final JFrame ownerFrame;
	private final CaptionBundle		bundle;
	/**
	 * Read by UserAccountTranslator, which passes every table value through it before reducing
	 * account records to their names.
	 */
	final ViewContext translator;
	/**
	 * Same object as the base dialog's model; AuthTableDialog writes changes through it with
	 * applyChange.
	 */
	final AccountModel model;



	public AuthDialog
			(final JFrame owner, final CommandBus license,
			 final RecordRepository appRepository, final ModelContext propertyOwner,
			 final BundleLoader loadContext, final ViewContext translator)
	{
		// The model is built inline because nothing can run before the super call; the constructor
		// recovers it below with its concrete type.
		super (owner, true, new AccountModel (license, appRepository, propertyOwner), loadContext);

		this.ownerFrame = owner;
		this.translator = translator;
		this.bundle = new CaptionBundle (Captions.class, loadContext);
		this.model = (AccountModel) super.getModel ();

	}	// AuthDialog



	public void display ()
	{
		// Refreshing before initialize means the table and combo box built in buildContentPanel
		// read the updated records and selection.
		this.model.update ();

		initialize ();

	}	// display



	/**
	 * Called from "display" to finish up preparation of the dialog contents.
	 */
	private void initialize ()
	{
		// Title.
		LabelBinder.bind (bundle, this, Captions.KEY_DIALOG_TITLE);

		// Main contents.
		this.getContentPane ().add (buildContentPanel (), BorderLayout.CENTER);

		// Handles closing of the dialog.
		final AuthTableDialog sub = new AuthTableDialog (this, ownerFrame, this, bundle, Captions.KEY_DIALOG_TITLE, model);
		getController ().setCloseHandler (sub);

		// With DO_NOTHING_ON_CLOSE, Swing leaves the dialog open when its close button is pressed,
		// so DialogCloseListener's call to requestClose decides what happens next.
		setDefaultCloseOperation (WindowConstants.DO_NOTHING_ON_CLOSE);
		this.addWindowListener
			(new DialogCloseListener (this, sub));

		ComponentSizer.fit
			(this, 0.2);

	}	// initialize



	private JPanel buildContentPanel ()
	{
		final SortableTable table = SortableTable.create
											(ownerFrame, model, model.getSelection (), getContext ());

		// Columns
		// -------
		final UserAccountTranslator userAccountTranslator = new UserAccountTranslator (this);
		final RowRenderer userAccountRenderer = new RowRenderer (userAccountTranslator, true);
		final CheckBoxEditor authEditor = new CheckBoxEditor (true);

		final JComboBox checkInCombo = new JComboBox<> ();
		checkInCombo.setRenderer (new ListRenderer (userAccountTranslator));
		// Fills the combo box from the model's records; entries are formatted by the same
		// translator that the user account renderer uses.
		ComponentBinder.bindComboBox (model, checkInCombo, model.getRecords ());

		final DefaultCellEditor assignedCheckInEditor = new DefaultCellEditor (checkInCombo);
		assignedCheckInEditor.setClickCountToStart (2);	// Edit the combo-box with two clicks.

		table.addColumn ("User Account",
							bundle, Captions.KEY_USER_ACCOUNT_HEADER,
							userAccountRenderer, assignedCheckInEditor);

		table.addColumn ("Authorized as Designer",
							bundle, Captions.KEY_AUTHORIZED_HEADER,
							authEditor, null);

		// Column widths
		// -------------
		final Map<String, Integer> widthMap = new HashMap<> ();

		// The keys repeat the identifiers passed as the first argument to addColumn above.
		widthMap.put
			("User Account", Integer.valueOf (5));
		widthMap.put
			("Authorized as Designer", Integer.valueOf (1));
		table.setColumnWidths (widthMap);

		final JPanel auxPanel = new JPanel (new BorderLayout ());
		auxPanel.add (table.getToolbar (), BorderLayout.EAST);


		final JPanel panel = new JPanel (new BorderLayout ());
		panel.add (auxPanel, BorderLayout.NORTH);
		panel.add (table, BorderLayout.CENTER);
		panel.setBorder (BorderFactory.createEmptyBorder (5, 5, 5, 5));

		return panel;

	}	// buildContentPanel



}	// AuthDialog class
