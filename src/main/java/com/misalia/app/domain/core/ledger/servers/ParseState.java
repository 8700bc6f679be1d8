/*
 * The fields of one record, in the order the decoder reads them.
 */
package com.misalia.app.domain.core.ledger.servers;

enum ParseState {
	MEMBER_ID_LIST_LENGTH,
	MEMBER_ID_LIST,
	VALUES_LENGTH,
	VALUES;
}
