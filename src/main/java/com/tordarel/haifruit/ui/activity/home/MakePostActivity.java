/*
 * Lets the user write a forum post with a title, content, a cropped cover image and up to nine
 * extra photos, then sends it through ForumAPI.addWish. Picking is routed through onActivityResult
 * with three request codes: 100 for extra photos, 200 for the cover, which then goes to the crop
 * screen and comes back as 300. UpLoadImageUtils sends the results back over RxBus, where
 * UpLoadsBus keys join the photo grid and an UpLoadBus key becomes the cover logo. publish needs a
 * non-empty title, content and logo before it sends anything.
 */
package com.tordarel.haifruit.ui.activity.home;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;

import com.tordarel.haifruit.R;
import com.tordarel.haifruit.api.ForumAPI;
import com.tordarel.haifruit.base.BaseActivity;
import com.tordarel.haifruit.bean.BaseResponse;
import com.tordarel.haifruit.bus.UpLoadBus;
import com.tordarel.haifruit.bus.UpLoadsBus;
import com.tordarel.haifruit.manage.BaseUICallBack;
import com.tordarel.haifruit.ui.adapter.AddPhotoAdapter;
import com.tordarel.haifruit.utils.GlideUtils;
import com.tordarel.haifruit.utils.MyUtils;
import com.tordarel.haifruit.utils.RxBus;
import com.tordarel.haifruit.utils.UpLoadImageUtils;
import com.tordarel.haifruit.widget.ShapeImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.List;

public class MakePostActivity extends BaseActivity
    implements AddPhotoAdapter.OnClickAddListener {

  @BindView(R.id.et_post_content)
  EditText etPostContent;
  @BindView(R.id.et_post_title)
  EditText etPostTitle;
  @BindView(R.id.iv_upload_logo)
  ShapeImageView ivUploadLogo;
  @BindView(R.id.gv_post_img)
  GridView gvPostImg;
  @BindView(R.id.tv_post_count)
  TextView tvPostCount;

  /**
   * Holds the uploaded extra photos; it is created with a limit of 9.
   */
  private AddPhotoAdapter addPhotosAdapter;
  /**
   * Set by crop before the crop screen starts, and read when result code 300 comes back.
   */
  private File cropImagePath;
  /**
   * Key of the uploaded cover; while it is empty, publish refuses to send.
   */
  private String logo;

  @Override
  protected int getLayout() {
    return R.layout.activity_make_post;
  }

  @Override
  public void initView() {
    MyUtils.pull(getRootView(), this);
    setCenterTitle("发布论坛");
    showImageLeft(R.mipmap.close_post, v -> finish());
    showRightText("发布", v -> publish());
    addPhotosAdapter = new AddPhotoAdapter(this, 9, this);
    gvPostImg.setAdapter(addPhotosAdapter);
    // Extra photos come back over the bus once UpLoadImageUtils.loadImages is done and join the
    // grid; publish() sends the grid's list.
    Disposable disposable = RxBus.getDefault().toFlowable(UpLoadsBus.class)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(bus -> {
          addPhotosAdapter.addAllData(bus.getKey());
          addPhotosAdapter.notifyDataSetChanged();
        });
    compositeDisposable.add(disposable);

    Disposable disposable1 = RxBus.getDefault().toFlowable(UpLoadBus.class)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(bus -> {
          // Each new cover upload replaces the previous logo and its preview.
          logo = bus.getKey();
          GlideUtils.load(this, ivUploadLogo, logo);
        });
    compositeDisposable.add(disposable1);
  }

  @Override
  public void initData() {
    etPostContent.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Counts the characters of the content, so 15 characters shows 15 out of 200.
        tvPostCount.setText(s.toString().length() + "/200字");
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    });
    // The cover picker asks for one photo under request code 200.
    ivUploadLogo.setOnClickListener(v -> MyUtils.startPhotoPicker(this, 1, 200));
  }

  private void publish() {
    String content = etPostContent.getText().toString();
    String title = etPostTitle.getText().toString();
    if (TextUtils.isEmpty(title)) {
      mToast("请输入您要发布的标题");
      return;
    }
    if (TextUtils.isEmpty(content)) {
      mToast("请输入您要发布的内容");
      return;
    }
    if (TextUtils.isEmpty(logo)) {
      mToast("请上传封面图");
      return;
    }
    // The extra photo keys the grid shows are joined into one string by MyUtils.getStringSplitValue.
    String strings = MyUtils.getStringSplitValue(addPhotosAdapter.getDataList());
    showProgress();
    ForumAPI.addWish(title, logo, content, strings, 0, 0,
        new BaseUICallBack<BaseResponse>(BaseResponse.class) {
          @Override
          public void success(BaseResponse response) {
            mToast("发布成功！");
            MyUtils.hideSoftInput(MakePostActivity.this);
            finish();
          }

          @Override
          public void onFinish() {
            super.onFinish();
            hideProgress();
          }
        });
  }

  @Override
  public void onClickAdd(int position) {
    // Asks only for the free slots: with 3 photos already in the grid, up to 6 more can be chosen,
    // returned under code 100.
    MyUtils.startPhotoPicker(this, 9 - addPhotosAdapter.getPhotoCount(), 100);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // A cancelled or failed pick is ignored whatever the request code.
    if (resultCode != RESULT_OK) {
      return;
    }
    switch (requestCode) {
      case 100:
        if (data != null) {
          List<String> mLists = data.getStringArrayListExtra("SELECTED_PHOTOS");
          UpLoadImageUtils.loadImages(this, mLists);
        }
        break;
      case 200:
        if (data != null) {
          List<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
          // Only the first selected path is used, since the cover picker asks for a single photo.
          crop(Uri.fromFile(new File(photos.get(0))));
        }
        break;
      case 300:
        // The crop screen writes to the EXTRA_OUTPUT file set in crop, so the path comes from
        // cropImagePath rather than from data.
        UpLoadImageUtils.loadImage(this, cropImagePath.getAbsolutePath());
        break;
      default:
        break;
    }
  }

  private void crop(Uri data) {
    Intent intent = new Intent("com.android.camera.action.CROP");
    // From Android N on, file URIs can't be handed to another app, so a FileProvider content URI
    // is used and read and write access is granted for it.
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
      intent.setDataAndType(FileProvider
          .getUriForFile(getApplicationContext(), "com.tordarel.haifruit.provider",
              new File(data.getPath())), "image/*");
      grantUriPermission(this, intent, data);
      intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION |
          Intent.FLAG_GRANT_READ_URI_PERMISSION);
    } else {
      intent.setDataAndType(data, "image/*");
    }
    intent.putExtra("crop", "true");

    // The aspect ratio matches the output size, so the cropper is asked for a 200 by 130 image.
    intent.putExtra("aspectX", 200);
    intent.putExtra("aspectY", 130);
    intent.putExtra("outputX", 200);
    intent.putExtra("outputY", 130);
    intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString());
    intent.putExtra("noFaceDetection", true);
    // A timestamp in the name gives each crop its own file in the images cache directory.
    cropImagePath = new File(MyUtils.getDiskCacheDir(this, "images"),
        System.currentTimeMillis() + ".jpg");
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
      Uri imageUri = FileProvider.getUriForFile(getApplicationContext(),
          "com.tordarel.haifruit.provider", cropImagePath);
      intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
      this.grantUriPermission(this, intent, imageUri);
      intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION
          | Intent.FLAG_GRANT_READ_URI_PERMISSION);
    } else {
      intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cropImagePath));
    }
    startActivityForResult(intent, 300);
  }

  /**
   * Grants read and write access on uri to the package of each activity that can handle the
   * intent, on top of the flags set on the intent itself.
   */
  public void grantUriPermission(Context context, Intent intent, Uri uri) {
    List<ResolveInfo> resInfoList = context.getPackageManager()
        .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
    for (ResolveInfo resolveInfo : resInfoList) {
      String packageName = resolveInfo.activityInfo.packageName;
      context.grantUriPermission(packageName, uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION
          | Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }
  }
}
