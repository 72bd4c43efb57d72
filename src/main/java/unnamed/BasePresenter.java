package unnamed;

/**
 * Presenter of the drama screens. The host fragment or activity (BasePresenterFragment,
 * BasePresenterActivity2 ...) drives it with resume(), pause() and destroy(); presenters
 * override only the callbacks they need.
 */
public interface BasePresenter {

    default void onCreate() {
    }

    default void onAttach() {
    }

    default void onStart() {
    }

    default void onResume() {
    }

    default void onPause() {
    }

    default void onStop() {
    }

    default void onDetach() {
    }

    default void onDestroy() {
    }

    /** The host came to the foreground. */
    default void resume() {
        onResume();
    }

    /** The host went to the background. */
    default void pause() {
        onPause();
    }

    /** The host's view is gone: the presenter lets go of its view callbacks. */
    default void destroy() {
        onDetach();
        onDestroy();
    }
}
