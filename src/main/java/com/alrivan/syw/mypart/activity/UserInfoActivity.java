/*
 * Shows the user's avatar, sex and nickname, lets the user edit them on screen, and sends them all
 * in one update when Save is tapped. onCreate fills the labels from MyFragment.currentInfo. It
 * then builds two bottom-sheet dialogs that write only to the sex and name labels, and an OssUtil
 * whose listener handles avatar upload results. Picking a photo starts an upload under a random
 * object name and stores that name in photoUpdate at once. Save reads both labels plus photoUpdate
 * and passes them to UpdateUserInfoImpl, and the screen closes when updateInfoSuccess is called.
 */
package com.alrivan.syw.mypart.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.facebook.drawee.view.SimpleDraweeView;
import com.alrivan.syw.R;
import com.alrivan.syw.base.App;
import com.alrivan.syw.base.BaseActivity;
import com.alrivan.syw.bean.UserInfoBean;
import com.alrivan.syw.mypart.fragment.MyFragment;
import com.alrivan.syw.mypart.impl.UpdateUserInfoImpl;
import com.alrivan.syw.mypart.view.UpdateUserInfoView;
import com.alrivan.syw.utils.OssStateListener;
import com.alrivan.syw.utils.OssUtil;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.UUID;

import me.iwf.photopicker.PhotoPicker;

public class UserInfoActivity extends BaseActivity implements View.OnClickListener,UpdateUserInfoView {
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_save)
    TextView mTvSave;
    @Bind(R.id.sd_photo)
    SimpleDraweeView mSdPhoto;
    @Bind(R.id.layout_photo)
    RelativeLayout mLayoutPhoto;
    @Bind(R.id.tv_sex)
    TextView mTvSex;
    @Bind(R.id.layout_sex)
    RelativeLayout mLayoutSex;
    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.layout_name)
    RelativeLayout mLayoutName;
    private boolean isChange = false;
    private boolean upSuccess = false;
    /**
     * Bottom-sheet dialogs for choosing the sex and editing the name; they are built once in
     * onCreate and reused on every tap.
     */
    private Dialog mDialog;
    private Dialog mNameDialog;
    private OssUtil mOssUtil;
    /**
     * Object name of the uploaded photo. It stays null until a photo is picked, goes back to null
     * when its upload fails, and is sent as is on Save.
     */
    private String photoUpdate = null;
    /**
     * Progress dialog for the avatar upload; it is created on the first photo pick and reused
     * afterwards, and the upload listener dismisses it.
     */
    SweetAlertDialog upDialog = null;
    private UpdateUserInfoImpl mUserInfoImpl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        // Views must be bound before setInfo writes to them, so this call has to stay ahead of the
        // steps below.
        ButterKnife.bind(this);
        // currentInfo may be null; in that case setInfo leaves the layout's default texts in
        // place.
        UserInfoBean info = MyFragment.currentInfo;
        setInfo(info);
        createSexDialog();
        createNameDialog();
        initOss();
        // The activity is passed twice: once as context and once as the UpdateUserInfoView whose
        // updateInfoSuccess closes this screen.
        mUserInfoImpl = new UpdateUserInfoImpl(this,this);
    }

    private void initOss() {
        mOssUtil = new OssUtil("oss-cn-shanghai.aliyuncs.com", "YOUR_ACCESS_KEY_ID", "YOUR_ACCESS_KEY_SECRET",
                UserInfoActivity.this);
        // Both outcomes close upDialog, which onActivityResult creates. Success leaves photoUpdate
        // as it was set at pick time.
        mOssUtil.setListener(new OssStateListener() {
            @Override
            public void success() {
                upDialog.dismiss();
            }

            // Stream results and progress are not used by this screen, so these callbacks do
            // nothing.
            @Override
            public void success(InputStream stream) {

            }

            @Override
            public void fail() {
                upDialog.dismiss();
                photoUpdate = null;
                Toast.makeText(UserInfoActivity.this, "头像上传失败！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void progress(long currentSize, long totalSize) {

            }
        });
    }

    /**
     * Copies the stored profile into the views. A blank head image or name keeps what the layout
     * shows. For example, headImg "a.jpg" is loaded from App.Oss + "a.jpg".
     */
    private void setInfo(UserInfoBean info) {
        if (info != null) {
            String headImg = info.getUser().getHeadImg();
            if (!TextUtils.isEmpty(headImg)) {
                mSdPhoto.setImageURI(App.Oss + headImg);
            }
            // Only codes 1 and 2 map to labels. Any other value, such as 0, leaves the sex label
            // unchanged, and Save later turns that text into 2.
            int sex = info.getUser().getSex();
            if (sex == 1) {
//                女
                mTvSex.setText("女");
            } else if (sex == 2) {
//                男
                mTvSex.setText("男");
            }
            String userName = info.getUser().getUserName();
            if (!TextUtils.isEmpty(userName)) {
                mTvName.setText(userName);
            }
        }
    }

    /**
     * One handler serves the five clickable views wired by the binder and chooses its action by
     * view id.
     */
    @OnClick({R.id.iv_back, R.id.tv_save, R.id.layout_photo, R.id.layout_sex, R.id.layout_name})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_save:
//                上传。
                String sexText = mTvSex.getText().toString();
                String nickName = mTvName.getText().toString().trim();
                // The sex code comes from the label text. The label "女" sends "1"; any other text,
                // including "男", sends "2".
                int sex = 2;
                if (sexText.equals("女")) {
                    sex = 1;
                }
                // An empty or all-space name is sent as an empty string.
                if (TextUtils.isEmpty(nickName)) {
                    nickName = "";
                }
                // photoUpdate is null when no photo was picked or the last upload failed, and it
                // is passed on as it is.
                mUserInfoImpl.updateInfo(photoUpdate,""+sex,nickName);
                break;
            case R.id.layout_photo:
                // Allows exactly one image; the result comes back to onActivityResult with
                // PhotoPicker.REQUEST_CODE.
                PhotoPicker.builder()
                        .setPhotoCount(1)
                        .setShowCamera(true)
                        .setShowGif(true)
                        .setPreviewEnabled(false)
                        .start(UserInfoActivity.this, PhotoPicker.REQUEST_CODE);
                break;
            case R.id.layout_sex:
                mDialog.show();
                break;
            case R.id.layout_name:
                mNameDialog.show();
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and results for other request codes are ignored.
        if (resultCode == RESULT_OK && requestCode == PhotoPicker.REQUEST_CODE && data != null) {
            ArrayList<String> photos = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
            // The chosen file is shown right away, before the upload has finished.
            Bitmap bitmap = BitmapFactory.decodeFile(photos.get(0));
            mSdPhoto.setImageBitmap(bitmap);
            String photoPath = photos.get(0);
            // Keeps the text from the last dot onward, so "/x/pic.jpg" gives ".jpg" and a path
            // with no dot gives an empty suffix. The UUID then gives each upload its own name,
            // e.g. "<uuid>.jpg".
            String suffix = photoPath.lastIndexOf(".") < 0 ? "" : photoPath.substring(photoPath.lastIndexOf("."));
//            随机得到一个文件名。
            String uName = UUID.randomUUID().toString() + suffix;
            mOssUtil.updateFile("gongju2016", uName, photoPath);
            // Set without waiting for the listener; fail() clears it, so Save sends no name for a
            // photo that was never stored.
            photoUpdate = uName;
            // Built once and made non-cancelable, so the user waits until the upload listener
            // dismisses it.
            if (upDialog == null) {
                upDialog = new SweetAlertDialog(UserInfoActivity.this, SweetAlertDialog.PROGRESS_TYPE)
                        .setTitleText("正在上传头像");
                upDialog.setCancelable(false);
            }

            upDialog.show();
        }
    }

    /**
     * 描述：创建自定义弹出框。
     */
    public void createSexDialog() {
        // Builds the sex picker. Choosing an option only changes mTvSex; nothing is sent until
        // Save.
        mDialog = new Dialog(UserInfoActivity.this, R.style.ActionSheetDialogStyle);
//        LayoutInflater是用来找layout文件夹下的xml布局文件。并且实例化！
        LayoutInflater inflater = LayoutInflater.from(UserInfoActivity.this);
        View view = inflater.inflate(R.layout.dialog_sex, null);
        TextView tvMan = (TextView) view.findViewById(R.id.tv_man);
        TextView tvWoman = (TextView) view.findViewById(R.id.tv_woman);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        tvMan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTvSex.setText("男");
                mDialog.dismiss();
            }
        });
        tvWoman.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTvSex.setText("女");
                mDialog.dismiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        mDialog.setContentView(view);
        Window dialogWindow = mDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
//        去掉窗口默认的内边距。
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        /**
         * 右边紧贴，左边紧贴。
         */
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The changed width and height take effect only once the attributes are written back with
        // setAttributes.
        dialogWindow.setAttributes(lp);
    }
    /**
     * Builds the name editor. A non-blank trimmed entry replaces the name label, a blank one
     * leaves it as it is, and the dialog closes in both cases.
     */
    public void createNameDialog() {
        mNameDialog = new Dialog(UserInfoActivity.this, R.style.ActionSheetDialogStyle);
//        LayoutInflater是用来找layout文件夹下的xml布局文件。并且实例化！
        LayoutInflater inflater = LayoutInflater.from(UserInfoActivity.this);
        View view = inflater.inflate(R.layout.dialog_name, null);
        final EditText etName = (EditText) view.findViewById(R.id.et_name);
        TextView changeName = (TextView) view.findViewById(R.id.tv_change_name);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        changeName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String nickName = etName.getText().toString().trim();
                if (!TextUtils.isEmpty(nickName)) {
                    mTvName.setText(nickName);
                }
                mNameDialog.dismiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mNameDialog.dismiss();
            }
        });

        mNameDialog.setContentView(view);
        Window dialogWindow = mNameDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
//        去掉窗口默认的内边距。
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        /**
         * 右边紧贴，左边紧贴。
         */
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
    }

    @Override
    public void updateInfoSuccess(String photoUrl, String nickName, String sex) {
        // A reported update success closes this screen and returns to the previous one.
        finish();
    }
}
