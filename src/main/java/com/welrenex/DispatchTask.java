package com.welrenex;

/**
 * Wraps runHideBlanking so it can be posted to an executor or handler.
 */
public class DispatchTask implements Runnable {

   public final ArchTriggerManager target;

   public DispatchTask(ArchTriggerManager target) {
      this.target = target;
   }

   @Override
   public void run() {
      ArchTriggerManager.runHideBlanking(target);
   }
}
