/*
 * Declares an empty package-private class with no members.
 */
package com.melbeza.steel.cache;

class EmptyHolder {
}
