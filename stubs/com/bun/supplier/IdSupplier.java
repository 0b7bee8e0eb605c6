// Stand-in for the MSA device-identifier SDK (com.bun.supplier, not served by any registry): the
// identifiers that a supporting device reports.
package com.bun.supplier;

public interface IdSupplier {
    boolean isSupported();

    String getOAID();

    String getVAID();

    String getAAID();
}
