/*
 * One callback delivering a list of integer codes along with a single problem value.
 */
package com.altator.navigator.contract;

import java.util.List;

public interface ProblemListener {
    public void problemCallBack(List<Integer> codes, int problem);

}
