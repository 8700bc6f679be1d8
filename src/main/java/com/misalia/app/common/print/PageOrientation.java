package com.misalia.app.common.print;

import com.misalia.basis.label.BaseLocalizedText;

import com.misalia.basis.lang.InvalidValueException;
import com.misalia.basis.core.Localizable;

import java.util.Locale;

import javax.print.attribute.standard.OrientationRequested;

/**
 * 用紙の向き
 */
public enum PageOrientation implements Localizable {
	/* リスト */
	PORTRAIT("ja;ポートレート（縦）;en;Portrait", OrientationRequested.PORTRAIT, true),
	/**
	 * The boolean decides whether getWidth and getHeight swap the paper's portrait dimensions;
	 * false swaps them.
	 */
	LANDSCAPE("ja;ランドスケープ（横）;en;Landscape", OrientationRequested.LANDSCAPE, false);
	
	/** 表示名称 */
	private final BaseLocalizedText text;
	private final OrientationRequested orientationRequested;
	private final boolean portrait;

	/**
	 * Enum 構築
	 * 
	 * @param text 表示名称
	 */
	private PageOrientation(final String text, final OrientationRequested o, final boolean portrait) {
		this.text = new BaseLocalizedText(text);
		this.orientationRequested = o;
		this.portrait = portrait;
	}

	/**
	 * 引数の文字列から名前解析し、
	 * 対応する向きを返す
	 * 
	 * @param oriName 向きを表現する name
	 * @return ori 向き
	 */
	public static PageOrientation parse(final String oriName) {
		// A null name returns null instead of failing, so callers must handle a null orientation.
		if (oriName == null) return null;
			
		try {
			// Matches the exact constant name only, case included, so "portrait" is rejected.
			return PageOrientation.valueOf(oriName);
		} catch (final RuntimeException e) {
			// valueOf's IllegalArgumentException is replaced by InvalidValueException with message
			// 002, with the rejected name as its argument.
			throw new InvalidValueException(PrintMessages.LOGGER.format(PrintMessages.ERROR_CODE_002, new Object[] {oriName}));
		}
	}

	/* (非 Javadoc)
	 * 
	 * @see com.misalia.basis.core.Localizable#getText(java.util.Locale) */
	public String getText(final Locale locale) {
		return text.getText(locale);
	}

	/**
	 * オリエンテーションリクエストステイトの取得
	 * 
	 * @return o リクエストステイト
	 */
	public OrientationRequested getOrientationRequested() {
		return orientationRequested;
	}
	
	/**
	 * サイズから幅を取得
	 * 
	 * @param paper サイズ
	 * @return width 幅
	 */
	public int getWidth(final PaperSize paper) {
		// A4 example: PORTRAIT gives width 595, LANDSCAPE gives 842.
		return this.portrait ? paper.getWidth() : paper.getHeight();
	}
	
	/**
	 * サイズから高さを取得
	 * @param paper サイズ
	 * @return height 高さ
	 */
	public int getHeight(final PaperSize paper) {
		// A4 example: PORTRAIT gives height 842, LANDSCAPE gives 595.
		return this.portrait ? paper.getHeight() : paper.getWidth();
	}
}
