/*
 * An empty package-private class with no fields or methods.
 */
package com.melbeza.steel.libutils.view;

class Placeholder {

}
