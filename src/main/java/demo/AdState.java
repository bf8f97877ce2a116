package demo;

/**
 * Where one ad type stands in MainActivity: not requested, loading, loading with a show waiting,
 * loaded and waiting to be shown, or on screen.
 */
public enum AdState {
    NotShow, Loading, LoadingToShow, LoadComplete, Show
}
