/*
 * Shows image paths or URIs in the same picture cell layout, but loads each one asynchronously
 * through the shared ImageLoader with the options from ImageTools.getDefaultOptions. The delete
 * icon is hidden on every bind, although a listener that would post message 8001 with the position
 * is still attached. The constructor casts the context to Activity to read the screen width, which
 * getImageBitmap uses as its size target. getView does not call getImageBitmap; it remains a
 * separate synchronous decoder for local files.
 */
package com.melladex.hsyg.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.melladex.hsyg.R;
import com.melladex.hsyg.util.ImageTools;
import com.melladex.hsyg.widget.NativeImageLoader;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ImgImagLoaderAdapter extends BaseAdapter{

	private LayoutInflater li;
	private List<String>images=new ArrayList<String>();
	private Context mContext;
	int width;
	private Display currDisplay;
	/**
	 * The singleton universal-image-loader instance, which caches and decodes off the UI thread.
	 */
	private ImageLoader imageLoader;
	private Handler handler_;

	public ImgImagLoaderAdapter(Context c,Handler handler){
		mContext = c ;
		li=LayoutInflater.from(mContext);
		imageLoader = ImageLoader.getInstance();
		handler_ = handler ;
		// The context must be an Activity, or this cast throws a ClassCastException.
		currDisplay = ((Activity) c).getWindowManager().getDefaultDisplay();
		displayWidth = currDisplay.getWidth();
		width=px2dip(c, Float.parseFloat(displayWidth+""));
	}
	public List<String> getImages() {
		return images;
	}
	public void setImages(List<String>images){
		this.images=images;
	}
	public int getCount() {
	return images.size();
	}
	public Object getItem(int position) {
		return images.get(position);
	}
	public long getItemId(int position) {
		return position;
	}
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder mholder=null;
		if(convertView==null){
			mholder= new ViewHolder();
			convertView=li.inflate(R.layout.item_picture, null);
			
			mholder.iv_shanchu1=(ImageView)convertView.findViewById(R.id.iv_shanchu1);
			mholder.iv_img1=(ImageView)convertView.findViewById(R.id.iv_img1);			
			convertView.setTag(mholder);	
		}else{
			mholder=(ViewHolder)convertView.getTag();
		}
		String map=images.get(position);
		// The delete icon is set to GONE on every bind, so a recycled cell never shows it.
		mholder.iv_shanchu1.setVisibility(View.GONE);
		
		// displayImage binds the path to this view, so a recycled cell gets the image for its
		// current row, not one still loading for an earlier row.
		imageLoader.displayImage(map, mholder.iv_img1, ImageTools.getDefaultOptions());
		
		mholder.iv_shanchu1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// 8001: delete the image at this position
				Message msg = handler_.obtainMessage(8001);
				// The position is boxed into an Integer for msg.obj.
				msg.obj = position ;
				msg.sendToTarget();
			}
		});
		return convertView;
	}

	// 将px值转换为dip或dp值，保证尺寸大小不变
	public static int px2dip(Context context, float pxValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (pxValue / scale + 0.5f);
	}
    /**
     * Screen width in pixels, set once in the constructor.
     */
    public int  displayWidth ;
	/**
	 * The url must name a decodable local file, because the decoded bitmap is read right after the
	 * second decode. The target is a quarter of the screen width, e.g. 180 px on a 720 px screen.
	 */
	public Bitmap getImageBitmap(String url) { 
		
		int  width = displayWidth /4 ;
		int  height = displayWidth /4 ;

		Bitmap mBitmap = null ;
		BitmapFactory.Options opt = new BitmapFactory.Options();
	    // The first pass fills opt with the dimensions only.
	    opt.inJustDecodeBounds = true;
	    BitmapFactory.decodeFile(url, opt);
	    // The subsample factor comes from NativeImageLoader.computeScale, given those bounds and
	    // the target size.
	    opt.inSampleSize =   NativeImageLoader.computeScale(opt, width, height);
	    opt.inJustDecodeBounds = false;
	    mBitmap = BitmapFactory.decodeFile(url, opt);
	    
	    int w = mBitmap.getWidth();
	    int h = mBitmap.getHeight();
	    Bitmap b = null;
	    // Example with a 180 target: 300x250 exceeds it on both sides and keeps the top-left
	    // 180x180. 300x150 exceeds it only in width and keeps a 180x150 slice starting at x = 60.
	    if (w > width && h > height) {
		    b = Bitmap.createBitmap(mBitmap, 0, 0, width, height);
	    } else if (w > width) {
		    b = Bitmap.createBitmap(mBitmap, (w - width) / 2, 0, width, h);
	    } else if (h > height) {
		    b = Bitmap.createBitmap(mBitmap, 0, (h - width) / 2, w, height);
	    } else {
		    b = mBitmap;
	    }
	    
	    // crop to a centered square
	    w = b.getWidth();
	    h = b.getHeight();
	    Bitmap b1 = null;
	    if (w > h) {
		    b1 = Bitmap.createBitmap(b, (w - h) / 2, 0, h, h);
	    } else if (w < h) {
		    b1 = Bitmap.createBitmap(b, 0, (h - w) / 2, w, w);
	    } else {
		    b1 = b;
	    }

	    return b1;
    }
	class ViewHolder{
		ImageView iv_img1;
		ImageView iv_shanchu1;
	}
}
