// Stand-in for the MSA device-identifier SDK (com.bun.supplier, not served by any registry): the
// callback that receives the identifiers.
package com.bun.supplier;

public interface IIdentifierListener {
    void OnSupport(boolean isSupported, IdSupplier supplier);
}
