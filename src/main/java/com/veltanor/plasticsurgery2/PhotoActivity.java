/*
 * A photo gallery for one of three conference days. The "title" extra selects the server tab id
 * (9, 10 or 11) and highlights the matching day button, then a background request asks for that
 * tab's photo list. The handler parses the JSON array into Photo objects held by GridAdapter, and
 * the grid shows each one as a Glide thumbnail. A select toggle switches what a tap does: it
 * either marks a photo or opens PhotoViewActivity with every url and the tapped position. Download
 * enqueues each marked photo with the system DownloadManager and clears its mark. selectMode and
 * each Photo.chk are shared between the activity's onClick and the adapter's views.
 */
package com.veltanor.plasticsurgery2;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.veltanor.module.HttpAsyncTask;
import com.veltanor.module.HttpInterface;
import com.veltanor.module.HttpParam;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class PhotoActivity extends Activity implements  View.OnClickListener
{
    /**
     * stitle is the day title from the intent, and tab is the server tab id derived from it.
     */
    String stitle,tab;
    GridView gridView;
    /**
     * This is toggled only by the select button, and read by getView and by each row's click
     * listener.
     */
    boolean selectMode = false;
    TextView download,select;
    TextView menu1,menu2,menu3;
    GridAdapter gridAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo);

        TopMenu topMenu = (TopMenu)findViewById(R.id.top);
        topMenu.setting(PhotoActivity.this,"Photo Gallery");

        gridView = (GridView)findViewById(R.id.gridview);

        Intent intent = getIntent();
        getWindow().setWindowAnimations(0);

        stitle = intent.getStringExtra("title");

        menu1 = (TextView)findViewById(R.id.menu1);
        menu1.setOnClickListener(this);

        menu2 = (TextView)findViewById(R.id.menu2);
        menu2.setOnClickListener(this);

        menu3 = (TextView)findViewById(R.id.menu3);
        menu3.setOnClickListener(this);

        select = (TextView)findViewById(R.id.select);
        select.setOnClickListener(this);

        download = (TextView)findViewById(R.id.download);
        download.setOnClickListener(this);

        // The title must equal one of the three day strings exactly. Each maps to tab 9, 10 or 11
        // and paints its button with the highlight colours.
        if(stitle.equals("Sun, June 3"))
        {
            tab = "9";
            menu1.setBackgroundColor(Color.parseColor("#2856ab"));
            menu1.setTextColor(Color.parseColor("#ffffff"));
        }
        else if(stitle.equals("Mon, June 4"))
        {
            tab = "10";
            menu2.setBackgroundColor(Color.parseColor("#2856ab"));
            menu2.setTextColor(Color.parseColor("#ffffff"));
        }
        else if(stitle.equals("Tue, June 5"))
        {
            tab = "11";
            menu3.setBackgroundColor(Color.parseColor("#2856ab"));
            menu3.setTextColor(Color.parseColor("#ffffff"));
        }
        // The adapter exists before the request starts, so the handler always has one to fill.
        gridAdapter = new GridAdapter(PhotoActivity.this);
        gridView.setAdapter(gridAdapter);

        HttpAsyncTask task = new HttpAsyncTask(this, new HttpInterface()
        {
            @Override
            public void onResult(String result)
            {
                Message msg = Message.obtain();
                msg.obj = result;
                msg.what=1;
                Log.d("hgkim",result);
                handle.sendMessage(msg);
            }
        });
        // The url parameter names the photo endpoint, and the tab parameter chooses the day.
        task.execute(new HttpParam("url",Global.URL+"photo.php"), new HttpParam("tab",tab));
    }

    // Fills the grid with the photo list returned as a JSON array
    public final Handler handle = new Handler()
    {
        public void handleMessage(Message msg)
        {
            if(msg.what == 1)
            {
                // Clearing first makes a repeated result replace the grid instead of appending to
                // it.
                gridAdapter.reset();
                try
                {
                    JSONArray photos = new JSONArray((String)msg.obj);

                    for(int i=0; i < photos.length(); i++)
                    {
                        // Each photo starts unmarked. If an element lacks "url", the exception
                        // ends the loop, so with a bad fourth element only the first three photos
                        // are kept, and they are still shown by the notify call below.
                        gridAdapter.add(new Photo(photos.getJSONObject(i).getString("url"),false));
                    }
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
                gridAdapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.menu1:
                // The day buttons start a new instance of this same activity with another title.
                // Without flags or finish, the current instance stays underneath it on the back
                // stack.
                Intent intent11 = new Intent(PhotoActivity.this, PhotoActivity.class);
                intent11.putExtra("page", Global.URL + "program/list.php?tab=9");
                intent11.putExtra("title", "Sun, June 3");
                startActivity(intent11);
                break;
            case R.id.menu2 :
                Intent intent12 = new Intent(PhotoActivity.this, PhotoActivity.class);
                intent12.putExtra("page", Global.URL + "program/list.php?tab=10");
                intent12.putExtra("title", "Mon, June 4");
                startActivity(intent12);
                break;
            case R.id.menu3 :
                Intent intent13 = new Intent(PhotoActivity.this, PhotoActivity.class);
                intent13.putExtra("page", Global.URL + "program/list.php?tab=11");
                intent13.putExtra("title", "Tue, June 5");
                startActivity(intent13);
                break;
            case R.id.select :
                // Leaving select mode only hides the check icons and keeps each Photo.chk. A photo
                // marked before switching off is therefore still downloaded.
                if(selectMode)
                {
                    selectMode = false;
                    select.setBackgroundResource(R.drawable.download_box);
                    select.setTextColor(Color.parseColor("#018ad4"));
                }
                else
                {
                    selectMode = true;
                    select.setBackgroundResource(R.drawable.download_box2);
                    select.setTextColor(Color.parseColor("#ffffff"));
                }
                gridAdapter.notifyDataSetChanged();
                break;
            case R.id.download :
                // chk stays true only when no photo is marked, which triggers the toast below.
                boolean chk = true;
                for(int i = 0; i < gridAdapter.getCount(); i++)
                {
                    if(gridAdapter.getItem(i).chk)
                    {
                        chk = false;
                        // Clearing the mark as each download is queued means a second tap does not
                        // queue the same photo again.
                        gridAdapter.getItem(i).chk = false;
                        gridAdapter.notifyDataSetChanged();
                        // The server returns relative paths, so the host prefix is added here. The
                        // file name is the last segment after splitting on "/", so
                        // photos/day1/a.jpg saves as a.jpg.
                        String url = Global.HostURL + gridAdapter.getItem(i).url;
                        String[] fileNames = url.split("/");
                        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                        request.allowScanningByMediaScanner();
                        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                        // The file is saved in the public Downloads folder under that name, and
                        // the completion notification stays visible.
                        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileNames[fileNames.length - 1]);
                        request.setTitle(fileNames[fileNames.length - 1]);
                        // get download service and enqueue file
                        DownloadManager dm = (DownloadManager) v.getContext().getSystemService(Context.DOWNLOAD_SERVICE);
                        dm.enqueue(request);
                    }
                }
                if(chk)
                {
                    Toast.makeText(this,"Select the photo",Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Keeps the Photo list and a parallel list of url strings in the same order. imageList is what
     * the viewer pages through, so add and reset must always change both lists together.
     */
    private class GridAdapter extends BaseAdapter {
        private final LayoutInflater inflater;
        ArrayList<Photo> list = new ArrayList<Photo>();
        ArrayList<String> imageList = new ArrayList<>();

        public GridAdapter(final Context context) {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }


        public void add(Photo object)
        {
            list.add(object);
            imageList.add(object.url);
        }
        public void reset()
        {
            list.clear();
            imageList.clear();
        }
        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Photo getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the item id, since the items have no id of their own.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent)
        {
            // A new row is inflated on every call and convertView is ignored, so each row gets a
            // fresh listener bound to its own photo and position.
            View v = inflater.inflate(R.layout.photo_gridview, parent, false);
            final Photo photo = getItem(position);
            ImageView image = (ImageView)v.findViewById(R.id.photo);
            final ImageView chk = (ImageView)v.findViewById(R.id.chk);

            // The check icon is shown only when select mode is on and the photo is marked.
            if(selectMode)
            {
                if(photo.chk)
                {
                    chk.setVisibility(View.VISIBLE);
                    chk.setColorFilter(Color.parseColor("#018ad4"));
                }
                else
                {
                    chk.setVisibility(View.GONE);
                }

            }
            else
            {
                chk.setVisibility(View.GONE);
            }

            // The image loads from the host prefix plus the relative path, caches the source on
            // disk, shows a tenth-size thumbnail first and is center-cropped to the cell.
            Glide
                    .with(PhotoActivity.this)
                    .load(Global.HostURL+photo.url)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .thumbnail(0.1f)
                    .centerCrop()
                    .into(image);

            // In select mode a tap toggles the mark, otherwise it opens the viewer
            v.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if(selectMode)
                    {
                        // Here v is the tapped row, so this finds that row's own icon and updates
                        // it directly, without a full adapter refresh.
                        ImageView chk = (ImageView)v.findViewById(R.id.chk);
                        if(photo.chk)
                        {
                            photo.chk = false;
                            chk.setVisibility(View.GONE);
                        }
                        else
                        {
                            photo.chk = true;
                            chk.setVisibility(View.VISIBLE);
                        }
                    }
                    else
                    {
                        Intent intent = new Intent(PhotoActivity.this, PhotoViewActivity.class);
                        // The viewer gets the tapped url, its index, and the whole url list so
                        // that it can page with before and next.
                        intent.putExtra("url", getItem(position).url);
                        intent.putExtra("position", position);
                        intent.putExtra("array", imageList);
                        startActivity(intent);
                    }
                }
            });
            return v;
        }
    }

    /**
     * url is the server-relative path. chk is the mark flag, set by a row tap in select mode and
     * cleared by download.
     */
    public class Photo {
        public boolean chk;
        public String url;

        public Photo(String url, boolean chk) {
            this.url = url;
            this.chk = chk;
        }
    }
}
