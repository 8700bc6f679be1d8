package com.misalia.app.common.ledger;

import com.misalia.basis.util.xml.XmlWriter;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The versions of the sections that a metadata diff was made from, as the version-table element
 * holds them. A section without a stored version maps to null.
 */
public final class VersionTable implements java.io.Serializable, com.misalia.app.common.metadata.MetadataInfo {

	public static final VersionTable EMPTY = new VersionTable(Collections.emptyMap());

	private final Map<VersionKey, VersionEntry> entries;

	@SuppressWarnings("unchecked")
	VersionTable(Map entries) {
		this.entries = Collections.unmodifiableMap(new HashMap<VersionKey, VersionEntry>(entries));
	}

	/** A copy of this table in which the section has the stored id and version. */
	public VersionTable with(SectionType kind, com.misalia.basis.label.Label label, String id, int version) {
		Map<VersionKey, VersionEntry> next = new HashMap<VersionKey, VersionEntry>(entries);
		next.put(new VersionKey(kind, label), new VersionEntry(id, version));
		return new VersionTable(next);
	}

	/** The stored version of the section, or null. */
	VersionEntry get(SectionType kind, com.misalia.basis.label.Label label) {
		return entries.get(new VersionKey(kind, label));
	}

	/** Writes the table as a version-table element with one version element a section. */
	public void appendXml(Appendable buffer) throws IOException {
		buffer.append("<version-table>");
		for (Map.Entry<VersionKey, VersionEntry> entry : entries.entrySet()) {
			VersionKey key = entry.getKey();
			VersionEntry value = entry.getValue();
			buffer.append("<version");
			XmlWriter.appendAttribute(buffer, "kind", key.kind.name());
			XmlWriter.appendAttribute(buffer, "label", key.label);
			if (value != null) {
				XmlWriter.appendAttribute(buffer, "id", value.id);
				XmlWriter.appendAttribute(buffer, "version", value.version);
			}
			buffer.append("/>");
		}
		buffer.append("</version-table>");
	}
}
