/*
 * Shows product images full screen as swipeable pages with dot tabs. The image list and start
 * index come from the launching intent; a pager adapter inflates one page per image and loads it
 * with Glide, and the tab layout follows the pager. Nothing is shown when the list is missing or
 * empty.
 */
package com.zaldavo.nilrisepharma.activity;

import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zaldavo.nilrisepharma.R;
import com.zaldavo.nilrisepharma.model.ProductImageModel;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

public class FullImageViewActivity extends AppCompatActivity {

    @BindView(R.id.img_full)
    AppCompatImageView img_full;
    @BindView(R.id.view_pager)
    ViewPager view_pager;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    String currentImagePath = "";
    int position = 0;
    ArrayList<ProductImageModel> imageList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features and flags are applied before setContentView, which the platform requires
        // for requestWindowFeature.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // setNavigationBarColor exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window w = getWindow();
            w.setNavigationBarColor(getResources().getColor(R.color.colorPrimary));
        }
        setContentView(R.layout.activity_full_image_view);
        ButterKnife.bind(this);
        // The list is null when the "productImageModels" extra is missing.
        imageList = (ArrayList<ProductImageModel>) getIntent().getSerializableExtra("productImageModels");
        // A missing "position" extra starts at the first image.
        position = getIntent().getIntExtra("position", 0);
        // With a null or empty list no adapter is set, so getCount is only ever reached with a
        // non-null list.
        if (imageList != null && imageList.size() != 0) {

            ImagePagerAdapter adapter = new ImagePagerAdapter();
            view_pager.setAdapter(adapter);
            // Passing true keeps the tabs in step when the adapter's data changes.
            tabLayout.setupWithViewPager(view_pager, true);
            // ViewPager clamps an out-of-range index, so a position past the end lands on the last
            // image.
            showPage(position);
            // The policy built here enables no detections, replacing any VM policy set earlier in
            // the process.
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
        }
    }

    private class ImagePagerAdapter extends PagerAdapter {
        private LayoutInflater inflater;

        @Override
        public int getCount() {
            return imageList.size();
        }

        public ImagePagerAdapter() {

        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup view, int position) {
            // The inflater is fetched again for every page that is created.
            inflater = (LayoutInflater) getApplicationContext()
                    .getSystemService(LAYOUT_INFLATER_SERVICE);
            View imageLayout = inflater.inflate(R.layout.image_slide,
                    view, false);
            // This local image view belongs to the page layout, not the activity's img_full field.
            AppCompatImageView img_full = imageLayout.findViewById(R.id.image_slide);
            RelativeLayout relativeLayout = imageLayout.findViewById(R.id.relativelayout);
            CircularProgressDrawable mCircularProgressDrawable = new CircularProgressDrawable(FullImageViewActivity.this);
            mCircularProgressDrawable.setStrokeWidth(5f);
            mCircularProgressDrawable.setCenterRadius(25f);
            mCircularProgressDrawable.setColorSchemeColors(new int[]{getApplicationContext().getResources().getColor(R.color.colorAccent)});
            mCircularProgressDrawable.start();

            // position here is the page being created, which ViewPager also calls for neighbouring
            // pages it preloads.
            ProductImageModel slideModel = imageList.get(position);
            if(!(TextUtils.isEmpty(slideModel.getImage_path()))){
                // Holds the path of the page created last, which can be a preloaded neighbour
                // rather than the visible one.
                currentImagePath = slideModel.getImage_path();
                Log.d("FULLIMAGE", slideModel.getImage_path() + "--" + currentImagePath);
                // The spinning drawable shows while loading and the round icon replaces an image
                // that fails to load.
                Glide.with(getApplicationContext()).load(slideModel.getImage_path())
                        .apply(new RequestOptions().placeholder(mCircularProgressDrawable).error(R.drawable.ic_crinova_round))
                        .into(img_full);
            }

            // The page view is added to the container and returned as its key, which
            // isViewFromObject matches by identity.
            view.addView(imageLayout);

            return imageLayout;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same view instantiateItem returned when the pager drops a page.
            container.removeView((View) object);
        }
    }

    private void showPage(int page) {
        view_pager.setCurrentItem(page, true);
    }
}
