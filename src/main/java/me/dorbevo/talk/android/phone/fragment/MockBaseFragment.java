package me.dorbevo.talk.android.phone.fragment;

/**
 * A question page of the mock exam: runs fetchData() once its view exists and it is the page shown,
 * without the progress dialog of ExamBaseFragment.
 */
public abstract class MockBaseFragment extends ExamBaseFragment {

    @Override
    protected boolean showsProgressOnFetch() {
        return false;
    }
}
