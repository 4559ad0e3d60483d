/*
 * Pairs an address string with its AddressType; both are set once in the constructor and only read
 * afterwards.
 */
package com.tencent.qqlive.modules.vb.networkservice.core;

class ResolvedAddress {

    private String address;
    private AddressType type;

    ResolvedAddress(String address, AddressType type) {
        this.address = address;
        this.type = type;
    }

    String getAddress() {
        return address;
    }

    AddressType getType() {
        return type;
    }
}
