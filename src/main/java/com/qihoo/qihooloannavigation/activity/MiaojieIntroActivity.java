/*
 * Shows a swipeable series of intro images with a dot indicator and an enter button on the last
 * page, while checking whether bundled H5 resources must be installed. The tap handler and the
 * install callbacks share two volatile flags. setupView runs after the layout exists, and it loads
 * the image list before the first page update reads it.
 */
package com.qihoo.qihooloannavigation.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.qihoo.miaojie.R;
import com.qihoo.qihooloannavigation.activity.base.BaseActivity;
import com.qihoo.qihooloannavigation.appScope.EnvManager;
import com.qihoo.qihooloannavigation.sdkInterface.IVestConfigs;
import com.qihoo.qihooloannavigation.utils.upgrade.H5ResManager;
import com.qihoo.tjhybrid_android.Utils.CacheViewAccessor;
import com.qihoo.tjhybrid_android.Utils.ViewHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;
import javax.inject.Inject;

/**
 * Intro pager. It closes only when two things have both happened: the user tapped "press to
 * enter", and the bundled H5 unzip has finished or failed.
 */
public class MiaojieIntroActivity extends BaseActivity {

    /**
     * Cached view helper for the container; getAccessor() rebuilds it if it is still null.
     */
    private CacheViewAccessor accessor;

    /**
     * The three injected fields must be non-null before setupView runs, since it uses all three.
     */
    @Inject
    EnvManager envManager;

    @Inject
    IVestConfigs vestConfigs;

    @Inject
    H5ResManager h5ResManager;

    /**
     * Image resource ids from vestConfigs; its size sets both the page count and which position
     * counts as last.
     */
    private List<Integer> imagesRes;

    /**
     * These two flags coordinate the tap and the unzip result. Whichever of them happens second
     * calls finish().
     */
    private volatile boolean enterHasBeenPressed;
    private volatile boolean enableEnter;

    @Override
    protected void onPreCreate() {
        // requestWindowFeature must run before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Hides the status bar for a full-screen intro.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_intro;
    }

    @Override
    protected void onViewCreated(View view, Bundle savedInstanceState) {
        // Built here from the inflated container; setupView then reaches it through getAccessor().
        accessor = CacheViewAccessor.create(findViewById(R.id.container));
        setupView();
    }

    private void setupView() {
        // Reset so a run of setupView starts with neither the tap nor the install recorded.
        enterHasBeenPressed = false;
        enableEnter = false;
        // The enter button stays hidden until the last page is selected, and indicator_4 is never
        // shown.
        getAccessor().setVisibility(R.id.tv_press_to_enter, View.GONE)
                     .setVisibility(R.id.indicator_4, View.GONE);
        ViewPager viewPager = findViewById(R.id.view_pager);
        // Loaded before handleOnPageSelected(0) below, which reads its size.
        imagesRes = vestConfigs.getIntroDrawableResList();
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
        // The listener is not called for the page shown at start, so the first page's dots and
        // button are set here; with one image the button shows at once.
        handleOnPageSelected(0);
        // A tap before the unzip settles only records the press and shows a toast. The unzip
        // callback then finishes the activity.
        getAccessor().setOnClickListener(R.id.tv_press_to_enter, v -> {
            // Recorded before the check, so an install callback arriving after this tap finishes
            // the activity.
            enterHasBeenPressed = true;
            if (enableEnter) {
                finish();
                // No enter animation for the next screen; this one fades out with loan_alpha_out.
                overridePendingTransition(0, R.anim.loan_alpha_out);
            } else {
                Toast.makeText(this, "正在初始化，请稍后!", Toast.LENGTH_SHORT).show();
            }
        });
        // Marks this app version as launched before the unzip check starts.
        envManager.getConfigs().markCurrentVersionLaunched();
        unzipAssetsH5IfNecessary();
    }

    private void unzipAssetsH5IfNecessary() {
        // Unzips only when the assets H5 version is newer than the installed one. Otherwise
        // entering is allowed at once.
        if (h5ResManager.isNewerVersion(h5ResManager.getAssetVersion())) {
            // The boolean result is ignored: any emitted value enables entering, and an error does
            // the same.
            h5ResManager.installAssetH5()
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .subscribe(aBoolean -> {
                        // The installed H5 version is saved only on success, so a failed unzip is
                        // attempted again on the next run of this check.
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

    /**
     * With 3 images, size minus one is 2, so only position 2 shows the button; with 0 images it is
     * -1 and position 0 already counts as last.
     */
    private void handleOnPageSelected(int position) {

        // The last image, or the first page when there are no images, shows the enter button.
        boolean isLast = position >= imagesRes.size() - 1;
        // All three dots are reset to grey before the selected one turns blue, so only one is ever
        // blue.
        ViewHelper.setImage(findViewById(R.id.indicator_1), R.drawable.dot_grey);
        ViewHelper.setImage(findViewById(R.id.indicator_2), R.drawable.dot_grey);
        ViewHelper.setImage(findViewById(R.id.indicator_3), R.drawable.dot_grey);
        ViewHelper.setImage(findViewById(getDotIvIdFromPosition(position)), R.drawable.dot_blue);
        findViewById(R.id.tv_press_to_enter).setVisibility(isLast ? View.VISIBLE : View.GONE);
    }

    private CacheViewAccessor getAccessor() {
        // Lazy fallback in case the view helper is needed before onViewCreated assigned one.
        if (accessor == null) {
            accessor = CacheViewAccessor.create(findViewById(R.id.container));
        }
        return accessor;
    }

    /**
     * Position 4 of a five-image list, for instance, returns indicator_1.
     */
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

    /**
     * Starts the intro for a result, so the launching activity's onActivityResult runs after
     * finish().
     */
    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, MiaojieIntroActivity.class);
        // Request code 1001 lets the caller tell this result apart from the splash result (1002).
        activity.startActivityForResult(intent, 1001);
    }

    /**
     * Pages are plain ImageViews created on demand from the image list; ViewPager keeps only pages
     * near the current one and calls destroyItem for the rest.
     */
    private class IntroPagerAdapter extends PagerAdapter {

        private List<Integer> images;

        private IntroPagerAdapter(List<Integer> images) {
            this.images = images;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView iv = new ImageView(MiaojieIntroActivity.this);
            ViewHelper.setImage(iv, images.get(position));
            container.addView(iv, 0);
            // The ImageView itself is the page key, which is why isViewFromObject compares by
            // identity.
            return iv;
        }

        @Override
        public int getCount() {
            // Must match the list size, or images.get(position) in instantiateItem would go out of
            // range.
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same ImageView that instantiateItem returned as the page key.
            container.removeView((View) object);
        }
    }
}
