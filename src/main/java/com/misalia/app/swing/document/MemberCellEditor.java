/*
 * Edits a member cell with a panel that holds a search button plus either a combo box of the
 * cell's options or an add button. getTableCellEditorComponent rebuilds that panel and the option
 * list from the cell's row source. Choosing an option records its index. When editing stops,
 * EditorStopListener calls applySelection, which finds the matching row and scrolls to it, or
 * shows a message. The add button instead adds a row through the row source and scrolls to it.
 * Scrolling runs later on the event dispatch thread.
 */
package com.misalia.app.swing.document;

import com.formdev.flatlaf.extras.FlatSVGIcon;
import com.misalia.basis.text.captions.AppContext;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.core.ui.selection.AppChoice;
import com.misalia.basis.presentation.view.PointOfView;
import com.misalia.app.common.border.EdgeBorder;
import com.misalia.app.common.model.DocumentCommand;
import com.misalia.app.common.model.DocumentRow;
import com.misalia.app.common.model.MemberCell;
import com.misalia.app.common.model.MemberOption;
import com.misalia.app.common.model.MemberSource;
import com.misalia.app.common.model.RowAdditionMethod;
import com.misalia.app.common.mlgadgets.ChoiceDialog;
import com.misalia.app.common.binding.ChoiceListModel;
import com.misalia.app.common.mlgadgets.MessageDialog;
import com.misalia.app.common.toolkit.support.ComponentDecorator;
import com.misalia.app.common.ui.support.ItemRenderer;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.util.Collections;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * テーブル内のセルの編集を行うコンボボックスを提供するエディタ。
 */
final class MemberCellEditor extends DefaultCellEditor {

	private static final Icon searchIcon = new FlatSVGIcon(ActionCellRenderer.class.getClassLoader().getResource(
			"icons/search.svg")).derive(16, 16);

	private static final Icon addIcon = new FlatSVGIcon(ActionCellRenderer.class.getClassLoader().getResource(
			"icons/plus.svg")).derive(16, 16);
	
	private final JFrame frame;

	/**
	 * 追加ボタン。
	 */
	private final JButton addButton;

	private final PointOfView translator;
	
	/**
	 * 帳票文書。
	 */
	private final DocumentCommand model;

	/**
	 * Row source of the cell being edited. It is set for each edit and cleared on cancel, and
	 * while it is null applySelection and the add button do nothing.
	 */
	MemberSource rowSource;

	/**
	 * テーブル。
	 */
	private final JTable table;
	
	/**
	 * 言語リソース。
	 */
	private final AppContext context;

	private final JPanel wrapper;
	private final JComboBox comboBox;
	private final JButton searchButton;
	private final EdgeBorder border = new EdgeBorder();

	/**
	 * コンボボックスで選択されたインデックス。
	 */
	private int selectedIndex;

	/**
	 * True while the option list is refilled, so that applySelection and the add button ignore
	 * that period.
	 */
	private boolean updating;
	
	/**
	 * コンストラクター。
	 * 
	 * @param frame フレーム
	 * @param captionRequest 言語リソース
	 * @param model セルを編集するテーブルのデータモデル。
	 * @param table セルを編集するテーブル。
	 */
	MemberCellEditor(JFrame frame, PointOfView captionRequest, CaptionBundle captionBundle, DocumentCommand model, JTable table) {

		// <--編集ボックスの生成(this)
		super(new JComboBox());

		// 初期化。
		this.frame = frame;
		this.context = captionBundle.getContext();
		this.searchButton = new JButton(searchIcon);
		this.addButton = new JButton(addIcon);
		this.wrapper = new JPanel(new BorderLayout());
		this.table = table;
		// The superclass took the combo box as its editor component. It is read back here before
		// editorComponent is replaced by the wrapper, so the table shows the wrapper while the
		// combo box stays reachable through this field.
		this.comboBox = (JComboBox) super.editorComponent;

		this.translator = captionRequest;

		// 初期化。
		this.wrapper.setOpaque(false);

		// 枠付
		this.wrapper.setBorder(BorderFactory.createCompoundBorder(this.border, BorderFactory.createEmptyBorder(1, 1, 1, 1)));

		// 編集ボックスの設定
		this.configureSearch(captionBundle);
		this.configureCombo();
		this.configureAddButton();
		
		// モデルの編集ボックスを設定。
		super.editorComponent = this.wrapper;

		this.model = model;
	}

	/**
	 * コンボボックスを初期化。
	 * 
	 * <pre>
	 * 　・選択状態を変更した場合に、選択インデックスを保持するように設定。
	 * </pre>
	 */
	private void configureCombo() {
		this.comboBox.setRenderer(new ItemRenderer(translator));
		// Runs on every action event, including those fired by refilling the list or by the search
		// dialog setting the selection.
		this.comboBox.addActionListener((e) -> {
			// 選択状態を変更した場合に、選択インデックスを保持。
			selectedIndex = comboBox.getSelectedIndex();
		});

		super.addCellEditorListener(new EditorStopListener(this));
	}	
	
	/**
	 * 現在選択されたコンボボックスのインデックスから値を取得して編集中のレコードに設定。
	 */
	final void applySelection() {
		if (this.updating) {
			return;
		}

		if (this.rowSource == null) {
			return;
		}

		// -1 means no option is chosen, as after an edit starts or after a press of the add
		// button.
		if (this.selectedIndex < 0) {
			return;
		}

		// The combo box was filled from this same list in the same order, so the combo index is
		// the option index.
		MemberOption option = (MemberOption) this.rowSource.getOptions().get(this.selectedIndex);

		// 現在選択されたオプションを持つレコードを選択。
		DocumentRow row = this.rowSource.findRow(option);

		// レコードが見つからない場合はメッセージを表示
		if (row == null) {
			// No row carries the chosen option, so message "005" is shown later on the event
			// thread with the option as its argument.
			this.showMessage(option);
		} else {
			this.selectRow(row);
		}
	}
		
	/**
	 * 追加ボタンを設定。
	 */
	private void configureAddButton() {

		this.addButton.addActionListener(e -> {

			if (this.updating) {
				return;
			}

			if (this.rowSource == null) {
				return;
			}

			// Set to -1 before stopping, so the applySelection that stopCellEditing triggers
			// returns early and only the added row is selected.
			this.selectedIndex = -1;

			// 編集を終了。
			super.stopCellEditing();

			// 追加したレコードを選択。
			DocumentRow row = this.rowSource.addRow();
			if (row != null) {
				this.selectRow(row);
			}
		});
	}

    private void showMessage(MemberOption option) {
        SwingUtilities.invokeLater(() -> {
            MessageDialog dialog = new MessageDialog(this.frame, this.context);
            dialog.open(DocumentMessages.RESOURCES.format("005", new Object[] { option }));
        });
    }
	
	/**
	 * 該当するレコードを選択。
	 * 
	 * @param row テーブルのレコード。
	 */
	private void selectRow(final DocumentRow row) {
		// 非同期でレコードを検索。
		SwingUtilities.invokeLater(() -> {

			// The row's model index is mapped to view order; a row not shown in the view maps to a
			// negative index and no scroll happens.
			final int modelIndex = this.model.indexOf(row);
			final int viewIndex = table.convertRowIndexToView(modelIndex);
			if (viewIndex < 0) {
				return;
			}
			this.scrollTo(viewIndex);
		});
	}

	/**
	 * テーブルの指定位置へスクロール。
	 * 
	 * @param viewIndex 選択インデックス。
	 */
	private void scrollTo(int viewIndex) {
		ComponentDecorator.scrollToRow(this.table, viewIndex);
	}

	/**
	 * 選択ボタンの設定。
	 * 
	 * <pre>
	 * 　・ダイアログ表示用リスナーを設定。
	 * </pre>
	 * 
	 * @param captionRequest
	 *            スタイル仕様。
	 */
	private void configureSearch(CaptionBundle captionRequest) {
		// ボタンの設定。
		this.searchButton.setMinimumSize(new Dimension((int)(searchIcon.getIconHeight()*1.1), (int)(searchIcon.getIconWidth()*1.1)));
		// The minimum size is 1.1 times the icon size, truncated: a 16-pixel icon gives 17.
		this.searchButton.setContentAreaFilled(false);
		this.searchButton.addActionListener(e -> {
			// コンボボックスの選択肢を選択。
			var options = currentOptions();

			int selected = this.comboBox.getSelectedIndex();
			// Only an index inside the options list gives a preselected choice; otherwise the
			// dialog opens with none.
			AppChoice current = (selected >= 0 && selected < options.size()) ? options.get(selected) : null;

			// 選択ダイアログを作成。
			ChoiceDialog dialog = new ChoiceDialog(frame, new ChoiceListModel(options, current, this.context.getLanguage()), captionRequest, "dialog.title.select.member");
			dialog.setVisible(true);

			if(!dialog.isCancelled()){
				// indexOf gives -1 for a choice not in the list, which clears the combo selection.
				// Setting the index fires the action listener, so selectedIndex follows.
				int index = options.indexOf(dialog.getChosen());
				this.comboBox.setSelectedIndex(index);
			}
			dialog.dispose();
		});
	}

	@Override
	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
		// The value must be a MemberCell. The border and rowSource are set before the editable
		// check, so a non-editable cell still leaves rowSource set when the exception is thrown.
		final MemberCell style = (MemberCell) value;
		applyOptions(style);
		this.rowSource = style.getSource();
		if (!style.isEditable()) {
			throw new IllegalArgumentException("Not editable ");
		}

		this.wrapper.removeAll();
		this.wrapper.add(this.searchButton, BorderLayout.EAST);

		this.updating = true;
		try {

			final DefaultComboBoxModel model = (DefaultComboBoxModel) this.comboBox.getModel();
			// Refilled with one formatted caption per option, in option order.
			model.removeAllElements();

			for (MemberOption option : (List<MemberOption>) (List) rowSource.getOptions()) {
				String caption = formatItem(option, this.translator);
				model.addElement(caption);
			}

		} finally {
			this.updating = false;
		}

		this.comboBox.setEditable(false);
		// Reset after the refill, because adding the first element to an empty
		// DefaultComboBoxModel selects it and fires an action event that would otherwise leave
		// index 0 recorded.
		this.selectedIndex = -1;
		this.comboBox.setSelectedIndex(this.selectedIndex);

		this.addButton.setEnabled(true);
		RowAdditionMethod addition = style.getAdditionMethod();

		// SELECT_EXISTING shows the combo box, ADD_NEW shows the add button, and NOT_ADDABLE is
		// rejected with an exception; any other value leaves only the search button.
		switch (addition) {
		case SELECT_EXISTING:
			wrapper.add(this.comboBox, BorderLayout.CENTER);
			// 選択肢をプルダウンにする。
			break;
		case ADD_NEW:
			wrapper.add(this.addButton, BorderLayout.CENTER);
			break;
		case NOT_ADDABLE:
			throw new IllegalStateException("Wrong row addition method NOT_ADDABLE.");
		default:
			break;
		}
		
		return this.editorComponent;
	}

	private List<? extends AppChoice> currentOptions() {
	    // Without a row source, the search dialog gets an empty list.
	    if(this.rowSource == null){
	        return Collections.emptyList();
	    }
		return this.rowSource.getOptions();
	}

	private static String formatItem(final MemberOption option, PointOfView translator) {
		final String caption = (String) translator.translate(option.getCaptionKey());
		// Example: translated caption "Sales" and id 12 give "Sales [12]".
		return caption + " [" + option.getId() + "]";
	}
	
	private void applyOptions(final MemberCell style) {

		// Each edit frames the cell by its own style's edges, in the look-and-feel border color.
		this.border.setColor(UIManager.getColor("Fp.borderColor"));
		this.border.setTopEdge(style.getTopEdge());
		this.border.setLeftEdge(style.getLeftEdge());
		this.border.setBottomEdge(style.getBottomEdge());
		this.border.setRightEdge(style.getRightEdge());
	}
}
