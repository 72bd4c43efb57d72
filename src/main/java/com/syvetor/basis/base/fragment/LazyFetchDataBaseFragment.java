package com.syvetor.basis.base.fragment;

/**
 * A layout fragment that loads its data the first time it is shown (resumed with its view), not
 * when it is created; after its view is destroyed it loads again when next shown.
 */
public abstract class LazyFetchDataBaseFragment extends LayoutBaseFragment {

    private boolean dataFetched;

    /** Loads the fragment's data; called once per view, on first show. */
    protected abstract void lazyFetchData();

    @Override
    public void onResume() {
        super.onResume();
        if (!dataFetched && getView() != null) {
            dataFetched = true;
            lazyFetchData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        dataFetched = false;
    }
}
