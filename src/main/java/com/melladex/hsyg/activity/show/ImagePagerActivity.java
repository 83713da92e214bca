/*
 * Shows a list of image URL strings, passed in the launching intent, as full-screen swipeable
 * pages with one fragment per URL. A "current/total" text indicator sits beside the pager.
 * onCreate reads the start index and the list from the intent, builds the adapter, and keeps the
 * indicator in step with the selected page through the page-change listener.
 */
package com.melladex.hsyg.activity.show;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.melladex.hsyg.R;
import com.melladex.hsyg.widget.ImageViewPager;

import java.util.ArrayList;
import java.util.List;

public class ImagePagerActivity extends FragmentActivity {

	
	 private TextView indicator;
	    private ImageViewPager mPager;
	    private int position;
	    List<String> list = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		final String STATE_POSITION = "position";
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_viewpager);
		
		position = getIntent().getIntExtra("position", 0);
		
		// Replaces the empty list from the field initializer with the one carried by the intent
		// under "list".
		list = (List<String>) getIntent().getSerializableExtra("list");

		ImagePagerAdapter mAdapter = new ImagePagerAdapter(getSupportFragmentManager(), list);

		mPager = (ImageViewPager) findViewById(R.id.pager);
		
		 indicator = (TextView) findViewById(R.id.indicator);
		
		 mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

	            @Override
	            public void onPageSelected(int position) {
	            	// The index is shown one-based, so page 0 of a 5-image list reads "1/5".
	            	indicator.setText((position + 1) + "/" + list.size());
	            }

	            @Override
	            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	            }

	            @Override
	            public void onPageScrollStateChanged(int state) {
	            }
	        });
		mPager.setAdapter(mAdapter);
		// After re-creation, a position saved under "position" takes over from the intent's
		// starting index.
		if (savedInstanceState != null) {
            position = savedInstanceState.getInt(STATE_POSITION);
        }
        mPager.setCurrentItem(position);
        // Set directly because selecting the page the pager is already on, such as 0, does not
        // trigger onPageSelected.
        indicator.setText((position + 1) + "/" + list.size());
	}

	/**
	 * Builds an ImageDetailFragment for each URL on demand; FragmentStatePagerAdapter keeps only
	 * the saved state of pages it removes.
	 */
	private class ImagePagerAdapter extends FragmentStatePagerAdapter {

		public List<String> fileList_=new ArrayList<String>();

		public ImagePagerAdapter(FragmentManager fm, List<String> list) {
			super(fm);
			fileList_=list;
		}

		@Override
		public Fragment getItem(int position) {
			String url = fileList_.get(position);
			return ImageDetailFragment.newInstance(url);
		}

		@Override
		public int getCount() {
			// A null list yields zero pages.
			return fileList_ == null ? 0 : fileList_.size();
		}

	}

}
