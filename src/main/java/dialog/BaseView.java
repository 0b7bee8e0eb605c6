package dialog;

/**
 * Common type of the views of the MVP screens; each contract adds what its presenter shows.
 */
public interface BaseView {
}
