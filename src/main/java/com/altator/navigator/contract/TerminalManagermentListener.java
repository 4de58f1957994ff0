package com.altator.navigator.contract;

/**
 * A terminal list click carries the terminal name and whether it is the default.
 */
public interface TerminalManagermentListener {
    void listOnClick(int left, String terminalname, int rightOne, boolean isDefault);
}
