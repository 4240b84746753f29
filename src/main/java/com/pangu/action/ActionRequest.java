package com.pangu.action;

import android.os.Handler;
import android.os.Looper;

import com.pangu.service.ActionException;
import com.pangu.service.BusinessService;
import com.pangu.service.action.ActionResult;
import com.pangu.task.BaseTask;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

/**
 * One request for one mark: runs the business service method named by the entry on the executor,
 * then the task's hooks and the task's callback and every joined callback on the main thread. Only one
 * request runs per mark at a time; a caller who finds the mark loading joins the running request.
 */
public class ActionRequest {

    /** The running request of each mark. Guarded by ActionRequest.class. */
    private static final Map<ActionResult, ActionRequest> RUNNING = new HashMap<>();

    private final BaseTask task;
    private final ActionResult mark;
    private final String entryName;
    private final BusinessService service;
    private final Object extra;
    /** Guarded by ActionRequest.class. */
    private final List<ActionCallback> callbacks = new ArrayList<>();

    ActionRequest(BaseTask task, ActionResult mark, String entryName, BusinessService service, Object extra) {
        this.task = task;
        this.mark = mark;
        this.entryName = entryName;
        this.service = service;
        this.extra = extra;
    }

    public static synchronized boolean isLoading(ActionResult mark) {
        return mark != null && RUNNING.containsKey(mark);
    }

    /**
     * Adds the callback to the request running for the mark; null when none runs.
     */
    static synchronized ActionRequest attach(ActionCallback callback, ActionResult mark) {
        ActionRequest request = RUNNING.get(mark);
        if (request != null && callback != null) {
            request.callbacks.add(callback);
        }
        return request;
    }

    /**
     * Marks the mark loading and runs the entry with args on the executor.
     */
    public void execute(Executor executor, Object... args) {
        final Object[] arguments = args == null ? new Object[0] : args;
        synchronized (ActionRequest.class) {
            if (task.getCallback() != null) {
                callbacks.add(task.getCallback());
            }
            RUNNING.put(mark, this);
            mark.setTaskStatus(ActionResult.STATUS_LOADING);
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                runEntry(arguments);
            }
        });
    }

    /**
     * The service call runs here on the worker; the task's hooks, the status and the callbacks run
     * together on the main thread, so caches change only on the thread whose lists read them.
     */
    private void runEntry(final Object[] args) {
        Object data = null;
        Exception failure = null;
        try {
            data = invoke(args);
        } catch (Exception e) {
            failure = e;
        }
        final Object answer = data;
        final Exception error = failure;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                finish(answer, error);
            }
        });
    }

    private void finish(final Object answer, final Exception error) {
        final TaskResult result = new TaskResult(mark);
        task.execute(result, new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                if (error != null) {
                    throw error;
                }
                return answer;
            }
        });
        final List<ActionCallback> toCall;
        synchronized (ActionRequest.class) {
            mark.setTaskStatus(result.getException() == null ? ActionResult.STATUS_DONE : ActionResult.STATUS_FAILED);
            if (RUNNING.get(mark) == this) {
                RUNNING.remove(mark);
            }
            toCall = new ArrayList<>(callbacks);
        }
        for (ActionCallback callback : toCall) {
            callback.onActionResult(mark, result.getException(), extra);
        }
    }

    private Object invoke(Object[] args) throws Exception {
        if (service == null) {
            throw new ActionException(ActionException.CODE_FAILURE, "no business service for " + entryName);
        }
        Method method = findMethod(args);
        if (method == null) {
            throw new ActionException(ActionException.CODE_FAILURE, "no entry " + entryName + " for " + args.length + " arguments");
        }
        try {
            return method.invoke(service, args);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof Exception) {
                throw (Exception) cause;
            }
            throw new ActionException(ActionException.CODE_FAILURE, String.valueOf(cause));
        }
    }

    /**
     * The public method named by the entry whose parameters take the arguments (null fits any
     * object parameter, a boxed value its primitive).
     */
    private Method findMethod(Object[] args) {
        for (Method method : service.getClass().getMethods()) {
            if (!method.getName().equals(entryName)) {
                continue;
            }
            Class<?>[] types = method.getParameterTypes();
            if (types.length != args.length) {
                continue;
            }
            boolean fits = true;
            for (int i = 0; i < types.length && fits; i++) {
                fits = accepts(types[i], args[i]);
            }
            if (fits) {
                return method;
            }
        }
        return null;
    }

    private static boolean accepts(Class<?> type, Object arg) {
        if (arg == null) {
            return !type.isPrimitive();
        }
        if (type.isPrimitive()) {
            return BOXES.get(type) == arg.getClass();
        }
        return type.isInstance(arg);
    }

    private static final Map<Class<?>, Class<?>> BOXES = new HashMap<>();

    static {
        BOXES.put(int.class, Integer.class);
        BOXES.put(long.class, Long.class);
        BOXES.put(boolean.class, Boolean.class);
        BOXES.put(double.class, Double.class);
        BOXES.put(float.class, Float.class);
        BOXES.put(short.class, Short.class);
        BOXES.put(byte.class, Byte.class);
        BOXES.put(char.class, Character.class);
    }
}
