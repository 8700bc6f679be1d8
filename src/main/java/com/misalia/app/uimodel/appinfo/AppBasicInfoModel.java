package com.misalia.app.uimodel.appinfo;

import com.misalia.app.api.core.application.ApplicationDetails;
import com.misalia.app.common.binding.Condition;
import com.misalia.app.common.binding.ListSource;
import com.misalia.app.common.list.ItemBinding;
import com.misalia.app.common.list.ListBackedModel;
import com.misalia.app.common.model.ListRowSource;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.csvexport.RetrieveApplication;
import com.misalia.app.csvexport.RetrieveEditableApplicationTypeList;
import com.misalia.app.csvexport.UpdateApplication;
import com.misalia.app.document.model.Edition;
import com.misalia.app.domain.core.ledger.DocumentLedgerManager;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.LocalizedString;
import com.misalia.client.command.CommandExecutor;
import com.misalia.core.report.format.FormatSource;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import javax.swing.ListModel;

/**
 * The open application's basic information, read from the server ({@link RetrieveApplication})
 * and saved there ({@link UpdateApplication}): its label, its name and its type, chosen among the
 * types that the server lets an application take ({@link RetrieveEditableApplicationTypeList}).
 */
public final class AppBasicInfoModel extends AppInfoModel {

	private final CommandExecutor services;
	private final ApplicationId application;

	/** The application's information as it is stored; null until it is read. */
	private ApplicationDetails stored;
	Label label;
	LocalizedString name;
	Edition type;
	List<Edition> types;

	private final FormatSource format = new FormatSource() {
		@Override
		public Label label() {
			return label;
		}

		@Override
		public void setLabel(final Label label_) {
			label = label_;
			changed();
		}

		@Override
		public boolean isEditable() {
			return AppBasicInfoModel.this.isEditable();
		}

		@Override
		public LocalizedString getName() {
			return name;
		}

		@Override
		public void setName(final LocalizedString name_) {
			name = name_;
			changed();
		}

		@Override
		public Locale[] getLocales() {
			return AppBasicInfoModel.this.getLocales();
		}

		@Override
		public boolean isEnabled() {
			return AppBasicInfoModel.this.isEditable();
		}

		@Override
		public boolean hasPendingChange() {
			return false;
		}
	};

	/** The types, made again when the types or the stored type are read again. */
	private final ListRowSource<Edition> typeItems = new ListRowSource<Edition>(this, new ListSource<Edition>() {
		@Override
		public Object getKey() {
			return Arrays.asList(types, stored);
		}

		@Override
		public ListModel create() {
			return new ListBackedModel<Edition>(AppBasicInfoModel.this, types, type, (index, chosen) -> {
				type = chosen;
				changed();
			});
		}
	});

	/**
	 * @param services_ the link that the information is read and saved through
	 * @param application_ the open application
	 * @param requirement while it holds, the information may be edited
	 */
	public AppBasicInfoModel(final CommandExecutor services_, final ApplicationId application_,
			final Condition requirement) {
		super(requirement);
		services = services_;
		application = application_;
		register(typeItems);
	}

	@Override
	public FormatSource getListSource() {
		return format;
	}

	@Override
	public ItemBinding<Edition> getTypeItems() {
		return typeItems;
	}

	private void changed() {
		setDirty(true);
		fireChanged();
	}

	@Override
	public void reload(final boolean initial) {
		types = services.execute(new RetrieveEditableApplicationTypeList()).getApplicationTypes();
		show(services.execute(new RetrieveApplication(application)).getApplication());
	}

	/** Saves the label, name and type; with locked, the server's warnings do not stop the save. */
	@Override
	public void update(final boolean locked) {
		show(services.execute(new UpdateApplication(new DocumentLedgerManager.Details(stored.getId(), label, name, type,
				stored.getMemberListOptions()), locked)).getApplication());
	}

	private void show(final ApplicationDetails details) {
		stored = details;
		label = details.label();
		name = details.getName();
		type = details.getType();
		setDirty(false);
		fireChanged();
	}
}
