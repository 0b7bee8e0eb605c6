package com.zenralor.arrayone.lines.base.identifier.model;

/**
 * The device identifiers of the MSA SDK as stored for the gid (OAID, VAID, AAID) and the SDK's
 * last init code.
 */
public interface DeviceIdInfo {
    String getAAID();

    String getOAID();

    int getStatusCode();

    String getVAID();
}
