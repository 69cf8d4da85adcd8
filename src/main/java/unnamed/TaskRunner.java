package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs the game SDK's background tasks one after another on one thread. */
public class TaskRunner {
    public interface Task {
        String getName();

        void run();
    }

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    public static void execute(final Task task) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                Logger.debug("TaskRunner", "run " + task.getName());
                task.run();
            }
        });
    }
}
