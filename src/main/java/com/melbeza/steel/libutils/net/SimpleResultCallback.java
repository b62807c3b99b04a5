/*
 * Shortcut for ResultCallback when the response type is exactly BaseModelIM<R>.
 */
package com.melbeza.steel.libutils.net;

import com.melbeza.steel.libutils.model.BaseModelIM;

public abstract class SimpleResultCallback<R> extends ResultCallback<BaseModelIM<R>, R> {
}
