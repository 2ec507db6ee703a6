/*
 * Screen that shows a base earning rate taken from a FreeIncome passed in as JSON, together with
 * an image loaded from the server. The start method writes the caller's JSON into the "data"
 * extra, and loadData parses it back and formats the rate into the text view. Tapping the total
 * view sends the same object, encoded again as JSON, to FreeTotalRevenueActivity. The back and
 * total click handlers are attached by the generated FreeBaseVelocityActivity_ViewBinding.
 */
package com.FenroTix.io.activity.free;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.FenroTix.io.R;
import com.FenroTix.io.base.BaseActivity;
import com.FenroTix.io.config.URLConstant;
import com.FenroTix.io.entity.free.FreeIncome;
import com.FenroTix.io.utils.JsonUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;

public class FreeBaseVelocityActivity extends BaseActivity {

  @BindView(R.id.tv_base)
  TextView    mTvBase;
  @BindView(R.id.iv_img)
  ImageView   mIvImg;

  private FreeIncome data;

  /**
   * The JSON must map to a FreeIncome, because loadData calls getBaseSpeed on the parsed result.
   */
  public static void start(Context context, String json) {
    Intent starter = new Intent(context, FreeBaseVelocityActivity.class);
    starter.putExtra("data", json);
    context.startActivity(starter);
  }

  /**
   * The single %s is filled with whatever getBaseSpeed returns, converted to its string form.
   */
  private final String VELOCITY_TEMPLATE = "当前基础速率：%s  (FAN/小时)";
  private String url = URLConstant.BASE_URL + "img_down_output.png";
  @Override
  protected int getContentViewId() {
    return R.layout.activity_free_base_velocity;
  }

  @Override
  protected void initView(Bundle savedInstanceState) {
    setStatusColor(getColor(R.color.colorPrimaryDark));
    setAndroidNativeLightStatusBar(getActivity(), false);

    // The signature is built from the fixed URL and DiskCacheStrategy.ALL is set, so the image can
    // be served from Glide's cache on later launches.
    Glide.with(getActivity())
        .load(url)
        .apply(
            new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)//缓存源资源和转换后的资源
                .dontAnimate() //不执行动画
                .centerCrop()
                .signature(new ObjectKey(url))
                .dontTransform())
        .into(mIvImg);
  }

  @SuppressLint("SetTextI18n")
  @Override
  protected void loadData() {
    data = JsonUtils.jsonToObject(getIntent().getStringExtra("data"), FreeIncome.class);
    mTvBase.setText(String.format(VELOCITY_TEMPLATE, data.getBaseSpeed()));
    getInfo();
  }

  private void getInfo() {

  }

  @OnClick({R.id.iv_back, R.id.tv_total})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_back:
        finish();
        break;
      case R.id.tv_total:
        // The parsed object is encoded again so the next screen receives the same data this screen
        // was started with.
        FreeTotalRevenueActivity.start(getActivity(), JsonUtils.objectToJson(data));
        break;
    }
  }

}
