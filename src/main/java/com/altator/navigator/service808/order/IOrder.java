/*
 * Exposes an order's head and body, plus a lost-package index array and a first-package flow
 * number that can be read and set.
 */
package com.altator.navigator.service808.order;

public interface IOrder {

    public IOrderBody getBody() ;

    public OrderHead getHead() ;

    public int[] getLostPackageIndex() ;

    public void setLostPackageIndex(int[] lostPackageIndex) ;

    public int getFirstPackageFlowNumber();

    public void setFirstPackageFlowNumber(int firstPackageFlowNumber);


}
