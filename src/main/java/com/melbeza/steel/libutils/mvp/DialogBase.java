package com.melbeza.steel.libutils.mvp;

/**
 * Declares no fields or methods, so its instances carry no state.
 */
public class DialogBase
{
}
