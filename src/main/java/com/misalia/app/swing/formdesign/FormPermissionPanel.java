/*
 * Builds the screen that assigns access permission types to form lists. It has a checkbox bound to
 * the model's permission toggle, a toolbar with clipboard copy and paste buttons, and a sortable
 * two-column table whose cells are edited by PermissionCellEditor. All parts read the
 * FormAccessPanel held in model6, which the constructor sets before initialize so the table and
 * editors built later find it.
 */
package com.misalia.app.swing.formdesign;

import com.misalia.app.common.binding.ComponentBinder;
import com.misalia.app.common.mlgadgets.FormBuilder;
import com.misalia.app.common.mlgadgets.SortableTable;
import com.misalia.app.common.label.LabelBinder;
import com.misalia.app.common.widget.LocalizedButton;
import com.misalia.app.swing.common.AbstractCommandPanel;
import com.misalia.app.swing.common.Icons;
import com.misalia.app.uimodel.designform.FormAccessPanel;
import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.app.common.ui.swing.RowRenderer;
import com.misalia.basis.util.view.ViewContext;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * フォームリスト設定用のUIクラス。
 */
public class FormPermissionPanel extends AbstractCommandPanel {
	/**
	 * The model that the permission type editor (PermissionTypeEditor) reads; no constructor of
	 * this panel sets it.
	 */
	com.misalia.app.uimodel.form.FormPermissionModel permissionModel;

	public final JFrame getParentFrame() {
		return getFrame();
	}

	/** The localizer of the panel's captions. */
	public final com.misalia.basis.locale.caption.Localizer getLocalizer() {
		return getCaptions().getLocaleContext();
	}

	public FormPermissionPanel(
		JFrame frame,
		FormAccessPanel model,
		FormBuilder formBuilder,
		BundleLoader bundle,
		ViewContext translator) {
		super(
			frame,
			model,
			formBuilder,
			bundle,
			Captions.class,
			Captions.PANEL_TITLE_FORM_LIST_PERMISSION,
			translator);
		// Has to be set before initialize, because PermissionCellEditor reads owner.model6 in its
		// constructor.
		this.model6 = model;
		captions10 = bundle.load(Captions.class);
		initialize();
	}

	/**
     * 画面本体を構成する。
     * 
     * @return 本体のJPanel
     */
	protected JPanel buildTitle() {
		JPanel card = new JPanel(new BorderLayout());
		card.add(createDeleteCommand(), BorderLayout.CENTER);
		return card;
	}

    /**
     * 表部分を構成する。
     * 
     * @return 表部分のJPanel
     */
	protected JPanel createDeleteCommand() {
		// Four null entries come before the copy and paste buttons in the raw list handed to
		// SortableTable.create.
		List buttons = new ArrayList<>();
		buttons.add(null);
		buttons.add(null);
		buttons.add(null);
		buttons.add(null);
		buttons.add(new LocalizedButton(captions10,
				Captions.BUTTON_TO_CLIPBOARD,
				Icons.EXPORT_ICON,
				2,
				model6.getCopyAction()));
		buttons.add(new LocalizedButton(captions10,
				Captions.BUTTON_FM_CLIPBOARD,
				Icons.IMPORT_ICON,
				2,
				model6.getPasteAction()));
		SortableTable card =
			SortableTable.create(
				getFrame(),
				model6,
				model6.getFormListView(),
				buttons,
				getCaptions(),
				false);
		card.getTable().setRowSelectionAllowed(true);
		// 一般文字用レンダラと共通で利用できるエディタはそれを共用させる
		// (レンダラ・エディタの使い回しを止める場合はここを修正)
		RowRenderer cr = new RowRenderer(getPreferences(), false);
		// Each column gets its own editor over a different item provider: form-list choices for
		// the first column and access types for the second. One RowRenderer draws both columns.
		PermissionCellEditor te1 =
			new PermissionCellEditor(this,model6.getFormListSelection());
		PermissionCellEditor te2 =
			new PermissionCellEditor(this,model6.getAccessTypeSelection());
		card.addColumn(
			"Form list",
			captions10,
			Captions.TABLE_HEADER_FORM_LIST,
			cr,
			te1);
		card.addColumn(
			"Access permission type",
			captions10,
			Captions.TABLE_HEADER_ACCESS_PERMISSION_TYPE,
			cr,
			te2);
		Map<String, Integer> map = new HashMap<String, Integer>();
		// The keys match the addColumn names, and both columns get the same value, 4.
		map.put("Form list", 4);
		map.put("Access permission type", 4);
		card.setColumnWidths(map);
		// Layout: the checkbox sits west in the top row. Below it, the table's toolbar sits east
		// in a strip above the table, which fills the center. The whole block gets a 5-pixel empty
		// margin.
		JCheckBox checkbox =
			createReacquireCommand();
		JPanel panel = new JPanel(new BorderLayout());
		panel.add(checkbox, BorderLayout.WEST);
		JPanel panel2 = new JPanel(new BorderLayout());
		JPanel card2 = new JPanel(new BorderLayout());
		panel2.add(card2, BorderLayout.NORTH);
		card2.add(card.getToolBar(), BorderLayout.EAST);
		panel2.add(card, BorderLayout.CENTER);
		JPanel p = new JPanel(new BorderLayout());
		p.add(panel, BorderLayout.NORTH);
		p.add(panel2, BorderLayout.CENTER);
		p.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		return p;
	}

	private JCheckBox createReacquireCommand() {
		final JCheckBox box =
			new JCheckBox();
		// The checkbox state is bound to the model's permission toggle, and its label to the
		// TITLE_APPLIED caption.
		ComponentBinder.bind(
			model6,
			box,
			model6.getPermissionToggle());
		LabelBinder.bind(
			captions10,
			box,
			Captions.TITLE_APPLIED);
		// A 10-pixel left inset indents the checkbox from the panel edge.
		box.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 0));
		return box;
	}

	@Override
	protected JComponent createBody() {
		return buildTitle();
	}

	/**
	 * Not final; the constructor sets it after super, and PermissionCellEditor reads it through
	 * its owner reference.
	 */
	FormAccessPanel model6;
	private final CaptionBundle captions10;
}
