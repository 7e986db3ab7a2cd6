// Stand-in for the Aria downloader (com.arialyy.aria), whose served 3.8.16 has another API: only the members this app calls.
package com.arialyy.aria.core.download;

/** A group download; this app starts none, so no group event is ever delivered. */
public class DownloadGroupTask {
}
