/*
 * Direction a scroll ends in: stopped, upward or downward.
 */
package com.melbetor.library.widget.observablescrollview;

public enum ScrollState {
    STOP, UP, DOWN
}
