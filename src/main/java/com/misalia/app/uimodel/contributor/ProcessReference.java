/*
 * A process definition and an application, plus a third untyped value; ProcessLabel translates and
 * shows all three.
 */
package com.misalia.app.uimodel.contributor;

import com.misalia.app.domain.entity.application.ApplicationInfo;
import com.misalia.app.domain.entity.design.ProcessDefId;
import com.misalia.basis.kit.data.ValueRef;

public interface ProcessReference {

	public ValueRef<ProcessDefId> getFirst();
	public ValueRef<ApplicationInfo> getSecond();
	public ValueRef getThird();
}
