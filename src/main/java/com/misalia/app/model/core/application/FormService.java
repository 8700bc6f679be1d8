package com.misalia.app.model.core.application;

import com.misalia.app.api.model.form.Item;
import com.misalia.app.api.model.process.DocumentRepository;
import com.misalia.app.core.domain.model.Application;
import com.misalia.basis.service.ServiceLocator;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the forms of an application: every form of its form lists, as they are stored now.
 */
public class FormService {

	public Forms forApplication(final Application application) {
		return new Forms(application);
	}

	/** The forms of one application. */
	public static final class Forms {

		private final Application application;

		Forms(final Application application) {
			this.application = application;
		}

		public List<FormEntry> getEntries() {
			final List<FormEntry> entries = new ArrayList<FormEntry>();
			for (final Item item : ServiceLocator.get(DocumentRepository.class).getContext(application.getId())
					.getFormRepository().getItems()) {
				entries.add(item::getDescriptor);
			}
			return entries;
		}
	}
}
