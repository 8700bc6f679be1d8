/*
 * Exposes the selected record's description as text for a binding, giving null while no record is
 * selected; getValue returns the same string as getText.
 */
package com.misalia.app.uimodel.display;

class DescriptionSource extends com.misalia.app.common.binding.TextSource<String> {

	final RecordPickerViewModel editor;

	DescriptionSource(RecordPickerViewModel editor) {
		this.editor= editor;
	}

	@Override
	public String getText() {
		if (editor.getSelectedRecord()== null) {
			return null;
		}
		else {
			return editor.getSelectedRecord().getDescription().toString();
		}
	}

	@Override
	public String getValue() {
		return getText();
	}

}
