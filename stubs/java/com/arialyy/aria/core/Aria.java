// Stand-in for the Aria downloader (com.arialyy.aria), whose served 3.8.16 has another API: only the members this app calls.
package com.arialyy.aria.core;

import com.arialyy.aria.core.download.DownloadReceiver;

public class Aria {

    public static DownloadReceiver download(Object obj) {
        return new DownloadReceiver(obj);
    }
}
