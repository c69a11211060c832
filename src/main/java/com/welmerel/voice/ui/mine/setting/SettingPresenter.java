/*
 * Presenter for the settings screen; it only holds the injected DataManager and adds no behaviour
 * beyond RxPresenter.
 */
package com.welmerel.voice.ui.mine.setting;

import com.welmerel.voice.base.RxPresenter;
import com.welmerel.voice.model.DataManager;

import javax.inject.Inject;

public class SettingPresenter extends RxPresenter<ISettingContract.View>
		implements ISettingContract.Presenter {

	private DataManager mDataManager;

	@Inject
	public SettingPresenter(DataManager dataManager) {
		mDataManager = dataManager;
	}
}
