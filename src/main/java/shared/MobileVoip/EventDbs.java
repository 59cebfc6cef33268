/*
 * Records each added event, with the time it was created, in one list held by a shared static
 * instance; Add is synchronized, so threads can append concurrently.
 */
package shared.MobileVoip;

import java.util.ArrayList;
import java.util.Date;

/**
 * Keeps the app's events, each with its time, in the order they were added.
 */
public class EventDbs {

	public static EventDbs instance = new EventDbs();

	public enum EventType {
		Application
	}

	private static class Event {
		final Date time = new Date();
		final EventType type;
		final String text;

		Event(EventType type, String text) {
			this.type = type;
			this.text = text;
		}
	}

	private final ArrayList<Event> mEvents = new ArrayList<Event>();

	public synchronized void Add(EventType type, String text) {
		mEvents.add(new Event(type, text));
	}
}
