/*
 * Writes each visited cell as a line element: the member ids go unquoted into the member-tuple
 * attribute through keyWriter, the CellCodec tag goes into data-type, and the compact value goes
 * into the element text through valueWriter.
 */
package com.misalia.app.common.localledger;

import com.misalia.app.common.memberset.MemberIds;
import com.misalia.basis.util.lang.DataEncoder;
import com.misalia.basis.util.xml.XmlWriter;

import java.io.IOException;

class LedgerXmlWriter implements CellProcessor {

	final Appendable out;
	final DataEncoder keyWriter;
	final DataEncoder valueWriter;
	final LedgerSerializer owner;

	LedgerXmlWriter(
			final LedgerSerializer owner,
			final Appendable out,
			final DataEncoder keyWriter,
			final DataEncoder valueWriter) {
		this.owner = owner;
		this.out = out;
		this.keyWriter = keyWriter;
		this.valueWriter = valueWriter;
	}

	@Override
	public void process(int[] ids, LedgerValue cell) {
		try {
			out.append("<line");
			out.append(" ").append("member-tuple").append("=\"");
			MemberIds.writeTo(ids, keyWriter);
			out.append("\"");
			// The same signed tag as in the binary form, so single values show a negative
			// data-type.
			XmlWriter.appendAttribute(out, "data-type", CellCodec.tagOf(cell));

			out.append(">");
			cell.writeCompact(valueWriter);
			out.append("</line>");
		} catch (IOException ouch) {
			throw new RuntimeException(ouch);
		}
	}
}
