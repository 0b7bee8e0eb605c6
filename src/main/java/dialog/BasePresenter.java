package dialog;

/**
 * Common type of the presenters of the MVP screens (settings, about, web page, ...); each
 * contract adds its own actions.
 */
public interface BasePresenter {
}
