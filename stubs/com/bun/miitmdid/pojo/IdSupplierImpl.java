// Stand-in for the MSA OAID SDK's com.bun.miitmdid.pojo.IdSupplierImpl: a supplier that has no identifier.
package com.bun.miitmdid.pojo;

import com.bun.miitmdid.interfaces.IdSupplier;

public class IdSupplierImpl implements IdSupplier {

    @Override
    public boolean isSupported() {
        return false;
    }

    @Override
    public String getOAID() {
        return "";
    }
}
