/*
 * Shows local image files as square thumbnails, each with a delete icon. Paths come from
 * setImages, and getView decodes each file through getImageBitmap on the calling thread every time
 * a cell is bound. Tapping a delete icon posts message 8001 with the row position to the handler
 * given at construction, so removing the path and refreshing is up to that handler's owner. The
 * constructor casts the context to Activity to read the screen width, which sets the thumbnail
 * size.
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
import com.melladex.hsyg.widget.NativeImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ImgAdapter extends BaseAdapter{

	private LayoutInflater li;
	private List<String>images=new ArrayList<String>();
	private Context mContext;
	/**
	 * Screen width converted to dp. getImageBitmap works from a local variable of the same name
	 * instead.
	 */
	int width;
	private Display currDisplay;
	private Handler handler_ ;

	public ImgAdapter(Context c,Handler handler){
		mContext = c ;
		li=LayoutInflater.from(mContext);
		handler_  = handler ;
		// The context must be an Activity; any other Context fails this cast with a
		// ClassCastException.
		currDisplay = ((Activity) c).getWindowManager().getDefaultDisplay();
		displayWidth = currDisplay.getWidth();
		// The pixel width goes through a string only to become a float for px2dip.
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
		mholder.iv_shanchu1.setVisibility(View.VISIBLE);
		// Decoding runs here on every bind, recycled cells included. A path that cannot be decoded
		// gives null, which clears the image.
		Bitmap bitmap=getImageBitmap(map);
		mholder.iv_img1.setImageBitmap(bitmap);
		// A fresh listener is attached on each bind, so the captured position matches the row a
		// recycled cell now shows.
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
     * Screen width in pixels, set once in the constructor; getImageBitmap divides it by four.
     */
    public int  displayWidth ;
	/**
	 * Decodes a thumbnail sized to a quarter of the screen width, e.g. 270 px on a 1080 px screen,
	 * then crops to a square. A file that cannot be decoded yields null.
	 */
	public Bitmap getImageBitmap(String url) { 
		
		int  width = displayWidth /4 ;
		int  height = displayWidth /4 ;

		Bitmap mBitmap = null ;
		BitmapFactory.Options opt = new BitmapFactory.Options();
	    // The first pass reads only the dimensions into opt and allocates no pixels.
	    opt.inJustDecodeBounds = true;
	    BitmapFactory.decodeFile(url, opt);
	    // inSampleSize comes from NativeImageLoader.computeScale, given the bounds just read and
	    // the quarter-width target.
	    opt.inSampleSize =   NativeImageLoader.computeScale(opt, width, height);
	    opt.inJustDecodeBounds = false;
	    // The second pass decodes the subsampled pixels.
	    mBitmap = BitmapFactory.decodeFile(url, opt);
	    if (mBitmap == null) {
		    return null;
	    }
	    
	    int w = mBitmap.getWidth();
	    int h = mBitmap.getHeight();
	    Bitmap b = null;
	    // Example with a 270 target: 400x300 exceeds it on both sides and keeps the top-left
	    // 270x270. 400x200 exceeds it only in width, so it keeps a 270x200 slice starting at x =
	    // 65.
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
