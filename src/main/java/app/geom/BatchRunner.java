package app.geom;

import java.util.List;
import java.util.function.Consumer;

/**
 * Runs a batch of tasks and hands each finished task to a visitor.
 */
public final class BatchRunner {
    private BatchRunner() {
    }

    public static void run(List tasks, Consumer visitor) {
        for (int i = 0; i < tasks.size(); i++) {
            Runnable task = (Runnable) tasks.get(i);
            task.run();
            // The visitor gets each task only after it has run; a task that throws stops the
            // batch.
            visitor.accept(task);
        }
    }
}
