/*
 * Tells Moxy how to fill RecordsFragment's mPresenter. getPresenterFields returns a single field
 * descriptor. Its providePresenter makes a RecordsPresenter, and its bind stores that presenter in
 * the fragment's field.
 */
package fr.fentaro.pinup.fragment;

import fr.fentaro.pinup.mvp.RecordsPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class RecordsFragment$$PresentersBinder extends PresenterBinder<RecordsFragment> {

    public class MPresenterField extends PresenterField<RecordsFragment> {
        public MPresenterField() {
            // Field name "mPresenter" with a null tag.
            super("mPresenter", null, RecordsPresenter.class);
        }

        @Override // moxy.presenter.PresenterField
        public void bind(RecordsFragment target, MvpPresenter presenter) {
            // The cast holds because providePresenter only ever creates a RecordsPresenter.
            target.mPresenter = (RecordsPresenter) presenter;
        }

        @Override // moxy.presenter.PresenterField
        public MvpPresenter providePresenter(RecordsFragment target) {
            // Returns a new instance on every call; the binder keeps no presenter of its own.
            return new RecordsPresenter();
        }
    }

    @Override // moxy.PresenterBinder
    public List<PresenterField<? super RecordsFragment>> getPresenterFields() {
        // There is one descriptor, so the list is sized for one.
        ArrayList arrayList = new ArrayList(1);
        arrayList.add(new MPresenterField());
        return arrayList;
    }
}
