/*
 * Base resource bundle for the print preview captions. It holds the key constants and a table with
 * one row per key, an English column and a Japanese column. contentsForColumn turns one column
 * into key and value pairs; this bundle and Captions_en serve the English column, Captions_ja the
 * Japanese one.
 */
package com.misalia.app.common.print;

import java.util.ListResourceBundle;

/**
 * モーダルダイアログ GUI コンポーネントのキャプション・リソースクラス
 */
public final class Captions
    extends ListResourceBundle {

	/**
	 * 英語列のインデックス
	 */
	protected static final int ENGLISH_INDEX = 1;
	
	/**
	 * 日本語列のインデックス
	 */
	protected static final int JAPANESE_INDEX = 2;
	
	/**
	 * ダイアログタイトル
	 */
	static final String DIALOG_TITLE_KEY = "dialog.title.new.docdesign";

	/**
	 * パネルタイトル
	 */
	static final String PANEL_TITLE_KEY = "panel.title.docdesign.list";

	/**
	 * テーブルヘッダーラベル
	 */
	static final String LABEL_HEADER_KEY = "table.header.label";

	/**
	 * テーブルヘッダー名称
	 */
	static final String NAME_HEADER_KEY = "table.header.name";

	/**
	 * テーブルヘッダー　インポートファイル名
	 */
	static final String IMPORT_FILE_HEADER_KEY = "table.header.import.file.name";

	/**
	 * テーブルヘッダー　エクスポートファイル名
	 */
	static final String EXPORT_FILE_HEADER_KEY = "table.header.export.file.name";
	
	/**
	 * プリントボタン
	 */
	static final String PRINT_BUTTON_KEY = "button.print";
	
	/**
	 * PDF保存ボタン
	 */
	static final String SAVE_PDF_BUTTON_KEY = "button.save.as.pdf";
	
	/**
	 * 閉じるボタン
	 */
	static final String CLOSE_BUTTON_KEY = "button.close";

	/* (非 Javadoc)
	 * 
	 * @see java.util.ListResourceBundle#getContents() */
	@Override
	public Object[][] getContents() {
		// Locales with no more specific bundle fall back here and get the English captions.
		return ENGLISH_CAPTIONS;
	}

	/**
	 * 表示文字列の一覧であるカラム列
	 */
	private static final Object[][] CAPTION_TABLE = {
			// キー<0> 英語<1> 日本語<2>
			{ DIALOG_TITLE_KEY, "New Form",
					"\u30d5\u30a9\u30fc\u30e0\u65b0\u898f\u4f5c\u6210" },
			{ PANEL_TITLE_KEY, "Form List: ",
					"\u30d5\u30a9\u30fc\u30e0\u30ea\u30b9\u30c8: " },
			{ LABEL_HEADER_KEY, "Label", "\u30e9\u30d9\u30eb" },
			{ NAME_HEADER_KEY, "Name", "\u540d\u79f0" },
			{
					IMPORT_FILE_HEADER_KEY,
					"Import File Name",
					"\u30a4\u30f3\u30dd\u30fc\u30c8\u5143\u30d5\u30a1\u30a4\u30eb\u540d" },
			{
					EXPORT_FILE_HEADER_KEY,
					"Export File Name",
					"\u30a8\u30af\u30b9\u30dd\u30fc\u30c8\u5148\u30d5\u30a1\u30a4\u30eb\u540d" },
			{ PRINT_BUTTON_KEY, "&Print", "\u5370\u5237(&P)" },
			{ SAVE_PDF_BUTTON_KEY, "&Save as PDF File",
					"PDF\u30d5\u30a1\u30a4\u30eb\u3068\u3057\u3066\u4fdd\u5b58(&S)" },
			{ CLOSE_BUTTON_KEY, "&Close", "\u9589\u3058\u308b(&C)" },
			};
	
	/**
	 * 既定（英語）のキャプション
	 */
	private static final Object[][] ENGLISH_CAPTIONS = contentsForColumn(ENGLISH_INDEX);

	/**
	 * language バリアント固有の contents 内配列を返す
	 * 
	 * @param columnIndex
	 * @return language 固有の配列
	 */
	protected static final Object[][] contentsForColumn(final int columnIndex) {
		// CAPTION_TABLE must be set before this runs; static fields initialise in textual order,
		// which is why ENGLISH_CAPTIONS is declared after the table.
		Object[][] targetContents = new Object[CAPTION_TABLE.length][2];

		for (int i = 0;
				i < CAPTION_TABLE.length;
				i++) {
			targetContents[i][0] = CAPTION_TABLE[i][0];
			// For example, column 1 on the print row gives the pair PRINT_BUTTON_KEY and "&Print";
			// an index outside 0 to 2 throws ArrayIndexOutOfBoundsException.
			targetContents[i][1] = CAPTION_TABLE[i][columnIndex];
		}
		// A new array is built on each call, so each bundle owns its own outer and row arrays.
		return targetContents;
	}
}
