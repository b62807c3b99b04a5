/*
 * Wires the title bar's right button on the rule screen to saveAndFinish, so tapping it saves and
 * closes the screen.
 */
package com.melbeza.steel.hrd.demandv2;

import com.melbeza.steel.libutils.view.Titlebar;

class RuleBackClickListener implements Titlebar.OnRightClickListener {

   final DemandOrderRuleActivity activity;

   @Override
   public void onRightClick() {
      activity.saveAndFinish();
   }

   RuleBackClickListener(DemandOrderRuleActivity activity) {
      this.activity = activity;
   }
}
