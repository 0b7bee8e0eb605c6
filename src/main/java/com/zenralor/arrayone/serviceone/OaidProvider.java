/*
 * Id provider that must also return a non-null OAID string.
 */
package com.zenralor.arrayone.serviceone;

import androidx.annotation.NonNull;

import ids.model.IdProvider;

public interface OaidProvider extends IdProvider {
    @NonNull
    String getOaidValue();
}
