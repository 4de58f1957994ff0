package com.altator.navigator.contract;

/**
 * A terminal list click carries the row's position and serial number, and whether it is a delete.
 */
public interface TerminalManagermentListener {
    void listOnClick(int position, String serialNumber, int type, boolean isDelete);
}
