/*
 * An empty class: it declares no fields or methods of its own.
 */
package com.melbeza.steel.im.model;

public class FriendInfos {
}
