/*
 * Tells Moxy how to create the presenter of SettingsFragment and hand it to the fragment.
 * getPresenterFields returns a list with a single field description, named "mPresenter" and with a
 * null tag. For that field, providePresenter builds a new SettingsPresenter, and bind stores it in
 * the fragment.
 */
package fr.fentaro.pinup.fragment;

import fr.fentaro.pinup.mvp.SettingsPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class SettingsFragment$$PresentersBinder extends PresenterBinder<SettingsFragment> {

    public class MPresenterField extends PresenterField<SettingsFragment> {
        public MPresenterField() {
            super("mPresenter", null, SettingsPresenter.class);
        }

        @Override // moxy.presenter.PresenterField
        public void bind(SettingsFragment target, MvpPresenter presenter) {
            // The cast works because providePresenter returns a SettingsPresenter. The target
            // field has to stay reachable from this package for the direct assignment.
            target.mPresenter = (SettingsPresenter) presenter;
        }

        @Override // moxy.presenter.PresenterField
        public MvpPresenter providePresenter(SettingsFragment target) {
            return new SettingsPresenter();
        }
    }

    @Override // moxy.PresenterBinder
    public List<PresenterField<? super SettingsFragment>> getPresenterFields() {
        ArrayList arrayList = new ArrayList(1);
        arrayList.add(new MPresenterField());
        return arrayList;
    }
}
