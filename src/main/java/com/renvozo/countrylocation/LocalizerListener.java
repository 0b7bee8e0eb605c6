package com.renvozo.countrylocation;

/**
 * Outcome of a locate. onSuccess carries the source that answered, its raw answer and the
 * location.
 */
public interface LocalizerListener {

    void onSuccess(Localizer.Type type, String result, LocationBean locationBean);

    void onLocationChanged(double latitude, double longitude);

    void onTimeOut();

    void onFailed();
}
