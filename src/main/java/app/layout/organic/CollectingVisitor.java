package app.layout.organic;

import java.util.function.Consumer;

import app.reflect.NodeMap;

/**
 * Puts the clearance of each routable check into the map; it succeeds when every check does.
 */
class CollectingVisitor implements Consumer {
    private final NodeMap results;
    private boolean success = true;

    CollectingVisitor(final NodeMap results) {
        this.results = results;
    }

    public void accept(final Object task) {
        // Every task must be a RoutableCheck, or the cast throws.
        RoutableCheck check = (RoutableCheck) task;
        // The clearance is stored even when it is null.
        results.set(check.node, check.clearance);
        // Once any check has no clearance, success stays false.
        success &= check.clearance != null;
    }

    boolean isSuccess() {
        return success;
    }
}
