/*
 * Binds VideoObj rows into album cards and decides what a tap opens. The checks run in a fixed
 * order. An image URL containing "youtube" plays videoUrl as a YouTube video id. Otherwise, type
 * "WEB" opens videoUrl in MainActivity. Anything else treats videoUrl as a sheet name and opens
 * another SinglePasterActivity. Every tap also asks the application for an interstitial.
 */
package com.lanberix.telugubiblemessages.adapter;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanberix.telugubiblemessages.BibleMessagesApp;
import com.lanberix.telugubiblemessages.R;
import com.lanberix.telugubiblemessages.SinglePasterActivity;
import com.lanberix.telugubiblemessages.api.ApiConstants;
import com.lanberix.telugubiblemessages.api.ApiHelper;
import com.lanberix.telugubiblemessages.beans.VideoObj;
import com.lanberix.telugubiblemessages.weview.MainActivity;
import com.squareup.picasso.Picasso;

import java.util.List;

public class VideoListAdapter extends RecyclerView.Adapter<VideoListAdapter.VideoListViewHolder> {
    private List<VideoObj> list;
    private Activity activity;

    public VideoListAdapter(Activity activity, List<VideoObj> list) {
        this.activity=activity;
        this.list=list;
    }

    @Override
    public VideoListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VideoListViewHolder(activity.getLayoutInflater().inflate(R.layout.album_card,parent,false));
    }

    @Override
    public void onBindViewHolder(VideoListViewHolder holder, int position) {
        // Concatenation shows a null name as the text "null".
        holder.item_name.setText(""+list.get(position).getName());
        // Picasso loads asynchronously, showing the placeholder until the image arrives; a null
        // URL becomes the string "null".
        Picasso.get().load(""+list.get(position).getImageUrl())
                .placeholder(R.drawable.ic_place_holder).into(holder.item_image);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class VideoListViewHolder extends RecyclerView.ViewHolder {
        TextView item_name;
        ImageView item_image;

        public VideoListViewHolder(final View itemView) {
            super(itemView);
            item_name = itemView.findViewById(R.id.item_name);
            item_image = itemView.findViewById(R.id.item_image);
            item_name.setSingleLine();
            // A TextView marquee only scrolls while selected, so this lets a long name scroll if
            // the layout uses marquee ellipsizing.
            item_name.setSelected(true);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The YouTube check uses the image URL and runs before the type check, so a
                    // WEB row whose thumbnail URL contains "youtube" still opens as a video.
                    if((""+list.get(getLayoutPosition()).getImageUrl()).contains("youtube")) {
                        openVideo(list.get(getLayoutPosition()));
                    }else {
                        String type=list.get(getLayoutPosition()).getType();
                        // The null check avoids an exception. The comparison is case-sensitive, so
                        // a type of "web" falls through to openCat.
                        if (type!=null && type.equals("WEB")){
                            String url=list.get(getLayoutPosition()).getVideoUrl();
                            String title=list.get(getLayoutPosition()).getName();
                            openWebPage(url,title);
                        }
                        else
                            openCat(list.get(getLayoutPosition()));}
                    ((BibleMessagesApp) activity.getApplicationContext()).show_FB_Intertitial();
                }
            });
        }

        public void openWebPage(String url,String title) {

            Intent in = new Intent(activity, MainActivity.class);
            in.putExtra("WEB_URL", url);
            ApiConstants.selectedURL="";
            in.putExtra("WebTitle",title);
            activity.startActivity(in);
        }
        public void openVideo(VideoObj item) {
            PackageManager manager = activity.getPackageManager();
            Intent i = manager.getLaunchIntentForPackage("com.google.android.youtube");
            if (i != null) {
                Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse("vnd.youtube:"+item.getVideoUrl()));
                intent.putExtra("force_fullscreen",true);
                activity.startActivity(intent);
            }else{
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v=" + item.getVideoUrl()));
                intent.putExtra("force_fullscreen",true);
                activity.startActivity(intent);
            }

        }
        public void openCat(VideoObj item) {
            // The sheet name is stored on the shared handler, not in the intent, and the new
            // activity reads it when it is constructed.
            ApiHelper.getApiHandler().setSheetName(item.getVideoUrl());
            Intent in=new Intent(activity,SinglePasterActivity.class);
            in.putExtra("Title",item.getName());
            activity.startActivity(in);
        }
    }
}
