/*
 * Declares a package-private class with no members and no behavior.
 */
package com.melbeza.steel.libutils.utils;

class EmptyMarker
{
}
