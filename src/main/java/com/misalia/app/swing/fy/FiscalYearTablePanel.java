/*
 * Panel for editing a ledger's fiscal-year table: a sortable table with Label and Name columns
 * above a note saying the years go oldest first. The superclass gets this package's Captions and
 * the panel-title key. createBody returns buildTitle, which stacks the table and the note. The
 * panel keeps its own CaptionBundle for the column headers and the note key, and passes the
 * superclass's captions to the table, the name editor and the note label.
 */
package com.misalia.app.swing.fy;

import com.misalia.app.common.label.LabelBinder;
import com.misalia.app.common.mlgadgets.FormBuilder;
import com.misalia.app.common.mlgadgets.LabelCellEditor;
import com.misalia.app.common.mlgadgets.NameCellEditor;
import com.misalia.app.common.mlgadgets.SortableTable;
import com.misalia.app.common.ui.CaptionValue;
import com.misalia.app.common.ui.ObservableValue;
import com.misalia.app.swing.common.AbstractCommandPanel;
import com.misalia.app.uimodel.ledgerinfo.LedgerInfoModel;
import com.misalia.app.common.mlgadgets.TextCellEditor;
import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.app.common.ui.swing.RowRenderer;
import com.misalia.basis.util.view.ViewContext;

import java.awt.BorderLayout;
import java.util.HashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;

public final class FiscalYearTablePanel extends AbstractCommandPanel
{
	private final CaptionBundle captions;
	private LedgerInfoModel model;
	
	
	public FiscalYearTablePanel(
			
			final JFrame form,
			final LedgerInfoModel model,
			final FormBuilder builder,
			final BundleLoader loader,
			final ViewContext resolver)
	{
		super(
				form,
				model,
				builder,
				loader,
				Captions.class,
				Captions.FISCAL_YEAR_TABLE_TITLE_KEY,
				resolver);
		
		this.model = model;
		this.captions =
				loader.load(Captions.class);
		
		// Both fields are set before initialize runs, so anything it reaches through createBody
		// sees the model and this package's captions.
		initialize();
	}
	
	
	protected JPanel buildTitle()
	{
		final JPanel titlePane =
				new JPanel(new BorderLayout());
		
		titlePane.add(createDeleteCommand(), BorderLayout.CENTER);
		titlePane.add(new JPanel(), BorderLayout.SOUTH);
		// The note text comes from a CaptionValue over this package's bundle, cast to the
		// ObservableValue that createNote expects.
		titlePane.add(
				createNote(
						(ObservableValue) new CaptionValue(
								captions,
								com.misalia.app.swing.fy.Captions.FIRST_FY_NOT_SHOWN_KEY
						)
				),
				
				BorderLayout.SOUTH
		);
		
		return titlePane;
	}
	
	
	private JPanel createDeleteCommand()
	{
		// The table is built over the model's fiscal-year table and uses the superclass's
		// captions, not this package's.
		final SortableTable table = SortableTable.create(
				getFrame(), model, model.getTable(),
				getCaptions());
		
		final RowRenderer renderer =
				new RowRenderer(getPreferences(), true);
		
		final LabelCellEditor labelEditor =
				new LabelCellEditor();
		
		final NameCellEditor nameEditor =
				new NameCellEditor(
						getFrame(),
						TextCellEditor.DEFAULT,
						getCaptions());
		
		// The strings "Label" and "Name" are also the keys of the sort map below, so renaming a
		// column means renaming its key there too.
		table.addColumn("Label", captions, Captions.TABLE_HEADER_LABEL_KEY, renderer, labelEditor);
		table.addColumn("Name", captions, Captions.TABLE_HEADER_NAME_KEY, renderer, nameEditor);
		
		
		// Raw map from column name to a sort value, handed whole to the table.
		final Map sortKeys = new HashMap();
		sortKeys.put("Label", 1);
		sortKeys.put("Name", 4);
		table.setSortKeys(sortKeys);
		
		table.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		
		return table;
	}
	
	private JComponent createNote(ObservableValue<String> note)
	{
		// The note label is bound to the ledger model and shows whatever the observable caption
		// value holds.
		return LabelBinder.createNoteLabel(model, getCaptions(), note);
	}
	
	@Override
	protected JComponent createBody()
	{
		// The panel body is the table-and-note stack that buildTitle builds.
		return buildTitle();
	}
}
