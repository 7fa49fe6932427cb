/*
 * Repeating step of the area poll: each run passes a fresh location to the tracker's
 * updateLocation and reposts itself on queryHandler, sooner while no usable area is known.
 */
package com.lordatec.flynavi.provider;

final class AreaQueryTask implements Runnable{

	final AreaTracker owner;
	
	AreaQueryTask(AreaTracker tracker) {
		owner = tracker;
	}

	@Override
	public final void run() {
		LocationProvider lookup = LocationProvider.getInstance(owner.context);
		switch(owner.updateLocation(lookup.getLocation(true))){
			case 1:
				owner.queryHandler.postDelayed(this, 1000L);
			break;
			case 2:
				owner.queryHandler.postDelayed(this, 30L * 1000L);
			break;
			case 3:
				owner.queryHandler.postDelayed(this, 5L * 60L * 1000L);
			break;
			default:
				// do nothing
			break;
		}
	}

}
