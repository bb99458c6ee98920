/*
 * Shows the camera preview on a SurfaceView and tries to read a QR code from each preview frame,
 * returning the first decoded text to the caller. The camera opens in onResume and is released in
 * onPause, while the surface arrives separately. mHasSurface and the null check on mCamera let
 * whichever of the two comes second start the preview.
 */
package com.alrivan.syw.mypart.activity;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alrivan.syw.R;
import com.alrivan.syw.base.BaseActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.IOException;

/**
 * 扫描充值卡二维码：后置摄像头预览帧逐帧交给 zxing 识别，识别到的文字以 "result" 返回。
 */
public class QrcodeActivity extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    @Bind(R.id.sv_preview)
    SurfaceView mSvPreview;
    Camera mCamera;
    /**
     * True between surfaceCreated and surfaceDestroyed; onResume uses it to know whether it may
     * start the preview itself.
     */
    private boolean mHasSurface = false;
    private QRCodeReader mReader = new QRCodeReader();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrcode);
        ButterKnife.bind(this);
        mSvPreview.getHolder().addCallback(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 第一个后置摄像头
        mCamera = Camera.open();
        mCamera.setDisplayOrientation(90);
        mCamera.setPreviewCallback(this);
        // If the surface survived a pause, surfaceCreated will not fire again, so the preview must
        // start here.
        if (mHasSurface) {
            startPreview();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing on pause frees the camera and onResume opens it afresh. The null guard makes
        // the second release in onDestroy do nothing.
        releaseCamera();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releaseCamera();
    }

    @OnClick(R.id.iv_back)
    public void onClick() {
        finish();
    }

    private void startPreview() {
        try {
            mCamera.setPreviewDisplay(mSvPreview.getHolder());
        } catch (IOException e) {
            e.printStackTrace();
        }
        mCamera.startPreview();
    }

    private void releaseCamera() {
        if (mCamera != null) {
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mHasSurface = true;
        if (mCamera != null) {
            startPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mHasSurface = false;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // 预览帧是 NV21，前 width*height 字节就是亮度
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The crop is the whole frame: offsets 0, 0 and the full preview size. A 640x480 preview
        // therefore reads the first 307200 bytes. false leaves the image unflipped.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
                0, 0, size.width, size.height, false);
        try {
            Result result = mReader.decode(new BinaryBitmap(new HybridBinarizer(source)));
            Intent intent = new Intent();
            intent.putExtra("result", result.getText());
            setResult(RESULT_OK, intent);
            // Released before finish so that no later frame is decoded again. mCamera becomes
            // null, which makes the release in onPause a no-op.
            releaseCamera();
            finish();
        } catch (ReaderException e) {
            // 这一帧没有二维码，等下一帧
        }
    }
}
