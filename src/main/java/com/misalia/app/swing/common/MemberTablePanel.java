/*
 * Builds a two-column table of dimensions and members for a MemberData model, with an optional
 * show-all toggle underneath. The table, its selection listener and the member cell editor all
 * reach back to this panel's model field. Selected rows flow into model.selectRow, and model
 * changes arrive at MemberTable as binding events. Both columns and the editor's list render
 * values through the same ViewContext.
 */
package com.misalia.app.swing.common;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JToggleButton;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;

import com.misalia.app.common.binding.ComponentBinder;
import com.misalia.app.common.binding.SelectionProperty;
import com.misalia.app.common.list.ObservableTreeModel;
import com.misalia.app.common.label.LabelBinder;
import com.misalia.app.common.mlgadgets.BaseCellEditor;
import com.misalia.app.common.mlgadgets.MemberCellRenderer;
import com.misalia.app.common.swing.TranslatingListCellRenderer;
import com.misalia.app.common.layout.grid.ComponentSizer;
import com.misalia.app.uimodel.editor.MemberData;
import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.basis.util.view.ViewContext;
import com.misalia.app.common.layout.ColumnLayout;
import com.misalia.app.common.ui.swing.RowRenderer;

public class MemberTablePanel extends JPanel {
	/**
	 * Package-visible so that MemberTable, SelectionListener and MemberCellEditor can reach the
	 * model through the panel.
	 */
	final MemberData model;

	private final CaptionBundle captions;

	private final ViewContext renderer;

	private final JFrame frame;

	/**
	 * When true, the show-all toggle is still created and bound but is not added to the panel.
	 */
	private final boolean compact;

	private JToggleButton showAllToggle;

	public MemberTablePanel(final JFrame frame,
			final MemberData model,
			final BundleLoader environment,
			final ViewContext renderer) {
		this(frame, model, environment, renderer, false);
	}

	/** The table over a translator of its values (the ledger member panel's). */
	public MemberTablePanel(final JFrame frame,
			final MemberData model,
			final BundleLoader environment,
			final com.misalia.basis.util.collections.Translator translator,
			final boolean compact) {
		// The translator's translate method becomes a ViewContext through a method reference, so
		// every constructor ends in the same setup.
		this(frame, model, environment, (ViewContext) translator::translate, compact);
	}

	public MemberTablePanel(final JFrame frame,
			final MemberData model,
			final BundleLoader environment,
			final ViewContext renderer,
			final boolean compact) {
		super(new BorderLayout());
		this.frame = frame;
		this.model = model;
		this.renderer = renderer;
		this.captions = environment.getBundle(Captions.class);
		this.compact = compact;

		initialize();
	}

	private void initialize() {

		//Create the table
		final MemberTable membersTable = new MemberTable(this, model.getTableModel());
		final TableColumnModel columns = membersTable.getColumnModel();
		// These calls address columns 0 and 1, so the table model needs at least two columns.
		LabelBinder.bindCaption(this.captions, columns.getColumn(0), "table.header.dimension");
		LabelBinder.bindCaption(this.captions, columns.getColumn(1), "table.header.member");
		columns.getColumn(0).setPreferredWidth(160);
		columns.getColumn(1).setPreferredWidth(320);

		//Set other table behaviors
		membersTable.setColumnSelectionAllowed(false);
		membersTable.setRowSelectionAllowed(false);
		membersTable.setShowHorizontalLines(false);
		membersTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		final ListSelectionModel s = membersTable.getSelectionModel();
		// 選択された行をモデルに伝える
		final ListSelectionListener l = new SelectionListener(this, membersTable);
		s.addListSelectionListener(l);

		model.addBindingListener(membersTable);

		final SelectionProperty items = model.getMemberSelection();
		// The editor receives the model's filter only when the model reports having one; otherwise
		// it receives null.
		final ObservableTreeModel additional = model.hasFilter() ? model.getFilter() : null;
		final BundleLoader captions1 = this.captions.getLoader();
		// The editor gets both the loader behind the caption bundle and the bundle itself, along
		// with the caption key for its dialog title.
		final BaseCellEditor editor = new MemberCellEditor(this, frame, model, items,
				additional, captions1, this.captions, "dialog.title.select.member");
		// The combo draws the members as the member column does, in the display mode chosen.
		editor.setRenderer(new TranslatingListCellRenderer(renderer));
		// A single click starts editing a member cell.
		editor.setClickCount(1);
		columns.getColumn(1).setCellEditor(editor);

		//Set cell renderers
		final TableCellRenderer r1 = new RowRenderer(renderer, true);
		columns.getColumn(0).setCellRenderer(r1);
		columns.getColumn(1).setCellRenderer(new MemberCellRenderer(renderer));

		ComponentSizer.fitColumns(membersTable);
		// セル選択を無効化
		membersTable.setCellSelectionEnabled(false);
		//Set preferred size (five rows)
		final Dimension size = new Dimension(
				(int) membersTable.getTableHeader().getPreferredSize().getWidth(),
				5 * membersTable.getRowHeight());
		// テーブルの表示可能領域の設定指示
		membersTable.setFillsViewportHeight(true);
		// 表示可能領域サイズの設定
		membersTable.setPreferredScrollableViewportSize(size);
		//Set background color
		membersTable.setBackground(UIManager.getColor("Fp.Table.blankColor"));

		final JScrollPane scrollTable = new JScrollPane(membersTable);
		// The viewport gets the same size as the table's scrollable viewport: the header's width
		// and five rows' height. A row height of 16, for example, gives 80 pixels.
		scrollTable.getViewport().setPreferredSize(size);
		add(scrollTable, BorderLayout.CENTER);

		showAllToggle = new JToggleButton();
		// The toggle is bound to the model's show-all property even in compact mode, so
		// getShowAllToggle still returns a working button there.
		ComponentBinder.bind(model, showAllToggle, model.getShowAllProperty());
		LabelBinder.bindCaption(this.captions, showAllToggle, "button.show.all");
		// コンパクト指定でない場合だけ、全表示ボタンを表示
		if (!compact) {
			final JPanel show = new JPanel(new ColumnLayout(2));
			show.add(showAllToggle);
			add(show, BorderLayout.SOUTH);
		}

		setBorder(BorderFactory.createEmptyBorder());
	}

	/**
	 * Every constructor reaches initialize, so this is set once construction finishes.
	 */
	public JToggleButton getShowAllToggle() {
		return this.showAllToggle;
	}
}
