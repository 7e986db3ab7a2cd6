// Stand-in for the Aria downloader (com.arialyy.aria), whose served 3.8.16 has another API: only the members this app calls.
package com.arialyy.aria.core.download;

import com.arialyy.aria.core.scheduler.NormalTaskListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DownloadReceiver {

    static final Map<Object, List<NormalTaskListener<DownloadTask>>> LISTENERS = new LinkedHashMap<>();
    static final Map<String, DownloadTask> TASKS = new LinkedHashMap<>();

    private final Object obj;

    public DownloadReceiver(Object obj) {
        this.obj = obj;
    }

    /** Finds the listener proxy written for obj's class (Aria's "$$DownloadListenerProxy" naming) and binds it. */
    @SuppressWarnings("unchecked")
    public void register() {
        List<NormalTaskListener<DownloadTask>> list = new ArrayList<>();
        try {
            NormalTaskListener<DownloadTask> proxy = (NormalTaskListener<DownloadTask>)
                    Class.forName(obj.getClass().getName() + "$$DownloadListenerProxy").newInstance();
            proxy.setListener(obj);
            list.add(proxy);
        } catch (ReflectiveOperationException ignored) {
        }
        synchronized (LISTENERS) {
            LISTENERS.put(obj, list);
        }
    }

    public void unRegister() {
        synchronized (LISTENERS) {
            LISTENERS.remove(obj);
        }
    }

    public DownloadTarget load(String url) {
        return new DownloadTarget(url);
    }
}
