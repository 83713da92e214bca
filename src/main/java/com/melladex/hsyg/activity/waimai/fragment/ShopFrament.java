/*
 * Fragment whose view is the three_frament layout, inflated with no parent, so no container layout
 * parameters are applied while inflating.
 */
package com.melladex.hsyg.activity.waimai.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melladex.hsyg.R;

public class ShopFrament extends Fragment{

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.three_frament, null);
	}
	
}
