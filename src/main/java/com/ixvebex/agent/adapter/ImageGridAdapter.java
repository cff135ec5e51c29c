/*
 * Backs a picture grid whose first cell is always an add-image button, followed by one cell per
 * stored picture path. Positions are therefore shifted by one: position n shows pics.get(n - 1).
 */
package com.ixvebex.agent.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.base.lib.helper.image.ImageLoadHelper;
import com.ixvebex.agent.R;

import java.util.List;

public class ImageGridAdapter extends BaseAdapter {
	private Context context;
	private List<String> pics;
	
	public ImageGridAdapter(Context context, List<String> pics) {
		this.context = context;
		this.pics = pics;
	}

	@Override
	public int getCount() {
		// The extra cell is the add button, so an empty list still yields one cell.
		return pics.size()+1;
	}

	@Override
	public Object getItem(int position) {
		// Position 0 is the add button and has no item behind it.
		if(pics.size() == 0 || position == 0){
			return null;
		}
		return pics.get(position-1);
	}

	@Override
	public long getItemId(int position) {
		if(pics.size() == 0){
			return 0;
		}
		// When pictures are present, position 0 gives an id of -1.
		return position-1;
	}

	@SuppressLint({"ViewHolder", "InflateParams"})
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new view is inflated on every call and convertView is never reused, so no stale image
		// carries over.
		convertView = LayoutInflater.from(context).inflate(R.layout.item_imageview, null);
    	ImageView imageView = (ImageView)convertView.findViewById(R.id.img_item);
    	if(position == 0){	// 最前面一张是添加图片的图标
    		imageView.setImageResource(R.drawable.ic_add_image);
    	} else{
    		// 加载上传过的图片
    		ImageLoadHelper.getInstance().setPlaceholders(R.drawable.bg_list_loading, R.drawable
					.bg_list_loading)
					.loadImage(context, imageView, pics.get(position - 1));
		}
    	
		return convertView;
	}

}
