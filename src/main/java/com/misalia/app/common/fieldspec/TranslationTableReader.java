/*
 * Builds TranslationTableBuilder instances from translation-table XML read from a gzip stream, a
 * string or a Reader, and builds Transactions directly from a two-column matrix of codes. Parsing
 * runs a namespace-aware SAX parser whose content handler is an ElementRecorder feeding a
 * TranslationTableHandler, and returns that handler's builder. The marker strings are values that
 * Transaction returns and that isMarker recognizes.
 */
package com.misalia.app.common.fieldspec;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringReader;
import java.util.zip.GZIPInputStream;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

import com.misalia.basis.label.Label;
import com.misalia.basis.util.io.StreamUtil;
import com.misalia.basis.util.lang.Charsets;

abstract public class TranslationTableReader {

	/**
	 * Returned by Transaction when no rule yields a target code.
	 */
	public final static String ERROR_VALUE = "#TR_ERR";
	public final static String IGNORE_VALUE = "#IGNORE";
	public final static String EMPTY_VALUE = "#EMPTY";
	
	static final Class<TranslationTableReader> OWNER_CLASS = TranslationTableReader.class;

	public static boolean isMarker (String s){
		if (ERROR_VALUE.equals (s))
			return true;
		if (IGNORE_VALUE.equals (s))
			return true;
		if (EMPTY_VALUE.equals (s))
			return true;
		return false;
	}
	
	/**
	 * A bad gzip header fails in the GZIPInputStream constructor and surfaces as RuntimeException;
	 * otherwise parse closes the reader, and through it this stream.
	 */
	public static TranslationTableBuilder parseGzip (InputStream gis){
		if (gis == null)
			return null;
		try {
			GZIPInputStream in = new GZIPInputStream(gis);
			InputStreamReader is = new InputStreamReader(in, Charsets.DEFAULT);
			return parse (is);
		}
		catch (IOException ex){
			throw new RuntimeException(ex);
		}
	}
	
	public static TranslationTableBuilder parseString (String s){
		if (s == null)
			return null;
		StringReader sr = new StringReader (s);
		return parse (sr);
	}
		
	public static TranslationTableBuilder parse (Reader in){
		if (in == null)
			return null;
		
		try {
			SAXParserFactory factory = SAXParserFactory.newInstance();
			factory.setNamespaceAware(true);
			try {
				factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
				factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			}
			catch (Exception ignored){
				// the parser does not know these features; parse as before
			}
			SAXParser parser= factory.newSAXParser();
			XMLReader reader = parser.getXMLReader();
			ElementRecorder broker = new ElementRecorder();
			reader.setContentHandler(broker);
			TranslationTableHandler b = new TranslationTableHandler (broker);
			broker.setHandler(b);
			InputSource input = new InputSource(in);
			reader.parse(input);
			
			return b.getBuilder();
		}
		catch (Exception ee){
			System.out.println(ee.getMessage());
			// Every parsing failure, including those raised by the handler, reaches the caller as
			// IllegalArgumentException after its message is printed.
			throw new IllegalArgumentException(ee.getMessage(), ee);
		}
		finally {
			StreamUtil.closeQuietly(in);
		}
	}
	
	public static Transaction build (Label label, String[][] valueMatrix){
		return build(label, false, valueMatrix);
	}
	
	public static Transaction build (Label label,
			boolean caseSensitive, String[][] valueMatrix)
	{
		TranslationTableBuilder builder = new TranslationTableBuilder();
		builder.setLabel(label);
		builder.setCaseSensitive(caseSensitive);
		// Only the first two columns of each row are read, as source then target; rules keep row
		// order, which is the order Transaction tries them in.
		for (String[] row : valueMatrix){
			TranslationRuleBuilder trb = builder.getRulePool().addNew();
			trb.setSourceCode(row[0]);
			trb.setTargetCode(row[1]);
		}
		return builder.build();
	}
	
}
