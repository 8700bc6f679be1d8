package com.misalia.app.common.print;

import com.misalia.basis.label.BaseLocalizedText;

import com.misalia.basis.lang.InvalidValueException;
import com.misalia.basis.core.Localizable;

import java.util.Locale;

import javax.print.attribute.standard.MediaPrintableArea;
import javax.print.attribute.standard.MediaSizeName;

/**
 * 用紙サイズの列挙
 */
public enum PaperSize implements Localizable {
	/* 列挙 */
	A3("ja;A3;en;A3", 842, 1190, MediaSizeName.ISO_A3),
	/**
	 * Sizes are in points (1/72 inch) and always in portrait form, width below height. Orientation
	 * is applied by PageOrientation.
	 */
	A4("ja;A4;en;A4", 595, 842, MediaSizeName.ISO_A4),
	LETTER("ja;レター;en;Letter", 612, 792, MediaSizeName.NA_LETTER),
	LEGAL("ja;リーガル;en;Legal", 612, 1008, MediaSizeName.NA_LEGAL);

	/** 表示名 */
	private final BaseLocalizedText text;

	/** サイズ 幅(横) */
	private final int width;

	/** サイズ 高さ(縦) */
	private final int height;

	/**
	 * 紙サイズ Name 
	 */
	private final MediaSizeName mediaSizeName;

	/**
	 * Enum 構築
	 * 
	 * @param text 表示名
	 * @param width サイズ 幅
	 * @param height サイズ 高さ
	 * @param mediaSizeName 紙サイズ
	 */
	private PaperSize(final String text,
			final int width,
			final int height,
			final MediaSizeName mediaSizeName) {
		this.text = new BaseLocalizedText(text);
		this.width = width;
		this.height = height;
		this.mediaSizeName = mediaSizeName;
	}

	/**
	 * 引数の文字列から名前解析し、
	 * 対応するサイズを返す
	 * 
	 * @param sizeName サイズを表現する name
	 * @return size サイズ
	 */
	public static PaperSize parse(final String sizeName) {
		// A null name returns null instead of failing.
		if (sizeName == null) return null;
		
		try {
			// Matches the exact constant name only, case included, so "a4" is rejected.
			return PaperSize.valueOf(sizeName);
		} catch (final RuntimeException e) {
			// valueOf's IllegalArgumentException is replaced by InvalidValueException with message
			// 001, with the rejected name as its argument.
			throw new InvalidValueException(PrintMessages.LOGGER.format(PrintMessages.ERROR_CODE_001, new Object[] {sizeName}));
		}
	}

	/* (非 Javadoc)
	 * 
	 * @see com.misalia.basis.core.Localizable#getText(java.util.Locale) */
	public String getText(final Locale locale) {		
		return text.getText(locale);
	}

	/**
	 * 幅の取得
	 * 
	 * @return width 幅
	 */
	public int getWidth() {
		return width;
	}

	/**
	 * 高さの取得
	 * 
	 * @return height 高さ
	 */
	public int getHeight() {
		return height;
	}

	/**
	 * 用紙サイズの取得
	 * 
	 * @return mediaSizeName 用紙サイズ
	 */
	public MediaSizeName getMediaSizeName() {
		return mediaSizeName;
	}

	/**
	 * 印刷可能領域の作成・返却
	 * 
	 * @param orientation	リクエスト
	 * @param marginLeft	左マージン
	 * @param marginTop		上マージン
	 * @param marginRight	右マージン
	 * @param marginBottom	下マージン
	 * @return 印刷可能領域（マイクロメートル単位）
	 */
	public MediaPrintableArea getPrintableArea(final PageOrientation orientation,
			final int marginLeft,
			final int marginTop,
			final int marginRight,
			final int marginBottom) {
		/* 印刷可能領域の算出（ポイントをマイクロメートルへ換算） */
		final int mt, ml, mr, mb;
		// Anything but PORTRAIT, null included, takes the rotated branch.
		if (orientation==PageOrientation.PORTRAIT) {
			ml = marginLeft;
			mt = marginTop;
			mr = marginRight;
			mb = marginBottom;
		} else {
			// The area is always laid out on the unrotated portrait sheet, so landscape margins
			// are rotated onto it: top becomes left, right becomes top, bottom becomes right, left
			// becomes bottom.
			ml = marginTop;
			mt = marginRight;
			mr = marginBottom;
			mb = marginLeft;
		}
		// Points to micrometres, 1 pt = 25400/72 µm, multiplying before dividing to keep int
		// precision. A4 with 36 pt margins: x = 36*25400/72 = 12700, width = 523*25400/72 = 184502
		// (truncated). Units of 1 mean micrometres. Margins leaving no positive width or height
		// make this constructor throw IllegalArgumentException.
		final MediaPrintableArea ma = new MediaPrintableArea(
				ml*25400/72, mt*25400/72,
				(getWidth()-ml-mr)*25400/72,
				(getHeight()-mt-mb)*25400/72,
				1);
		return ma;
	}
}
