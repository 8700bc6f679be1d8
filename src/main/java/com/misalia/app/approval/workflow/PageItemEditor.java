/*
 * Declares an editable page item entity. Content, style, bounds, name and label each have a getter
 * and a setter, whereas position and size are write-only, taking a Key and a Period. The text item
 * is read-only, and the enabled, visible, locked, selected and read-only flags can only be read.
 */
package com.misalia.app.approval.workflow;

import com.misalia.app.common.document.DocumentBounds;
import com.misalia.app.common.document.DocumentContent;
import com.misalia.app.common.document.DocumentStyle;
import com.misalia.basis.entity.core.Entity;
import com.misalia.basis.store.entity.Key;
import com.misalia.basis.store.entity.Period;

public interface PageItemEditor extends Entity {

	public TextItem getText();

	public boolean isEnabled();

	public boolean isVisible();

	public boolean isLocked();

	public boolean isSelected();

	public DocumentContent getContent();

	public void setContent(DocumentContent content);

	public DocumentStyle getStyle();

	public void setStyle(DocumentStyle style);

	public DocumentBounds getBounds();

	public void setBounds(DocumentBounds bounds);

	public void setPosition(Key position);

	public void setSize(Period size);

	public String getName();

	public void setName(String name);

	public String getLabel();

	public void setLabel(String label);

	public boolean isReadOnly();
}
