/*
 * Runs submitted tasks on a backing ExecutorService, allowing at most maxThreads of them at once;
 * the rest wait in a FIFO queue. execute wraps each task in a TaskWrapper and queues it.
 * dispatchQueued then moves tasks into the running list and hands them to the executor. When a
 * wrapper finishes, completionListener removes it, lowers the running count, reports to the
 * MonitorDispatcher and dispatches again, so the queue drains as slots free up. Run state and
 * running count share one AtomicInteger. The queue, the running list and the timeout check are
 * guarded by a ReentrantLock whose condition wakes awaitTermination.
 */
package com.tencent.qqlive.modules.vb.threadservice.core;

import com.tencent.qqlive.modules.vb.threadservice.api.RejectionHandler;
import com.tencent.qqlive.modules.vb.threadservice.api.TaskInfo;
import com.tencent.qqlive.modules.vb.threadservice.api.ThreadPriority;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 任务队列线程池实现
 *
 *  注意：当最大线程数大于1时，也存在任务顺序执行的可能但不保证
 */
class TaskExecutorService extends AbstractExecutorService {

    private MonitorDispatcher scheduler;
    private RejectionHandler rejectionHandler;
    private ExecutorService executor;

    private ScheduledFuture<?> timeoutCheck;

    private int maxThreads;
    private String name;
    private ThreadPriority priority;

    /**
     * run state is kept in the high three bits of state,
     * the running task count in the low bits.
     */
    private final AtomicInteger state = new AtomicInteger(runStateOf(RUNNING, 0));

    /**
     * The low 29 bits hold the running count; the top three bits hold the run state.
     */
    private static final int COUNT_BITS = Integer.SIZE - 3;

    /**
     * RUNNING is negative, so it sorts below SHUTDOWN (0), which is followed by STOP, TERMINATED
     * and IDLE; the comparisons below rely on this order.
     */
    private static final int RUNNING    = -1 << COUNT_BITS;
    private static final int SHUTDOWN   =  0 << COUNT_BITS;
    private static final int STOP       =  1 << COUNT_BITS;
    private static final int TERMINATED =  2 << COUNT_BITS;
    private static final int IDLE       =  3 << COUNT_BITS;

    // Packing and unpacking state
    private static int runningCountOf(int c) {
        // Example: with 29 count bits the mask is 536870911, so a RUNNING state with two tasks
        // gives back 2.
        return c & COUNT_MASK;
    }

    private static int runStateOf(int s, int c) {
        // Each state has its low 29 bits clear, so OR-ing in the count packs both values into one
        // int.
        return s | c;
    }
    private static boolean runStateLessThan(int c, int s) {
        return c < s;
    }

    private static boolean runStateAtLeast(int c, int s) {
        return c >= s;
    }

    private static boolean isRunning(int c) {
        // True only for RUNNING, the one negative state.
        return c < SHUTDOWN;
    }

    private final ReentrantLock lock = new ReentrantLock();
    private final Condition taskAvailable = lock.newCondition();

    private final Deque<TaskWrapper> queue = new ArrayDeque<TaskWrapper>();

    private final Deque<TaskWrapper> running = new ArrayDeque<TaskWrapper>();

    private static final int COUNT_MASK   = (1 << COUNT_BITS) - 1;

    public TaskExecutorService(int maxThreads,
                                     String name,
                                     ThreadPriority priority,
                                     ExecutorService executor,
                                     MonitorDispatcher scheduler,
                                     RejectionHandler rejectionHandler) {
        this.maxThreads = maxThreads;
        this.name = name;
        this.priority = priority;
        this.executor = executor;
        this.scheduler = scheduler;
        this.rejectionHandler = rejectionHandler;
    }

    /**
     * Moves the state forward to targetState while keeping the running count, retrying on CAS
     * failure. It never moves backwards, so calling shutdown after shutdownNow leaves STOP in
     * place.
     */
    private void updateState(int targetState) {
        for (;;) {
            int c = state.get();
            if (runStateAtLeast(c, targetState) ||
                    state.compareAndSet(c, runStateOf(targetState, runningCountOf(c))))
                break;
        }
    }

    /**
     * 停止超时检测
     */
    private void cancelTimeoutCheck() {
        cancelScheduled();
    }

    private void cancelScheduled() {
        // Setting the field to null lets scheduleTimeoutCheck start a new check the next time a
        // task is dispatched.
        if (timeoutCheck != null && !timeoutCheck.isCancelled()) {
            timeoutCheck.cancel(true);
            timeoutCheck = null;
        }
    }

    private boolean decreaseRunningCount(int c) {
        return state.compareAndSet(c, c - 1);
    }

    /**
     * Makes a single attempt and returns false without retrying if the state changed in between.
     */
    private boolean increaseRunningCount(int c) {
        return state.compareAndSet(c, c + 1);
    }

    /**
     * 检查是否可以进入终止状态
     */
    private void tryTerminate() {
        for (;;) {
            int c = state.get();
            // Returns without acting in four cases: while running, once already terminated, while
            // tasks are still running, or when SHUTDOWN still has queued tasks. After STOP, a
            // nonempty queue does not block termination.
            if (isRunning(c) ||
                    runStateAtLeast(c, TERMINATED) ||
                    (runningCountOf(c) != 0 ||
                            runStateLessThan(c, STOP) && !(queue.isEmpty()))) {
                return;
            }

            final ReentrantLock mainLock = this.lock;
            // The lock is reentrant, so shutdown and the completion callback can call this while
            // already holding it.
            mainLock.lock();
            try {
                if (state.compareAndSet(c, runStateOf(TERMINATED, 0))) {
                    try {
                        // 取消超时检测
                        cancelTimeoutCheck();
                    } finally {
                        // TERMINATED is only a passing state. It ends at IDLE, which isTerminated
                        // and awaitTermination test, and any waiters are woken.
                        state.set(runStateOf(IDLE, 0));
                        taskAvailable.signalAll();
                    }
                    return;
                }
            } finally {
                mainLock.unlock();
            }
            // else retry on failed CAS
        }
    }

    @Override
    public boolean awaitTermination(long timeout, TimeUnit unit)
            throws InterruptedException {
        long nanos = unit.toNanos(timeout);
        final ReentrantLock mainLock = this.lock;
        mainLock.lock();
        try {
            for (;;) {
                // Returns true at once if termination is already complete; otherwise waits on
                // taskAvailable, which tryTerminate signals, until the time left runs out.
                if (runStateAtLeast(state.get(), IDLE))
                    return true;
                if (nanos <= 0)
                    return false;
                // awaitNanos returns the time remaining, so a spurious wakeup shortens the
                // remaining wait rather than restarting it.
                nanos = taskAvailable.awaitNanos(nanos);
            }
        } finally {
            mainLock.unlock();
        }
    }

    /**
     * 运行数未达到上限时，从队列中取出任务分发执行
     */
    private void dispatchQueued() {
        List<TaskWrapper> toExecute = new ArrayList<TaskWrapper>();
        // 获取可用的任务
        final ReentrantLock mainLock = this.lock;
        mainLock.lock();
        try {
            int currentState = state.get();
            Iterator<TaskWrapper> iterator = queue.iterator();
            // Example: with maxThreads 2, one task running and three queued, one task is moved and
            // the count reaches 2. The loop then breaks, and the other two stay queued for later
            // completions to dispatch.
            while (iterator.hasNext()
                    && runStateLessThan(currentState, STOP)) {
                TaskWrapper nextTask = iterator.next();
                if (runningCountOf(currentState) >= maxThreads) {
                    break;
                }
                iterator.remove();
                toExecute.add(nextTask);
                running.add(nextTask);
                // 标记任务开始执行
                increaseRunningCount(currentState);
                // 开启超时检测
                scheduleTimeoutCheck(scheduler);
                // Re-reading picks up the new count, so the limit check sees the task just added.
                currentState = state.get();    // 重新读取最新状态
            }
        } finally {
            mainLock.unlock();
        }

        // The handoff happens after the lock is released, so the executor is never called while
        // this lock is held.
        for (int i = 0, size = toExecute.size(); i < size; i++) {
            TaskWrapper nextTask = toExecute.get(i);
            // With a single thread, each task is wrapped in CountingRunnable so its completions
            // are counted.
            if (maxThreads == 1) {
                executor.execute(new CountingRunnable(nextTask));
            } else {
                executor.execute(nextTask);
            }
        }
    }

    private void scheduleTimeoutCheck(MonitorDispatcher monitor) {
        // 首次任务执行则开启超时检测
        if (timeoutCheck == null) {
            // The snapshot source copies the running list under the lock, so the monitor never
            // sees the list mid-change.
            timeoutCheck = monitor.scheduleSnapshot(new MonitorDispatcher.TaskSnapshotSource() {
                @Override
                public List<TaskInfo> getTasks() {
                    return copyRunning();
                }
            });
        }
    }

    private List<TaskInfo> copyQueued() {
        final ReentrantLock mainLock = this.lock;
        mainLock.lock();
        try {
            // A copy is returned so callers can read it without holding the lock.
            return new ArrayList<TaskInfo>(queue);
        } finally {
            mainLock.unlock();
        }
    }

    private List<TaskInfo> copyRunning() {
        final ReentrantLock mainLock = this.lock;
        mainLock.lock();
        try {
            return new ArrayList<TaskInfo>(running);
        } finally {
            mainLock.unlock();
        }
    }

    /**
     * 运行中的任务数减一，CAS失败时重试
     */
    private void drainRunningCount() {
        int runningCount = state.get();
        // Retries until one decrement succeeds, so a concurrent change to the state does not lose
        // the decrement.
        while (decreaseRunningCount(runningCount) == false) {
            runningCount = state.get();
        }
    }

    private final TaskCompletionCallback completionListener = new TaskCompletionCallback() {
        @Override
        public void onTaskCompleted(TaskWrapper task) {
            // Runs on the worker thread right after the wrapped task ends, called from
            // TaskWrapper.onRunEnd.
            final ReentrantLock mainLock = TaskExecutorService.this.lock;
            mainLock.lock();
            try {
                int currentState = state.get();
                running.remove(task);
                drainRunningCount();
                // 运行数为0时取消超时检测
                if (runningCountOf(currentState) == 0) {
                    cancelScheduled();
                }
                // The finished task is reported before termination is checked.
                scheduler.onTaskExecuted(task);
                tryTerminate();
            } finally {
                mainLock.unlock();
            }
            // Outside the lock, this fills the freed slot from the queue.
            dispatchQueued();
        }
    };

    /**
     * 任务入队尾，等待执行，队列中的任务是顺序执行的
     *
     * @param runnable 需要执行的任务
     */
    @Override
    public void execute(Runnable runnable) {
        // A null task is refused with a NullPointerException rather than going to the rejection
        // handler.
        if (runnable == null) throw new NullPointerException("command must not null");
        // 线程池已停止时交给拒绝策略处理
        if (!isRunning(state.get())) {
            // After shutdown or shutdownNow, new tasks go to the RejectionHandler with this
            // service as the executor.
            rejectTask(runnable);
            return;
        }

        final ReentrantLock mainLock = this.lock;
        mainLock.lock();
        try {
            // The wrapper captures the submitter's stack and applies this service's name and
            // priority when it runs.
            TaskWrapper task = new TaskWrapper(runnable, name, this.priority, completionListener);
            queue.add(task);
            // 通知线程池队列任务变更
            scheduler.onQueueChanged(copyRunning(), copyQueued());
        } finally {
            mainLock.unlock();
        }
        // Dispatch runs after the lock is released; if all slots are full, the task waits in the
        // queue.
        dispatchQueued();
    }

    /**
     * 交给拒绝策略处理，使用者自行处理
     *
     * @param command 提交的任务
     */
    private void rejectTask(Runnable command) {
        rejectionHandler.handleRejected(command, this);
    }

    /**
     * 判断线程池是否已关闭。
     *
     * @return 不处于运行状态时返回true
     */
    @Override
    public boolean isShutdown() {
        return !isRunning(state.get());
    }

    /**
     * 判断线程池是否已终止。
     *
     * @return 已完成终止时返回true
     */
    @Override
    public boolean isTerminated() {
        return runStateAtLeast(state.get(), IDLE);
    }

    /**
     * 停止接收新任务，不影响执行中任务
     */
    @Override
    public void shutdown() {
        final ReentrantLock mainLock = this.lock;
        mainLock.lock();
        try {
            // tryTerminate completes termination once both the running set and the queue are
            // empty.
            updateState(SHUTDOWN);
            tryTerminate();
        } finally {
            mainLock.unlock();
        }
    }

    /**
     * 尽快退出，不影响执行中任务，队列中的任务被移除并返回
     */
    @Override
    public List<Runnable> shutdownNow() {
        final ReentrantLock mainLock = this.lock;
        mainLock.lock();
        List<Runnable> tasks = new ArrayList<Runnable>();
        try {
            updateState(STOP);
            // The returned elements are the TaskWrapper objects, not the runnables that were
            // submitted.
            tasks.addAll(queue);
            queue.clear();
            // With STOP set, termination waits only for running tasks, since the queue no longer
            // counts.
            tryTerminate();
        } finally {
            mainLock.unlock();
        }
        return tasks;
    }
}
