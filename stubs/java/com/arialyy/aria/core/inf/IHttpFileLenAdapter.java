// Stand-in for the Aria downloader (com.arialyy.aria), whose served 3.8.16 has another API: only the members this app calls.
package com.arialyy.aria.core.inf;

import java.util.List;
import java.util.Map;

public interface IHttpFileLenAdapter {
    long handleFileLen(Map<String, List<String>> headers);
}
