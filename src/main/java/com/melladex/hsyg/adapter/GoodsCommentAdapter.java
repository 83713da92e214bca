/*
 * Shows product comments one per row, with the author's nickname, the time, the text, an avatar
 * and an optional strip of attached photos. The photo strip is rebuilt on every bind from the
 * comment's images string, which may hold several URLs separated by ';'. Avatars go through
 * SetImg, which loads them with rounded-corner options and then swaps in a round bitmap once
 * loading completes. A comment with no avatar URL gets the default head image directly.
 */
package com.melladex.hsyg.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melladex.hsyg.R;
import com.melladex.hsyg.bean.GoodsComment;
import com.melladex.hsyg.util.ImageTools;
import com.melladex.hsyg.util.LogUtil;
import com.melladex.hsyg.util.StringUtil;
import com.melladex.hsyg.util.UIUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

public class GoodsCommentAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater li;
    private List<GoodsComment> data;
    private ImageLoader imageloader_;
    /**
     * Avatar options: default_head_img is shown while loading, for an empty URI and on failure.
     * Images are cached in memory and on disk, stretched to the view and drawn with 20-pixel
     * rounded corners.
     */
    private DisplayImageOptions headerOptions;


    public GoodsCommentAdapter(Context context) {
        super();
        this.context = context;
        this.li = LayoutInflater.from(context);
        this.data = new ArrayList<GoodsComment>();
        this.imageloader_ = ImageLoader.getInstance();
        headerOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .considerExifParams(false)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .showImageOnLoading(R.drawable.default_head_img)
                .showImageOnFail(R.drawable.default_head_img)
                .showImageForEmptyUri(R.drawable.default_head_img)
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED).displayer(new RoundedBitmapDisplayer(20))
                .build();

    }


    /**
     * A null list is ignored and the current one is kept. The view is not refreshed here, so the
     * caller must call notifyDataSetChanged.
     */
    public void setData(List<GoodsComment> list) {
        if (list != null) {
            data = list;
        }
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = li.inflate(R.layout.item_comment_details, null);
            holder.tv_name = (TextView) convertView
                    .findViewById(R.id.tv_name);
            holder.tv_time = (TextView) convertView
                    .findViewById(R.id.tv_time);
            holder.tv_comment = (TextView) convertView
                    .findViewById(R.id.tv_comment);
            holder.img_touxiang = (ImageView) convertView
                    .findViewById(R.id.img_touxiang);
            holder.lay_tupian = (LinearLayout) convertView
                    .findViewById(R.id.lay_tupian);
            holder.xian = convertView.findViewById(R.id.xian);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The divider view is hidden on every row, whatever its previous state.
        holder.xian.setVisibility(View.GONE);
        final GoodsComment tag = data.get(position);

        holder.tv_name.setText(tag.getNickname());
        holder.tv_time.setText(tag.getCreate_time());
        holder.tv_comment.setText(tag.getContent());
        // When there are no images the strip is only hidden, not emptied. Its old children stay
        // until a later bind with images clears them.
        if (StringUtil.isNullOrEmpty(tag.getImages())) {
            holder.lay_tupian.setVisibility(View.GONE);
        } else {
            // Removes photos added by an earlier bind of this recycled row before new ones are
            // added.
            holder.lay_tupian.removeAllViewsInLayout();
            // Every photo is a square whose side is UIUtil.dip2px(context, 57). One LayoutParams
            // instance is shared by all photo views in the row.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(UIUtil.dip2px(context, 57),
                    UIUtil.dip2px(context, 57));

            // image urls are separated by ';'
            if (tag.getImages().contains(";")) {
                // "a.jpg;b.jpg" yields two photo views. Because split drops trailing empty
                // strings, "a.jpg;" yields only one.
                String[] imas = tag.getImages().split(";");
                for (int i = 0; i < imas.length; i++) {
                    ImageView image = new ImageView(context);
                    // Photos in a multi-photo strip get 5-pixel padding on each side; the
                    // single-photo branch adds none.
                    image.setPadding(5, 0, 5, 0);
                    image.setLayoutParams(params);
                    holder.lay_tupian.addView(image);
                    imageloader_.displayImage(imas[i], image,
                            ImageTools.getDefaultOptions());
                }
            } else {
                ImageView image = new ImageView(context);
                image.setLayoutParams(params);
                holder.lay_tupian.addView(image);
                imageloader_.displayImage(tag.getImages(), image,
                        ImageTools.getDefaultOptions());
            }
            holder.lay_tupian.setVisibility(View.VISIBLE);
        }
        // Any non-empty avatar URL goes through the loader; otherwise the default head image is
        // set at once, so a recycled row does not keep another author's avatar.
        if (!StringUtil.isNullOrEmpty(tag.getHeader())) {
            SetImg(tag.getHeader(), holder);
        } else {
            holder.img_touxiang.setImageResource(R.drawable.default_head_img);
        }

        return convertView;
    }


    /**
     * Loads the avatar URL into img_touxiang with headerOptions. When the load completes with a
     * bitmap, the view is overwritten with ImageTools.toRoundBitmap of that bitmap, which replaces
     * the rounded-corner display. On failure, the fail image from headerOptions remains, and
     * progress updates are only logged.
     */
    private void SetImg(String header, final ViewHolder holder) {

        ImageLoader.getInstance().displayImage(header, holder.img_touxiang, headerOptions,
                new SimpleImageLoadingListener() {

                    @Override
                    public void onLoadingStarted(String imageUri, View view) {

                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view,
                                                FailReason failReason) {

                        super.onLoadingFailed(imageUri, view, failReason);
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view,
                                                  Bitmap loadedImage) {

                        // A null bitmap leaves the view as the loader set it.
                        if (loadedImage != null) {
                            holder.img_touxiang.setImageBitmap(ImageTools.toRoundBitmap(loadedImage));

                        }

                    }
                }, new ImageLoadingProgressListener() {
                    @Override
                    public void onProgressUpdate(String imageUri, View arg1,
                                                 int arg2, int arg3) {
                        LogUtil.showPrint("arg2,:" + arg2 + ",arg3:" + arg3);
                    }
                });
    }

    /**
     * Caches the row's views so findViewById runs only when the row is first inflated; xian is the
     * divider that getView hides on every bind.
     */
    class ViewHolder {
        TextView tv_name, tv_time, tv_comment;
        ImageView img_touxiang;
        LinearLayout lay_tupian;
        View xian;

    }
}
