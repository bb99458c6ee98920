/*
 * Part of the CheckUpdateLibrary stand-in (not served by any registry): what UpdateDialog and
 * ForceUpdateDialog share. Keeps the update details, shows them in a view built in code and
 * downloads the new apk with xUtils to filePath/fileName.
 */
package com.qiangxi.checkupdatelibrary.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.io.File;

abstract class BaseUpdateDialog<T extends BaseUpdateDialog<T>> extends Dialog {
    private float appSize;
    private String downloadUrl;
    private String title;
    private String releaseTime;
    private String versionName;
    private String updateDesc;
    private String fileName;
    private String filePath;
    boolean showProgress;
    int iconResId;
    // UpdateDialog offers "以后再说"; ForceUpdateDialog does not
    boolean canPostpone;

    private TextView mStatus;
    private Button mUpdate;

    BaseUpdateDialog(Context context) {
        super(context);
    }

    @SuppressWarnings("unchecked")
    T self() {
        return (T) this;
    }

    public T setAppSize(float appSize) {
        this.appSize = appSize;
        return self();
    }

    public T setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
        return self();
    }

    public T setTitle(String title) {
        this.title = title;
        super.setTitle(title);
        return self();
    }

    public T setReleaseTime(String releaseTime) {
        this.releaseTime = releaseTime;
        return self();
    }

    public T setVersionName(String versionName) {
        this.versionName = versionName;
        return self();
    }

    public T setUpdateDesc(String updateDesc) {
        this.updateDesc = updateDesc;
        return self();
    }

    public T setFileName(String fileName) {
        this.fileName = fileName;
        return self();
    }

    public T setFilePath(String filePath) {
        this.filePath = filePath;
        return self();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        if (iconResId != 0) {
            ImageView icon = new ImageView(context);
            icon.setImageResource(iconResId);
            root.addView(icon);
        }
        TextView titleView = new TextView(context);
        titleView.setTextSize(18);
        titleView.setText(title);
        root.addView(titleView);
        TextView info = new TextView(context);
        info.setText("版本：" + versionName + "\n大小：" + appSize + "M\n发布时间：" + releaseTime);
        root.addView(info);
        TextView desc = new TextView(context);
        desc.setText(updateDesc);
        root.addView(desc);
        mStatus = new TextView(context);
        root.addView(mStatus);
        LinearLayout buttons = new LinearLayout(context);
        if (canPostpone) {
            Button later = new Button(context);
            later.setText("以后再说");
            later.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            buttons.addView(later);
        }
        mUpdate = new Button(context);
        mUpdate.setText("立即更新");
        mUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                download();
            }
        });
        buttons.addView(mUpdate);
        root.addView(buttons);
        setContentView(root);
    }

    public void download() {
        mUpdate.setEnabled(false);
        mStatus.setText("正在下载…");
        new File(filePath).mkdirs();
        RequestParams params = new RequestParams(downloadUrl);
        params.setSaveFilePath(filePath + "/" + fileName);
        x.http().get(params, new Callback.ProgressCallback<File>() {
            @Override
            public void onWaiting() {
            }

            @Override
            public void onStarted() {
            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                if (showProgress && total > 0) {
                    mStatus.setText("正在下载 " + current * 100 / total + "%");
                }
            }

            @Override
            public void onSuccess(File result) {
                // This stub only reports where the file was saved; the library's update dialogs go
                // on to open the installer for the downloaded apk.
                mStatus.setText("下载完成：" + result.getPath());
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                mStatus.setText("下载失败，请重试");
                mUpdate.setEnabled(true);
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }
}
