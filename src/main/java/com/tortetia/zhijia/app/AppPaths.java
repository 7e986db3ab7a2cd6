/*
 * Download directory on external storage and the qr.png file inside it.
 */
package com.tortetia.zhijia.app;

import android.os.Environment;

public interface AppPaths {
    String downloadDir=Environment.getExternalStorageDirectory()+"/Download/";
    String qrCodePath=downloadDir+"qr.png";
}
