package com.misalia.app.common.document;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

import com.misalia.app.common.ledger.LedgerRegistry;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.message.Message;
import com.misalia.basis.number.NumberFormat;

/**
 * 簡易ドキュメント定義 (simple-document-spec)。元の台帳と、次元ごとの割当を保持します。
 */
public final class SimpleDocumentSpec {

	private Label label;
	private LocalizedString name;
	private Label sourceLedger;
	private DocumentContext2 importSignType;
	private NumberFormat format;
	/** 次元ごとの割当。定義に書かれた順です。 */
	private final Map<Label, DimensionAssignment> dimensionAssignments = new LinkedHashMap<>();

	/**
	 * simple-document-spec 要素の XML から読みます。
	 *
	 * @throws IllegalArgumentException XML として読めない場合
	 */
	public static SimpleDocumentSpec fromXml(String xml) {
		try {
			// The handlers match on an empty namespace URI and the local name.
			SAXParserFactory factory = SAXParserFactory.newInstance();
			factory.setNamespaceAware(true);
			// external entities are not resolved
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			XMLReader xr = factory.newSAXParser().getXMLReader();
			ContextHandler handler = new ContextHandler();
			SimpleDocumentSpecParser parser = new SimpleDocumentSpecParser(handler);
			handler.push(parser);
			xr.setContentHandler(handler);
			xr.parse(new InputSource(new StringReader(xml)));
			return parser.getDocument();
		} catch (ParserConfigurationException | SAXException | IOException e) {
			throw new IllegalArgumentException(e);
		}
	}

	/**
	 * 次元ごとの割当を、定義に書かれた順に台帳の定義と照らし合わせます。
	 *
	 * @return 見つかった誤り (なければ空)
	 */
	public List<Message> validate(LedgerRegistry ledgers, Collection<Label> syntheticKeys) {
		final List<Message> results = new ArrayList<>();
		for (DimensionAssignment assignment : dimensionAssignments.values()) {
			assignment.collectErrors(ledgers, syntheticKeys, results);
		}
		return results;
	}

	/**
	 * 次元の割当。まだなければ作って加えます。
	 */
	DimensionAssignment getOrCreateDimensionAssignment(Label dimension) {
		return dimensionAssignments.computeIfAbsent(dimension, DimensionAssignment::new);
	}

	void setImportSignType(DocumentContext2 importSignType) {
		this.importSignType = importSignType;
	}

	void setFormat(NumberFormat format) {
		this.format = format;
	}

	void setSourceLedger(Label sourceLedger) {
		this.sourceLedger = sourceLedger;
	}

	void setName(LocalizedString name) {
		this.name = name;
	}

	void setLabel(Label label) {
		this.label = label;
	}
}
