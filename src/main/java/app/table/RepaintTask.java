package app.table;

/**
 * Repaints the view of an event.
 * 
 */
class RepaintTask implements Runnable {
	/**
	 * Related event
	 */
	private final Event event;

	/**
	 * <<constructor>> Creates a new task to repaint the view.
	 */
	RepaintTask(Event event) {
		this.event = event;
	}

	/**
	 * Updates and repaints the view.
	 */
	public void run() {
		// The update runs before the repaint, so the repaint shows the updated state.
		Event.getUpdater(event).update();
		Event.getView(event).repaint();
	}
}
