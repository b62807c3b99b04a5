/*
 * Contract for a view that can be switched into or out of an editable state.
 */
package com.melbeza.steel.hrd.demandv2.view;

public interface EditableView {
    void setInEditable(boolean inEditable);
}
