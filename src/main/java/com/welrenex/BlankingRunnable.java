package com.welrenex;

public class BlankingRunnable implements Runnable {
	
	public final BlankingTrigger state;
	
	public  BlankingRunnable(BlankingTrigger state) {
		this.state = state;
	}
	
	@Override
	public void run() {
		ArchTriggerManager.getLog().info("archTrigger showBlanking 4");
        // Hides the blanking at the latest 4500 ms after its show. A later trigger changes the
        // counter, so a stale runnable leaves a newer blanking alone.
        if (ArchTriggerManager.getBlankingCounter(state.owner) == state.triggerId)
        {
        	ArchTriggerManager.getLog().info("archTrigger showBlanking 5");
            ArchTriggerManager.getBlankingController(state.owner).hide();
        }	
	}

}
