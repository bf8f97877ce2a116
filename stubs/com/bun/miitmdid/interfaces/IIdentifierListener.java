package com.bun.miitmdid.interfaces;

/** Stand-in for the device OAID service's listener (not served here). */
public interface IIdentifierListener {
    void OnSupport(boolean isSupport, IdSupplier supplier);
}
