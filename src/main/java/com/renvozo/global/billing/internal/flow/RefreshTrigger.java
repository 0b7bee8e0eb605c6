/*
 * Single-method contract for starting a refresh of purchase state.
 */
package com.renvozo.global.billing.internal.flow;

public interface RefreshTrigger {
    void refresh();
}
