/*
 * Writes the row records of the CSV stream. One row's expressions arrive slot by slot. When the
 * last slot fills, each expression not seen before is defined in an H block, then a D block lists
 * the row's expression ids one per line, followed by the trailer. Ids start at 0 and are assigned
 * in first-seen order, and equal expressions reuse their id.
 */
package com.misalia.app.domain.core.submission;

import java.io.IOException;
import java.io.Writer;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import com.misalia.app.common.dimension.expression.ColumnExpression;
import com.misalia.basis.util.collections.Processor;
import com.misalia.basis.util.codec.TextUtils;

final class ExpressionTableWriter implements
		Processor<ColumnExpression> {
	private final Writer out;
	/**
	 * Ids assigned so far, matched by the expressions' equals and hashCode.
	 */
	private final Map<ColumnExpression, Integer> indexes
		= new HashMap<ColumnExpression, Integer>();
	private int nextId = 0;
	private final ColumnExpression[] pending;
	private final int[] pendingIndexes;
	private final Locale locale;
	private final int lastSlot;
	/** 現在のスロット */
	int slot;
	/** 行のトレイラー */
	String trailer;
	
	ExpressionTableWriter(int expressionCount, Writer out, Locale locale) {
		super();
		this.lastSlot = expressionCount - 1;
		this.pending = new ColumnExpression[expressionCount];
		this.pendingIndexes = new int[expressionCount];
		this.out = out;
		this.locale = locale;
	}

	/**
	 * Earlier slots only buffer and reaching lastSlot writes the row, so the last slot must come
	 * last; with 3 expressions, slots 0 and 1 store and slot 2 writes.
	 */
	public void add(ColumnExpression expression) {
		pending[slot] = expression;
		if(slot == lastSlot)
			flushBatch();
	}

	/**
	 * Write failures are rethrown unchanged, undeclared.
	 */
	private void flushBatch() {
		try {
			// Definitions come first so every id in the D block was defined earlier in the stream.
			writeDefinitions();
			out.write('D');
			out.write("\r\n");
			for(int id : pendingIndexes) {
				out.write(Integer.toString(id));
				out.write("\r\n");
			}
			out.write(trailer);
			out.write("\r\n");
		} catch (IOException ex) {
			throw rethrow(ex);
		}
	}
	
	private void writeDefinitions() {
		try {
			int i = 0;
			for(ColumnExpression expression : pending) {
				Integer id = indexes.get(expression);
				if(id == null) {
					id = nextId++;
					indexes.put(expression, id);
					out.write('H');
					out.write("\r\n");
					out.write(Integer.toString(id));
					out.write("\r\n");
					out.write(expression.code());
					out.write("\r\n");
					out.write(Integer.toString(expression.typeCode()));
					out.write("\r\n");
					out.write(expression.attribute.label().toString());
					out.write("\r\n");
					TextUtils.appendHex(TextUtils.getBytes(
							expression.attribute.caption().getText(locale), CsvExporter.UTF16_LE), out);
					out.write("\r\n");
				}
				// For pending A, B, A seen fresh, A gets id 0 and B id 1, giving ids 0, 1, 0 with
				// two H blocks.
				pendingIndexes[i++] = id;
			}
		} catch (Throwable ex) {
			throw rethrow(ex);
		}
	}
	
	@Override
	public void process(ColumnExpression expression) {
		add(expression);
	}

	/** 検査例外を宣言せずにそのまま再送出する */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
