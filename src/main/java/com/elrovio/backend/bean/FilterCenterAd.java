package com.elrovio.backend.bean;

/**
 * A banner of the filter center (filter shop).
 */
public class FilterCenterAd extends BaseOperationAd {
}
