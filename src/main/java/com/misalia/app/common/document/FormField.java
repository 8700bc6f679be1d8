package com.misalia.app.common.document;

import com.misalia.app.common.dimension.view.PointOfView;
import com.misalia.app.common.metadata.Metadata;
import com.misalia.app.common.schema.fields.FieldDefinition;
import com.misalia.app.common.schema.fields.OptionList;
import com.misalia.basis.kernel.domain.LocalizedText;
import com.misalia.basis.label.Label;

/**
 * A field of a form list (a {@link Position}): the dimension whose member its documents are shown
 * for, its label, and where its choices come from.
 */
public interface FormField {

	/** The field's label; null where the field is shown by its definition. */
	LocalizedText getLabel();

	/** The label of the field's dimension. */
	Label getKey();

	Provider getProvider();

	/**
	 * Lists the choices of a field.
	 */
	interface Provider {

		/**
		 * @param definition the field's definition in the metadata
		 * @param metadata the application's metadata as the client holds it
		 * @param context what the form list lists choices from ({@link FormData#getContext()})
		 * @param participant the participant that the documents are shown for
		 * @param pov the point of view that the participant's documents are shown at
		 */
		OptionList collect(FieldDefinition definition, Metadata metadata, Object context, Label participant,
				PointOfView pov);
	}
}
