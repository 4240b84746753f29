package com.pangu;

import android.app.Application;
import android.os.Message;

import com.pangu.bean.DeviceConfig;
import com.pangu.context.AppContext;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The application and its message bus: every message sent here reaches each registered handler,
 * from whatever thread it is sent.
 */
public class AMApplication extends Application {

    private static AMApplication instance;

    private final List<BaseHandler> handlers = new CopyOnWriteArrayList<>();
    private final DeviceConfig deviceConfig = new DeviceConfig();
    private AppContext preferences;

    public static AMApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /**
     * The application's preferences; an app returns its own subclass here.
     */
    public synchronized AppContext getPreferences() {
        if (preferences == null) {
            preferences = new AppContext(this);
        }
        return preferences;
    }

    public DeviceConfig getDeviceConfig() {
        return deviceConfig;
    }

    public void addHandler(BaseHandler handler) {
        if (!handlers.contains(handler)) {
            handlers.add(handler);
        }
    }

    public void removeHandler(BaseHandler handler) {
        handlers.remove(handler);
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Hands each registered handler its own copy of the message (a Message is delivered once).
     */
    public void sendMessage(Message message) {
        for (BaseHandler handler : handlers) {
            handler.sendMessage(Message.obtain(message));
        }
    }

    public void sendEmptyMessage(int what) {
        Message message = Message.obtain();
        message.what = what;
        sendMessage(message);
    }
}
