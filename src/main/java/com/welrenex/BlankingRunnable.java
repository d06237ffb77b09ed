package com.welrenex;

public class BlankingRunnable implements Runnable {
	
	public final BlankingTrigger state;
	
	public  BlankingRunnable(BlankingTrigger state) {
		this.state = state;
	}
	
	@Override
	public void run() {
		ArchTriggerManager.getLog().info("archTrigger showBlanking 4");
        // A later trigger changes the counter, so a stale runnable shows nothing.
        if (ArchTriggerManager.getBlankingCounter(state.owner) == state.triggerId)
        {
        	ArchTriggerManager.getLog().info("archTrigger showBlanking 5");
            ArchTriggerManager.getBlankingController(state.owner).show();
        }	
	}

}
