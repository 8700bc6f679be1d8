/*
 * Evaluates a text expression, held in formula, for each combination of row and column keys.
 * Without a row builder, writeContent writes the results run-length encoded between the response
 * begin and end. With a CrossTableBuilder, writeContent writes nothing, and writeTrailer instead
 * fills this exporter's reserved fields in every builder row. onFinish must run first: it sets up
 * the text context and result row and reserves the fields.
 */
package com.misalia.app.domain.core.submission;

import java.io.Writer;
import java.util.List;

import com.misalia.app.common.localledger.LedgerTextContext;
import com.misalia.app.common.ledger.LedgerMetadata;
import com.misalia.app.common.meta.TextRow;
import com.misalia.app.common.textexp.MaskExpression;
import com.misalia.app.common.textexp.TextContext;
import com.misalia.app.common.textexp.TextEvaluator;
import com.misalia.basis.label.BaseLocalizedText;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.message.Message;
import com.misalia.basis.message.MessageException;

final class ExcelLinkTextExporter extends ResponseWriter2 {
	
	/**
	 * Name under which validation and compile messages for the expression are reported.
	 */
	static final LocalizedText DISPLAY_NAME = new BaseLocalizedText(
			"ja;Excel-Link \u306e\u30c6\u30ad\u30b9\u30c8\u5f0f;"
			+ "en;Exce-Link Text Expression");
	final CrossTableBuilder rowBuilder;
	/**
	 * One reserved builder field per rowDims and colDims pair, so 2 row and 3 column dimensions
	 * reserve 6.
	 */
	int[] indexes;
	/** テキスト式 */
	String formula;
	private TextContext textContext;
	TextRow resultRow;
	
	ExcelLinkTextExporter(CrossTableBuilder rowBuilder) {
		super();
		this.rowBuilder = rowBuilder;
	}


	private boolean hasRowBuilder() {
		return rowBuilder != null;
	}

	@Override
	public void onFinish() {
		execute();

		LedgerMetadata metadata = handler.getMetadataSpec().getLedger(subject);
		textContext = new LedgerTextContext(metadata);
		resultRow = new TextRow(locale);
		resultRow.setSubject(subject);

		if(hasRowBuilder()) {
			// Fields must be reserved before any builder cell is written, since the builder
			// freezes its field count then.
			this.indexes = new int[rowDims.length * colDims.length];
			for(int i = 0; i < indexes.length; i++) {
				indexes[i] = rowBuilder.nextFieldIndex();
			}
		}
	}

	@Override
	public void writeContent(Writer out) {
		if(!hasRowBuilder())
			writeText(out);
	}



	@Override
	public void writeTrailer(Writer out) {
		if(hasRowBuilder())
			writeText(out);
	}
	/**
	 * テキストを出力する
	 */
	private void writeText(Writer out) {
		MaskExpression expr = MaskExpression.parse(formula);

		List<Message> excs = expr.validate(DISPLAY_NAME, textContext);
		// All validation messages are thrown together before compiling.
		if(excs.size() > 0)
			throw new MessageException(excs);
		TextEvaluator xexpr = expr.compile(DISPLAY_NAME, 
					textContext);

		if(hasRowBuilder()) {

			rowBuilder.forEachKey(new KeyedRowDispatcher(this, xexpr));
		} else {
			writeBeginResponse(out);
			RunLengthWriter writer = new RunLengthWriter(out);
			this.forEachCombined(new TextRowWriter(this, xexpr, writer));
			writer.flush();
			writeEndResponse(out);
		}		
		// The context is dropped after one write, so a second writeText needs another onFinish.
		this.textContext = null;
		
	}


	
}
