/*
 * Maps source codes to target codes by asking each TranslationRule in list order and taking the
 * first non-null answer, or ERROR_VALUE when none answers. Input is normalized through
 * Charsets.normalize unless the table is case-sensitive, and computed results are kept in a
 * per-instance cache keyed by the raw input. The label, flag and rules can also be written out as
 * a translation-table XML element, plain or gzip-compressed, and openStream exposes the gzip form
 * as an InputStream through TransactionStream.
 */
package com.misalia.app.common.fieldspec;

import com.misalia.basis.util.collections.Translator;
import com.misalia.basis.message.Message;
import com.misalia.basis.label.Label;
import com.misalia.basis.util.io.StreamPipe;
import com.misalia.basis.util.lang.ArrayUtil;
import com.misalia.basis.util.lang.Charsets;
import com.misalia.basis.util.xml.XmlWriter;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Serializable;
import java.io.Writer;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.zip.GZIPOutputStream;

/**
 * A transaction is an aggregate of {@link TranslationRule translation rules}.
 * 
 */
public final class Transaction
implements Translator<String, String>, Serializable
{
	private final Label label;
	private final boolean caseSensitive;
	final List<TranslationRule> rules;

	/**
	 * Keyed by the raw, unnormalized input, so inputs that normalize alike still get separate
	 * entries; failed lookups are cached as ERROR_VALUE too.
	 */
	private final Map<String,String> cache =
			new HashMap<>();
	
	Transaction (Label label, boolean caseSensitive, List<TranslationRule> rules) {
		this.label = label;
		this.rules = rules;
		this.caseSensitive = caseSensitive;
	}
	
	public Label getLabel() {
		return label;
	}
	
	public boolean isCaseSensitive() {
		return caseSensitive;
	}
	
	public String translate (String sourceCode){
		return translateValue (sourceCode);
	}

	private String translateValue (String s){
		String normalized, targetCode;

		targetCode = cache.get (s);
		if (targetCode != null)
			return targetCode;

		normalized = normalizeInput (s);
		// An input whose normalized form is EMPTY_VALUE is returned as that marker before any rule
		// runs, and is not cached.
		if (TranslationTableReader.EMPTY_VALUE.equals (normalized))
			return TranslationTableReader.EMPTY_VALUE;
	
		targetCode = applyRules (normalized);
		
		cache.put (s, targetCode);
		return targetCode;
	}

	String normalizeInput (String s){
		if (caseSensitive)
			return s;
		return Charsets.normalize(s);
	}

	private String applyRules (String normalized){
		for (TranslationRule w : rules){
			String targetCode = w.translateCode (normalized);
			if (targetCode != null)
				return targetCode;
		}
		return TranslationTableReader.ERROR_VALUE;
	}

	public Message[] getElements (){
		return rules.stream()
				.map (TranslationRule::validate)
				.flatMap(Collection::stream)
				.toArray(Message[]::new);
	}
	
	@Override
	public boolean equals (Object o){
		if (this == o)
			return true;
		// The cache takes no part in equality or in hashCode, so two transactions with the same
		// label, flag and rules compare equal whatever they have already translated.
		if (o != null && getClass() == o.getClass()){
			Transaction other = (Transaction) o;
			return caseSensitive == other.caseSensitive
					&& Objects.equals(label, other.label)
					&& rules.equals(other.rules);
		}
		return false;
	}
	
	@Override
	public int hashCode (){
		return Objects.hash(label, caseSensitive, rules);
	}
	
	public InputStream openStream() {
		StreamPipe stream = new TransactionStream (this);
		try {
			return stream.getInputStream();
		}
		catch (RuntimeException | Error ex){
			stream.cancel();
			throw ex;
		}
		finally {
			stream.release();
		}
	}

	@lombok.SneakyThrows
	public void writeGzip (OutputStream out){
		// Because close no longer calls finish, finish must be called explicitly below to write
		// the gzip trailer.
		GZIPOutputStream gz = new GZIPOutputStream(out) {
			@Override
			public void close() {
				// releases the deflater only; out stays open for the caller
				def.end();
			}
		};
		Writer w = new OutputStreamWriter(gz, Charsets.DEFAULT);
		try {
			appendXml (w);
			// Flushing first moves characters buffered in the writer into the gzip stream before
			// finish.
			w.flush();
			gz.finish();
		}
		finally {
			gz.close();
		}
	}
	
	@lombok.SneakyThrows
	public void appendXml (Appendable out) {
		ArrayUtil.checkNotNull(out, TranslationTableReader.OWNER_CLASS, "appendXml", "appendable");
		
		out.append ("<translation-table");

		// Label is written before case-sensitive, the order TranslationTableHandler reads them in;
		// case-sensitive is written only when true.
		XmlWriter.appendAttribute (out, "label", label);
		if (caseSensitive)
			XmlWriter.appendAttribute (out, "case-sensitive", true);

		out.append (">");
		for (TranslationRule w : rules){
			w.appendXml (out);
		}

		out.append ("</translation-table>");
	}
	
	public String toXmlString (){
		StringBuilder sb = new StringBuilder();
		try {
			// lets the compiler accept the catch of a sneaky IOException
			if (false)
				throw (IOException) null;
			appendXml (sb);
		}
		catch (IOException ex){
			throw new RuntimeException(ex);
		}
		return sb.toString();
	}
	
	@Override
	public String toString (){
		return toXmlString();
	}
}
