/*
 * Declares a page's text layout. Texts are listed either in full or as roots only, and found by
 * TextId or by Label. It also carries TextId references, a Label-to-Label alias map, a layout, a
 * length, and an ImageModel that is set with an active flag.
 */
package com.misalia.app.document.model;

import com.misalia.basis.entity.core.EntityRef;
import com.misalia.basis.label.Label;
import com.misalia.app.common.format.Layout;

import java.util.List;
import java.util.Map;

/**
 * A layout of text items
 */
public interface TextModel {
	int getLength();

	List<EntityRef<TextId>> listTextRefs();

	TextItem findTextByLabel(
            Label aLabel);

	TextItem findText(TextId aTextId);

    ImageModel getImageModel();

    void setImageModel(ImageModel aModel, boolean anActive);

	List<TextItem> listTexts();

	List<TextItem> listRoots();

	Map<Label, Label> getAliases();

	PageId getPage();

	Layout getLayout();
}
