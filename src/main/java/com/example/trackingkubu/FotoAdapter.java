/*
 * Feeds a list of Foto entries to an AdapterView as grid cells. For each position, getView
 * inflates the detail_foto layout and loads the thumbnail URL into it with Glide, showing a
 * spinning placeholder until the image arrives. Tapping a cell starts FullScreenImage with the
 * full-size URL and the photo's title. The list is held by reference, so changes made to it by the
 * caller show up in getCount and getView.
 */
package com.example.trackingkubu;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import com.bumptech.glide.Glide;

import java.util.List;

public class FotoAdapter extends BaseAdapter {

    private final List<Foto> listFoto;
    private final Context mContext;

    public FotoAdapter(Context mContext, List<Foto> listFoto) {

        this.mContext = mContext;
        this.listFoto = listFoto;
    }

    @Override
    public int getCount() {
        return listFoto.size();
    }

    @Override
    public Object getItem(int i) {
        return listFoto.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every item reports id 0.
        return 0;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new cell view is inflated for each call.
        View gridView = inflater.inflate(R.layout.detail_foto, null);
        ImageView ivFoto = gridView.findViewById(R.id.ivFoto);
        final Foto foto = listFoto.get(i);

        final String judulFoto=foto.getJudul();
        // Both URLs are built by joining Konfigurasi.urlFoto and the stored path, so the stored
        // values must be path suffixes and not full URLs.
        String urlThumb = Konfigurasi.urlFoto+foto.getUrlThumb();
        final String urlFoto = Konfigurasi.urlFoto+foto.getUrlFoto();

        // A 5px-wide spinner of radius 30 is shown as the placeholder while Glide loads the
        // thumbnail.
        CircularProgressDrawable circularProgressDrawable = new CircularProgressDrawable(mContext);
        circularProgressDrawable.setStrokeWidth(5f);
        circularProgressDrawable.setCenterRadius(30f);
        circularProgressDrawable.start();

        Glide.with(mContext).load(urlThumb)
                .placeholder(circularProgressDrawable)
                .into(ivFoto);

        gridView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(mContext, FullScreenImage.class);
                // The extra keys "urlFoto" and "keterangan" must match the ones FullScreenImage
                // reads in onCreate.
                i.putExtra("urlFoto", urlFoto);
                i.putExtra("keterangan", judulFoto);
                mContext.startActivity(i);
            }
        });
        return gridView;
    }
}
