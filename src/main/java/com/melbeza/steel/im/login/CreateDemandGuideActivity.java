/*
 * Shows one of four guide layouts, chosen by the guide_type extra, that invite a new user to
 * create a demand. onCreate makes exactly one guide view visible and logs a page-view event with
 * its page id. Types b, d and c map to A2, B2 and B; anything else, including a missing extra,
 * maps to A. Each layout's create button opens DemandOrderCreateV2Activity for a result with its
 * own psa code, and a RESULT_OK reply closes this screen. The later button logs an event chosen by
 * type, then opens MainActivity and finishes.
 */
package com.melbeza.steel.im.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.util.Pools;

import com.melbeza.steel.R;
import com.melbeza.steel.hrd.demandv2.DemandOrderCreateV2Activity;
import com.melbeza.steel.im.MainActivity;
import com.melbeza.steel.im.tracking.EventTracker;
import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.utils.ActivityAnimUtils;
import com.melbeza.steel.view.LoopPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CreateDemandGuideActivity extends BaseActivity {
    public static final String TYPE_A="a";
    public static final String TYPE_B="b";
    public static final String TYPE_C="c";
    public static final String TYPE_D="d";
    /**
     * onActivityResult matches this request code to close the guide once a demand has been
     * created.
     */
    private static final int REQUEST_CREATE_DEMAND = 1000;
    public static final String EXTRA_GUIDE_TYPE = "guide_type";

    private String guideType;

    private View guideViewA;
    private View guideViewA2;
    private View guideViewB;
    private View guideViewB2;
    /**
     * Drawable ids read by GuideImagePagerAdapter. The list's size is the adapter's real page
     * count.
     */
    private ArrayList<Integer> guideImages=new ArrayList<>();
    private void initGuideImages() {
        guideImages.add(R.drawable.img_guide1);
        guideImages.add(R.drawable.img_guide2);
        guideImages.add(R.drawable.img_guide3);
    }

    /**
     * A loop pager adapter that recycles ImageViews. A destroyed page goes back into the pool, and
     * instantiateItem takes a pooled view before creating a new one.
     */
    public class GuideImagePagerAdapter extends LoopPager.LoopAdapter {

        /**
         * SimplePool keeps at most five released views, and a release beyond that is dropped.
         * Releasing a view that is already in the pool throws.
         */
        private  Pools.Pool<ImageView> imagePool = new Pools.SimplePool<>(5);

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The loop pager may pass positions beyond the list, so the index wraps. With three
            // images, position 7 shows index 7 % 3 = 1, the second image. The list must not be
            // empty, or the modulo throws.
            final int realPosition = position % guideImages.size();

            ImageView imageView = imagePool.acquire();
            // If there is none in the pool, instantiate one
            if (imageView == null) {
                imageView = new ImageView(CreateDemandGuideActivity.this);
                // The scale type is set only on new views, because pooled views keep the one they
                // already have.
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            }

            // Now bind the data to the instance
            imageView.setImageResource(guideImages.get(realPosition));

            // The view itself is returned as the page key, which matches the identity check in
            // isViewFromObject.
            container.addView(imageView);

            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ImageView imageView = (ImageView) object;
            container.removeView(imageView);

            // Now lets add the object to the pool for reuse
            imagePool.release(imageView);
        }

        @Override
        public int getRealCount() {
            return guideImages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }


    /**
     * Forwards psa unchanged, together with a flag marking this guide as the origin. The enter
     * animation runs after the start call.
     */
    private void openDemandCreate(String psa) {
        Intent intent = new Intent(CreateDemandGuideActivity.this, DemandOrderCreateV2Activity.class);
        intent.putExtra("from_create_demand_guide", true);
        intent.putExtra("psa", psa);
        startActivityForResult(intent, REQUEST_CREATE_DEMAND);
        ActivityAnimUtils.startEnterAnim(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful creation closes the guide. A cancelled creation leaves the user here
        // to try again or tap later.
        if (requestCode == REQUEST_CREATE_DEMAND && resultCode == RESULT_OK) {
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            // Each create button passes its own fixed psa code and then logs its own click event.
            case R.id.page_a_create_demand:
                openDemandCreate("A2.a444.a321.s83");
                EventTracker.trackCreateDemandAClick();
                break;
            case R.id.page_a2_create_demand:
                openDemandCreate("A2.a462.a341.s90");
                EventTracker.trackCreateDemandA2Click();
                break;
            case R.id.page_b_create_demand:
                openDemandCreate("A2.a445.a322.s84");
                EventTracker.trackCreateDemandBClick();
                break;
            case R.id.page_b2_create_demand:
                openDemandCreate("A2.a463.a342.s91");
                EventTracker.trackCreateDemandB2Click();
                break;
            // Only types a, b and c have their own later event. Type d, a null type and any other
            // value all fall to the other-type event.
            case R.id.tv_later:
                if(TYPE_A.equals(guideType)){
                    EventTracker.trackLaterClickTypeA();
                }else if(TYPE_B.equals(guideType)){
                    EventTracker.trackLaterClickTypeB();
                }else if(TYPE_C.equals(guideType)){
                    EventTracker.trackLaterClickTypeC();
                }else{
                    EventTracker.trackLaterClickOtherType();
                }
                // Unlike the create path, this finishes at once without waiting for a result.
                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
                finish();
                break;
            default:
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_demand_guide);
        setSwipeEnabled(false);
        guideType = getIntent().getStringExtra(EXTRA_GUIDE_TYPE);

        guideViewA = findViewById(R.id.guide_view_a);
        guideViewA2 = findViewById(R.id.guide_view_a2);
        guideViewB = findViewById(R.id.guide_view_b);
        guideViewB2 = findViewById(R.id.guide_view_b2);

        findViewById(R.id.tv_later).setOnClickListener(this);

        findViewById(R.id.page_a_create_demand).setOnClickListener(this);
        findViewById(R.id.page_a2_create_demand).setOnClickListener(this);
        findViewById(R.id.page_b_create_demand).setOnClickListener(this);
        findViewById(R.id.page_b2_create_demand).setOnClickListener(this);

        // One params map serves whichever branch runs, and only page_id is set in it.
        Map<String, Object> p = new HashMap<>();
        if(TYPE_B.equals(guideType)){
            guideViewA.setVisibility(View.GONE);
            guideViewA2.setVisibility(View.VISIBLE);
            guideViewB.setVisibility(View.GONE);
            guideViewB2.setVisibility(View.GONE);
            p.put("page_id", "A2");
            EventTracker.trackEventWithParams(getString(R.string.create_demand_guide_track), p);
        }else if(TYPE_D.equals(guideType)){
            guideViewA.setVisibility(View.GONE);
            guideViewA2.setVisibility(View.GONE);
            guideViewB.setVisibility(View.GONE);
            guideViewB2.setVisibility(View.VISIBLE);
            p.put("page_id", "B2");
            EventTracker.trackEventWithParams(getString(R.string.create_demand_guide_track), p);
        }else if(TYPE_C.equals(guideType)){
            guideViewA.setVisibility(View.GONE);
            guideViewA2.setVisibility(View.GONE);
            guideViewB.setVisibility(View.VISIBLE);
            guideViewB2.setVisibility(View.GONE);
            p.put("page_id", "B");
            EventTracker.trackEventWithParams(getString(R.string.create_demand_guide_track), p);
        }else{
            guideViewA.setVisibility(View.VISIBLE);
            guideViewA2.setVisibility(View.GONE);
            guideViewB.setVisibility(View.GONE);
            guideViewB2.setVisibility(View.GONE);
            p.put("page_id", "A");
            EventTracker.trackEventWithParams(getString(R.string.create_demand_guide_track), p);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onTitleButtonClicked(int id) {

    }
}
