/*
 * Holds the message source and the message code "001" that ParticipantModel.getSelectedSummary
 * uses, plus a shared empty Message array.
 */
package com.misalia.app.uimodel.route;

import com.misalia.basis.i18n.resource.MessageSources;
import com.misalia.basis.i18n.text.TextResource;
import com.misalia.basis.message.Message;
import com.misalia.basis.message.MessageSource;

final class RouteTableConstants {
	private static final Class ownClass = RouteTableConstants.class;
	static final MessageSource log = MessageSources.forClass( ownClass, TextResource.DEFAULT);
	static final String code = "001";
	static final Message[] EMPTY_ITEMS  = new Message[0];
}
