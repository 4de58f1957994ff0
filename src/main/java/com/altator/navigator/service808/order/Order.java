/*
 * Pairs a message body with a head built from a message id and a flow number. The two-argument
 * constructor draws the flow number from a counter shared by every Order, while the three-argument
 * one takes it from the caller and leaves the counter alone. lostPackageIndex and
 * firstPackageFlowNumber are only stored and returned here.
 */
package com.altator.navigator.service808.order;

import java.util.Arrays;

public class Order implements IOrder {

    private static int flowNub = 0;

    /**
     * Pre-increments and wraps: at 30000 it returns 30001, and on the next call it resets to 0 and
     * returns 1, so numbers run from 1 to 30001.
     */
    private static int getFlowNub() {
        if (flowNub > 30000) {
            flowNub = 0;
        }
        return ++flowNub;
    }

    private int[] lostPackageIndex = new int[0];

    private int firstPackageFlowNumber = 0;

    IOrderBody body;

    OrderHead head;

    @Override
    public int[] getLostPackageIndex() {
        return lostPackageIndex;
    }

    @Override
    public void setLostPackageIndex(int[] lostPackageIndex) {
        this.lostPackageIndex = lostPackageIndex;
    }

    /**
     * Leaves body and head null, and nothing in this class sets them later.
     */
    @Deprecated
    public Order(){

    }

    public Order(int MsgId, IOrderBody _body) {
        body = _body;
        head = new OrderHead(MsgId);
        head.setFlowNumber(getFlowNub());
    }

    public Order(int MsgId, IOrderBody _body,int flowNub) {
        body = _body;
        head = new OrderHead(MsgId);
        head.setFlowNumber(flowNub);
    }


    @Override
    public int getFirstPackageFlowNumber() {
        return firstPackageFlowNumber;
    }

    @Override
    public void setFirstPackageFlowNumber(int firstPackageFlowNumber) {
        this.firstPackageFlowNumber = firstPackageFlowNumber;
    }

    @Override
    public OrderHead getHead() {
        return head;
    }

    @Override
    public IOrderBody getBody() {
        return body;
    }

    @Override
    public String toString() {
        return "Order{" + "head=" + head +
                ", body=" + body +
                ", lostPackageIndex=" + Arrays.toString(lostPackageIndex) +
                ", firstPackageFlowNumber="+firstPackageFlowNumber+
                '}';
    }

}
