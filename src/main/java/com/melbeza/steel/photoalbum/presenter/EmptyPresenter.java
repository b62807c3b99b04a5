/*
 * Declares a package-private class that has no members.
 */
package com.melbeza.steel.photoalbum.presenter;

class EmptyPresenter {
}
