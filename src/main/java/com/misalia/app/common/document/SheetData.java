package com.misalia.app.common.document;

import com.misalia.app.common.environment.SheetFormat;
import com.misalia.app.common.environment.SheetKey;
import com.misalia.basis.label.Label;

import java.io.Serializable;
import java.util.EnumMap;
import java.util.Map;

/**
 * The document of a sheet as a client receives it: the form's label, the document as its composer
 * writes it (a heading, then one tab-separated line per ledger value), and the key of its settings in
 * each format.
 */
public final class SheetData implements Serializable, DocumentContent {

	private static final long serialVersionUID = 1L;

	private final Label label;

	private final String text;

	private final EnumMap<SheetFormat, SheetKey> settings = new EnumMap<>(SheetFormat.class);

	public SheetData(final Label label, final String text) {
		this.label = label;
		this.text = text;
		// a sheet is kept under its form's label, with the format's extension
		for (final SheetFormat format : SheetFormat.values()) {
			settings.put(format, SheetKey.fromKey(label + "." + format.getExtension()));
		}
	}

	public Label getLabel() {
		return label;
	}

	public String getText() {
		return text;
	}

	/**
	 * @return the key of the sheet's settings, by format
	 */
	public Map<SheetFormat, SheetKey> getSettings() {
		return settings;
	}
}
