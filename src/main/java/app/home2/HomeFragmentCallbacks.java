package app.home2;

/**
 * Actions HomeFragment handles for its view: done, state refresh and address search.
 */
public interface HomeFragmentCallbacks {

    void onDoneClicked();

    void refreshViewState();

    void onSearchAddress();
}
