/*
 * Builds, checks and tears down the document table panels shown in tabs, with one factory per
 * table kind. createPanel takes a command from the form model, wraps it in a DocumentTablePanel,
 * and registers the panel with the scroll sync manager and its selection supplier with the value
 * source. releasePanel disposes the panel and unregisters it. validatePanel, isDirty and canClose
 * do their checks for the primary kind, while the secondary kind passes validation and closing
 * without checks.
 */
package com.misalia.app.swing.document;

import com.misalia.core.message.FormMessage;
import com.misalia.core.locale.caption.AppContext;
import com.misalia.core.support.text.PointOfView;
import com.misalia.core.support.util.PendingValues;
import com.misalia.core.support.util.ValueUtils;
import com.misalia.app.common.model.DocumentCommand;
import com.misalia.app.common.mlgadgets.BaseGadget;
import com.misalia.app.common.mlgadgets.DialogTitle;
import com.misalia.app.common.binding.TabPanelSource;
import com.misalia.app.uimodel.formgadgets.FormGadgetModel;

import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * 帳票テーブル表示パネルの生成・破棄に使用するファクトリ。
 */
public class TablePanelFactory extends TabPanelSource {

    private final JFrame frame;

    /**
     * スクロールを同期するテーブルパネルの管理。
     */
    private final ScrollSyncManager tables;

    /**
     * レコードフォーム。
     */
    private final FormGadgetModel formModel;
    
    /**
     * テーブル種別。
     */
    private final TableKind tableKind;
    
    private final DialogTitle messages;

	/**
	 * 言語リソース。
	 */
	private final AppContext context;

	/**
	 * キャプション仕様。
	 */
	private final PointOfView translator;

	/** 
	 * 値受取インターフェース。
	 */
    private final PendingValues<Object> valueSource;
	
    /**
     * コンパクトレイアウトの場合に <code>true</code>。
     */
    private final boolean compact;
    
    /**
     * 選択項目を格納。
     */
    private Object currentItem;
	
	/**
	 * テーブルパネルを作成。
	 * 
	 * @param tables スクロールを同期するテーブルパネルの管理。
	 * @param formModel フォームの操作仕様
	 * @param tableKind テーブル種別。
	 * @param translator テーブルのキャプション
	 * @param compactLayout コンパクト表示の場合に<code>true</code>。
	 */
	public TablePanelFactory(String title, JFrame frame, ScrollSyncManager tables, FormGadgetModel formModel, TableKind tableKind, DialogTitle messages, AppContext context, PointOfView translator, PendingValues<Object> valueSource, boolean compactLayout) {
		this.frame = frame;
		this.tables = tables;
		this.formModel = formModel;
		this.tableKind = tableKind;	
		this.messages = messages;
		this.context = context;
		this.translator = translator;
		this.valueSource = valueSource;
		this.compact = compactLayout;
	}

	protected JPanel createPanel() {
	    
	    // Recorded before the command is built, so that isDirty reports a change once the form
	    // model points at another target.
	    this.currentItem = this.formModel.getCurrentTarget();
	    
        final DocumentCommand model;
        // The secondary table takes the command for the current selection, and the primary one
        // takes a command for the whole document.
        if(this.tableKind == TableKind.SECONDARY_TABLE) {
            model = this.formModel.createCurrentCommand();
        }else{
            model = this.formModel.createDocumentCommand();
        }

		// With no command, a plain empty panel is returned; for the primary kind validatePanel
		// then reports "001" for it, because it is not a DocumentTablePanel.
		if (model == null) {
            JPanel panel = new JPanel();
			return panel;
		}

        // The listener holds the model only weakly, so this registration with the context does not
        // keep a released model reachable.
        context.addCaptionListener(new WeakRefreshListener(model, context));
        
        model.setTranslator(translator);

		// Only the primary kind gets a row header.
		DocumentTablePanel panel = new DocumentTablePanel(this.frame, model, this.tableKind, this.tableKind == TableKind.PRIMARY_TABLE, this.formModel.getTargetValue(), this.formModel.createStateHandler(), formModel.getPreparingListener(), formModel.getSavingListener(), formModel.getClosingListener(), this.context, this.translator, this.compact);
		this.tables.register(panel);
		
		// 更新監視に登録。
		this.valueSource.addSource(panel.getModelListener());
		return panel;
	}

	protected void releasePanel(JPanel panelObject) {
		if (panelObject instanceof DocumentTablePanel) {
			DocumentTablePanel panel = (DocumentTablePanel) panelObject;
			// Disposed first and then unregistered, which also detaches the horizontal scroll link
			// if this panel was part of the linked pair.
			panel.dispose();
			this.tables.unregister(panel);
		}
	}

	protected FormMessage validatePanel(JPanel panelObject) {
		if (this.tableKind == TableKind.SECONDARY_TABLE) {
			return null;
		}
		
		if (!(panelObject instanceof DocumentTablePanel)) {
			return DocumentMessages.RESOURCES.format("001", DocumentMessages.DEFAULT_ARGS);
		}
		DocumentTablePanel panel = (DocumentTablePanel) panelObject;
		DocumentCommand model = panel.getModel();
		// Checked from most empty to least: no columns and no rows gives "001", no columns alone
		// gives "002", and no rows alone gives "003". Example: 0 columns and 5 rows gives "002".
		if (model.getTableModel().getColumnCount() == 0 && model.getTableModel().getRowCount() == 0) {
			return DocumentMessages.RESOURCES.format("001", DocumentMessages.DEFAULT_ARGS);
		}

		if (model.getTableModel().getColumnCount() == 0) {
			return DocumentMessages.RESOURCES.format("002", DocumentMessages.DEFAULT_ARGS);
		}

		if (model.getTableModel().getRowCount() == 0) {
			return DocumentMessages.RESOURCES.format("003", DocumentMessages.DEFAULT_ARGS);
		}

		return null;
	}

	protected boolean isEditable() {
	    return this.formModel.getCurrentDocument() != null && !this.formModel.isShowingSummary();    
	}

    @Override
    protected boolean isDirty() {
        // Also dirty whenever the summary is showing, whatever the target.
        return ValueUtils.notEqual(this.currentItem, this.formModel.getCurrentTarget())
                || this.formModel.isShowingSummary();
    }
	
    @Override
    protected boolean canClose(JPanel panel, Object currentItem, Object targetValue) {
        if(this.tableKind == TableKind.SECONDARY_TABLE || !(panel instanceof DocumentTablePanel)){
            return true;
        }

        DocumentTablePanel p = (DocumentTablePanel)panel;
        // No confirmation is asked when the data is saved or was never loaded.
        if(p.isSaved() || !p.isLoaded()){
            return true;
        }

        return BaseGadget.confirmClose(panel, this.messages);
    }
}
