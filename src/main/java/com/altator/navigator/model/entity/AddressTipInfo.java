/*
 * Wraps a list of AddressInfo in one Serializable object. Serializing it succeeds only if every
 * AddressInfo is serializable, or writing fails with NotSerializableException.
 */
package com.altator.navigator.model.entity;

import com.altator.navigator.gson.AddressInfo;

import java.io.Serializable;
import java.util.List;

/**
 * The stored address list (Share keeps it serialized).
 */
public class AddressTipInfo implements Serializable {

    private List<AddressInfo> list;

    public AddressTipInfo(List<AddressInfo> list) {
        this.list = list;
    }

    public List<AddressInfo> getList() {
        return list;
    }
}
