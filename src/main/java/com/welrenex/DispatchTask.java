package com.welrenex;

/**
 * Wraps hideBlankingFromInstance so it can be posted to an executor or handler.
 */
public class DispatchTask implements Runnable {

   public final ArchTriggerManager target;

   public DispatchTask(ArchTriggerManager target) {
      this.target = target;
   }

   @Override
   public void run() {
      ArchTriggerManager.hideBlankingFromInstance(target);
   }
}
