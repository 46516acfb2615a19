package app.table;

/**
 * Shows the page dialog of the owner of an action and keeps the chosen format.
 */
class FormatTask implements Runnable {
    private final FormatPageAction action;

    FormatTask(final FormatPageAction action, final PrintPreview owner) {
        this.action = action;
    }

    public void run() {
        PrintPreview owner = FormatPageAction.getOwner(action);
        // When the user cancels, pageDialog returns the passed format unchanged, so the owner
        // keeps its format.
        owner.setPageFormat(PrintPreview.getPrinterJob(owner).pageDialog(PrintPreview.getPageFormat(owner)));
    }
}
