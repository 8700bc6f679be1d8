/*
 * Supplies a string value computed from the owner's current set at each read, so the value follows
 * whatever set the owner holds at that moment.
 */
package com.misalia.app.uimodel.contributor;

import com.misalia.app.common.model.ValueModel;
import com.misalia.basis.util.lang.UrlEncoder;
import com.misalia.basis.util.collections.Translator;

class ParticipantLabelSupplier implements ValueModel<String> {
	
	/**
	 * Given at construction and used only to turn the current set into its name.
	 */
	private final Translator translator;
	
	final ContributorPanelModel owner;
	
	public ParticipantLabelSupplier(ContributorPanelModel owner, Translator translator) {
		this.owner = owner;
		this.translator = translator;
	}
	
	/**
	 * Empty when no set is current. Otherwise the translated set name passed through
	 * UrlEncoder.encode.
	 */
	public String getTranslatedName() {
		return owner.currentSet == null ? "" : UrlEncoder.encode(translator.translate(owner.currentSet));
	}
	
	@Override
	public String getValue() {
		// Delegates, so both methods return the same string.
		return getTranslatedName();
	}
	
}
