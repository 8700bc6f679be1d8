/*
 * Creates new ParameterSpec values for the owner DocumentSpec. Each is tied to the owner's
 * parameterSpecs collection and starts with empty text and a new MemberListSpec.
 */
package com.misalia.app.common.document;

import com.misalia.basis.label.BaseLocalizedText;
import com.misalia.basis.util.collection.AbstractFactory;
import com.misalia.basis.util.lang.Factory;

class DefaultItemFactory extends AbstractFactory<ParameterSpec> 
	implements Factory<ParameterSpec> {
	
    final DocumentSpec owner;

    /**
     * @param owner オーナー・ドキュメント値
     */
    DefaultItemFactory(DocumentSpec owner) {
        this.owner = owner;
    }

    public ParameterSpec create() {
        return new ParameterSpec(owner.parameterSpecs,
        	BaseLocalizedText.EMPTY,
        	new MemberListSpec());
    }

    /**
     * Forwards to create, so both factory entry points give the same kind of value.
     */
    public Object createObject() {
        return create();
    }
}
