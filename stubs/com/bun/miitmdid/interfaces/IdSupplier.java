package com.bun.miitmdid.interfaces;

/** Stand-in for the device OAID service's id supplier (not served here). */
public interface IdSupplier {
    String getOAID();

    String getVAID();

    String getAAID();
}
