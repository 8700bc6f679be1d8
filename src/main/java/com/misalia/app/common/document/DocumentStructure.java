package com.misalia.app.common.document;

import com.misalia.basis.label.Label;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The structure of the forms of a form list: each form's definition under its label, in the form
 * list's order. Its text (encode) holds each form's label and full specification.
 */
public final class DocumentStructure implements FormData {

	private final Map<Label, DocumentDefinition> forms;

	public DocumentStructure(final Map<Label, DocumentDefinition> forms) {
		this.forms = Collections.unmodifiableMap(new LinkedHashMap<>(forms));
	}

	/**
	 * @return each form's definition under its label
	 */
	public Map<Label, DocumentDefinition> getForms() {
		return forms;
	}

	/**
	 * @return the positions that the forms' parameters take a member at, one for each dimension
	 */
	public List<Position> getAxes() {
		final Map<Label, Position> axes = new LinkedHashMap<>();
		for (final DocumentDefinition form : forms.values()) {
			for (final Position position : form.getPositions()) {
				axes.putIfAbsent(position.getName(), position);
			}
		}
		return new ArrayList<>(axes.values());
	}

	/** The form list's fields: its positions ({@link #getAxes()}). */
	@Override
	public List<Position> getFields() {
		return getAxes();
	}

	/** The fields' choices are listed from the forms' parameters. */
	@Override
	public Object getContext() {
		return getParameterRangeList();
	}

	/**
	 * @return the forms' parameters, whose members a participant chooses from
	 */
	public ParameterRangeList getParameterRangeList() {
		return new ParameterRangeList(forms.values());
	}

	/**
	 * @return the structure as text: the label and the full specification's text of each form
	 */
	public String encode() {
		final String[] text = new String[forms.size() * 2];
		int index = 0;
		for (final Map.Entry<Label, DocumentDefinition> form : forms.entrySet()) {
			text[index++] = form.getKey().toString();
			text[index++] = form.getValue().toBuilder().toText();
		}
		final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
			out.writeObject(text);
		} catch (final IOException e) {
			throw new UncheckedIOException(e);
		}
		return Base64.getEncoder().encodeToString(bytes.toByteArray());
	}

	/**
	 * @return the structure that the text (encode) holds; null for null
	 * @throws IllegalArgumentException when the text holds no structure
	 */
	public static DocumentStructure decode(final String key) {
		if (key == null) {
			return null;
		}
		final String[] text;
		try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.getDecoder().decode(key)))) {
			in.setObjectInputFilter(ObjectInputFilter.Config.createFilter("java.lang.String;!*"));
			text = (String[]) in.readObject();
		} catch (final IOException | ClassNotFoundException | ClassCastException e) {
			throw new IllegalArgumentException("Not a document structure.", e);
		}
		final Map<Label, DocumentDefinition> forms = new LinkedHashMap<>();
		for (int index = 0; index + 1 < text.length; index += 2) {
			forms.put(Label.of(text[index]), DocumentSpecs.parse(text[index + 1]).build());
		}
		return new DocumentStructure(forms);
	}
}
