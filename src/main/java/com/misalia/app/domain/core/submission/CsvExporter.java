/*
 * Exports a ledger as a text stream. When the ledger metadata loads, column expressions are built
 * from the registered bindings. writeContent writes a header of hex-encoded captions, then
 * processes the ledger with an ExpressionRowCollector that writes each row. If any row was
 * unreadable, an ERROR-INFO line follows before the response end, and the exporter then resets
 * itself.
 */
package com.misalia.app.domain.core.submission;

import java.io.IOException;
import java.io.Writer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.SortedMap;
import java.util.TreeMap;

import com.misalia.app.common.data.Factor;
import com.misalia.app.common.dimension.expression.ColumnExpression;
import com.misalia.app.common.localledger.LedgerSpec;
import com.misalia.app.common.localledger.LocalLedgerSet;
import com.misalia.app.common.ledger.LedgerRegistry;
import com.misalia.basis.message.Message;
import com.misalia.basis.label.Label;
import com.misalia.basis.util.codec.TextUtils;

final class CsvExporter extends DocumentRenderer {
	
	/**
	 * Captions and message texts are written as hex of their UTF-16LE bytes.
	 */
	static final Charset UTF16_LE = Charset.forName("UTF-16LE");
	/**
	 * Sorted by label, which fixes the order of columnExpressions and the header. It is nulled
	 * once expressions are built, so addColumn works only before the ledger loads.
	 */
	private SortedMap<Label, DimensionExpressionBinding> columns
		= new TreeMap<Label, DimensionExpressionBinding>();
	private ColumnExpression[] columnExpressions;
	

	@Override
	public void reset() {
		super.reset();
		columns = null;
		columnExpressions = null;
	}

	void addColumn(DimensionExpressionBinding column) {
		this.columns.put(column.labelKey, column);
	}

	@Override
	protected void onLedgerLoaded(LedgerRegistry metadata) {
		// Expressions must be built before columns is dropped.
		assembleCriteria(metadata);
		columns = null;
	}
	
	private void assembleCriteria(LedgerRegistry metadata) {
		columnExpressions = new ColumnExpression[columns.size()];
		int i = 0;
		for(DimensionExpressionBinding src : columns.values()) {
			columnExpressions[i++] = new ColumnExpression(src.toExpression(metadata, handler.getDimensionExpression()));
		}
	}

	@Override
	protected void emitRow(LocalLedgerSet o) {
		// The single entry for the subject carries the combined factor of all column expressions,
		// starting from the members that the request names.
		Factor total = Factor.of(requestedMembers());
		for(ColumnExpression col : columnExpressions) {
			total = total.combine(col.factor());
		}
		List<LedgerSpec> values = new ArrayList<LedgerSpec>(1);
		values.add(new LedgerSpec(subject, total.value()));
		o.addLines(values);
	}

	/** CSVを出力するなり */
	@Override
	public void writeContent(Writer out) {
		try {
			writeBeginResponse(out);
			writeHeader(out);
			
			ledger.setReadOnly(true);
			ExpressionRowCollector collector = new ExpressionRowCollector(this, 
					columnExpressions, out, locale);
			// Setting the collector before process is what routes every row to the collector.
			ledger.setCollector(collector);
			ledger.process();
			// Set when the collector met at least one row whose state was not readable.
			if(collector.hasError) {
				Message info = MessageCatalog.catalog.create("060", new Object[] {targetKey});
				writeErrorInfo(info, out, locale);			
			}
			writeEndResponse(out);
			out.flush();
			// All column state is cleared after a write, so the exporter must be set up again
			// before reuse.
			reset();
		} catch (Throwable ex) {
			throw rethrow(ex);
		}
	}
	
	/**
	 * Appends a line ERROR-INFO=code:hex text, where the hex holds the UTF-16LE bytes of the
	 * localized text; a write failure is printed, not propagated.
	 */
	private static void writeErrorInfo(Message info, Writer out, Locale locale) {
		String txt = info.getText(locale);
		try {
			out.append("\r\n");
			out.append("ERROR-INFO=");
			out.append(info.getCode());
			out.append(':');
			TextUtils.appendHex(TextUtils.getBytes(txt, UTF16_LE), out);
			out.append("\r\n");
			out.flush();
		} catch (IOException ex) {
			ex.printStackTrace();
		} 			
	}
	

	/**
	 * Writes one quoted hex caption per column expression, comma-separated in column order, ending
	 * with CRLF.
	 */
	private void writeHeader(Writer out) {
		try {
			int i = 0;
			for(ColumnExpression expr : columnExpressions) {
				if(i > 0) out.append(',');
				out.append('"');
				TextUtils.appendHex(TextUtils.getBytes(expr.definition.caption().getText(locale), UTF16_LE), out);
				out.append('"');
				i++;
			}
			out.write("\r\n");
		} catch (Throwable ex) {
			throw rethrow(ex);
		} 
	}

	/** 検査例外を宣言せずにそのまま再送出する */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
	
}
