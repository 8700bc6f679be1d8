/*
 * Exposes the loaded RouteParticipants as a text field of the participant editor: the label and
 * the translations are read from owner.model, the label itself can never be set, and translation
 * edits are written back before the owner is marked modified.
 */
package com.misalia.app.uimodel.route;

import com.misalia.basis.i18n.text.AbstractTextModel;
import com.misalia.basis.kernel.domain.LocalizedText;
import com.misalia.basis.i18n.text.TranslationSet;

import java.util.Locale;

final class ParticipantFieldModel extends AbstractTextModel {

	final ParticipantModel owner;

	ParticipantFieldModel( ParticipantModel owner )
	{
		super();
		this.owner =  owner;
	}

	@Override
	public LocalizedText label()
	{
		return LocalizedText.of( owner.model );
	}

	public void setLabel( LocalizedText loc )
	{
		return;
	}

	public boolean isLabelEditable()
	{
		return false;
	}

	public TranslationSet getTranslations()
	{
		return TranslationSet.of( owner.model );
    }

    public void setTranslations( TranslationSet type )
	{
		// owner.model must be loaded here; isEditable reports false when it is null or the
		// writable condition is unmet.
		owner.model.setTranslations( type );
        owner.markModified();
    }

    public boolean isEditable()
	{
		return owner.writable.isMet() && null != owner.model;
    }

    public boolean isMandatory()
	{
        return false;
    }

    public Locale[] getLocales()
	{
		return owner.getLocales();
    }

}
