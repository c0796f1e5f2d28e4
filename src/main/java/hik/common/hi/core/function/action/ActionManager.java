package hik.common.hi.core.function.action;

import com.altelor.GLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects actions added in quick succession and, once the timer runs out, executes at most the
 * last one, then clears the batch.
 */
public class ActionManager {
    private static String TAG = "ActionManager";

    protected List<Action> actions = new ArrayList<>();
    private Action startCommand;
    private Timer2 timer;
    private final Object lock = new Object();
    /**
     * 定时器的时间
     */
    private final double timerDuration = 0.3;

    public ActionManager() {
        startTimer();
    }

    private void startTimer() {
        timer = new Timer2(timerDuration);
        // The callback runs on the thread whose looper backs the timer handler, so the batch is
        // guarded by the same lock as addAction.
        timer.setCallback(() -> {
            synchronized (lock) {
                finishLastAction();
                if (ActionManager.this.actions.size() > 0) {
                    GLog.e(TAG, "Timer end， mStartCommand.getOperationType() == " + startCommand.getOperationType()
                            + "mActions.get(mActions.size() - 1).getOperationType() == " +
                            actions.get((actions.size() - 1)).getOperationType());
                    // Clearing both fields here makes the next addAction start a new batch with a
                    // new start command.
                    startCommand = null;
                    actions.clear();
                }
            }
        });
    }


    protected void finishLastAction() {
        if (startCommand == null) {
            return;
        }
        if (actions.size() <= 0) {
            return;
        }
        // With two or more actions, the last one runs only if its operation type matches the first
        // one's; otherwise the whole batch is dropped.
        if (actions.size() != 1) {
            if (startCommand.getOperationType() != actions.get(actions.size() - 1).getOperationType()) {
                GLog.e(TAG, "start end cancelling ");
                return;
            }
        }
        actions.get(actions.size() - 1).execute();
    }

    public final void addAction(Action action) {
        // Each add restarts the countdown, so the batch only closes after 0.3 s pass with no new
        // action.
        timer.start();
        synchronized (lock) {
            if (startCommand == null) {
                startCommand = action;
            }
            GLog.e(TAG, "start：  mStartCommand，value == " + startCommand.getOperationType());
            actions.add(action);
            GLog.e(TAG, "add new action，value == " + action.getOperationType());
        }
    }
}
