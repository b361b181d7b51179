/*
 * Reads the URL array once in toStart and backs the ViewPager with an inner adapter. The adapter
 * creates an ImageView for a page when the pager asks, loads it through Global's image loader, and
 * removes it again in destroyItem.
 */
package me.dorbevo.talk.android.phone.utils.pictrueutil;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.activity.BaseAppCompatActivity;

/**
 * Full-screen viewer for a question's pictures, started by the DoExam adapters with the picture
 * URLs in the "url" extra (String[]). One page per picture, swiped sideways; a tap closes it.
 */
public class PagerActivity extends BaseAppCompatActivity {

    private ViewPager vp_picture;
    private String[] urls;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_picture_pager;
    }

    @Override
    protected void toStart() {
        vp_picture = (ViewPager) findViewById(R.id.vp_picture);
        urls = getIntent().getStringArrayExtra("url");
        // A missing extra becomes an empty array, so getCount returns 0 and the pager is empty.
        if (urls == null) {
            urls = new String[0];
        }
        vp_picture.setAdapter(new PicturePagerAdapter());
    }

    class PicturePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return urls.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the ImageView itself as the page key, so an identity
            // comparison is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(PagerActivity.this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            // The view must be in the container before it is returned; destroyItem removes that
            // same object.
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // position lies in 0..urls.length-1 because getCount bounds it.
            Global.getImageLoader(PagerActivity.this).displayImage(urls[position], imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
