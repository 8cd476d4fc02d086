/*
 * Tells Moxy how to fill SaveActivity's mPresenter. getPresenterFields returns a single field
 * descriptor. Its providePresenter makes a SavePresenter, and its bind stores that presenter in
 * the activity's field.
 */
package fr.fentaro.pinup.fragment;

import fr.fentaro.pinup.mvp.SavePresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class SaveActivity$$PresentersBinder extends PresenterBinder<SaveActivity> {

    public class MPresenterField extends PresenterField<SaveActivity> {
        public MPresenterField() {
            // Field name "mPresenter" with a null tag.
            super("mPresenter", null, SavePresenter.class);
        }

        @Override // moxy.presenter.PresenterField
        public void bind(SaveActivity target, MvpPresenter presenter) {
            // The cast holds because providePresenter only ever creates a SavePresenter.
            target.mPresenter = (SavePresenter) presenter;
        }

        @Override // moxy.presenter.PresenterField
        public MvpPresenter providePresenter(SaveActivity target) {
            // Returns a new instance on every call; the binder keeps none.
            return new SavePresenter();
        }
    }

    @Override // moxy.PresenterBinder
    public List<PresenterField<? super SaveActivity>> getPresenterFields() {
        // There is one descriptor, so the list is sized for one.
        ArrayList arrayList = new ArrayList(1);
        arrayList.add(new MPresenterField());
        return arrayList;
    }
}
