package com.pangu.cache;

import com.pangu.bean.IInfo;
import com.pangu.service.action.ActionResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Items by id, listed per mark in the order they were put. Writes come from request threads and
 * reads from the main thread, so both go through the lock.
 */
public abstract class BaseCache<T extends IInfo> {

    protected final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();

    /** The ids listed under each mark. */
    protected final Map<ActionResult, ArrayList<String>> keyIndex = new HashMap<>();

    private final Map<String, T> items;

    /**
     * @param items the item store to use, or null for a store of its own
     */
    protected BaseCache(Map<String, T> items) {
        this.items = items != null ? items : new HashMap<String, T>();
    }

    protected abstract String getCacheName();

    /**
     * Appends the items to the mark's list; an id already listed there keeps its place and takes
     * the new item.
     */
    public void put(ActionResult key, List<T> list) {
        if (list == null) {
            return;
        }
        lock.writeLock().lock();
        try {
            ArrayList<String> ids = keyIndex.get(key);
            if (ids == null) {
                ids = new ArrayList<>();
                keyIndex.put(key, ids);
            }
            for (T item : list) {
                if (item == null) {
                    continue;
                }
                if (!ids.contains(item.getId())) {
                    ids.add(item.getId());
                }
                items.put(item.getId(), item);
            }
        } finally {
            lock.writeLock().unlock();
        }
    }

    public int getCount(ActionResult key) {
        lock.readLock().lock();
        try {
            ArrayList<String> ids = keyIndex.get(key);
            return ids == null ? 0 : ids.size();
        } finally {
            lock.readLock().unlock();
        }
    }

    /**
     * The item at index in the mark's list, or null when there is none.
     */
    public T getItem(ActionResult key, int index) {
        lock.readLock().lock();
        try {
            ArrayList<String> ids = keyIndex.get(key);
            if (ids == null || index < 0 || index >= ids.size()) {
                return null;
            }
            return items.get(ids.get(index));
        } finally {
            lock.readLock().unlock();
        }
    }

    /**
     * Keeps the mark listed once its request finished, with no items when none were put.
     */
    public void onRequestFinished(ActionResult key) {
        lock.writeLock().lock();
        try {
            if (!keyIndex.containsKey(key)) {
                keyIndex.put(key, new ArrayList<String>());
            }
        } finally {
            lock.writeLock().unlock();
        }
    }

    /**
     * Drops the mark's list.
     */
    public void remove(ActionResult key) {
        lock.writeLock().lock();
        try {
            keyIndex.remove(key);
        } finally {
            lock.writeLock().unlock();
        }
    }

    public void clear() {
        lock.writeLock().lock();
        try {
            keyIndex.clear();
            items.clear();
        } finally {
            lock.writeLock().unlock();
        }
    }
}
