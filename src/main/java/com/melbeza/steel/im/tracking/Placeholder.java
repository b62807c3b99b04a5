/*
 * Declares an empty package-private class with no members.
 */
package com.melbeza.steel.im.tracking;

class Placeholder {
}
