/*
 * Stand-in for versionchecklib's APKDownloadListener (com.allenliu.versionchecklib, not served):
 * told the download's progress (0-100), the downloaded file, or a failure; on the main thread.
 */
package com.allenliu.versionchecklib.callback;

import java.io.File;

public interface APKDownloadListener {
    void onDownloading(int progress);

    void onDownloadSuccess(File file);

    void onDownloadFail();
}
