/*
 * Builds, when ParticipantModel's holder asks, the lazy table model behind getParticipantRows,
 * with rows and columns supplied by ParticipantRowSource; the parameter is ignored.
 */
package com.misalia.app.uimodel.route;

import com.misalia.app.common.model.LazyTableModel;
import com.misalia.app.common.model.ModelFactory;
import com.misalia.framework.ui.model.PresentationModel;

class ParticipantRowFactory implements ModelFactory
{

	final ParticipantModel owner;

	/**
	 * Creates a new instance of ParticipantRowFactory
	 */
	ParticipantRowFactory( ParticipantModel owner )
	{
		this.owner = owner;
	}

	@Override
	public PresentationModel create( Object parameter )
	{
		return new LazyTableModel( new ParticipantRowSource( this ) );
	}

}
