package com.misalia.app.common.state;

import com.misalia.app.common.metadata.Metadata;
import com.misalia.app.common.metadata.MetadataDocument;
import com.misalia.app.common.metadata.MetadataInfo;
import com.misalia.app.common.schema.fields.FieldDefinition;
import com.misalia.basis.label.Label;

/**
 * What a form's documents run in: the application's metadata as the client holds it, with the
 * options of the answer that the documents came in. The client keeps it as its application state.
 */
public final class RunContext implements Metadata {

	private static final long serialVersionUID = 1L;

	private final Metadata metadata;

	private final transient Options options;

	private RunContext(final Metadata metadata, final Options options) {
		this.metadata = metadata;
		this.options = options;
	}

	/**
	 * @param held the metadata that the client holds; a run context gives its own metadata
	 * @param options the options of the form's answer
	 */
	public static RunContext create(final Metadata held, final Options options) {
		return new RunContext(held instanceof RunContext ? ((RunContext) held).metadata : held, options);
	}

	/** The metadata that the documents run against. */
	public Metadata getMetadata() {
		return metadata;
	}

	public Options getOptions() {
		return options;
	}

	@Override
	public String serialize() {
		return metadata == null ? null : metadata.serialize();
	}

	@Override
	public MetadataInfo getInfo() {
		return metadata == null ? null : metadata.getInfo();
	}

	@Override
	public MetadataDocument toDocument(final MetadataInfo info) {
		return metadata == null ? null : metadata.toDocument(info);
	}

	@Override
	public FieldDefinition findDefinition(final Label key) {
		return metadata == null ? null : metadata.findDefinition(key);
	}
}
