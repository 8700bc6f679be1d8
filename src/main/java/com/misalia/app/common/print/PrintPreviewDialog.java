/*
 * Modal preview dialog that renders one page of a PrintSettings' Printable into an image and shows
 * it inside a PageGridPanel. Every constructor assigns the settings, captions and file chooser
 * provider, then calls initialize, which renders page zero and builds the toolbar. The toolbar
 * listeners each receive this dialog and read or change its package-private state, such as
 * pageIndex, zoomPercent, the page number field and the zoom combo. renderPage redraws the page
 * from that state.
 */
package com.misalia.app.common.print;

import com.lowagie.text.pdf.AsianFontMapper;
import com.lowagie.text.pdf.FontMapper;
import com.misalia.app.common.binding.SwingMlUtil;
import com.misalia.app.common.swing.ComponentUtils;
import com.misalia.basis.i18n.context.DocumentSource;
import com.misalia.app.common.components.FileChooserSupplier;
import com.misalia.basis.util.collections.Provider;
import com.misalia.framework.ui.i18n.MessageSource;
import com.misalia.basis.i18n.messages.MessageSources;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.awt.print.PrinterException;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;

/**
 * プリント・プレビュー ダイアログ
 */
public final class PrintPreviewDialog
extends JDialog {

	/**
	 * フォントマッパ
	 */
	static final FontMapper FONT_MAPPER =
		new AsianFontMapper(
				"HeiseiKakuGo-W5", /*EmbeddingFont*/
				"UniJIS-UCS2-H"	/* Encoding */
				);

	/** 印刷設定情報 */
	final PrintSettings printSettings;

	/** メッセージソース */
	private final MessageSource captions;

	/** FileChooser プロバイダ */
	final Provider<JFileChooser> fileChooserProvider;

	/** 現在のページ幅 (ピクセル) */
	private int pageWidth;

	/** 現在のページ高さ (ピクセル) */
	private int pageHeight;

	/** 現在の倍率 % */
	int zoomPercent = 100 /* %単位 */;

	/** ページインデックス (0 base) */
	int pageIndex;

	/** Preview ページ番号入力フィールド */
	JTextField pageNumberField;

	/** Preview 全ページ数表示フィールド */
	private JTextField pageCountField;

	/** Print 実行ボタン */
	private JButton printButton;

	/** PDF 出力ボタン */
	private JButton savePdfButton;

	/** 閉じるボタン */
	private JButton closeButton;

	/** 最初のページボタン */
	private JButton firstPageButton;

	/** 前のページボタン */
	private JButton previousPageButton;

	/** 次のページボタン */
	private JButton nextPageButton;

	/** 最後のページボタン */
	private JButton lastPageButton;

	/** ズームコンボ */
	JComboBox zoomComboBox;

	/** プレビュー */
	JScrollPane scrollPane;

	/** ページ表示パネル */
	PageGridPanel pagePanel;

	/** ページプレビューパネル */
	private PagePreviewPanel pagePreview;

	/**
	 * コンストラクタ
	 * 
	 * @param parent	親コンポーネント
	 * @param settings	PrintSettings
	 * @param title タイトル
	 * @param source	DocumentSource
	 */
	public PrintPreviewDialog(final JFrame parent,
			final PrintSettings settings,
			final String title,
			final DocumentSource source) {
		// Delegates with a FileChooserSupplier.
		this(parent, settings, title, source, new FileChooserSupplier());
	}

	/**
	 * コンストラクタ (FileChooser プロバイダ指定)
	 * 
	 * @param parent	親コンポーネント
	 * @param settings	PrintSettings
	 * @param title タイトル
	 * @param source	DocumentSource
	 * @param provider	JFileChooserProvider
	 */
	public PrintPreviewDialog(final JFrame parent,
			final PrintSettings settings,
			final String title,
			final DocumentSource source,
			final Provider<JFileChooser> provider) {
		// The true flag makes the dialog modal to its frame owner.
		super(parent, title, true);
		this.printSettings	= settings;
		this.captions		= MessageSources.forClass(Captions.class);
		this.fileChooserProvider = provider;
		// Must follow the field assignments, since rendering reads printSettings and the buttons
		// read captions.
		initialize();
	}

	/**
	 * A preview in front of the window that holds the component (the design panel's print
	 * preview).
	 */
	public PrintPreviewDialog(final java.awt.Component owner,
			final PrintSettings settings,
			final String title,
			final DocumentSource source) {
		// Uses the window that holds owner as parent and blocks every window of the application
		// while shown; if owner is in no window, the dialog has no owner.
		super(javax.swing.SwingUtilities.getWindowAncestor(owner), title, java.awt.Dialog.ModalityType.APPLICATION_MODAL);
		this.printSettings	= settings;
		this.captions		= MessageSources.forClass(Captions.class);
		this.fileChooserProvider = new FileChooserSupplier();
		initialize();
	}

	/**
	 * コンストラクタ
	 * 
	 * @param parent	親コンポーネント
	 * @param settings	PrintSettings
	 * @param title タイトル
	 * @param source	DocumentSource
	 */
	public PrintPreviewDialog(final JDialog parent,
			final PrintSettings settings,
			final String title,
			final DocumentSource source) {
		this(parent, settings, title, source, new FileChooserSupplier());
	}


	/**
	 * コンストラクタ (FileChooser プロバイダ指定)
	 * 
	 * @param parent	親コンポーネント
	 * @param settings	PrintSettings
	 * @param title タイトル
	 * @param source	DocumentSource
	 * @param provider	JFileChooserProvider
	 */
	public PrintPreviewDialog(final JDialog parent,
			final PrintSettings settings,
			final String title,
			final DocumentSource source,
			final Provider<JFileChooser> provider) {
		super(parent, title, true);
		this.printSettings	= settings;
		this.captions		= MessageSources.forClass(Captions.class);
		this.fileChooserProvider = provider;
		initialize();
	}

	/**
	 * 初期化する
	 */
	private void initialize() {
		ComponentUtils.setWindowScreenMargin(this, 0.025);

		// pagePanel must exist before renderPage, which clears and refills it; the first render
		// uses pageIndex 0 and zoom 100.
		pagePanel = new PageGridPanel(this);
		renderPage();
		scrollPane = new JScrollPane(pagePanel);
		this.getContentPane().add(scrollPane, BorderLayout.CENTER);
		// Closing disposes the dialog rather than only hiding it.
		this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		// Built after the first render; the page count field reads getPageCount here.
		buildToolBar();
	}

	/**
	 * ツールボタンパレットを構築する
	 */
	private void buildToolBar() {
		JToolBar bar = new JToolBar();
		createPrintButton();
		createSavePdfButton();
		createCloseButton();
		createPageNumberField();
		createPageCountField();
		createFirstPageButton();
		createNextPageButton();
		createPreviousPageButton();
		createLastPageButton();

		bar.add(printButton);
		bar.add(savePdfButton);
		bar.add(closeButton);
		bar.addSeparator();

		// Layout follows the add order, not the create order: first, previous, page number, slash,
		// page count, next, last.
		bar.add(firstPageButton);
		bar.add(previousPageButton);
		bar.add(pageNumberField);
		bar.add(new JLabel(" / "));
		bar.add(pageCountField);
		bar.add(nextPageButton);
		bar.add(lastPageButton);

		createZoomComboBox();
		bar.addSeparator();

		bar.add(zoomComboBox);
		this.getContentPane().add(bar, BorderLayout.NORTH);
	}

	/**
	 * ボタンの配置と余白を整える
	 * 
	 * @param button JButton
	 */
	private void styleButton(final JButton button) {
		// Centres each button vertically in the toolbar, with 2 pixels above and below and 6 at
		// each side.
		button.setAlignmentY(0.5f);
		button.setMargin(new Insets(2, 6, 2, 6));
	}

	/**
	 * ズームコンボボックスを構築する
	 */
	private void createZoomComboBox() {
		final String[] zoomOptions = new String[] {
				"25 %", "50 %", "75 %", "100 %", "125 %" };
		zoomComboBox = new JComboBox(zoomOptions);
		// Index 3 is "100 %", matching the initial zoomPercent; selecting it before the listener
		// is added means no zoom event fires during setup.
		zoomComboBox.setSelectedIndex(3);
		zoomComboBox.addActionListener(new ZoomComboListener(this));
		// Capping at the preferred size keeps the toolbar from stretching the combo.
		zoomComboBox.setMaximumSize(zoomComboBox.getPreferredSize());
		// Editable, so typed values reach ZoomComboListener, which parses and clamps them.
		zoomComboBox.setEditable(true);
	}

	/** 印刷ボタン */
	private void createPrintButton() {
		printButton = new JButton();
		SwingMlUtil.makeButtonLocaleSensitive(captions,
				printButton,
				Captions.PRINT_BUTTON_KEY);
		printButton.addActionListener(new PrintButtonListener(this));
		styleButton(printButton);
	}

	/** PDF保存ボタン */
	private void createSavePdfButton() {
		savePdfButton = new JButton();
		SwingMlUtil.makeButtonLocaleSensitive(captions,
				savePdfButton,
				Captions.SAVE_PDF_BUTTON_KEY);
		savePdfButton.addActionListener(new PdfExportListener(this));
		styleButton(savePdfButton);
	}

	/** 閉じるボタン */
	private void createCloseButton() {
		closeButton = new JButton();
		SwingMlUtil.makeButtonLocaleSensitive(captions,
				closeButton,
				Captions.CLOSE_BUTTON_KEY);
		closeButton.addActionListener(new CloseListener(this));
		styleButton(closeButton);
	}

	/** 最初のページボタン */
	private void createFirstPageButton() {
		firstPageButton = new JButton("|<");
		firstPageButton.addActionListener(new FirstPageAction(this));
		styleButton(firstPageButton);
	}

	/** 前のページボタン */
	private void createPreviousPageButton() {
		previousPageButton = new JButton("<");
		previousPageButton.addActionListener(new PreviousPageAction(this));
		styleButton(previousPageButton);
	}

	/** 次のページボタン */
	private void createNextPageButton() {
		nextPageButton = new JButton(">");
		nextPageButton.addActionListener(new NextPageAction(this));
		styleButton(nextPageButton);
	}

	/** 最後のページボタン */
	private void createLastPageButton() {
		lastPageButton = new JButton(">|");
		lastPageButton.addActionListener(new LastPageAction(this));
		styleButton(lastPageButton);
	}

	/** ページ番号フィールド */
	private void createPageNumberField() {
		pageNumberField = new JTextField(4);
		// pageIndex is zero-based and the field shows it one-based, so the field starts at "1".
		pageNumberField.setText(Integer.toString(pageIndex + 1));
		pageNumberField.setHorizontalAlignment(SwingConstants.RIGHT);
		pageNumberField.addActionListener(new PageFieldListener(this));
		// A fixed maximum keeps the toolbar layout from widening the field.
		pageNumberField.setMaximumSize(new Dimension(60, 23));
	}

	/** ページ数フィールド */
	private void createPageCountField() {
		pageCountField = new JTextField(4);
		pageCountField.setEditable(false);
		// The total is read once, when the toolbar is built.
		pageCountField.setText(Integer.toString(printSettings.getPageCount()));
		pageCountField.setHorizontalAlignment(SwingConstants.RIGHT);
		pageCountField.setMaximumSize(new Dimension(60, 23));
	}

	/**
	 * PageFormat を生成し詰めて返す
	 * 
	 * @return {@link PageFormat} 設計内容が詰められたページフォーマット
	 */
	final PageFormat createPageFormat() {
		PageFormat pageFormat = new PageFormat();
		Paper paper = new Paper();
		// Orientation picks which side is which: A4 is 595 by 842 in portrait and 842 by 595 in
		// landscape.
		paper.setSize(
				printSettings.getOrientation().getWidth(printSettings.getPaperSize()),
				printSettings.getOrientation().getHeight(printSettings.getPaperSize()));
		// Margins are cut from the sized paper; with 36 on every side, a portrait A4 gives x 36, y
		// 36, width 523, height 770.
		paper.setImageableArea(
				printSettings.getMarginLeft(),
				printSettings.getMarginTop(),
				paper.getWidth() - printSettings.getMarginLeft() - printSettings.getMarginRight(),
				paper.getHeight() - printSettings.getMarginTop()- printSettings.getMarginBottom());

		pageFormat.setPaper(paper);
		// A zero side only prints a warning, and the format is still returned.
		if (pageFormat.getHeight() == 0 ||
				pageFormat.getWidth() == 0) {
			System.err.println("Unable to determine default page size");
		}
		return pageFormat;
	}

	/** ページをレンダリングします */
	final void renderPage() {
		try {
			PageFormat pf = createPageFormat();
			// One image pixel per page unit; the casts drop any fraction.
			pageWidth = (int)pf.getWidth();
			pageHeight = (int)pf.getHeight();
			Printable printable = printSettings.getPrintable();

			BufferedImage image = new BufferedImage(
					pageWidth, pageHeight, BufferedImage.TYPE_INT_RGB);
			Graphics g = image.getGraphics();
			// テキストのアンチエイリアスをオンにする
			Graphics2D g2 = (Graphics2D)g;
			g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
			// 背景色を白へ
			g.setColor(Color.white);
			// A new TYPE_INT_RGB image starts black, so the page is painted white first.
			g.fillRect(0, 0, pageWidth, pageHeight);
			// The previous preview is dropped and the panel emptied before drawing, so at most one
			// page shows.
			if (pagePreview != null) {
				pagePanel.remove(pagePreview);
				pagePreview = null;
			}
			pagePanel.removeAll();
			// Draws page pageIndex into the image; NO_SUCH_PAGE or any other result leaves the
			// panel empty.
			int result = printable.print(g, pf, pageIndex);
			if (result == Printable.PAGE_EXISTS) {
				// The zoom is handed to the preview panel, while the image itself stays at full
				// size.
				pagePreview = new PagePreviewPanel(this, zoomPercent, image);
				pagePanel.add(pagePreview);
			}
			pagePanel.repaint();
		}
		catch (PrinterException e) {
			e.printStackTrace();
			// Rethrown unchecked, so callers such as listeners see a RuntimeException wrapping the
			// PrinterException.
			throw new RuntimeException(e);
		}
	}

} /* end of class */
