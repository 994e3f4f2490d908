/*
 * Adapter for a ListView or GridView over maps of media columns. Each row shows a Glide thumbnail
 * of the file at "_data" and the "duration" value as minutes and seconds. Rows reuse convertView,
 * and a ViewHolder kept in the view's tag saves repeated lookups.
 */
package com.prinerex.tiantianshuiyin.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.prinerex.tiantianshuiyin.R;

import java.io.File;
import java.util.HashMap;
import java.util.List;

/**
 * 视频预览适配器
 */
public class VedioPreviewAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Every map is read by the keys "_data", a file path, and "duration", a millisecond count as
     * text.
     */
    private List<HashMap<String, String>> listImage;
    public VedioPreviewAdapter(Context context,
                               List<HashMap<String, String>> listImage) {
        super();
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.listImage = listImage;
    }

    @Override
    public int getCount() {
        return listImage.size();
    }

    @Override
    public Object getItem(int position) {
        return listImage.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            // Inflated without a parent view; only done when no recycled row is given.
            convertView = inflater.inflate(R.layout.item_vediopreview_layout, null);
            holder = new ViewHolder();
            holder.imageView = convertView
                    .findViewById(R.id.iv_vedio_priview_image);
            holder.textView = convertView
                    .findViewById(R.id.tv_vedio_priview_time);
            // The tag keeps the found views, so recycled rows skip findViewById.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Glide.with(context).load(Uri.fromFile(new File(listImage.get(position).get("_data")))).into(holder.imageView);
        holder.textView.setText(getTime(listImage.get(position).get("duration")));
        return convertView;
    }
    static class ViewHolder {
        ImageView imageView;
        TextView textView;
    }
    /**
     * 返回播放时间 返回分钟:秒
     */
    private String getTime(String duration) {
        // Returned as is for null, empty or unparsable input; a parse exception is printed and the
        // default stays.
        String time="00:00";
        if(TextUtils.isEmpty(duration)){
            return time;
        }
        try {
            StringBuilder sb=new StringBuilder();
            int total=Integer.parseInt(duration.trim());
            // Integer division drops the leftover milliseconds, and minutes are not capped at 60.
            // "125000" gives 2 minutes and 5 seconds, so "02:05". "3723000" gives "62:03".
            int min=total/1000/60;
            // Pads single-digit minutes and seconds with a leading zero, so 2 and 5 become "02"
            // and "05".
            if(min<10){
                sb.append("0");
            }
            sb.append(String.valueOf(min)).append(":");
            int second=total/1000%60;
            if(second<10){
                sb.append("0");
            }
            sb.append(String.valueOf(second));
            time=sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return time;
    }



}
