/*
 * A full-screen viewer that pages through a list of photo paths. onCreate reads the url list, the
 * start position and the first url from the intent, shows a one-based counter and loads the image
 * with Glide. Once a load succeeds, a PhotoViewAttacher is attached for zooming. The before and
 * next buttons move position with wraparound, update the counter and load the new image. Download
 * queues the photo at the current position. position and photoViewAttacher are shared between
 * onCreate and onClick.
 */
package com.veltanor.plasticsurgery2;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;

import uk.co.senab.photoview.PhotoViewAttacher;

public class PhotoViewActivity extends Activity implements View.OnClickListener
    {
        private ArrayList<String> imageList;
        /**
         * This index into imageList is kept within 0 to size-1 by the wraparound in onClick.
         */
        int position;
        TextView download,cnt;
        ImageView imgview,back,menu;
        LinearLayout before,next;
        /**
         * It is replaced after each successful load, so it always belongs to the image currently
         * shown.
         */
        PhotoViewAttacher photoViewAttacher;
        String url,sid;



        SharedPreferences prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photoview);

        Intent intent = getIntent();
        // The "array" extra must be present, since the counter and paging use its size.
        imageList = intent.getStringArrayListExtra("array");
        // If the extra is absent, the viewer starts at the first photo.
        position = intent.getIntExtra("position",0);
        // url is used only for the first image. Paging reads paths from imageList instead.
        url = intent.getStringExtra("url");

        imgview = (ImageView)findViewById(R.id.imageview);
        download = (TextView)findViewById(R.id.download);
        download.setOnClickListener(this);

        before = (LinearLayout)findViewById(R.id.before);
        before.setOnClickListener(this);
        next = (LinearLayout)findViewById(R.id.next);
        next.setOnClickListener(this);
        back = (ImageView)findViewById(R.id.back);
        back.setOnClickListener(this);
        cnt = (TextView)findViewById(R.id.cnt);

            // The counter is one-based, so position 0 of 5 photos shows "1 / 5".
            cnt.setText((position+1)+" / "+imageList.size());


            // Zooming is attached once the image has loaded
            Glide
                .with(this)
                .load(Global.HostURL+url)
                    .listener(new RequestListener<String, GlideDrawable>() {
                        @Override
                        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                            // Returning false lets Glide handle the failure itself, as it does for
                            // the ready case below.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            photoViewAttacher = new PhotoViewAttacher(imgview);
                            // Users can zoom up to ten times the base scale.
                            photoViewAttacher.setMaximumScale(10);
                            return false;
                        }
                    })
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(imgview);
    }

@Override
    public void onClick(View v)
{
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.before:
                // Stepping back from the first photo wraps to the last one, so with 5 photos
                // position 0 becomes 4.
                position--;
                if(position < 0)
                {
                    position = imageList.size()-1;
                }
                cnt.setText((position+1)+" / "+imageList.size());
                // Each load builds a new zoom handler for the newly shown image, releasing the old one.
                Glide
                        .with(this)
                        .load(Global.HostURL+imageList.get(position))
                        .listener(new RequestListener<String, GlideDrawable>() {
                            @Override
                            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                if (photoViewAttacher != null) photoViewAttacher.cleanup();
                                photoViewAttacher = new PhotoViewAttacher(imgview);
                                photoViewAttacher.setMaximumScale(10);
                                return false;
                            }
                        })
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .thumbnail(0.1f)
                        .into(imgview);
                break;
            case R.id.next:
                position++;
                // Stepping past the last photo wraps to the first one, so with 5 photos position 4
                // becomes 0.
                if(position > imageList.size()-1)
                {
                    position = 0;
                }
                cnt.setText((position+1)+" / "+imageList.size());
                Glide
                        .with(this)
                        .load(Global.HostURL+imageList.get(position))
                        .listener(new RequestListener<String, GlideDrawable>() {
                            @Override
                            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                if (photoViewAttacher != null) photoViewAttacher.cleanup();
                                photoViewAttacher = new PhotoViewAttacher(imgview);
                                photoViewAttacher.setMaximumScale(10);
                                return false;
                            }
                        })
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .thumbnail(0.1f)
                        .into(imgview);
                break;
            case R.id.download:
                // This uses the current position rather than the url field, so the download
                // follows paging. The saved name is the last path segment.
                String url = Global.HostURL+imageList.get(position);
                String[] fileNames = url.split("/");
                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                request.allowScanningByMediaScanner();
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileNames[fileNames.length-1]);
                request.setTitle(fileNames[fileNames.length-1]);
                // get download service and enqueue file
                DownloadManager dm = (DownloadManager) v.getContext().getSystemService(Context.DOWNLOAD_SERVICE);
                dm.enqueue(request);
                break;
        }
    }
}
