/*
 * Lays out one document table in a scroll pane, with an optional row header and a heading area of
 * caption-bound labels for the title, info rows and summary. The constructor builds the layout
 * first. It then registers the selection supplier with the model and a LoadObserver that calls
 * refresh on each update. The table stays hidden until showWhenReady shows it or queues a
 * selection restore. The package-visible table, rowHeader and scrollPane fields are read directly
 * by ScrollSyncManager, ValueSupplier and ValueUpdater. dispose releases the table and header
 * models before the panel is dropped.
 */
package com.misalia.app.swing.document;

import com.misalia.app.common.ui.CaptionedField;
import com.misalia.app.common.binding.ComponentBinder;
import com.misalia.app.common.ui.FormCommand;
import com.misalia.app.common.caption.CaptionBinder;
import com.misalia.app.common.mlgadgets.BaseGadget;
import com.misalia.app.common.ui.ButtonAction;
import com.misalia.app.common.model.DocumentCommand;
import com.misalia.app.common.toolkit.support.ComponentDecorator;
import com.misalia.basis.text.captions.AppContext;
import com.misalia.basis.presentation.view.PointOfView;
import com.misalia.basis.util.lang.OperationFactory;
import com.misalia.basis.util.lang.OperationResult;
import com.misalia.framework.ui.action.Action2;
import com.misalia.framework.ui.model.SelectionObserver;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;

/**
 * 帳票のテーブルがあるテーブルパネルの実装。
 */
public final class DocumentTablePanel extends BaseGadget {

    /**
     * Parent frame, passed to the table and to the ButtonAction built by createRenderer.
     */
    private final JFrame frame;

    /**
     * 帳票文書。
     */
    final DocumentCommand model;
    
    /**
     * テーブル種別。
     */
    final TableKind tableKind;

    /**
     * 帳票のテーブル。
     */
    DocumentTable table;
    
    /**
     * 行ヘッダー。 
     */
    RowHeaderTable rowHeader;
    
    /** スクロールパネル。 */
    JScrollPane scrollPane;

    /**
     * 言語リソース。
     */
    private final AppContext context;

    /**
     * キャプション仕様。
     */
    private final PointOfView translator;

    /**
     * 画面表示用の監視オブジェクトリスト。
     */
    private final List<CaptionedField> listeners = new ArrayList<>();
    
    /**
     * コンパクトレイアウトの場合に <code>true</code>。
     */
    private final boolean compactLayout;
    
    /**
     * 行ヘッダー表示の場合に <code>true</code>。
     */
    private final boolean showRowHeader;
    
    /**
     * 表示更新リスナー。
     */
    private final SelectionObserver loadListener;
    
    /**
     * Command source passed on to the ButtonAction that createRenderer builds.
     */
    private final FormCommand formSource;

    /**
     * テーブルパネルを作成。
     * 
     * @param frame 親フレーム
     * @param model 帳票文書
     * @param tableKind テーブル種別
     * @param showRowHeader 行ヘッダーを表示する場合に<code>true</code>。
     * @param compactLayout コンパクト表示の場合に<code>true</code>。
     */
    DocumentTablePanel(JFrame frame, DocumentCommand model, TableKind tableKind, boolean showRowHeader, Object values, final FormCommand formSource, OperationFactory<Action2, OperationResult> preparingListener, OperationFactory<Action2, OperationResult> savingListener, OperationFactory<Action2, OperationResult> closingListener, AppContext context, PointOfView captions, boolean compactLayout) {

        super();

        this.frame = frame;
        this.model = model;
        this.tableKind = tableKind;
        
        this.showRowHeader = showRowHeader;
        this.formSource = formSource;
        this.context = context;
        this.translator = captions;
        this.compactLayout = compactLayout;

        // ValueSupplier reads the table that this call creates, so the table must exist before the
        // model can ask for selected values.
        this.initLayout(values, preparingListener, savingListener, closingListener);
        
        // modelListener is a field initializer, so Java assigns it after super() returns and
        // before this body runs; it is not null here even though it is declared further down.
        this.model.addSelectionSupplier(modelListener);

        // Each update notification refreshes the row header and the table.
        this.loadListener = new LoadObserver(this);
        selectionSubject.addObserver(loadListener);
    }

	protected boolean isReadOnly() {
		// Always read-only, whatever the model holds.
		return true;
	}
	
	protected Action2 createRenderer() {
		return new ButtonAction(this.frame, this, context, formSource);
	}

    /**
     * @return 文書オブジェクト。
     */
    public DocumentCommand getModel() {
        return this.model;
    }

    /**
     * テーブルモデルからリソースを解放。
     */
    void dispose() {
        // Called by TablePanelFactory.releasePanel before the panel is unregistered.
        this.table.releaseModel();
        if(this.rowHeader != null){
        	this.rowHeader.releaseHeader();
        }

        this.scrollPane.removeAll();
    }

    public boolean isLoaded() {
        return this.model.isLoaded();
    }

    public String getTitle() {
        return this.model.getTitle();
    }
    
    /**
     * TablePanelFactory hands this supplier to the value source, and the constructor registers it
     * with the model.
     */
    private final OperationResult<Object> modelListener = new ValueSupplier(this);
    
    OperationResult<Object> getModelListener() {
    	return modelListener;
    }
    
    /**
     * テーブルを作成。
     */
    private void initLayout(Object values, final OperationFactory<Action2, OperationResult> preparingListener, final OperationFactory<Action2, OperationResult> settingListener, final OperationFactory<Action2, OperationResult> closingListener) {
        this.table = new DocumentTable(this.frame, this.model, this.context, translator, false);
        // Hidden at creation; showWhenReady decides when the table becomes visible.
        table.setVisible(false);
        table.setFocusable(true);

        if (this.showRowHeader) {
            this.rowHeader = new RowHeaderTable(this.table, this.context, this.translator);
            this.scrollPane = createScrollPane(this.table, this.rowHeader);
        } else {
            this.scrollPane = new JScrollPane(this.table);
        }

        this.setLayout(new BorderLayout());
        this.add(this.scrollPane, BorderLayout.CENTER);
        this.add(createHeaderPanel(), BorderLayout.NORTH);

        this.showWhenReady(values);
    }

    /**
     * テーブルのデータを表示する
     */
    private void showWhenReady(Object values) {
        // With no values to restore the table is shown at once; otherwise restoring the selection
        // is queued on the event dispatch thread and runs after construction has finished.
        if (values == null) {
            this.table.setVisible(true);
        } else {
            SwingUtilities.invokeLater(new ValueUpdater(this, values));
        }
    }

    /**
     * テーブルのデータを行ヘッダーを含むスクロールパネルを作成。
     * 
     * @param table テーブル
     * @param header 行ヘッダー。
     * @return スクロールパネル。
     */
    private static JScrollPane createScrollPane(final DocumentTable table, final RowHeaderTable header) {
        final JScrollPane scrollPane = new JScrollPane(table);

        // A header table without columns gets no row header viewport, but its table header still
        // fills the upper left corner.
        if (header.getColumnCount() > 0) {
            JViewport viewport = new JViewport();
            viewport.setView(header);
            header.addComponentListener(new ViewportResizeListener(viewport, header));
            scrollPane.setRowHeader(viewport);
        }

        scrollPane.setCorner(JScrollPane.UPPER_LEFT_CORNER, header.getTableHeader());
        return scrollPane;
    }

    /**
     * 表示内容をリフレッシュ。
     */
    final void refresh() {
        // The row header is refreshed before the main table.
        if (this.rowHeader != null) {
            this.rowHeader.refreshHeader();
        }
        this.table.refreshTable();
    }
    
    /**
     * タイトルパネルを作成。
     * 
     * @return タイトルパネル
     */
    private JPanel createHeaderPanel() {

        JPanel mainPanel = new JPanel(new BorderLayout());

        // The compact layout shows only the summary, at the bottom right. The full layout puts the
        // info grid on the left and the title above the summary on the right.
        if (compactLayout) {
            final JPanel spacer = new JPanel(new BorderLayout());
            final JPanel layout = new JPanel(new BorderLayout());

            layout.add(createSummaryLabel(), BorderLayout.EAST);
            spacer.add(layout, BorderLayout.SOUTH);
            mainPanel.add(spacer, BorderLayout.EAST);
            // Compact mode adds 2 pixels above and below; the full layout has only side insets of
            // 4.
            mainPanel.setBorder(BorderFactory.createEmptyBorder(2, 4, 2, 4));
            spacer.setOpaque(false);
            layout.setOpaque(false);
        } else {
            final JPanel spacer = new JPanel(new BorderLayout());
            final JPanel layout = new JPanel(new BorderLayout());

            spacer.add(createInfoPanel(), BorderLayout.WEST);
            spacer.add(layout, BorderLayout.EAST);
            
            layout.add(createTitleLabel(), BorderLayout.NORTH);
            layout.add(createSummaryLabel(), BorderLayout.SOUTH);
            
            mainPanel.add(spacer, BorderLayout.SOUTH);
            mainPanel.setBorder(BorderFactory.createEmptyBorder(0, 4, 0, 4));
            layout.setOpaque(false);
            spacer.setOpaque(false);
        }
        
        return mainPanel;
    }
    
    /**
     * タイトルのラベルを作成。
     * 
     * @return タイトルのラベル
     */
    private JComponent createTitleLabel() {
        final JLabel field = new JLabel();
        final HeaderTitleSource source = new HeaderTitleSource(this);
        this.listeners.add(source);
        // Binding ties the label to the model through the source, and registering with the context
        // ties it to caption changes.
        CaptionBinder.register(this.context, ComponentBinder.bind(this.model, field, source));

        JPanel base = new JPanel(new BorderLayout());
        base.add(field, BorderLayout.EAST);
        base.setOpaque(false);
        
        return base;
    }
    
    /**
     * タイトル情報表示パネルを作成。
     * 
     * <pre>
     * -------------
     * 項目名1：値１
     * 項目名１：値２
     * -------------
     * </pre>
     * 
     * @return タイトル情報表示パネル
     */
    private JPanel createInfoPanel() {
        // タイトル情報
        final int count = this.model.getInfoCount();
        // One row of three labels for each info entry: name, the fixed " : " separator, and value.
        // Example: 2 entries give a 2 by 3 array, and 0 entries give an empty grid.
        final JLabel[][] labels = new JLabel[count][3];
        for (int i = 0; i < count; i++) {

            // Each iteration gets its own pair of sources holding that row index.
            final int row = i;
            final RowLabelSource nameSource;
            final RowValueSource valueSource;
            nameSource = new RowLabelSource(this, row);
            valueSource = new RowValueSource(this, row);

            this.listeners.add(nameSource);
            this.listeners.add(valueSource);

            labels[i][0] = new JLabel();
            CaptionBinder.register(this.context, ComponentBinder.bind(this.model, labels[i][0], nameSource));

            labels[i][1] = new JLabel();
            labels[i][1].setText(" : ");
            
            labels[i][2] = new JLabel();
            CaptionBinder.register(this.context, ComponentBinder.bind(this.model, labels[i][2], valueSource));
        }
        
        // One weight for each column: 1.0 for the name and value columns and 0.0 for the separator
        // column.
        JPanel base = ComponentDecorator.createGrid(new double[] {1.0, 0.0, 1.0}, labels);

        base.setOpaque(false);

        return base;
    }

    /**
     * 摘要テキストのラベルを作成。
     * 
     * @return 摘要テキストのラベル
     */
    private JLabel createSummaryLabel() {
        final JLabel field = new JLabel();
        // The summary label is bound the same way as the title label, but its text is the summary
        // from the model.
        final SummarySource source = new SummarySource(this);
        listeners.add(source);
        CaptionBinder.register(this.context, ComponentBinder.bind(this.model, field, source));
        
        return field;
    }
}
