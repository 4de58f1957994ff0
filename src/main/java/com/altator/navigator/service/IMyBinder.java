/*
 * Binder contract with one operation, which posts a PostGpsInfo record.
 */
package com.altator.navigator.service;

import com.altator.navigator.model.entity.PostGpsInfo;

public interface IMyBinder  {

	public void postGps(PostGpsInfo postGpsInfo);

}
