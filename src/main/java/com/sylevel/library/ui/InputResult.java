/*
 * Pairs two strings in one Serializable object, so both fit in a single Intent or Bundle extra.
 */
package com.sylevel.library.ui;

import java.io.Serializable;

/**
 * InputDoubleTextActivity返回的两段文字
 */
public class InputResult implements Serializable {

    public String first;
    public String last;

    public InputResult(String first, String last) {
        this.first = first;
        this.last = last;
    }
}
