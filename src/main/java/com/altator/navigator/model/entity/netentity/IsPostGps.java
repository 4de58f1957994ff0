package com.altator.navigator.model.entity.netentity;

/**
 * Request body of the REST-era ApiService, which nothing calls; only its type is named.
 */
public class IsPostGps {
}
