/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.melbeza.steel.cache;

class UnusedHolder {

}
