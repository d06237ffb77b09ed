package quaroRia.priConc.onlineRobustness;

import android.app.Activity;

/**
 * An event with a number (searchSpecificationPat): the custom event with the number as its label.
 */
final class EventValueTask extends CustomEventTask {

    EventValueTask(String eventId, int value, Activity activity) {
        super(activity, eventId, String.valueOf(value));
    }
}
