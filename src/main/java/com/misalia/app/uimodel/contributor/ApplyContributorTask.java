/*
 * Applies the chosen ParticipantFilter to each contributor record that is both selectable under it
 * and present in the owner's selectedRecords, and reports each step to the owner's log model.
 * isEnabled stores the current choice in the choice field, and compute and onResult use that
 * stored value, so isEnabled must run before compute. compute returns the pair of target and
 * success counts. onResult reloads the owner's selection and shows a summary of those counts.
 */
package com.misalia.app.uimodel.contributor;

import com.misalia.app.core.entity.record.ContributorRecord;
import com.misalia.app.common.model.AsyncTask;
import com.misalia.app.common.model.SettingsModel;
import com.misalia.basis.message.ListUtils;
import com.misalia.basis.message.Message;
import com.misalia.basis.tasks.TaskService;
import com.misalia.basis.util.lang.ValueHolder;
import com.misalia.basis.util.codec.Pair;

import java.util.ArrayList;
import java.util.List;

/**
 * 業務プロセスを一括更新する処理です．
 * 
 */
class ApplyContributorTask extends AsyncTask<Pair<Integer,Integer>,Object> {
	final ContributorPanelModel owner;
	ParticipantFilter choice;
	
	ApplyContributorTask(
		final ContributorPanelModel owner,
		final SettingsModel settings,
		final TaskService service
	) {
		super(settings,service);
		this.owner=owner;
	}
	
	protected boolean hasValue() {
		return owner.getChoiceHolder().get().value() != null;
	}
	
	public boolean isEnabled() {
		// Stores the choice for compute and onResult. If this has not run, choice is null when
		// compute uses it.
		choice=owner.getChoiceHolder().get().value();
		if( choice==null )
			return false;
		return choice.isReady();
	}
	
	public Pair<Integer,Integer> compute() {
		final List<ContributorRecord> act=new ArrayList<ContributorRecord>();
		// Rows are taken in the record table's order and kept only when the filter allows them and
		// they were marked in selectedRecords.
		for( final ContributorRecord record:owner.getRecordLister().getRows() ) {
			if( !choice.isSelectable(record) )
				continue;
			if( owner.selectedRecords.contains(record) ) {
				act.add(record);
			}
		}
		final int target=act.size();
		Message message=Messages.logger.message("010",new Object[]{choice,Integer.valueOf(target)});
		owner.getViewHolder().show(message);
		int count=0;
		int success=0;
		
		for(final ContributorRecord record:act) {
			// Column 1 is passed to the messages as the first holder and column 0 as the second.
			final ValueHolder holder0=(ValueHolder)record.getHolder(1);
			final ValueHolder holder1=(ValueHolder)record.getHolder(0);
			List<Message> details=null;
			try {
				// If getDetails throws, message 013 names the failing record at position count+1.
				// The exception and message 015 are then shown, and the exception is rethrown, so
				// no further records are processed.
				details=choice.getDetails(record);
			}catch(final RuntimeException ex) {
				message=Messages.logger.message(
					"013",
					new Object[]{
						choice,
						Integer.valueOf(count+1),
						Integer.valueOf(target),
						holder0,
						holder1
					}
				);
				owner.getViewHolder().show(message);
				owner.getViewHolder().appendException(1,ex);
				message=Messages.logger.message("015",new Object[]{choice});
				owner.getViewHolder().show(message);
				throw ex;
			}
			++count;
			// A record counts as a success only when it returns details. For example, three
			// records of which two return details give the pair (3, 2).
			if( ListUtils.isNotEmpty(details) ) {
				++success;
				message=Messages.logger.message(
					"013",
					new Object[]{
						choice,
						Integer.valueOf(count),
						Integer.valueOf(target),
						holder0,
						holder1
					}
				);
				owner.getViewHolder().show(message);
				owner.getViewHolder().appendItems(1,details);
			}else{
				// Message 012 reports a record without details, but its details are still appended
				// to the log.
				message=Messages.logger.message(
					"012",
					new Object[]{
						choice,
						Integer.valueOf(count),
						Integer.valueOf(target),
						holder0,
						holder1
					}
				);
				owner.getViewHolder().show(message);
				owner.getViewHolder().appendItems(1,details);
			}
		}
		return new Pair<Integer,Integer>(target,success);
	}
	
	@Override
	public void onResult(final Pair<Integer,Integer> v) {
		final int target=v.first;
		final int success=v.second;
		owner.refreshSelection();
		// When nothing succeeded, message 011 reports the target count alone. Otherwise, message
		// 014 reports success out of target.
		if( success==0 ) {
			final Message message=Messages.logger.message("011",new Object[]{choice,Integer.valueOf(target)});
			owner.getViewHolder().show(message);
		}else{
			final Message message=Messages.logger.message("014",new Object[]{choice,Integer.valueOf(success),Integer.valueOf(target)});
			owner.getViewHolder().show(message);
		}
	}
	
	public Object call() {
		return compute();
	}
}
