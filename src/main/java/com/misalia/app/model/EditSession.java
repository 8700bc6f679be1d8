/*
 * Keeps a session's text and runs one edit cycle at a time over it. beginEdit parses the stored
 * text into a TextFormat editor. selectSlot, setEditor and getEditor only work while that editor
 * is open, and applyEdit writes the editor's text back and closes the cycle. Slots supply per-slot
 * formats and colors, and loadFrom copies a slot's text in.
 */
package com.misalia.app.model;

import com.misalia.app.api.model.entity.DocumentPage;
import com.misalia.app.api.model.dto.EditSessionModel;
import com.misalia.app.common.text.TextFormat;
import com.misalia.app.common.text.TextSlot;
import com.misalia.basis.core.model.Color;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class EditSession implements EditSessionModel, Serializable
{
	public EditSession()
	{
	}
	
	// -- index
	
	private int index;
	
	public int getIndex()
	{
		return index;
	}

	public void setIndex(int value)
	{
		index = value;
	}

	// -- owner
	
	private DocumentPage owner;
	
	public void setOwner(DocumentPage value)
	{
		owner = value;
	}
	
	public DocumentPage getOwner()
	{
		return owner;
	}
	
	// -- colors
	
	public List<Color> getColors()
	{
		// One color per slot, in slot order. setSlots must have been called first, or the loop
		// throws NullPointerException. The caller gets a read-only view.
		List<Color> colors = new ArrayList<Color>();
		for (TextSlot slot : slots)
		{
			colors.add(slot.getFormat().getColor());
		}
		
		return Collections.unmodifiableList(colors);
	}
	
	// -- text
	
	private String text;
	/**
	 * Null means no edit is open. Because the field is transient, a deserialized session always
	 * starts with no edit open.
	 */
	private transient TextFormat editor;
	
	public void beginEdit()
	{
		// Stops a second beginEdit before applyEdit, which would throw away the current editor.
		if (editor != null)
		{
			throw new IllegalStateException("Can not begin edit!!");
		}
		
		editor = TextFormat.parse(text);
	}

	public void selectSlot(int index)
	{
		if (editor == null)
		{
			throw new IllegalStateException("Begin edit before editing!!");
		}

		// The index must be valid for slots. The editor is replaced by that slot's format, so a
		// later applyEdit writes that format's text into this session, not the parsed one.
		TextSlot slot = slots.get(index);
		editor = slot.getFormat();
	}
	
	public void setEditor(TextFormat value)
	{
		if (editor == null)
		{
			throw new IllegalStateException("Begin edit before editing!!");
		}
		
		editor = value;
	}
	
	public TextFormat getEditor()
	{
		if (editor == null)
		{
			throw new IllegalStateException("Begin edit before editing!!");
		}
		
		return editor;
	}

	public void applyEdit()
	{
		if (editor == null)
		{
			throw new IllegalStateException("Can not apply edit!!");
		}
		
		// Clearing the editor after copying its text closes the cycle, so beginEdit may be called
		// again.
		text = editor.toText();
		editor = null;
	}
	
	// -- slots

	private List<TextSlot> slots;

	public void setSlots(List<TextSlot> slots)
	{
		this.slots = slots;
	}
	
	public void loadFrom(TextSlot obj)
	{
		// Only replaces the stored text. An open editor keeps its current content until applyEdit
		// overwrites the text.
		text = obj.getText();
	}
	
	public String getText()
	{
		return text;
	}
}
