/*
 * A DocumentFilter that passes every insert, remove and replace through unchanged and then runs
 * one callback, so the callback sees each edit after the document already holds it.
 */
package com.misalia.app.common.list;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

/**
 * テキストドキュメントの変更を通知します。
 * 
 */
public class ChangeNotifyingFilter extends  DocumentFilter {
	private final Runnable action;

	/**
	 * このインスタンスを構築します。
	 * 
	 * @param action 変更が確定したら実行されるアクション。
	 */
	public ChangeNotifyingFilter(Runnable action) {
		super();
		this.action = action;
	}

	@Override
	public void remove(DocumentFilter.FilterBypass fb, int offset, int length) throws BadLocationException {
		// The action runs only after the superclass call returns normally; if that call throws
		// BadLocationException, the action is skipped for that edit.
		super.remove(fb, offset, length);
		this.action.run();
	}
	
	@Override
	public void insertString(
		DocumentFilter.FilterBypass fb,
		int offset,
		String string,
		AttributeSet attr)
		throws BadLocationException {
		super.insertString(fb, offset, string, attr);
		this.action.run();
	}
	
	@Override
	public void replace(DocumentFilter.FilterBypass fb,int offset,int length,String text,AttributeSet attrs)
	throws BadLocationException {
		super.replace(fb, offset, length, text, attrs);
		this.action.run();
	}
}
