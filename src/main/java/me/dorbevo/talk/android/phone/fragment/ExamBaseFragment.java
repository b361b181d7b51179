package me.dorbevo.talk.android.phone.fragment;

/**
 * A question page of DoExamActivity: shows the progress dialog and runs fetchData() once its view
 * exists and it is the page shown; fetchData() closes the dialog. (The mock exam's pages,
 * MockBaseFragment, show no dialog.)
 */
public abstract class ExamBaseFragment extends BaseFragment {

    private boolean isVisibleToUser;
    private boolean isViewInitiated;
    private boolean isDataInitiated;

    public abstract void fetchData();

    protected boolean showsProgressOnFetch() {
        return true;
    }

    @Override
    public void onActivityCreated(android.os.Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isViewInitiated = true;
        prepareFetchData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        prepareFetchData();
    }

    @Override
    public void onDestroyView() {
        isViewInitiated = false;
        isDataInitiated = false;
        super.onDestroyView();
    }

    private void prepareFetchData() {
        if (isVisibleToUser && isViewInitiated && !isDataInitiated) {
            isDataInitiated = true;
            if (showsProgressOnFetch()) {
                showMyprogressDialog();
            }
            fetchData();
        }
    }
}
