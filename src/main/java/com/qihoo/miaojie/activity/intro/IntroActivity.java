package com.qihoo.miaojie.activity.intro;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.qihoo.miaojie.R;
import com.qihoo.miaojie.config.MiaojieConfigs;
import com.qihoo.miaojie.config.MiaojieConfigsHelper;
import com.qihoo.miaojie.http.download.H5UpdateHelper;
import com.qihoo.miaojie.utils.ToastUtils;
import com.qihoo.tjhybrid_android.Utils.CacheViewAccessor;
import com.qihoo.tjhybrid_android.Utils.ViewHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Intro pager. It closes only when two things have both happened: the user tapped "press to
 * enter", and the bundled H5 unzip has finished or failed.
 */
public class IntroActivity extends AppCompatActivity {

    private CacheViewAccessor accessor;

    /**
     * These two flags coordinate the tap and the unzip result. Whichever of them happens second
     * calls finish().
     */
    private volatile boolean enterHasBeenPressed;
    private volatile boolean enableEnter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_intro);
        accessor = CacheViewAccessor.create(findViewById(R.id.container));
        setupView();
    }

    private void setupView() {
        enterHasBeenPressed = false;
        enableEnter = false;
        // The enter button stays hidden until the last page is selected, and indicator_4 is never
        // shown.
        getAccessor().setVisibility(R.id.tv_press_to_enter, View.GONE)
                     .setVisibility(R.id.indicator_4, View.GONE);
        ViewPager viewPager = (ViewPager) findViewById(R.id.view_pager);
        List<Integer> imagesRes = new ArrayList<>();
        Collections.addAll(imagesRes, R.drawable.intro_1, R.drawable.intro_2, R.drawable.intro_3);
        PagerAdapter adapter = new IntroPagerAdapter(imagesRes);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                handleOnPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // A tap before the unzip settles only records the press and shows a toast. The unzip
        // callback then finishes the activity.
        getAccessor().setOnClickListener(R.id.tv_press_to_enter, v -> {
            enterHasBeenPressed = true;
            if (enableEnter) {
                finish();
                overridePendingTransition(0, R.anim.loan_alpha_out);
            } else {
                ToastUtils.show("正在初始化，请稍后!");
            }
        });
        // Marks this app version as launched before the unzip check starts.
        MiaojieConfigsHelper.onCurrentVersionLaunched();
        unzipAssetsH5IfNecessary();
    }

    private void unzipAssetsH5IfNecessary() {
        // Unzips only when the assets H5 version is newer than the installed one. Otherwise
        // entering is allowed at once.
        if (H5UpdateHelper.isVersionLargerThenCurrentH5Version(MiaojieConfigs
                .getAssetsH5Version())) {
            H5UpdateHelper.unzipH5FromAssets(this)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .subscribe(aBoolean -> {
                        // The H5 version is saved only on success, so a failed unzip is attempted
                        // again on the next run of this check.
                        MiaojieConfigsHelper.saveCurrentH5Version(MiaojieConfigs.getAssetsH5Version());
                        enableEnter = true;
                        // the user already asked to enter while unzipping was running
                        if (enterHasBeenPressed) {
                            finish();
                            overridePendingTransition(0, R.anim.loan_alpha_out);
                        }
                    }, throwable -> {
                        // A failure still enables entering, so the user is never stuck on the
                        // intro.
                        enableEnter = true;
                        if (enterHasBeenPressed) {
                            finish();
                            overridePendingTransition(0, R.anim.loan_alpha_out);
                        }
                    });
        } else {
            enableEnter = true;
        }
    }

    private void handleOnPageSelected(int position) {

        // Position 2 is the last of the three intro images. Change this if the image list length
        // changes.
        boolean isLast = (position == 2);
        getAccessor().setImage(R.id.indicator_1, R.drawable.dot_grey)
                     .setImage(R.id.indicator_2, R.drawable.dot_grey)
                     .setImage(R.id.indicator_3, R.drawable.dot_grey)
                     .setImage(getDotIvIdFromPosition(position), R.drawable.dot_blue)
                     .setVisibility(R.id.tv_press_to_enter, isLast ? View.VISIBLE : View.GONE);
    }

    private CacheViewAccessor getAccessor() {
        if (accessor == null) {
            accessor = CacheViewAccessor.create(findViewById(R.id.container));
        }
        return accessor;
    }

    private int getDotIvIdFromPosition(int position) {
        switch (position) {
            case 0:
                return R.id.indicator_1;
            case 1:
                return R.id.indicator_2;
            case 2:
                return R.id.indicator_3;
            // Any out-of-range position falls back to highlighting the first dot.
            default:
                return R.id.indicator_1;
        }
    }

    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, IntroActivity.class);
        // Request code 1001 tells the caller this result from the splash result, which uses 1002.
        activity.startActivityForResult(intent, 1001);
    }

    private class IntroPagerAdapter extends PagerAdapter {

        private List<Integer> images;

        private IntroPagerAdapter(List<Integer> images) {
            this.images = images;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView iv = new ImageView(IntroActivity.this);
            ViewHelper.setImage(iv, images.get(position));
            container.addView(iv, 0);
            // The ImageView itself is the page key, which is why isViewFromObject compares by
            // identity.
            return iv;
        }

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
