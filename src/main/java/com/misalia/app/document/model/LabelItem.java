/*
 * Declares a label entity with a writable format, name and title, tied to a PageId; getFrame
 * returns a LabelId rather than a FrameId.
 */
package com.misalia.app.document.model;

import com.misalia.basis.entity.core.Entity;
import com.misalia.basis.data.entity.Format;

public interface LabelItem extends Entity
{
    void setFormat(Format aFormat);

	String getName();

	void setName(String aName);

	String getTitle();

	void setTitle(String aTitle);

    PageId getPage();

    LabelId getFrame();
}
