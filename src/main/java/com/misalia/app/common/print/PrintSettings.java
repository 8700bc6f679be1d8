package com.misalia.app.common.print;

import java.awt.print.Printable;

import javax.print.attribute.PrintRequestAttributeSet;

/**
 * 印刷設定
 */
public interface PrintSettings {

	/**
	 * 用紙サイズの取得
	 * 
	 * @return {@link PaperSize} 用紙サイズ
	 */
	public PaperSize getPaperSize();

	/**
	 * 用紙向きの取得
	 * 
	 * @return {@link PageOrientation} 用紙向き
	 */
	public PageOrientation getOrientation();

	/**
	 * 印刷余白（左）の取得
	 * 
	 * @return int 左余白
	 */
	public int getMarginLeft();

	/**
	 * 印刷余白（上）の取得
	 * 
	 * @return int 上余白
	 */
	public int getMarginTop();

	/**
	 * 印刷余白（右）の取得
	 * 
	 * @return int 右余白
	 */
	public int getMarginRight();

	/**
	 * 印刷余白（下）の取得
	 * 
	 * @return int 下余白
	 */
	public int getMarginBottom();

	/**
	 * 印刷設定属性を取得します
	 * 
	 * @return {@link PrintRequestAttributeSet} 属性Set
	 */
	public PrintRequestAttributeSet getAttributes();

	/**
	 * 内部情報から Printable を生成し、返す
	 * 
	 * @return {@link Printable} 内部情報から生成される Printable
	 */
	public Printable getPrintable();

	/**
	 * 記録内容のページ数の取得
	 * 
	 * @return int ページ数
	 */
	public int getPageCount();
}
