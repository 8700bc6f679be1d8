/*
 * Plain holder for a note: the root page it belongs to, its index and its text, each read and
 * written directly with no checks.
 */
package com.misalia.app.model;

import com.misalia.app.api.model.entity.DocumentPage;
import com.misalia.app.api.model.entity.NoteModel;

import java.io.Serializable;

public final class Note implements NoteModel, Serializable {
	public DocumentPage getRoot() {
		return root;
	}

	public void setRoot(DocumentPage root) {
		this.root = root;
	}
	
	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	private DocumentPage root;
	
	private int index;
	private String text;
}
