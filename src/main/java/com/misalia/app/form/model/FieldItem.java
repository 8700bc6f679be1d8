/*
 * Mutable, serializable state for one item inside a form field: its definition, label, style,
 * content reference, dimension, file attachment and flags. Most members are plain get/set pairs,
 * but three getters add logic. The label falls back to one derived from the content reference. The
 * dimension falls back to a shared default. The file name and file data are set together, or not
 * at all.
 */
package com.misalia.app.form.model;

import com.misalia.app.api.model.form.ChangeRecord;
import com.misalia.app.api.model.form.ContentItem;
import com.misalia.app.api.model.form.FieldDefinition;
import com.misalia.app.api.model.form.FieldItemBase;
import com.misalia.app.common.mapping.DimensionDefaults;
import com.misalia.app.common.dimension.model.Dimension;
import com.misalia.basis.domain.value.LabelText;
import com.misalia.basis.domain.value.Ref;
import com.misalia.basis.entity.core.Style;
import com.misalia.basis.util.lang.FileData;
import com.misalia.basis.util.lang.ObjectUtil;

import java.io.Serializable;

public final class FieldItem implements FieldItemBase, Serializable {
	private FieldDefinition definition;

	private LabelText label;

	private Style style;

	private Ref<ContentItem> content;

	private Dimension dimension;

	private boolean fixed;

	private Ref<ChangeRecord> extraInfo;

	private String fileName;

	private FileData file;

	/**
	 * Enabled and printable both start as true, so a newly created item is active and printable
	 * until a caller turns them off.
	 */
	private boolean enabled = true;

	private Ref<ContentItem> alternate;

	private boolean printable = true;

	private Ref<ContentItem> replacement;

	@Override
	public FieldDefinition getDefinition() {
		return this.definition;
	}

	public void setDefinition(FieldDefinition v) {
		this.definition = v;
	}

	@Override
	public boolean hasNoDefinition() {
		return this.definition == null;
	}

	@Override
	public LabelText label() {
		// A custom label takes priority. Otherwise the label is built from the content reference,
		// so clearing the custom label makes the item show its content-derived text.
		return this.label != null ? this.label : LabelText.of(getContent());
	}

	@Override
	public LabelText getCustomLabel() {
		return this.label;
	}

	/**
	 * Null and empty labels are both stored as null, so label() falls back to the content text
	 * instead of returning an empty custom label.
	 */
	public void setCustomLabel(LabelText v) {
		if (v == null || v.isEmpty()) {
			label = null;
		} else {
			label = v;
		}
	}

	@Override
	public Style getStyle() {
		return this.style;
	}

	public void setStyle(Style v) {
		this.style = v;
	}

	@Override
	public Ref<ContentItem> getContent() {
		return this.content;
	}

	public void setContent(Ref<ContentItem> c) {
		this.content = c;
	}

	@Override
	public Dimension getDimension() {
		// A null dimension is never handed out: callers get DimensionDefaults.DEFAULT until
		// setDimension stores a non-null value.
		return ObjectUtil.defaultIfNull(dimension, DimensionDefaults.DEFAULT);
	}

	public void setDimension(Dimension dimension) {
		this.dimension = dimension;
	}

	@Override
	public boolean isFixed() {
		return this.fixed;
	}

	public void setFixed(boolean v) {
		this.fixed = v;
	}

	@Override
	public Ref<ChangeRecord> getExtraInfo() {
		return this.extraInfo;
	}

	public void setExtraInfo(Ref<ChangeRecord> info) {
		this.extraInfo = info;
	}

	@Override
	public String getFileName() {
		return this.fileName;
	}

	@Override
	public FileData getFile() {
		return this.file;
	}

	/**
	 * The name and data must be both null, which clears the file, or both non-null. A mixed pair
	 * throws before either field changes, so the two stay consistent.
	 */
	public void setFile(String filename, FileData file) {
		if ((filename == null && file != null) || (filename != null && file == null))
			throw new IllegalArgumentException("Both file name and file must be null or non-null.");
		this.fileName = filename;
		this.file = file;
	}

	@Override
	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean v) {
		enabled = v;
	}

	@Override
	public boolean isPrintable() {
		return printable;
	}

	public void setPrintable(boolean v) {
		printable = v;
	}

	public Ref<ContentItem> getAlternate() {
		return alternate;
	}

	public void setAlternate(Ref<ContentItem> alternate) {
		this.alternate = alternate;
	}

	public Ref<ContentItem> getReplacement() {
		return replacement;
	}

	public void setReplacement(Ref<ContentItem> replacement) {
		this.replacement = replacement;
	}
}
