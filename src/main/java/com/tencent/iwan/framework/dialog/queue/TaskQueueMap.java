/*
 * Keeps one priority queue of dialog tasks per activity key, created on first enqueue. Poll and
 * peek return the highest-priority task, or null for key -1 or a key with nothing queued; queues
 * are never removed once made.
 */
package com.tencent.iwan.framework.dialog.queue;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.PriorityQueue;

//按activity key分别存放的优先级任务队列，-1为非法key
public class TaskQueueMap {

    private Map<Integer, PriorityQueue<DialogTask>> queues = new HashMap<>();

    public DialogTask pollTask(int key) {
        if (key == -1) {
            return null;
        }
        PriorityQueue<DialogTask> queue = queues.get(key);
        return queue != null ? queue.poll() : null;
    }

    public void enqueue(int key, DialogTask task) {
        if(key == -1 || task == null) {
            return;
        }
        PriorityQueue<DialogTask> queue = queues.get(key);
        if (queue == null) {
            // Initial capacity 4; the queue grows as more tasks arrive.
            queue = new PriorityQueue<>(4, new Comparator<DialogTask>() {
                @Override
                public int compare(DialogTask o1, DialogTask o2) {
                    //用于排序，返回负数表示o1小于o2，在PriorityQueue，最小的在最上面
                    return o2.priority - o1.priority;
                }
            });
            queues.put(key, queue);
        }
        queue.offer(task);
    }

    public DialogTask peekTask(int key) {
        if (key == -1) {
            return null;
        }
        PriorityQueue<DialogTask> queue = queues.get(key);
        return queue != null ? queue.peek() : null;
    }
}
