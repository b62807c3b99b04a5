/*
 * Opens MyOrderGPManagerActivity when the bound view is tapped, starting it from the owning order
 * manager activity with an intent that carries no extras.
 */
package com.melbeza.steel.hrd.ordermanager.activity;

import android.content.Intent;
import android.view.View;

class MyOrderManagerOpenGpListener implements View.OnClickListener {
    final MyOrderManagerActivity myOrderManagerActivity;

    MyOrderManagerOpenGpListener(MyOrderManagerActivity myOrderManagerActivity) {
        this.myOrderManagerActivity = myOrderManagerActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(myOrderManagerActivity, MyOrderGPManagerActivity.class);
        myOrderManagerActivity.startActivity(intent);
    }
}
