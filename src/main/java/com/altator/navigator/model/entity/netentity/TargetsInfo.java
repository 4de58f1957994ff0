package com.altator.navigator.model.entity.netentity;

/**
 * Request body of the REST-era ApiService, which nothing calls; only its types are named.
 */
public class TargetsInfo {

    public static class TargetsInfoData {
    }
}
