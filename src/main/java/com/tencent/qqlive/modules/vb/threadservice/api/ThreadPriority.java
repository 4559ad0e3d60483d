package com.tencent.qqlive.modules.vb.threadservice.api;

/**
 * Standard priorities for threads, used with Process.setThreadPriority().
 * A lower value means a higher scheduling priority.
 */
public enum ThreadPriority {

    /**
     * Standard priority.
     */
    THREAD_PRIORITY_DEFAULT(0),

    /**
     * Lowest available priority.
     */
    THREAD_PRIORITY_LOWEST(19),

    /**
     * Standard priority background threads.
     */
    THREAD_PRIORITY_BACKGROUND(10),

    /**
     * Standard priority of foreground application threads.
     */
    THREAD_PRIORITY_FOREGROUND(-2),

    /**
     * Standard priority of display threads, involved in updating
     * the user interface.
     */
    THREAD_PRIORITY_DISPLAY(-4),

    /**
     * Standard priority of the most important display threads.
     */
    THREAD_PRIORITY_URGENT_DISPLAY(-8),

    /**
     * Standard priority of video threads.
     */
    THREAD_PRIORITY_VIDEO(-10),

    /**
     * Standard priority of audio threads.
     */
    THREAD_PRIORITY_AUDIO(-16),

    /**
     * Standard priority of the most important audio threads.
     */
    THREAD_PRIORITY_URGENT_AUDIO(-19);

    /**
     * Declaration order is not priority order: LOWEST (19) comes second. Compare getPriority(),
     * not ordinal().
     */
    private final int priority;

    ThreadPriority(int priority) {
        this.priority = priority;
    }

    /**
     * A niceness value for Process.setThreadPriority, from -20 to 19. Lower values get more CPU.
     */
    public int getPriority() {
        return priority;
    }
}
