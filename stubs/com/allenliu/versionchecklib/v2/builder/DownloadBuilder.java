/*
 * Stand-in for versionchecklib's DownloadBuilder (com.allenliu.versionchecklib, not served):
 * executeMission shows the app's custom dialog; its view with id versionchecklib_version_dialog_commit
 * starts the download of the UIData's URL with OkHttp into the cache dir, reporting progress and
 * the file to the APKDownloadListener; versionchecklib_version_dialog_cancel closes it. The APK is
 * not installed afterwards (no installer here), and no downloading dialog is shown.
 */
package com.allenliu.versionchecklib.v2.builder;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.allenliu.versionchecklib.callback.APKDownloadListener;
import com.allenliu.versionchecklib.v2.callback.CustomVersionDialogListener;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadBuilder {
    private final UIData uiData;
    private final Handler main = new Handler(Looper.getMainLooper());
    private CustomVersionDialogListener dialogListener;
    private APKDownloadListener downloadListener;
    private boolean forceRedownload;

    public DownloadBuilder(UIData uiData) {
        this.uiData = uiData;
    }

    public DownloadBuilder setCustomVersionDialogListener(CustomVersionDialogListener listener) {
        dialogListener = listener;
        return this;
    }

    public DownloadBuilder setApkDownloadListener(APKDownloadListener listener) {
        downloadListener = listener;
        return this;
    }

    /** false: an APK already downloaded is reported at once instead of fetched again */
    public DownloadBuilder setForceRedownload(boolean force) {
        forceRedownload = force;
        return this;
    }

    /** The stand-in never shows a downloading dialog, so only false is meaningful. */
    public DownloadBuilder setShowDownloadingDialog(boolean show) {
        return this;
    }

    public void executeMission(Context context) {
        final Dialog dialog = dialogListener.getCustomVersionDialog(context, uiData);
        // The APK always goes to update.apk under the cache dir; the library's builder takes a
        // download path from setDownloadAPKPath, which this class does not offer.
        final File apk = new File(context.getCacheDir(), "versionchecklib/update.apk");
        View commit = dialog.findViewById(id(context, "versionchecklib_version_dialog_commit"));
        View cancel = dialog.findViewById(id(context, "versionchecklib_version_dialog_cancel"));
        if (commit != null) {
            commit.setOnClickListener(v -> {
                dialog.dismiss();
                download(apk);
            });
        }
        if (cancel != null) {
            cancel.setOnClickListener(v -> dialog.dismiss());
        }
        dialog.show();
    }

    private static int id(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }

    private void download(final File apk) {
        if (!forceRedownload && apk.exists()) {
            report(-1, apk);
            return;
        }
        Request request = new Request.Builder().url(uiData.getDownloadUrl()).build();
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                report(-1, null);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response r = response) {
                    if (!r.isSuccessful()) {
                        throw new IOException("HTTP " + r.code());
                    }
                    apk.getParentFile().mkdirs();
                    long total = r.body().contentLength(), done = 0;
                    int last = -1;
                    byte[] buf = new byte[8192];
                    try (InputStream in = r.body().byteStream(); OutputStream out = Files.newOutputStream(apk.toPath())) {
                        for (int n; (n = in.read(buf)) != -1; ) {
                            out.write(buf, 0, n);
                            done += n;
                            int progress = total > 0 ? (int) (done * 100 / total) : 0;
                            if (progress != last) {
                                last = progress;
                                report(progress, null);
                            }
                        }
                    }
                    report(-1, apk);
                } catch (IOException e) {
                    apk.delete();
                    report(-1, null);
                }
            }
        });
    }

    /** progress >= 0: downloading; else file != null: done; else failed */
    private void report(int progress, File file) {
        if (downloadListener == null) {
            return;
        }
        main.post(() -> {
            if (progress >= 0) {
                downloadListener.onDownloading(progress);
            } else if (file != null) {
                downloadListener.onDownloadSuccess(file);
            } else {
                downloadListener.onDownloadFail();
            }
        });
    }
}
